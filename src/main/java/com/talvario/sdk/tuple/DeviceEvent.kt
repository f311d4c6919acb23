package com.talvario.sdk.tuple

import java.util.NoSuchElementException

/**
 * Used in conjunction with Event_log_entries to update the motion state.
 */
enum class DeviceEvent(val value: Int) {
    /**
     * A placeholder event for testing. Should never be stored in production.
     */
    TEST_EVENT(-1),

    /**
     * The device's GPS is off or unavailable.
     */
    GPS_FAILURE(0),

    /**
     * The device's accelerometer module isn't working.
     */
    ACCEL_FAILURE(1),

    /**
     * The device's gyroscope isn't working.
     */
    GYRO_FAILURE(2),

    /**
     * Mock location is on this device
     */
    MOCK_LOCATION_PROVIDER(3),

    /**
     * The device's location service is off.
     */
    LOCATION_SERVICES_OFF(4),

    /**
     * The device's location service is turned on now (doesn't necessarily have permission - check for that).
     */
    LOCATION_SERVICES_ON(5),

    /**
     * The application was just installed. The SDK should already start running in this case.
     */
    APP_INSTALLED(6),

    /**
     * The application had been force-killed. In Android 5+, sending this signal will bring us out of Stop Mode, and put us into Sleep Mode. Used only for analytics purposes only.
     */
    APP_LAUNCHED(7),

    /**
     * The application was force closed. When running this in service.start abandonTrip will be true
     */
    FORCE_QUIT(8),

    /**
     * Trip was interupted by force quit, or being out of the vehicle.  A trip_interruption tuple will be written.
     */
    TRIP_INTERRUPTED(9),

    /**
     * The device's battery level is below the threshold selected by the application.
     */
    LOW_BATTERY(10),

    /**
     * The device's battery level is no longer below the threshold chosen by the user.
     */
    OKAY_BATTERY(11),

    /**
     * The user requested a quotation.
     */
    QUOTE_REQUESTED(12),

    /**
     * The user added a label to the current trip.
     */
    USER_LABEL_WHILE_RECORDING(13),

    /**
     * The device's login country is whitelisted by the app
     * The value of this event is the country code retrieved from the device
     */
    VALID_COUNTRY(14),

    /**
     * The device's login country is blacklisted by the app.
     * The value of this event is either the country code retrieved from the device, or the language code retrieved from the locale
     */
    INVALID_COUNTRY(15),

    /**
     * The device's Bluetooth is turned on
     */
    BLUETOOTH_ON(16),

    /**
     * The device's Bluetooth is turned off
     */

    BLUETOOTH_OFF(17),

    /**
     * The app is running in standby mode, i.e. the user has killed the app, but we still want to resurrect on important device related event like: TRANSITION_TO_STILL_EXTENDED, GEOFENCE_ENTER, LOCATION_SERVICES_ON etc
     */
    STANDBY_ON(18),

    /**
     * We are no longer running in standby mode, i.e. the user has manually killed the app (via the swiper) and we are not going to bring start any motion recording on future motion or geofence events
     */
    STANDBY_OFF(19),

    /**
     * The device has been unplugged, or the screen has been off long enough to trigger low power mode, which affects location updates.
     */
    POWER_SAVE_MODE_ON(20),

    /**
     * The device is now plugged in, or the screen has been on long enough to exit power saver mode.
     */
    POWER_SAVE_MODE_OFF(21),

    /**
     * A GPS fix was found after timing out.
     */
    SVR_FOUND(22),

    /**
     * This setting should be turned off by the application when WiFi uploads are requested by the user
     */
    UPLOAD_WIFI_ONLY_ON(23),

    /**
     * This setting should be turned on by the application when WiFi uploads are no longer explicitly requested by the user
     */
    UPLOAD_WIFI_ONLY_OFF(24),

    GOOGLE_PLAY_SERVICES_UNAVAILABLE(25),

    /** Value = collectionId, Source = BTLE */
    BTLE_CONNECT_FAILURE(26),
    BTLE_CONNECT_SUCCESS(27),

    PANIC_ALERT_ON(28),
    PANIC_ALERT_OFF(29),

    DEVICE_IS_JAILBROKEN(30),

    FOREGROUND_SERVICE_START(31),
    FOREGROUND_SERVICE_STOP(32),
    USER_PRESENT(33),

    /**battery state changed to low (reported by ACTION_BATTERY_LOW)*/
    DEVICE_LOW_BATTERY(34),

    /**battery state changed to okay (reported by ACTION_BATTERY_OKAY)*/
    DEVICE_OKAY_BATTERY(35),

    NETLOC_PERMISSION_MISSING(36),
    NETLOC_PERMISSION_GRANTED(37),

    GPS_PERMISSION_MISSING(38),
    GPS_BACKGROUND_PERMISSION_MISSING(39),
    GPS_PERMISSION_GRANTED(40),

    /**
     * Network provider is present (i.e. the location service says it is) but not enabled (by the user, either device-wide or app-specific)
     */
    NETLOC_OFF(41),
    NETLOC_ON(42),

    GEOFENCING_ENABLED(43),
    GEOFENCING_DISABLED(44),

    LOCATION_SERVICES_MISSING(45),
    LOCATION_SERVICES_AVAILABLE(46),

    AIRPLANE_MODE_ON(47),
    AIRPLANE_MODE_OFF(48),

    ACTIVITY_RECOGNITION_PERMISSION_GRANTED(49),
    ACTIVITY_RECOGNITION_PERMISSION_MISSING(50),

    DOZE_MODE_ON(51),
    DOZE_MODE_OFF(52),

    LIBRARY_INITIALIZED(53),

    PUSH_NOTIFICATION_ON(54),
    PUSH_NOTIFICATION_OFF(55),
    PUSH_NOTIFICATION_RECEIVED(56),
    PUSH_NOTIFICATION_OPENED(57),
    PUSH_NOTIFICATION_DISMISSED(58),

    IGNORE_BATTERY_OPTIMIZATION_OFF(59),
    IGNORE_BATTERY_OPTIMIZATION_ON(60),

    BLUETOOTH_PERMISSION_GRANTED(61),
    BLUETOOTH_PERMISSION_MISSING(62),

    /**
     * Deprecated entries keep their numbers so that valueOf(63) and valueOf(64) still resolve.
     * Removing them would make those values return null, and reusing their numbers would change
     * what the values mean.
     */
    @Deprecated("Using magicmind") USER_ENABLED_NOLO(63),
    @Deprecated("Using magicmind") USER_DISABLED_NOLO(64),

    BLUETOOTH_CONNECT_PERMISSION_GRANTED(65),
    /**
     * The semicolon is required because a companion object follows the constants. New events go
     * before it, each with a new value.
     */
    BLUETOOTH_CONNECT_PERMISSION_MISSING(66),;

    /**
     * Look up events by value, not ordinal. TEST_EVENT is -1, so each ordinal is one more than its
     * value; for example, GPS_FAILURE has ordinal 1 and value 0. Every value must stay unique,
     * because only the first match is returned.
     */
    companion object {
        // Returns null when no event has the given value
        fun valueOf(value: Int): DeviceEvent? {
            // first throws NoSuchElementException when nothing matches, and this turns that into
            // null. The generated valueOf(String) is a separate overload that looks up by name and
            // still throws for unknown names.
            return try {
                // values() builds a new array on every call, and the search is linear over all 68
                // constants.
                DeviceEvent.values().first { it.value == value }
            } catch (e: NoSuchElementException) {
                null
            }
        }
    }
}
