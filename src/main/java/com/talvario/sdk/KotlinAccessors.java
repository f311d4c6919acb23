/*
 * Singleton that holds preference key names and their defaults, an abstract binding of
 * PreferenceConfiguration as InternalConfiguration, and a static bridge to
 * BgTripReceiver.bootstrap.
 */
package com.talvario.sdk;

import android.content.Context;

public final class KotlinAccessors {
    /**
     * Declares the binding only; it has no body and no implementation here.
     */
    public static abstract class AccessorModule {
        public abstract InternalConfiguration bindInternalConfiguration(PreferenceConfiguration preferenceConfiguration);
    }

    public final static KotlinAccessors INSTANCE = new KotlinAccessors();

    private KotlinAccessors() {
    }


    public final static String PHONE_ONLY_DRIVE_DETECTOR_TYPE_KEY = "phone_only_drive_detector_type";
    public final static String SERVICE_FOREGROUND_KEY = "run_service_foreground";
    public final static String SERVICE_FOREGROUND_USER_SETTING_KEY = "run_service_foreground_user_setting";
    public final static String PREF_VALID_COUNTRY_CSV_KEY = "valid_country_csv";
    public final static String ACTIVE_DRIVE_DETECTOR_KEY = "active_drive_detector";

    /**
     * Set once, when the class is initialised.
     */
    private  final static boolean serviceForegroundDefault;

    static {
        // Must be non-null when the class loads; a null Boolean would throw NullPointerException
        // on unboxing and fail class initialisation.
        Boolean value = AppConfiguration.PREF_SERVICE_FOREGROUND_DEFAULT;
        serviceForegroundDefault = value.booleanValue();
    }

    public final boolean getServiceForegroundDefault() {
        return serviceForegroundDefault;
    }

    /**
     * Always false, independent of AppConfiguration.
     */
    public final boolean getServiceForegroundUserSettingDefault() {
        return false;
    }

    /**
     * Always 0.
     */
    public final int getActiveDriveDetectorDefault() {
        return 0;
    }

    /**
     * Unlike the foreground default, this is read from AppConfiguration on each call rather than
     * stored at class initialisation.
     */
    public final String getPhoneOnlyDriveDetectorTypeDefault() {
        String value = AppConfiguration.PREF_PHONE_ONLY_DRIVE_DETECTOR_TYPE_DEFAULT;
        return value;
    }


    public final static String ANOMALY_RECEIVER = "ANOMALY_RECEIVER";


    /**
     * Passes both arguments unchanged to BgTripReceiver.bootstrap.
     */
    public final static void internalBgTripReceiverBootstrap(String triggerType, Context context) {
        BgTripReceiver.bootstrap(triggerType, context);
    }
}
