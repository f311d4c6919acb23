package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.SvrAlert;
import com.talvario.sdk.types.AppServerResponse;

/**
 * POST svr_alert: reports an SVR beacon the phone has seen.
 */
public class AppServerSVRTask extends AppServerTask<SvrAlert, AppServerResponse> {

    static final String PATH = "/mobile/v3/svr_alert";

    public AppServerSVRTask(Context context, SvrAlert alert) {
        super(context, "svr_alert", PassThruRequester.REQUEST_METHOD.POST, PATH, alert, AppServerResponse.class);
    }
}
