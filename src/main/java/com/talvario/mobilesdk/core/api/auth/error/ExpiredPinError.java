package com.talvario.mobilesdk.core.api.auth.error;

/**
 * An error indicating that the PIN provided has expired.
 */
public final class ExpiredPinError extends Exception {
  /**
   * Fixed message; callers tell this failure apart by the exception type alone.
   */
  public ExpiredPinError() {
    super("The provided PIN has expired.");
  }
}
