package com.talvario.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.util.TagUtils;

/**
 * TagEnv on the application context. Nothing is cached: each call asks the system again, so a
 * permission granted or Bluetooth switched on later is seen.
 */
public class TagEnvImpl implements TagEnv {
    private final Context context;

    public TagEnvImpl(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public BluetoothManager getBluetoothManager() {
        return (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
    }

    /** Null when the device has no Bluetooth. */
    @Override
    public BluetoothAdapter getBluetoothAdapter() {
        BluetoothManager manager = getBluetoothManager();
        return manager == null ? null : manager.getAdapter();
    }

    @Override
    public CmtBluetoothAdapter getCmtBluetoothAdapter() {
        return TagUtils.getCmtBluetoothAdapter(context);
    }

    @Override
    public boolean hasBluetoothPermissions() {
        return TagUtils.hasTagBluetoothPermissions(context);
    }

    @Override
    public TagController getTagController() {
        return TagController.get(context);
    }

    @Override
    public SvrTagHandler getSvrTagHandler() {
        return SvrTagHandler.getInstance(context);
    }
}
