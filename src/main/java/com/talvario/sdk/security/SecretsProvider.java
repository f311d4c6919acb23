/*
 * Exposes a session id, a user id and a user secret, and lets observers subscribe to a stream of
 * Long values.
 */
package com.talvario.sdk.security;

import io.reactivex.Observer;

public interface SecretsProvider {
    String getSessionId();

    long getUserID();

    String getUserSecret();

    void subscribe(Observer<Long> observer);
}
