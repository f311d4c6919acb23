/*
 * Retrofit contract for reading crash settings: two GET calls with no parameters under the v1
 * crash-assist path. One returns driver settings, and the other returns polling configurations
 * from the mobile-settings endpoint. Both suspend through their trailing Continuation and send no
 * correlation header.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.internal.network.crashsettings.model.CrashPollingConfigurationsApiModel;
import com.talvario.mobilesdk.crash.internal.network.crashsettings.model.CrashSettingsApiModel;

import retrofit2.http.GET;
import kotlin.coroutines.Continuation;

public interface CrashSettingsApi {

    public static final SettingsEndpoints Companion = SettingsEndpoints.INSTANCE;

    public static final class SettingsEndpoints {

        private static final String DRIVER_SETTINGS_PATH = "api/crash-assist/v1/driver-settings";

        static final SettingsEndpoints INSTANCE = new SettingsEndpoints();

        private static final String MOBILE_SETTINGS_PATH = "api/crash-assist/v1/mobile-settings";

        private SettingsEndpoints() {
        }
    }

    @GET(SettingsEndpoints.DRIVER_SETTINGS_PATH)
    Object getDriverSettings(Continuation<? super CrashSettingsApiModel> continuation);

    @GET(SettingsEndpoints.MOBILE_SETTINGS_PATH)
    Object getMobileSettings(Continuation<? super CrashPollingConfigurationsApiModel> continuation);
}
