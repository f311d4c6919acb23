package com.talvario.mobilesdk.core.api.auth.error;

/**
 * An error indicating that the UserIdentifier provided is not valid, so no request was sent.
 */
public final class InvalidUserIdentifierError extends Exception {
  /**
   * Fixed message; callers tell this failure apart by the exception type alone.
   */
  public InvalidUserIdentifierError() {
    super("The provided UserIdentifier is invalid.");
  }
}
