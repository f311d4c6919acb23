/*
 * Holds a process-wide MutableStateFlow of the user behavior alerts config, null until a loader
 * sets it; readers and writers share it through INSTANCE or the static field.
 */
package com.talvario.drivewell.features.alertCards.domain;

import com.talvario.drivewell.features.alertCards.data.model.local.UserBehaviorAlertsConfig;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AlertsCardRepo {
   public static final int $stable = 8;
   public static final AlertsCardRepo INSTANCE = new AlertsCardRepo();
   public static final MutableStateFlow<UserBehaviorAlertsConfig> mUserBehaviorAlertsConfig;

   static {
      // Because the starting value is null, collectors must handle a config that has not been
      // loaded yet.
      mUserBehaviorAlertsConfig = StateFlowKt.MutableStateFlow(null);
   }

   private AlertsCardRepo() {
   }

   public final MutableStateFlow<UserBehaviorAlertsConfig> getMUserBehaviorAlertsConfig() {
      return mUserBehaviorAlertsConfig;
   }
}
