package app.sensor;

public interface PermissionChecker2 {
   /**
    * Takes a full Android permission name, such as android.permission.BLUETOOTH_CONNECT.
    */
   boolean hasPermission(String permission);
}
