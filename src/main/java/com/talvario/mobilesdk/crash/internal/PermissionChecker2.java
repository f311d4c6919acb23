package com.talvario.mobilesdk.crash.internal;

public interface PermissionChecker2 {

  /**
   * True only when the named platform permission is currently granted to the app.
   */
  boolean hasPermission(String permission);
}
