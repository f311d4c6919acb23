/*
 * Logs reported activity type codes: a warning on a code's first sighting, info on each repeat.
 * Seen codes accumulate in an insertion-ordered set that never shrinks.
 */
package app.sensor;

import java.util.LinkedHashSet;
import java.util.Map;

import app.compose.support.CommonUtils;

public final class ActivityTypeLogger implements IntCallback {
    public final LinkedHashSet<Integer> detectedTypes = new LinkedHashSet<>();

    @Override
    public final void accept(int type) {
        String key = "type";
        // Both log calls share this map. For example, accept(7) logs the key type with the string
        // "7", as a warning the first time and at info level after that.
        Map singletonMap = CommonUtils.singletonMap(key, String.valueOf(type));
        Integer boxedType = Integer.valueOf(type);
        // Warn only the first time a given type is seen
        if (this.detectedTypes.add(boxedType)) {
            LoggerFacade instance = LoggerFacade.instance;
            instance.logWarning(ActivityTypeLogger.class.getSimpleName(), "getDetectedActivityType: unknown activity type", singletonMap, (Throwable) null);
            return;
        }
        LoggerFacade instance2 = LoggerFacade.instance;
        instance2.logInfo(ActivityTypeLogger.class.getSimpleName(), "getDetectedActivityType: unknown activity type", singletonMap, (Throwable) null);
    }
}
