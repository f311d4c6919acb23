/*
 * Lets Dagger build an AggregateCarConnectionMonitorFactoryImpl. get() reads the car-connection,
 * UI-mode and Bluetooth monitor factories from three providers, casts them and passes them to
 * newInstance, which only calls the constructor. create wraps the three providers in a new
 * instance of this class. newInstance can also be called directly with ready-made factories.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiModeMonitor;

public final class AggregateCarConnectionMonitorFactoryImpl_Factory implements Factory {
  /**
   * The provider fields are raw, so the casts in get() are where a wrong binding would fail, with
   * ClassCastException.
   */
  private final Provider carConnectionMonitorProvider;

  private final Provider uiModeMonitorProvider;

  private final Provider bluetoothMonitorProvider;

  public AggregateCarConnectionMonitorFactoryImpl_Factory(
      Provider carConnectionMonitorProvider,
      Provider uiModeMonitorProvider,
      Provider bluetoothMonitorProvider) {
    this.carConnectionMonitorProvider = carConnectionMonitorProvider;
    this.uiModeMonitorProvider = uiModeMonitorProvider;
    this.bluetoothMonitorProvider = bluetoothMonitorProvider;
  }

  /**
   * Returns a new AggregateCarConnectionMonitorFactoryImpl on every call. The constructor's null
   * checks run here, so a provider that yields null makes get() throw.
   */
  @Override
  public AggregateCarConnectionMonitorFactoryImpl get() {
    return newInstance((CarConnectionMonitor.Factory) carConnectionMonitorProvider.get(),
        (UiModeMonitor.Factory) uiModeMonitorProvider.get(),
        (BluetoothMonitor.Factory) bluetoothMonitorProvider.get());
  }

  public static AggregateCarConnectionMonitorFactoryImpl_Factory create(
      Provider carConnectionMonitorProvider,
      Provider uiModeMonitorProvider,
      Provider bluetoothMonitorProvider) {
    return new AggregateCarConnectionMonitorFactoryImpl_Factory(carConnectionMonitorProvider, uiModeMonitorProvider, bluetoothMonitorProvider);
  }

  /**
   * Arguments follow the constructor's order: car connection, then UI mode, then Bluetooth.
   */
  public static AggregateCarConnectionMonitorFactoryImpl newInstance(
      CarConnectionMonitor.Factory carConnectionMonitor, UiModeMonitor.Factory uiModeMonitor,
      BluetoothMonitor.Factory bluetoothMonitor) {
    return new AggregateCarConnectionMonitorFactoryImpl(carConnectionMonitor, uiModeMonitor, bluetoothMonitor);
  }
}
