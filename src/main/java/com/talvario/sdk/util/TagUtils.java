package com.talvario.sdk.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothManager;
import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.bluetooth.CmtBluetoothType;

import java.nio.ByteBuffer;
import java.util.UUID;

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

    /**
     * The adapter behind the shared CmtBluetoothManager, or null when there is no manager (no
     * Bluetooth, or no connect permission).
     */
    public static CmtBluetoothAdapter getCmtBluetoothAdapter(Context context) {
        CmtBluetoothManager manager = CmtBluetoothProvider.getCmtBluetoothManager(context, CmtBluetoothType.REAL);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * Manufacturer data of an iBeacon with this proximity UUID, as a scan filter for Apple's
     * company id takes it: type 0x02, length 0x15, then the 16 UUID bytes.
     */
    public static byte[] getManufactureData(UUID uuid) {
        ByteBuffer buffer = ByteBuffer.allocate(18);
        buffer.put((byte) 0x02).put((byte) 0x15);
        buffer.putLong(uuid.getMostSignificantBits()).putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }

    /**
     * The iBeacon proximity UUID in a raw advertisement (Apple's company id 0x004C, then the
     * manufacturer data above), or null when the record carries no iBeacon.
     */
    public static UUID getBeaconUuid(byte[] scanRecord) {
        if (scanRecord == null) {
            return null;
        }
        for (int i = 0; i + 20 <= scanRecord.length; i++) {
            if (scanRecord[i] == 0x4C && scanRecord[i + 1] == 0x00 && scanRecord[i + 2] == 0x02 && scanRecord[i + 3] == 0x15) {
                ByteBuffer buffer = ByteBuffer.wrap(scanRecord, i + 4, 16);
                return new UUID(buffer.getLong(), buffer.getLong());
            }
        }
        return null;
    }

    private static boolean granted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
