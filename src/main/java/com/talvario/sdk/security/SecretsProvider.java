package com.talvario.sdk.security;

import H4.s_2;

/**
 * Source of the current session ID, user ID and user secret.
 */
public interface SecretsProvider {
    String getSessionId();

    long getUserID();

    String getUserSecret();

    void subscribe(s_2 observer);
}
