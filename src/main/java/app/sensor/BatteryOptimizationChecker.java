/*
 * Answers whether the host app's package is exempt from battery optimizations, using the injected
 * PowerManager and the Context's package name, and reports the answer as an int flag.
 */
package app.sensor;

import android.content.Context;
import android.os.PowerManager;
import kotlin.jvm.internal.Intrinsics;

public final class BatteryOptimizationChecker implements BatteryOptimizationProvider {
   public final PowerManager powerManager;
   public final Context context;

   public BatteryOptimizationChecker(PowerManager powerManager, Context context) {
      Intrinsics.checkNotNullParameter(powerManager, "powerManager");
      Intrinsics.checkNotNullParameter(context, "context");
      this.powerManager = powerManager;
      this.context = context;
   }

   // 1 when the app is exempt from battery optimizations, 0 otherwise
   @Override
   public final int exemptionState() {
      // The package name and exemption are read afresh on each call, so a settings change shows on
      // the next query.
      String packageName = this.context.getPackageName();
      return this.powerManager.isIgnoringBatteryOptimizations(packageName) ? 1 : 0;
   }
}
