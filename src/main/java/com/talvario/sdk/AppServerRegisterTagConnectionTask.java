package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;

/**
 * POST register_tag_connection: tells the server of a connection to a tag, with the status read
 * and the tag's challenge; the answer holds the firmware, the missing log chunks, the instructions
 * and the session key for the tag (TagStatusManager).
 */
public class AppServerRegisterTagConnectionTask extends AppServerTask<TagConnectionRequest, TagConnectionResponse> {

    static final String PATH = "/mobile/v3/register_tag_connection";

    public AppServerRegisterTagConnectionTask(Context context, TagConnectionRequest request) {
        super(context, "register_tag_connection", PassThruRequester.REQUEST_METHOD.POST, PATH, request, TagConnectionResponse.class);
    }
}
