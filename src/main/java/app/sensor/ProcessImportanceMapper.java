/*
 * Classifies how important the operating system currently rates this app's process.
 */
package app.sensor;

import android.app.ActivityManager;
import com.dratetec.mobilesdk.sensorengine.internal.ProcessImportance;

public final class ProcessImportanceMapper implements SensorEngineProvider {
    // Maps the importance of this app's process to a ProcessImportance value.
    @Override public final ProcessImportance getEngine() {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        // Fills the given object with the calling process's state. A fresh object is used on each
        // call, so the result is never cached.
        ActivityManager.getMyMemoryState(appProcessInfo);
        int importance = appProcessInfo.importance;
        switch (importance) {
            case 100: return ProcessImportance.FOREGROUND;
            case 125: return ProcessImportance.FOREGROUND_SERVICE;
            case 150: return ProcessImportance.TOP_SLEEPING;
            case 200: return ProcessImportance.VISIBLE;
            case 230: return ProcessImportance.PERCEPTIBLE;
            case 300: return ProcessImportance.SERVICE;
            // Both 150 and 325 map to TOP_SLEEPING, and any value not listed falls to OTHER.
            case 325: return ProcessImportance.TOP_SLEEPING;
            case 400: return ProcessImportance.CACHED;
            default: return ProcessImportance.OTHER;
        }
    }
}
