package com.talvario.mobilesdk.core.api.auth.error;

/**
 * An error indicating that registration failed because an account already exists for the
 * provided UserIdentifier.
 */
public final class AlreadyRegisteredError extends Exception {
  /**
   * Fixed message; callers tell this failure apart by the exception type alone.
   */
  public AlreadyRegisteredError() {
    super("An account exists for the provided UserIdentifier.");
  }
}
