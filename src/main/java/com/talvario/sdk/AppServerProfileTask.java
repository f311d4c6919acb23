package com.talvario.sdk;

import com.talvario.sdk.types.CoreProfile;

/**
 * GET get_profile during a sync: the server's profile of the user replaces the stored one
 * (recording start date, expiration, tag user).
 */
public class AppServerProfileTask extends AppServerTask<Void, CoreProfile> {

    static final String PATH = "/mobile/v3/get_profile";

    public AppServerProfileTask(CoreEnv coreEnv) {
        super(coreEnv.getContext(), "get_profile", PassThruRequester.REQUEST_METHOD.GET, PATH, null, CoreProfile.class);
    }

    @Override
    protected void onSuccess(CoreProfile profile) {
        if (profile != null) {
            SdkComponentImpl.getInstance().getProfileSetter().set(profile);
        }
    }
}
