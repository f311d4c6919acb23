package com.talvario.mobilesdk.core.api.generic.error;

/**
 * An error indicating that the call needs a signed-in user and there is no session.
 */
public final class NotAuthenticatedError extends Exception {
  /**
   * Fixed message; callers tell this failure apart by the exception type alone.
   */
  public NotAuthenticatedError() {
    super("No user is authenticated.");
  }
}
