/*
 * Stands in for the aggregate car-connection monitor when it is switched off. Its connection state
 * is built once per instance from an aggregate event whose own time and the times of its three
 * nested events are all DdTime zero. Each nested state is Unknown. getConnection returns that same
 * StateFlow on every call.
 */
package com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection;

import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.BluetoothConnectionState;
import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionType;
import com.talvario.mobilesdk.drivedetector.internal.event.AggregateCarConnectionEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.CarConnectionEvent;
import com.talvario.mobilesdk.drivedetector.internal.event.UiModeEvent;
import com.talvario.mobilesdk.drivedetector.internal.monitors.FixedStateKt;
import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiMode;
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime;

import kotlinx.coroutines.flow.StateFlow;

final class DisabledAggregateCarConnectionMonitor implements AggregateCarConnectionMonitor {
   private final StateFlow connection;

   public DisabledAggregateCarConnectionMonitor() {
      // Built once in the constructor and kept in a final field; fixedState wraps the event in a
      // StateFlow, and no code in this class replaces it.
      this.connection = FixedStateKt.fixedState(
         new AggregateCarConnectionEvent(
            DdTime.Companion.getZERO(),
            new CarConnectionEvent(
               DdTime.Companion.getZERO(),
               CarConnectionType.Unknown
            ),
            new UiModeEvent(
               DdTime.Companion.getZERO(),
               UiMode.Unknown
            ),
            new BluetoothEvent(
               DdTime.Companion.getZERO(),
               BluetoothConnectionState.Unknown,
               ""
            )
         )
      );
   }

   @Override
   public StateFlow getConnection() {
      return this.connection;
   }
}
