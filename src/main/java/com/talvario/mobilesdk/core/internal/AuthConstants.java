/*
 * Holds the authentication-failure code string as a constant, plus one instance, since the private
 * constructor allows no other.
 */
package com.talvario.mobilesdk.core.internal;

public final class AuthConstants {
    public static final String authFailedCode = "AUTHENTICATION_FAILED";
    public static final AuthConstants instance = new AuthConstants();

    private AuthConstants() {
    }
}
