/*
 * Inert Bluetooth monitor. Its connection state is a StateFlow built once from the shared
 * UNKNOWN_BLUETOOTH_EVENT constant, and getBluetoothConnection returns that same flow on every
 * call.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth;

import com.talvario.mobilesdk.drivedetector.internal.monitors.FixedStateKt;

import kotlinx.coroutines.flow.StateFlow;

final class DisabledBluetoothMonitor implements BluetoothMonitor {
   private final StateFlow bluetoothConnection;

   public DisabledBluetoothMonitor() {
      this.bluetoothConnection = FixedStateKt.fixedState(BluetoothMonitorFactoryImplKt.UNKNOWN_BLUETOOTH_EVENT);
   }

   @Override
   public StateFlow getBluetoothConnection() {
      return this.bluetoothConnection;
   }
}
