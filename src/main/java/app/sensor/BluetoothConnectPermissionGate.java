/*
 * Gates a Bluetooth connection check behind the BLUETOOTH_CONNECT permission: isActive answers
 * false when the permission is missing and otherwise returns the wrapped checker's answer.
 */
package app.sensor;

public final class BluetoothConnectPermissionGate implements BooleanCheck {
   public final BluetoothConnectionChecker delegate;
   public final PermissionChecker permissionChecker;

   public BluetoothConnectPermissionGate(final BluetoothConnectionChecker delegate, final PermissionChecker permissionChecker) {
      SensorHelpers.checkParameterNotNull(delegate, "delegate");
      SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
      this.delegate = delegate;
      this.permissionChecker = permissionChecker;
   }

   @Override
   public final boolean isActive() {
      // The delegate runs only after the permission check passes, so it is never consulted without
      // that permission.
      return this.permissionChecker.hasPermission("android.permission.BLUETOOTH_CONNECT") ? this.delegate.isActive() : false;
   }
}
