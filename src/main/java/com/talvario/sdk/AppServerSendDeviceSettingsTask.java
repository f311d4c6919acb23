/*
 * Makes one blocking POST through AppServerTask with the CoreEnv's context; onSuccess isn't
 * overridden, so callers read the outcome from makeRequest's status and getCode.
 */
package com.talvario.sdk;

import com.talvario.sdk.types.AppServerResponse;
import com.talvario.sdk.types.DeviceSettingsRequest;

/**
 * POST update_device_settings: sends the device's settings and events (Syncher builds them).
 */
public class AppServerSendDeviceSettingsTask extends AppServerTask<DeviceSettingsRequest, AppServerResponse> {

    static final String PATH = "/mobile/v3/update_device_settings";

    public AppServerSendDeviceSettingsTask(CoreEnv coreEnv, DeviceSettingsRequest request) {
        super(coreEnv.getContext(), "update_device_settings", PassThruRequester.REQUEST_METHOD.POST, PATH, request,
                AppServerResponse.class);
    }
}
