package com.talvario.drivewell.features.alertCards.domain;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class AlertsCardRepo {
   public static final int $stable = 8;
   public static final AlertsCardRepo INSTANCE = new AlertsCardRepo();
   private static final MutableStateFlow mUserBehaviorAlertsConfig;

   static {
      // Starts as null, so collectors see null until loadUserBehaviorAlertsConfig sets a value.
      mUserBehaviorAlertsConfig = StateFlowKt.MutableStateFlow(null);
   }

   private AlertsCardRepo() {
   }

   public final MutableStateFlow getMUserBehaviorAlertsConfig() {
      return mUserBehaviorAlertsConfig;
   }
}
