/*
 * Gathers every condition that currently blocks trip recording into a list of NonStartReasons.
 * getNonStartReasons queries location, country, user, configuration, battery, standby and
 * Bluetooth state on each call, with the injected collaborators held as final fields and nothing
 * cached. Which per-detector checks run depends on the drive detector the configuration reports as
 * active. isTripRecordingEnabled is true only when that list comes back empty.
 */
package com.talvario.sdk.internal.nonstart;

import android.content.Context;

import com.talvario.sdk.UserManager;
import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.util.LocationEnv;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.util.BatteryOptimizationUtils;
import com.talvario.sdk.util.TagUtils;

import java.util.ArrayList;
import java.util.List;

public final class NonStartManagerImpl implements NonStartManagerInterface {

    private final Context context;
    private final BatteryMonitorInterface batteryMonitor;
    private final StandbyModeManagerInterface standbyModeManager;
    private final LocationEnv locationEnv;
    private final CountryMonitor countryMonitor;
    private final BtPersistentScanState btPersistentScanState;
    private final Configuration config;
    private final UserManager userManager;

    public NonStartManagerImpl(Context context, BatteryMonitorInterface batteryMonitor, StandbyModeManagerInterface standbyModeManager, LocationEnv locationEnv, CountryMonitor countryMonitor, BtPersistentScanState btPersistentScanState, Configuration config, UserManager userManager) {
        this.context = context;
        this.batteryMonitor = batteryMonitor;
        this.standbyModeManager = standbyModeManager;
        this.locationEnv = locationEnv;
        this.countryMonitor = countryMonitor;
        this.btPersistentScanState = btPersistentScanState;
        this.config = config;
        this.userManager = userManager;
    }

    @Override // NonStartManagerInterface
    public List<NonStartReasons> getNonStartReasons() {
        // Checks do not short-circuit, so every failing condition is reported, in the order
        // tested; an empty list means nothing blocks recording.
        ArrayList<NonStartReasons> result = new ArrayList<>();

        if (locationEnv.isAirplaneModeOn()) {
            result.add(NonStartReasons.AIRPLANE_MODE);
        }
        if (!countryMonitor.isValidCountry()) {
            result.add(NonStartReasons.INVALID_COUNTRY);
        }
        if (!userManager.isAfterStartRecordingDate()) {
            result.add(NonStartReasons.USER_BEFORE_START_RECORDING_DATE);
        }
        // A value of 0 days already counts as expired, as do negative values.
        if (userManager.getDaysRemainingInTrial() <= 0) {
            result.add(NonStartReasons.USER_AFTER_EXPIRED_DATE);
        }
        if (!config.isDriveDetectionAllowedByServer()) {
            result.add(NonStartReasons.REMOTE_DRIVE_DETECTOR_DISABLED);
        }
        if (!config.isDriveDetectionAllowedByClient()) {
            result.add(NonStartReasons.USER_DRIVE_DETECTION_DISABLED);
        }
        DriveDetectorType detector = config.getActiveDriveDetector();
        // With no active detector, neither the tag nor the phone-only checks run; the
        // background-restriction and authentication checks below still do.
        if (detector != null) {
            switch (detector) {
                case TAG:
                    // BT Persistent Scan does not require BT to be On.
                    if (btPersistentScanState.isBtPersistentScanEnabled()) {
                        // With persistent scan enabled only the connect permission is checked, and
                        // the break skips the Bluetooth-enabled and tag permission checks.
                        if (!CmtBluetoothProvider.hasBluetoothConnectPermission(context)) {
                            result.add(NonStartReasons.BT_PERMISSION);
                        }
                        break;
                    }
                    // The two Bluetooth checks run independently, so a device with Bluetooth off
                    // and permissions missing yields both BT_DISABLED and BT_PERMISSION.
                    if (!TagUtils.isBtEnabled(context)) {
                        result.add(NonStartReasons.BT_DISABLED);
                    }
                    if (!TagUtils.hasTagBluetoothPermissions(context)) {
                        result.add(NonStartReasons.BT_PERMISSION);
                    }
                    break;

                case PHONE_ONLY:
                    // All three phone-only checks run independently and can each add a reason.
                    if (standbyModeManager.isInStandby()) {
                        result.add(NonStartReasons.STANDBY_ENABLED);
                    }

                    if (!batteryMonitor.isBatteryOkToRecordDrive(true)) {
                        result.add(NonStartReasons.LOW_BATTERY);
                    }
                    if (BatteryOptimizationUtils.isInPowerSave(context)) {
                        result.add(NonStartReasons.POWER_SAVE);
                    }
                    break;
            }
        }
        // Boolean.TRUE.equals treats a null result the same as false, so no reason is added and no
        // unboxing exception is thrown.
        if (Boolean.TRUE.equals(BatteryOptimizationUtils.isBackgroundRestricted(context))) {
            result.add(NonStartReasons.BACKGROUND_RESTRICTED);
        }
        if (!userManager.isAuthenticated()) {
            result.add(NonStartReasons.NOAUTH);
        }

        return result;
    }

    @Override // NonStartManagerInterface
    public boolean isTripRecordingEnabled() {
        // Recomputes the full reason list on every call, so the answer reflects current state but
        // repeats every check.
        return getNonStartReasons().isEmpty();
    }
}
