/*
 * Reads the session id out of a logged-in authentication state's extra fields.
 */
package com.talvario.sdk.security;

import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState;

public abstract class SessionIds {
    public static final String getSessionId(AuthenticationState.LoggedIn loggedIn) {
        Object obj = loggedIn.getExtraFields().get("sessionId");
        // A value under sessionId that is not a String is treated like a missing one, so both end
        // in IllegalStateException.
        String str = obj instanceof String ? (String) obj : null;
        if (str != null) {
            return str;
        }
        throw new IllegalStateException("No sessionId".toString());
    }
}
