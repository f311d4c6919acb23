/*
 * Dagger factory that builds a BluetoothDeviceTupleFactoryImpl from three providers. It supplies
 * the configuration, the vehicle MAC classifier and the Bluetooth adapter.
 */
package com.talvario.sdk.internal.bluetooth;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.bluetooth.BluetoothAdapter;

import com.talvario.sdk.InternalConfiguration;

public final class BluetoothDeviceTupleFactoryImpl_Factory implements Factory {

    /**
     * Raw Provider types, so the values are cast in get(). A provider returning the wrong type
     * fails there with ClassCastException.
     */
    private final Provider configurationProvider;
    private final Provider classifierProvider;
    private final Provider adapterProvider;

    public BluetoothDeviceTupleFactoryImpl_Factory(Provider configurationProvider, Provider classifierProvider, Provider adapterProvider) {
        this.configurationProvider = configurationProvider;
        this.classifierProvider = classifierProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public BluetoothDeviceTupleFactoryImpl get() {
        // Resolves the providers on every call and builds a new instance. Because the constructor
        // reads bonded devices, each get() takes a fresh paired-address snapshot.
        return newInstance((InternalConfiguration) this.configurationProvider.get(), (VehicleMacAddressClassifier) this.classifierProvider.get(), (BluetoothAdapter) this.adapterProvider.get());
    }

    /**
     * Only stores the providers. No provider is resolved until get() runs.
     */
    public static BluetoothDeviceTupleFactoryImpl_Factory create(Provider configurationProvider, Provider classifierProvider, Provider adapterProvider) {
        return new BluetoothDeviceTupleFactoryImpl_Factory(configurationProvider, classifierProvider, adapterProvider);
    }

    /**
     * Takes already-resolved values, so callers can build the object without any providers.
     */
    public static BluetoothDeviceTupleFactoryImpl newInstance(InternalConfiguration internalConfiguration, VehicleMacAddressClassifier vehicleMacAddressClassifier, BluetoothAdapter bluetoothAdapter) {
        return new BluetoothDeviceTupleFactoryImpl(internalConfiguration, vehicleMacAddressClassifier, bluetoothAdapter);
    }
}
