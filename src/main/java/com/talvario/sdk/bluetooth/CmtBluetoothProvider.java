/*
 * Supplies the SDK's Bluetooth entry points: a cached manager that is either a mock or a wrapper
 * around the system BluetoothManager, checks for connect and scan permissions, and the two ports
 * used to reach the host. A static initializer fills LOCAL_MAC_ADDRESS once, when the class loads.
 * The manager and the never-for-location flag are cached in static fields guarded by the class
 * lock, and reset() clears both. The ports start at 20004 and 20005 and change only when
 * readPortsFromFile() is called.
 */
package com.talvario.sdk.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;

public final class CmtBluetoothProvider {

    /**
     * Default data port; readPortsFromFile() may replace it and puts back 20004 when the file
     * can't be read.
     */
    private static int bluetoothPort = 20004;
    /**
     * Default command port; readPortsFromFile() may replace it and puts back 20005 when the file
     * can't be read.
     */
    private static int commandPort = 20005;
    private static CmtBluetoothManager cmtBluetoothManager;
    public static String LOCAL_MAC_ADDRESS;
    private static final String TAG = "CmtBluetoothProvider";
    public static final String SCAN_RESULT_MOCK_KEY = "scan_result_mock_key";
    private static final String PORT_FILE = "/data/local/tmp/reflector_port_file.dat";

    /**
     * Null means not yet computed; isBluetoothScanNeverForLocationEnabled fills it once and
     * reset() clears it.
     */
    private static Boolean bluetoothScanNeverForLocation = null;

    static {
        byte[] macAddress = null;
        try {
            // Uses the hardware address of the first interface in the enumeration, whichever that
            // happens to be.
            macAddress = NetworkInterface.getNetworkInterfaces().nextElement().getHardwareAddress();
        } catch (SocketException | NullPointerException e) {
            Log.e(TAG, e.getMessage());
        }
        // When the lookup throws a caught exception or the interface has no hardware address, the
        // fixed fallback string is used, so the field is never left null.
        if (macAddress == null) {
            LOCAL_MAC_ADDRESS = "de:ad:be:ef:00:00";
        } else {
            LOCAL_MAC_ADDRESS = StringUtil.getHex(macAddress, ":");
        }
    }

    public static final String HOST = "10.0.2.2"; // host loopback device as seen from emulator
    public static final int C_PORT_VALUE = 1001;

    public static int getBluetoothPort() {
        return bluetoothPort;
    }

    /**
     * Returns the cached manager if there is one, so the type argument only matters on a call made
     * while the cache is empty. MOCK always creates a mock. REAL needs the connect permission, and
     * without it null is stored, so a later call tries again. Any other type leaves the cache
     * empty.
     */
    @Nullable
    public static synchronized CmtBluetoothManager getCmtBluetoothManager(@NonNull Context context,
                                                                         @NonNull CmtBluetoothType cmtBluetoothType) {
        if (CmtBluetoothProvider.cmtBluetoothManager == null) {
            switch (cmtBluetoothType) {
                case MOCK:
                    CmtBluetoothProvider.cmtBluetoothManager = new CmtBluetoothManagerMock(context);
                    break;
                case REAL:
                    BluetoothManager manager = CmtBluetoothProvider.getManager(context);
                    CmtBluetoothProvider.cmtBluetoothManager = manager == null ? null : new CmtBluetoothManagerImpl(manager);
                    break;
                default:
                    break;
            }
        }
        return CmtBluetoothProvider.cmtBluetoothManager;
    }

    public static int getCommandPort() {
        return commandPort;
    }

