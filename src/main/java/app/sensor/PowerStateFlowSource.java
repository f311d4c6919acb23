/*
 * Implements TickSource by turning power and keyguard state into a Kotlin Flow: each observeTicks
 * call builds a new flow whose body, ScreenStateLambda, receives this source and the requested
 * interval.
 */
package app.sensor;

import android.app.KeyguardManager;
import android.os.PowerManager;

import com.dratetec.mobilesdk.sensorengine.internal.ScreenStateLambda;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;

public final class PowerStateFlowSource implements TickSource {
   public final KeyguardManager keyguardManager;
   public final PowerManager powerManager;

   public PowerStateFlowSource(PowerManager powerManager, KeyguardManager keyguardManager) {
      Intrinsics.checkNotNullParameter(powerManager, "powerManager");
      Intrinsics.checkNotNullParameter(keyguardManager, "keyguardManager");
      this.powerManager = powerManager;
      this.keyguardManager = keyguardManager;
   }

   @Override
   public final Flow observeTicks(long interval) {
      ScreenStateLambda lambda = new ScreenStateLambda(this, interval, null);
      // The flow builder is cold, so nothing runs until a collector starts, and each collector
      // runs the body separately.
      return kotlinx.coroutines.flow.FlowKt.flow(lambda);
   }
}
