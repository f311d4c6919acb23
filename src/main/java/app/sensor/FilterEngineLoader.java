package app.sensor;

import java.util.Map;

/**
 * Loads the native filterengine library once, when this class is initialized.
 */
public final class FilterEngineLoader {
    /** Whether the native library is loaded (false where it can't be, as on the JVM). */
    public static boolean loaded;

    static {
        try {
            System.loadLibrary("filterengine");
            loaded = true;
            Map map = kotlin.collections.MapsKt.emptyMap();
            LoggerFacade.instance.logInfo(com.talvario.FilterEngine.FilterEngine.class.getSimpleName(), "Filter Engine loaded", map, null);
        } catch (Throwable th) {
            Map map = kotlin.collections.MapsKt.emptyMap();
            LoggerFacade.instance.logFatal(com.talvario.FilterEngine.FilterEngine.class.getSimpleName(), "Loading Filter Engine failed", map, th);
        }
    }
}
