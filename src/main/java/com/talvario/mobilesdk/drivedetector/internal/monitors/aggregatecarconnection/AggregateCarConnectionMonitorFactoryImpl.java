/*
 * Chooses between a working and an inert aggregate car-connection monitor based on the config's
 * enabled flag. When it is enabled, the three injected factories build the car-connection, UI-mode
 * and Bluetooth child monitors, all sharing the caller's event flow and coroutine scope. These
 * children and the scope then go to AggregateCarConnectionMonitorImpl. When it is disabled, a
 * DisabledAggregateCarConnectionMonitor is returned and no child is created.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection;

import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiModeMonitor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.internal.Intrinsics;

public final class AggregateCarConnectionMonitorFactoryImpl implements AggregateCarConnectionMonitor.Factory {
   private final CarConnectionMonitor.Factory carConnectionMonitor;
   private final UiModeMonitor.Factory uiModeMonitor;
   private final BluetoothMonitor.Factory bluetoothMonitor;

   public AggregateCarConnectionMonitorFactoryImpl(CarConnectionMonitor.Factory carConnectionMonitor, UiModeMonitor.Factory uiModeMonitor, BluetoothMonitor.Factory bluetoothMonitor) {
      super();
      // These checks throw as soon as the object is built, naming the parameter, so a missing
      // factory shows up here and not at the first create call.
      Intrinsics.checkNotNullParameter(carConnectionMonitor, "carConnectionMonitor");
      Intrinsics.checkNotNullParameter(uiModeMonitor, "uiModeMonitor");
      Intrinsics.checkNotNullParameter(bluetoothMonitor, "bluetoothMonitor");

      this.carConnectionMonitor = carConnectionMonitor;
      this.uiModeMonitor = uiModeMonitor;
      this.bluetoothMonitor = bluetoothMonitor;
   }

   @Override
   public AggregateCarConnectionMonitor create(CoroutineScope scope, Flow events, AggregateCarConnectionMonitor.Config config) {
      Intrinsics.checkNotNullParameter(scope, "scope");
      Intrinsics.checkNotNullParameter(events, "events");
      Intrinsics.checkNotNullParameter(config, "config");

      // Only the aggregate flag is tested here; the child configs pass unchanged to the child
      // factories, which make their own enabled decisions.
      if (config.getEnabled()) {
         // Parameter order differs between the children: the car-connection and Bluetooth
         // factories take events, scope and config, while the UI-mode factory takes scope then
         // events and gets no config.
         return new AggregateCarConnectionMonitorImpl(
            this.carConnectionMonitor.create(events, scope, config.getCarConnectionMonitorConfig()),
            this.uiModeMonitor.create(scope, events),
            this.bluetoothMonitor.create(events, scope, config.getBluetoothMonitorConfig()),
            scope
         );
      }
      // This path ignores scope and events, so no child monitor exists to collect from the flow.
      return new DisabledAggregateCarConnectionMonitor();
   }
}
