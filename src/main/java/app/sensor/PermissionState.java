/*
 * Gson-serialisable snapshot of four permission values held as ints: GPS location, activity
 * recognition, phone call and Bluetooth. SerializedName binds them to the JSON keys gps_loc,
 * activity_perm, phone_call_perm and bluetooth_perm, so renaming the Java fields leaves the
 * payload unchanged. equals, hashCode and toString cover all four values.
 */
package app.sensor;

import app.compose.support.CommonUtils;
import com.google.gson.annotations.SerializedName;

public final class PermissionState {

    @SerializedName("activity_perm")
    private final int activityPermission;

    @SerializedName("bluetooth_perm")
    private final int bluetoothPermission;

    @SerializedName("gps_loc")
    private final int gpsPermission;

    @SerializedName("phone_call_perm")
    private final int phonePermission;

    /**
     * The argument order is GPS, activity, phone, Bluetooth, which is not the order the fields are
     * declared in. Pass values in this order.
     */
    public PermissionState(int gpsPermission, int activityPermission, int phonePermission, int bluetoothPermission) {
        this.gpsPermission = gpsPermission;
        this.activityPermission = activityPermission;
        this.phonePermission = phonePermission;
        this.bluetoothPermission = bluetoothPermission;
    }

    public final int getActivityPermission() {
        return this.activityPermission;
    }

    public final int getBluetoothPermission() {
        return this.bluetoothPermission;
    }

    public final int getGpsPermission() {
        return this.gpsPermission;
    }

    public final int getPhonePermission() {
        return this.phonePermission;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PermissionState)) {
            return false;
        }
        PermissionState permissionState = (PermissionState) obj;
        return this.gpsPermission == permissionState.gpsPermission && this.activityPermission == permissionState.activityPermission && this.phonePermission == permissionState.phonePermission && this.bluetoothPermission == permissionState.bluetoothPermission;
    }

    @Override
    public final int hashCode() {
        // Folds the values in constructor order: ((gps*31 + activity)*31 + phone)*31 + bluetooth.
        // With gps 1 and the rest 0 this gives 29791.
        return Integer.hashCode(this.bluetoothPermission) + ((Integer.hashCode(this.gpsPermission) * 31 + Integer.hashCode(this.activityPermission)) * 31 + Integer.hashCode(this.phonePermission)) * 31;
    }

    @Override
    public final String toString() {
        return CommonUtils.endWithInt(new StringBuilder("PermissionState(gpsPermission=").append(this.gpsPermission).append(", activityPermission=").append(this.activityPermission).append(", phonePermission=").append(this.phonePermission).append(", bluetoothPermission="), this.bluetoothPermission, ')');
    }
}
