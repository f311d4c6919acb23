/*
 * Reads alert-card settings. loadUserBehaviorAlertsConfig builds a default config from resources,
 * tries to replace it with a JSON config looked up by key through ConfigUtils, and publishes the
 * result to the shared AlertsCardRepo state flow. The two boolean checks each read a config key
 * from resources and ask ConfigUtils whether it is enabled, passing a boolean resource id along.
 */
package com.talvario.drivewell.features.alertCards.data;

import android.content.Context;

import com.talvario.drivewell.features.alertCards.data.model.local.UserBehaviorAlertsConfig;
import com.talvario.drivewell.features.alertCards.domain.AlertsCardRepo;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.CLog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class AlertCardUtils {
   public static final int $stable = 0;
   public static final AlertCardUtils INSTANCE = new AlertCardUtils();

   private AlertCardUtils() {
   }

   public static void loadUserBehaviorAlertsConfig(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      // Resource defaults for the two alert kinds, each an enabled flag plus an integer value.
      boolean userScoreEnabled = context.getResources().getBoolean(2131034245);
      int userScoreValue = context.getResources().getInteger(2131493055);
      boolean phoneDistractionEnabled = context.getResources().getBoolean(2131034215);
      int phoneDistractionValue = context.getResources().getInteger(2131493031);
      UserBehaviorAlertsConfig config = new UserBehaviorAlertsConfig(new UserBehaviorAlertsConfig.UserScore(userScoreEnabled, userScoreValue), new UserBehaviorAlertsConfig.PhoneDistraction(phoneDistractionEnabled, phoneDistractionValue));
      String configKey = context.getResources().getString(2131887984);
      String configValue = ConfigUtils.getConfigValue(configKey, "");
      // The TypeToken captures the target type for Gson's reflective deserialization.
      Type configType = (new TypeToken<UserBehaviorAlertsConfig>() {}).getType();

      UserBehaviorAlertsConfig remoteConfig;
      // Malformed JSON is logged and handled as if no remote config existed, so bad remote input
      // cannot stop the resource defaults from being published.
      try {
         remoteConfig = (UserBehaviorAlertsConfig)(new Gson()).fromJson(configValue, configType);
      } catch (Exception e) {
         CLog.e("AlertCardUtils", "Unable to deserialize user_behavior_alert mobile config", e);
         remoteConfig = null;
      }

      // remote values override the resource defaults; missing entries fall back to them
      if (remoteConfig != null) {
         remoteConfig.setDefaultsValueForMissingConfigs(config);
         config = remoteConfig;
      }

      // Setting the value replaces whatever was there; collectors of AlertsCardRepo see the new
      // config, and a later call overwrites it again.
      AlertsCardRepo.INSTANCE.getMUserBehaviorAlertsConfig().setValue(config);
   }

   public static boolean shouldEnableTagErrorConnectionStatus(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      String configKey = context.getResources().getString(2131887893);
      Boolean configEnabled = ConfigUtils.isConfigEnabled(context, configKey, 2131034234);
      // The Boolean is asserted non-null before unboxing, so a null from ConfigUtils fails here
      // with a named message rather than at the return.
      Intrinsics.checkNotNullExpressionValue(configEnabled, "isConfigEnabled(...)");
      return configEnabled;
   }

   public static boolean shouldEnableTagUnlikedStatus(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      String configKey = context.getResources().getString(2131887895);
      Boolean configEnabled = ConfigUtils.isConfigEnabled(context, configKey, 2131034233);
      Intrinsics.checkNotNullExpressionValue(configEnabled, "isConfigEnabled(...)");
      return configEnabled;
   }
}
