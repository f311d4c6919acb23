/*
 * Holds one process-wide engine, created by EngineFactory on first access.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.EngineFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class EngineLazyHolder {
    public static final Lazy engineLazy = LazyKt.lazy(EngineFactory.INSTANCE);
}
