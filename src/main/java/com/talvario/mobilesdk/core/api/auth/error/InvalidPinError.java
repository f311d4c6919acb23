package com.talvario.mobilesdk.core.api.auth.error;

/**
 * An error indicating that the PIN provided is not valid.
 */
public final class InvalidPinError extends Exception {
  /**
   * Fixed message; callers tell this failure apart by the exception type alone.
   */
  public InvalidPinError() {
    super("The provided PIN is invalid.");
  }
}
