/*
 * Carries a Bluetooth auto connection event, a connected flag plus a device address, and converts
 * it to and from an Android Intent through two private extra keys. toIntent writes both extras
 * under the action the caller names, and fromIntent reads them back.
 */
package com.talvario.sdk.types;

import android.content.Intent;

import com.talvario.sdk.CLog;

public class BtAutoEvent {
    private static final String TAG = "BtAutoEvent";

    private static final String EXTRA_BT_AUTO_CONNECTED = "EXTRA_BT_AUTO_CONNECTED";
    private static final String EXTRA_BT_AUTO_DEVICE = "EXTRA_BT_AUTO_DEVICE";

    public final boolean isConnected;
    public final String mac;

    public BtAutoEvent(boolean isConnected, String mac) {
        this.isConnected = isConnected;
        this.mac = mac;
    }

    public static BtAutoEvent fromIntent(Intent i) {
        // A missing connected flag reads as true and a missing device as null; a null Intent
        // throws inside the try and yields null.
        try {
            // missing extras fall back to defaults
            return new BtAutoEvent(i.getBooleanExtra(EXTRA_BT_AUTO_CONNECTED, true), i.getStringExtra(EXTRA_BT_AUTO_DEVICE));
        } catch (Exception e) {
            CLog.e(TAG, "Failed to parse BtAutoEvent", e);
            return null;
        }
    }

    /**
     * atn becomes the Intent's action; only the two extras are added.
     */
    public Intent toIntent(String atn) {
        Intent i = new Intent(atn);
        i.putExtra(EXTRA_BT_AUTO_CONNECTED, isConnected);
        i.putExtra(EXTRA_BT_AUTO_DEVICE, mac);

        return i;
    }

    public String toString(){
        return "BtAutoEvent{" +
                "isConnected=" + isConnected +
                ", mac='" + mac + '\'' +
                '}';
    }
}
