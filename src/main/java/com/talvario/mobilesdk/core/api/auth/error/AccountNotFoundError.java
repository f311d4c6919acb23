package com.talvario.mobilesdk.core.api.auth.error;

/**
 * An error indicating that no account exists for the provided UserIdentifier.
 */
public final class AccountNotFoundError extends Exception {
  /**
   * Fixed message; callers tell this failure apart by the exception type alone.
   */
  public AccountNotFoundError() {
    super("No account exists for the provided UserIdentifier.");
  }
}
