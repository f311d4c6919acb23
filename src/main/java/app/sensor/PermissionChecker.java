package app.sensor;

/**
 * Reports whether the named permission is granted.
 */
public interface PermissionChecker {
   boolean hasPermission(String permission);
}
