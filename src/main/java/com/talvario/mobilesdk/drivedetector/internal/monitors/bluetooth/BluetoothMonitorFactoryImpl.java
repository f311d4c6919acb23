package com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import app.sensor.SensorHelpers;

/**
 * Returns a Bluetooth monitor, or a disabled one when config.getEnabled() is false.
 */
public final class BluetoothMonitorFactoryImpl implements BluetoothMonitor.Factory {
   @Override
   public BluetoothMonitor create(Flow events, CoroutineScope scope, BluetoothMonitor.Config config) {
      SensorHelpers.checkParameterNotNull(events, "events");
      SensorHelpers.checkParameterNotNull(scope, "scope");
      SensorHelpers.checkParameterNotNull(config, "config");

      if (config.getEnabled()) {
         return new BluetoothMonitorImpl(events, scope);
      }
      // The disabled monitor receives neither events nor scope.
      return new DisabledBluetoothMonitor();
   }
}
