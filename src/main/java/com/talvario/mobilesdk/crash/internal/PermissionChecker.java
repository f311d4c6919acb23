/*
 * Declares a single query that tells whether a named permission is held.
 */
package com.talvario.mobilesdk.crash.internal;

public interface PermissionChecker {

  boolean hasPermission(String permission);
}
