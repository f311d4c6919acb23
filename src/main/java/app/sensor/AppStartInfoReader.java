/*
 * Reads the most recent process start record from the ActivityManager and turns it into an
 * app.sensor.ApplicationStartInfo with readable reason and start-type labels, the start intent's
 * action and the force-stop flag. getProvider returns null when the system reports no start
 * record, so callers must handle a missing result.
 */
package app.sensor;

import android.app.ActivityManager;
import android.app.ApplicationStartInfo;
import android.content.Intent;

import java.util.List;

public final class AppStartInfoReader implements DataProvider {
   public final ActivityManager activityManager;

   @Override
   public final app.sensor.ApplicationStartInfo getProvider() {
      // Asking for at most one record yields the latest start; an empty list leads to the null
      // result below.
      List<ApplicationStartInfo> reasons = activityManager.getHistoricalProcessStartReasons(1);
      ApplicationStartInfo startInfo = (ApplicationStartInfo) kotlin.collections.CollectionsKt.firstOrNull(reasons);
      final app.sensor.ApplicationStartInfo returnVal;
      if (startInfo != null) {
         int reasonCode = startInfo.getReason();
         String reason;
         // Codes 0 to 11 map to fixed labels; any other code keeps its number, so 12 becomes
         // "UNKNOWN: 12".
         switch(reasonCode) {
            case 0:
               reason = "ALARM";
               break;
            case 1:
               reason = "BACKUP";
               break;
            case 2:
               reason = "BOOT_COMPLETE";
               break;
            case 3:
               reason = "BROADCAST";
               break;
            case 4:
               reason = "CONTENT_PROVIDER";
               break;
            case 5:
               reason = "JOB";
               break;
            case 6:
               reason = "LAUNCHER";
               break;
            case 7:
               reason = "LAUNCHER_RECENTS";
               break;
            case 8:
               reason = "OTHER";
               break;
            case 9:
               reason = "PUSH";
               break;
            case 10:
               reason = "SERVICE";
               break;
            case 11:
               reason = "START_ACTIVITY";
               break;
            default:
               reason = "UNKNOWN: " + reasonCode;
         }

         int startTypeCode = startInfo.getStartType();
         final String startType;
         // Start types use the same scheme: 0 to 3 get labels, and 7, for example, becomes
         // "UNKNOWN: 7".
         switch(startTypeCode) {
            case 0:
               startType = "UNSET";
               break;
            case 1:
               startType = "COLD";
               break;
            case 2:
               startType = "WARM";
               break;
            case 3:
               startType = "HOT";
               break;
            default:
               startType = "UNKNOWN: " + startTypeCode;
         }

         final boolean forcedStop = startInfo.wasForceStopped();
         Intent intent = startInfo.getIntent();
         // A start record without an intent gives a null action instead of failing.
         String intentAction = intent != null ? intent.getAction() : null;
         returnVal = new app.sensor.ApplicationStartInfo(reason, startType, intentAction, forcedStop);
      } else {
         returnVal = null;
      }

      return returnVal;
   }

   public AppStartInfoReader(ActivityManager activityManager) {
      this.activityManager = activityManager;
   }
}
