package app.sensor;

import java.util.Map;

/**
 * Loads the native filterengine library once, when this class is initialized.
 */
public final class FilterEngineLoader {
    static {
        try {
            System.loadLibrary("filterengine");
            Map map = kotlin.collections.MapsKt.emptyMap();
            LoggerFacade.INSTANCE.logInfo(filterengine.FilterEngine.class.getSimpleName(), "Filter Engine loaded", map, null);
        } catch (Throwable th) {
            Map map = kotlin.collections.MapsKt.emptyMap();
            LoggerFacade.INSTANCE.logFatal(filterengine.FilterEngine.class.getSimpleName(), "Loading Filter Engine failed", map, th);
        }
    }
}
