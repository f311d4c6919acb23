/*
 * Supplies a main and a worker Android Handler, each created lazily on first request and then
 * reused. Two lazy thread loopers are held alongside them, and each handler provider receives this
 * instance when constructed.
 */
package app.sensor;

import android.os.Handler;

import kotlin.Lazy;

import com.dratetec.mobilesdk.sensorengine.internal.PrimaryHandlerProvider;
import com.dratetec.mobilesdk.sensorengine.internal.SecondaryHandlerProvider;
import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowThreadFactory;
import com.dratetec.mobilesdk.sensorengine.internal.SensorThreadFactory;

public final class HandlerProviderImpl implements HandlerProvider {
    /**
     * Kotlin's lazy without a mode argument is synchronized, so each value is created once, even
     * under concurrent first access.
     */
    public final Lazy lazyLooper = kotlin.LazyKt.lazy(SensorThreadFactory.INSTANCE);
    public final Lazy primaryHandler = kotlin.LazyKt.lazy(new PrimaryHandlerProvider(this));
    public final Lazy lazyThreadLooper = kotlin.LazyKt.lazy(SensorFlowThreadFactory.INSTANCE);
    public final Lazy secondaryHandler = kotlin.LazyKt.lazy(new SecondaryHandlerProvider(this));

    @Override
    public Handler getMainHandler() {
        // The first call builds the handler through PrimaryHandlerProvider, and later calls return
        // the same object.
        return (Handler) this.primaryHandler.getValue();
    }

    @Override
    public Handler getWorkerHandler() {
        return (Handler) this.secondaryHandler.getValue();
    }
}
