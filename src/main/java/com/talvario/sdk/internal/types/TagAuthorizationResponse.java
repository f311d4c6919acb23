package com.talvario.sdk.internal.types;

import com.talvario.sdk.types.AppServerResponse;

import java.util.List;

/**
 * The server's answer to authorize_tag: the instructions to write to the tag's auth
 * characteristic and the new session key (with its hash) to store for the tag.
 */
public class TagAuthorizationResponse extends AppServerResponse {
    public List<TagInstruction> instructions;
    String sessionKey;
    String sessionKeyHash;

    /** Null when the server sent no key. */
    public TagSessionKey getSessionKey() {
        return sessionKey == null ? null : new TagSessionKey(sessionKey, sessionKeyHash);
    }
}
