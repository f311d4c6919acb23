package com.talvario.mobilesdk.core.api.auth.error;

/**
 * An error indicating that registration failed because the registration token provided was
 * invalid.
 */
public final class InvalidRegistrationTokenError extends Exception {

  /**
   * Fixed message; callers tell this failure apart by the exception type alone.
   */
  public InvalidRegistrationTokenError() {
    super("The provided registration token is invalid.");
  }
}
