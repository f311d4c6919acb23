/*
 * Picks a Bluetooth monitor by the config's enabled flag. When it is set, the result is a
 * BluetoothMonitorImpl wired to the given event flow and scope; otherwise it is a
 * DisabledBluetoothMonitor, which uses neither.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothMonitorFactoryImpl implements BluetoothMonitor.Factory {
   @Override
   public BluetoothMonitor create(Flow events, CoroutineScope scope, BluetoothMonitor.Config config) {
      Intrinsics.checkNotNullParameter(events, "events");
      Intrinsics.checkNotNullParameter(scope, "scope");
      Intrinsics.checkNotNullParameter(config, "config");

      if (config.getEnabled()) {
         return new BluetoothMonitorImpl(events, scope);
      }
      return new DisabledBluetoothMonitor();
   }
}
