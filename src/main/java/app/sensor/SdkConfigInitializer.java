/*
 * SuspendCallback whose run switches to the background dispatcher and executes an ImpactCollector
 * lambda built with this object, which holds the SDK configuration and the debug statsd switch for
 * it. run suspends until that lambda finishes and then completes with Unit.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.ImpactCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.events.EventFlowProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;

public final class SdkConfigInitializer implements SuspendCallback {
    public final EventFlowProvider sdkConfiguration;
    public final DispatcherProvider dispatcherProvider;
    public final Switchable debugStatsdInterface;

    public SdkConfigInitializer(EventFlowProvider sdkConfiguration, DispatcherProvider dispatcherProvider, Switchable debugStatsdInterface) {
        Intrinsics.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");
        Intrinsics.checkNotNullParameter(dispatcherProvider, "dispatcherProvider");
        Intrinsics.checkNotNullParameter(debugStatsdInterface, "debugStatsdInterface");
        this.sdkConfiguration = sdkConfiguration;
        this.dispatcherProvider = dispatcherProvider;
        this.debugStatsdInterface = debugStatsdInterface;
    }

    @Override
    public final Object run(Continuation continuation) {
        // The background dispatcher is fetched again on each run, not cached.
        Object objP1 = BuildersKt.withContext(this.dispatcherProvider.getBackgroundDispatcher(), new ImpactCollector(this, null), continuation);
        // The lambda's own result is discarded; only the COROUTINE_SUSPENDED marker is passed
        // through.
        return objP1 == CoroutineSingletons.COROUTINE_SUSPENDED ? objP1 : kotlin.Unit.INSTANCE;
    }
}
