/*
 * Thin wrappers over SdkExtensions version queries and ActivityManager's history of process exits.
 */
package app.compose.support;

import android.app.ActivityManager;
import android.os.Build;
import android.os.ext.SdkExtensions;

import java.util.List;

public abstract class SdkExtensionHelper {

    public static int getR30ExtensionVersion() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }

    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static List getHistoricalProcessExitReasonsForProcess(ActivityManager activityManager, String s) {
        // pid 0 matches every process and maxNum 1 keeps only the latest record. The next method
        // passes a null package and maxNum 0, which means no limit.
        return activityManager.getHistoricalProcessExitReasons(s, 0, 1);
    }

    public static List getHistoricalProcessExitReasons(ActivityManager activityManager) {
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

}
