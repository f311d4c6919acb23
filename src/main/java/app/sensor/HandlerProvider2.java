package app.sensor;

import android.os.Handler;

import app.runtime.Lazy;

import com.dratetec.mobilesdk.sensorengine.internal.PrimaryHandlerProvider;
import com.dratetec.mobilesdk.sensorengine.internal.SecondaryHandlerProvider;
import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowThreadFactory;
import com.dratetec.mobilesdk.sensorengine.internal.SensorThreadFactory;

/**
 * All loopers and handlers are lazy, so nothing is created until a handler is first requested.
 */
public final class HandlerProvider2 implements HandlerProvider3 {
    public final Lazy lazyLooper = kotlin.a_2.b(SensorThreadFactory.INSTANCE);
    /**
     * The handler providers receive this. Field initializers run top to bottom, so each looper
     * lazy is assigned before the handler lazy that follows it.
     */
    public final Lazy primaryHandler = kotlin.a_2.b(new PrimaryHandlerProvider(this));
    public final Lazy lazyThreadLooper = kotlin.a_2.b(SensorFlowThreadFactory.INSTANCE);
    public final Lazy secondaryHandler = kotlin.a_2.b(new SecondaryHandlerProvider(this));

    @Override
    public Handler getMainHandler() {
        // The first call creates the handler, and later calls return the same instance.
        return (Handler) this.primaryHandler.getValue();
    }

    @Override
    public Handler getWorkerHandler() {
        return (Handler) this.secondaryHandler.getValue();
    }
}
