package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.TagAuthorizationRequest;
import com.talvario.sdk.internal.types.TagAuthorizationResponse;

/** POST authorize_tag: asks the server for a session key for the tag's challenge (TagAuthorizer). */
public class AppServerTagAuthorizeTask extends AppServerTask<TagAuthorizationRequest, TagAuthorizationResponse> {

    static final String PATH = "/mobile/v3/authorize_tag";

    public AppServerTagAuthorizeTask(Context context, TagAuthorizationRequest request) {
        super(context, "authorize_tag", PassThruRequester.REQUEST_METHOD.POST, PATH, request, TagAuthorizationResponse.class);
    }
}
