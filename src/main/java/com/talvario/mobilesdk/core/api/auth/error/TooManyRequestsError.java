package com.talvario.mobilesdk.core.api.auth.error;

/**
 * An error indicating that the server refused the request because too many were made.
 */
public final class TooManyRequestsError extends Exception {
  /**
   * Fixed message; callers tell this failure apart by the exception type alone.
   */
  public TooManyRequestsError() {
    super("Too many requests were made; try again later.");
  }
}
