package com.talvario.sdk.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Bluetooth checks for the tag code: is Bluetooth on, may the app scan for tags, and does it scan
 * for the tags' service beacon.
 */
public final class TagUtils {

    private TagUtils() {
    }

    /** True when the device has a Bluetooth adapter and it is switched on. */
    public static boolean isBtEnabled(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        try {
            return adapter != null && adapter.isEnabled();
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * The permissions a tag scan and connection need: from API 31 BLUETOOTH_SCAN and
     * BLUETOOTH_CONNECT, before that fine location with BLUETOOTH and BLUETOOTH_ADMIN.
     */
    public static boolean hasTagBluetoothPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return granted(context, Manifest.permission.BLUETOOTH_SCAN)
                    && granted(context, Manifest.permission.BLUETOOTH_CONNECT);
        }
        return granted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                && granted(context, Manifest.permission.BLUETOOTH)
                && granted(context, Manifest.permission.BLUETOOTH_ADMIN);
    }

    /** True when the device has Bluetooth LE, it is on and the app holds the scan permissions. */
    public static boolean canBtScan(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && hasTagBluetoothPermissions(context)
                && isBtEnabled(context);
    }

    /**
     * True when the app asks for BLUETOOTH_SCAN with the neverForLocation flag (API 31 on): its
     * scans then find tags by their service beacon only.
     */
    public static boolean isServiceBeaconEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return false;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions == null || info.requestedPermissionsFlags == null) {
                return false;
            }
            for (int i = 0; i < info.requestedPermissions.length; i++) {
                if (Manifest.permission.BLUETOOTH_SCAN.equals(info.requestedPermissions[i])) {
                    return (info.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_NEVER_FOR_LOCATION) != 0;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return false;
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
