/*
 * Reports the first recorded process exit for this app's package, using the Android exit-history
 * API: that entry's reason code becomes a readable label and is returned with the entry's
 * description and timestamp. With an empty history the result is null.
 */
package app.sensor;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import java.util.List;

import app.compose.support.SdkExtensionHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ExitReasonProvider implements SensorStateProvider2 {
    public final ActivityManager activityManager;
    public final Context context;
    public final PackageMarker exitReasonMapper;

    public ExitReasonProvider(Context context, ActivityManager activityManager, PackageMarker applicationExitInfoReasonMapper) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activityManager, "activityManager");
        Intrinsics.checkNotNullParameter(applicationExitInfoReasonMapper, "applicationExitInfoReasonMapper");
        this.context = context;
        this.activityManager = activityManager;
        this.exitReasonMapper = applicationExitInfoReasonMapper;
    }

    @Override // app.sensor.SensorStateProvider2
    public ProcessExitDetail2 getSensorState() {
        String localClassName;
        String packageName = this.context.getPackageName();
        // The package name is passed as the process to look up.
        List<ApplicationExitInfo> historicalProcessExitReasonsForProcess = SdkExtensionHelper.getHistoricalProcessExitReasonsForProcess(this.activityManager, packageName);
        Intrinsics.checkNotNullExpressionValue(historicalProcessExitReasonsForProcess, "getHistoricalProcessExitReasons(...)");
        if (!historicalProcessExitReasonsForProcess.isEmpty()) {
            // All three reads of the list take its first entry, so the label, description and
            // timestamp describe one exit.
            int reason = ((ApplicationExitInfo) kotlin.collections.CollectionsKt.first(historicalProcessExitReasonsForProcess)).getReason();
            PackageMarker packageMarker = this.exitReasonMapper;
            packageMarker.getClass();
            // Codes 1 to 13 map to the labels below, e.g. 3 gives "LOW MEMORY"; 0, negative or
            // larger codes fall to "UNKNOWN".
            switch (reason) {
                case 1:
                    localClassName = "EXIT SELF";
                    break;
                case 2:
                    localClassName = "SIGNALED";
                    break;
                case 3:
                    localClassName = "LOW MEMORY";
                    break;
                case 4:
                    localClassName = "CRASH";
                    break;
                case 5:
                    localClassName = "CRASH NATIVE";
                    break;
                case 6:
                    localClassName = "ANR";
                    break;
                case 7:
                    localClassName = "INITIALIZATION FAILURE";
                    break;
                case 8:
                    localClassName = "PERMISSION CHANGE";
                    break;
                case 9:
                    localClassName = "EXCESSIVE RESOURCE USE";
                    break;
                case 10:
                    localClassName = "USER REQUESTED";
                    break;
                case 11:
                    localClassName = "USER STOPPED";
                    break;
                case 12:
                    localClassName = "DEPENDENCY DIED";
                    break;
                case 13:
                    localClassName = "OTHER";
                    break;
                default:
                    localClassName = "UNKNOWN";
                    break;
            }
            String description = ((ApplicationExitInfo) kotlin.collections.CollectionsKt.first(historicalProcessExitReasonsForProcess)).getDescription();
            // A missing description becomes an empty string, so the result never carries null
            // there.
            if (description == null) {
                description = "";
            }
            return new ProcessExitDetail2(localClassName, description, ((ApplicationExitInfo) kotlin.collections.CollectionsKt.first(historicalProcessExitReasonsForProcess)).getTimestamp());
        }
        // No recorded exit: callers get null rather than a placeholder detail.
        return null;
    }
}
