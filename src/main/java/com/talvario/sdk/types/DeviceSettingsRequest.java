/*
 * Gathers in one immutable object everything the device settings sync sends: push choices, upload
 * policy, hardware and package facts, counts of pending work, the reasons recording is blocked,
 * location permission, SDK configuration and device events. Every field is final and set only by
 * the single constructor, so a request captures the state at the moment it is built, and a later
 * change needs a new request. The two lists are kept as the references passed in, so changing them
 * afterwards changes the request.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.internal.types.NotificationPermissionState;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.DeviceTuple;
import com.talvario.sdk.tuple.SdkConfigTuple;

import java.util.List;

/**
 * The body of update_device_settings: the push settings, the device, what keeps trips from being
 * recorded, what waits for upload, and the device events since the last upload.
 */
public class DeviceSettingsRequest {
    public final String pushToken;
    public final boolean pushNewResults;
    public final boolean pushFriendRequests;
    public final boolean pushNewBadge;
    public final NotificationPermissionState notificationPermission;
    public final boolean uploadOnWifiOnly;
    public final boolean hasGyroscope;
    public final String packageName;
    /**
     * Counts of trips and log files waiting for upload when the request was built.
     */
    public final int pendingTripCount;
    public final int pendingLogFileCount;
    public final DeviceTuple device;
    /**
     * NonStartReasons.equalLists can compare two such lists regardless of order and duplicates.
     */
    public final List<NonStartReasons> nonStartReasons;
    public final Device.LocationPermissionState locationPermission;
    public final SdkConfigTuple sdkConfig;
    /**
     * The events since the last upload; toString prints only their count and shows 0 when the list
     * is null.
     */
    public final List<DeviceEventTuple> deviceEvents;

    public DeviceSettingsRequest(String pushToken, boolean pushNewResults, boolean pushFriendRequests, boolean pushNewBadge,
                                 NotificationPermissionState notificationPermission, boolean uploadOnWifiOnly, boolean hasGyroscope,
                                 String packageName, int pendingTripCount, int pendingLogFileCount, DeviceTuple device,
                                 List<NonStartReasons> nonStartReasons, Device.LocationPermissionState locationPermission,
                                 SdkConfigTuple sdkConfig, List<DeviceEventTuple> deviceEvents) {
        this.pushToken = pushToken;
        this.pushNewResults = pushNewResults;
        this.pushFriendRequests = pushFriendRequests;
        this.pushNewBadge = pushNewBadge;
        this.notificationPermission = notificationPermission;
        this.uploadOnWifiOnly = uploadOnWifiOnly;
        this.hasGyroscope = hasGyroscope;
        this.packageName = packageName;
        this.pendingTripCount = pendingTripCount;
        this.pendingLogFileCount = pendingLogFileCount;
        this.device = device;
        this.nonStartReasons = nonStartReasons;
        this.locationPermission = locationPermission;
        this.sdkConfig = sdkConfig;
        this.deviceEvents = deviceEvents;
    }

    /**
     * The device and sdkConfig objects are also left out; for deviceEvents only the size appears,
     * so three events print as deviceEvents=3.
     */
    @Override
    public String toString() {
        // The push token is left out of the log.
        return "DeviceSettingsRequest{pushNewResults=" + pushNewResults + ", pushFriendRequests=" + pushFriendRequests
                + ", pushNewBadge=" + pushNewBadge + ", notificationPermission=" + notificationPermission
                + ", uploadOnWifiOnly=" + uploadOnWifiOnly + ", hasGyroscope=" + hasGyroscope + ", packageName=" + packageName
                + ", pendingTripCount=" + pendingTripCount + ", pendingLogFileCount=" + pendingLogFileCount
                + ", nonStartReasons=" + nonStartReasons + ", locationPermission=" + locationPermission
                + ", deviceEvents=" + (deviceEvents == null ? 0 : deviceEvents.size()) + '}';
    }
}
