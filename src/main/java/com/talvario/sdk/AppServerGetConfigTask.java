package com.talvario.sdk;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * GET get_config: the SDK's remote config, a JSON object of settings (udd, active_drive_detector,
 * run_service_foreground, filterengine_config_json, ...). ConfigFetcher caches and applies it.
 */
public class AppServerGetConfigTask extends AppServerTask<Void, HashMap<String, Object>> {

    static final String PATH = "/mobile/v3/get_config";

    public AppServerGetConfigTask(Context context) {
        super(context, "get_config", PassThruRequester.REQUEST_METHOD.GET, PATH, null,
                new TypeToken<HashMap<String, Object>>() {}.getType());
    }
}