    @Nullable
    public static BluetoothManager getManager(@NonNull Context context) {
        BluetoothManager manager = null;
        // Without the connect permission the system service is not requested at all, and null
        // comes back.
        if (hasBluetoothConnectPermission(context)) {
            manager =
                    (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        }
        return manager;
    }

    /**
     * Android 12 (S) and later check BLUETOOTH_CONNECT, while older releases check the legacy
     * BLUETOOTH permission.
     */
    public static boolean hasBluetoothConnectPermission(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH)
                    == PackageManager.PERMISSION_GRANTED;
        } else {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                    == PackageManager.PERMISSION_GRANTED;
        }
    }

    /**
     * Below S, both coarse location and BLUETOOTH_ADMIN are needed. From S on, an app whose
     * BLUETOOTH_SCAN request carries the never-for-location flag needs only BLUETOOTH_SCAN.
     * Otherwise it needs BLUETOOTH_SCAN plus both coarse and fine location.
     */
    public static boolean hasBluetoothScanPermission(@NonNull Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return ContextCompat.checkSelfPermission(context,
                    Manifest.permission.ACCESS_COARSE_LOCATION) ==
                    PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                            Manifest.permission.BLUETOOTH_ADMIN) ==
                    PackageManager.PERMISSION_GRANTED;
        } else {
            boolean bluetoothScanNeverForLocationEnabled =
                    isBluetoothScanNeverForLocationEnabled(context);
            if (bluetoothScanNeverForLocationEnabled) {
                return ContextCompat.checkSelfPermission(context,
                        Manifest.permission.BLUETOOTH_SCAN) ==
                        PackageManager.PERMISSION_GRANTED;
            } else {
                return ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.BLUETOOTH_SCAN) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
            }
        }
    }

    /**
     * Reads this app's own manifest request flags once and caches the result, so later calls skip
     * the package lookup. Below S the result is always false.
     */
    public static synchronized boolean isBluetoothScanNeverForLocationEnabled(@NonNull Context context) {
        if (bluetoothScanNeverForLocation == null) {
            boolean scan = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                try {
                    PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
                    // requestedPermissions and requestedPermissionsFlags are parallel arrays, so
                    // the same index i gives the flags for permission p.
                    for (int i = 0; i < pi.requestedPermissions.length; i++) {
                        String p = pi.requestedPermissions[i];
                        if (Manifest.permission.BLUETOOTH_SCAN.equals(p)) {
                            int flags = pi.requestedPermissionsFlags[i];
                            scan = (flags & PackageInfo.REQUESTED_PERMISSION_NEVER_FOR_LOCATION)
                                    == PackageInfo.REQUESTED_PERMISSION_NEVER_FOR_LOCATION;
                        }
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // package info unavailable: treated as not enabled
                }
            }
            // A failed package lookup also stores false, and that stays cached until reset().
            bluetoothScanNeverForLocation = scan;
        }
        return bluetoothScanNeverForLocation;
    }

    /**
     * Expects the file to hold the data port on its first line and the command port on its second.
     * If either line is missing or is not an integer, or the file can't be opened, both ports go
     * back to their defaults. For example, a valid first line followed by text "x" still ends with
     * 20004 and 20005.
     */
    public static void readPortsFromFile() {
        try (Reader reader = new FileReader(PORT_FILE);
             BufferedReader bufferedReader = new BufferedReader(reader)) {
            try {
                bluetoothPort = Integer.parseInt(bufferedReader.readLine());
                commandPort = Integer.parseInt(bufferedReader.readLine());
            } catch (NumberFormatException e) {
                bluetoothPort = 20004;
                commandPort = 20005;
            }
        } catch (IOException e) {
            bluetoothPort = 20004;
            commandPort = 20005;
        }
    }

    /**
     * Clears both caches, so the next getCmtBluetoothManager call builds a new manager and the
     * next flag check reads the manifest again.
     */
    public static synchronized void reset() {
        CmtBluetoothProvider.cmtBluetoothManager = null;
        CmtBluetoothProvider.bluetoothScanNeverForLocation = null;
    }

    /**
     * Replaces the cached manager directly, skipping the type switch and the permission check;
     * null empties the cache.
     */
    public static synchronized void setCmtBluetoothManager(@Nullable CmtBluetoothManager cbm) {
        CmtBluetoothProvider.cmtBluetoothManager = cbm;
    }
}
