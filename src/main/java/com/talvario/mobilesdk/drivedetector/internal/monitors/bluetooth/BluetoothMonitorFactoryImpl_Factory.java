/*
 * Supplies BluetoothMonitorFactoryImpl to Dagger without dependencies. create returns one shared
 * instance of this class from InstanceHolder, while get and newInstance build a new
 * BluetoothMonitorFactoryImpl on every call.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth;

import dagger.internal.Factory;

public final class BluetoothMonitorFactoryImpl_Factory implements Factory {
  @Override
  public BluetoothMonitorFactoryImpl get() {
    return newInstance();
  }

  public static BluetoothMonitorFactoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BluetoothMonitorFactoryImpl newInstance() {
    return new BluetoothMonitorFactoryImpl();
  }

  public static final class InstanceHolder {
    private static final BluetoothMonitorFactoryImpl_Factory INSTANCE = new BluetoothMonitorFactoryImpl_Factory();

    private InstanceHolder() {}
  }
}
