package com.talvario.sdk.internal.types;

import android.util.Base64;

/**
 * The authorize_tag request: the tag's MAC address and the challenge read from the tag, Base64
 * encoded for the JSON body.
 */
public class TagAuthorizationRequest {
    final String tagMacAddress;
    final String challenge;

    public TagAuthorizationRequest(String tagMacAddress, byte[] challenge) {
        this.tagMacAddress = tagMacAddress;
        this.challenge = Base64.encodeToString(challenge, Base64.NO_WRAP);
    }
}
