package com.talvario.sdk.types;

import java.util.List;
import java.util.Map;

/**
 * The SDK's configuration as the app and the SDK read it: identity of the device and app, the
 * server settings received with the remote configuration, and the user's own choices. The
 * implementation is AppConfiguration, which keeps everything in the SDK preferences.
 */
public interface Configuration {

    /** The id of this installation, sent with every request to the app server. */
    String getDeviceID();

    String getAppVersion();

    String getSdkVersion();

    /** The API key of the app (from the ServiceConfiguration). */
    String getApiKey();

    /** The base URL of the app server (from the ServiceConfiguration). */
    String getEndpoint();

    boolean isReleaseMode();

    /** Takes over the remote configuration received from the app server. */
    void setServerConfiguration(Map<String, Object> serverConfiguration);

    DriveDetectorType getActiveDriveDetector();

    void setActiveDriveDetector(DriveDetectorType driveDetectorType);

    boolean isFleetUser();

    boolean isSvrEnabled();

    List<Short> getTagCompanyIds();

    TagEncryptionMode getTagEncryptionMode();

    /** True when the server or the user asks for the trip service to run in the foreground. */
    boolean isRunningServiceInForegroundPreferred();

    /** True when the server's remote configuration forces the trip service into the foreground. */
    boolean isServiceForegroundForced();

    boolean isUserPreferenceServiceForeground();

    void setUserPreferenceForServiceForeground(boolean foreground);

    boolean doesServiceRunInBackground();

    boolean isUploadOnWifiOnly();

    void setUploadOnWifiOnly(boolean wifiOnly);

    boolean isDriveDetectionAllowedByServer();

    boolean isDriveDetectionAllowedByClient();

    void setDriveDetectionAllowedByClient(boolean allowed, String reason);

    boolean isRecordBicycleTrips();

    void setRecordBicycleTrips(boolean record);

    int getMinBatteryLevelToStartTrip();

    boolean isLogcatVerbose();

    void enableVerboseLogcat(boolean verbose);

    boolean canShowToasts();

    void enableToasts(boolean show);
}
