package app.sensor;

import android.os.Handler;

import app.scheduling.BackgroundDispatcher;
import app.scheduling.PoolDispatcher;

/**
 * Supplies six dispatchers. getFlowC and getFlowF return the same object, because
 * backgroundDispatcher is set to defaultDispatcher.
 */
public final class DispatcherProvider2 implements FlowProviders {
    public final kotlinx.coroutines.android.d_2 sdkDispatcher;
    public final kotlinx.coroutines.android.d_2 sensorDispatcher;
    public final kotlinx.coroutines.s0_2 unconfinedDispatcher;
    public final BackgroundDispatcher defaultDispatcher;
    public final PoolDispatcher mainDispatcher;
    public final BackgroundDispatcher backgroundDispatcher;

    public DispatcherProvider2(HandlerProvider3 handlerProvider) {
        SensorHelpers.checkParameterNotNull(handlerProvider, "handlerProvider");
        Handler main = handlerProvider.getMainHandler();
        int dispatcherFlags = kotlinx.coroutines.android.f_2.a;
        // sdk runs on the main handler and sensor_flow on the worker handler. The strings are the
        // names given to each dispatcher.
        this.sdkDispatcher = new kotlinx.coroutines.android.d_2(main, "sdk", false);
        Handler worker = handlerProvider.getWorkerHandler();
        this.sensorDispatcher = new kotlinx.coroutines.android.d_2(worker, "sensor_flow", false);
        PoolDispatcher emptyContext = kotlinx.coroutines.L_2.a;
        this.unconfinedDispatcher = kotlinx.coroutines.internal.q_2.a;
        this.defaultDispatcher = kotlinx.coroutines.L_2.b;
        // mainDispatcher comes from L_2.a, not from the main handler used for sdkDispatcher.
        this.mainDispatcher = kotlinx.coroutines.L_2.a;
        this.backgroundDispatcher = this.defaultDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getFlowA() {
        return sdkDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getFlowB() {
        return sensorDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getFlowC() {
        return backgroundDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getFlowD() {
        return unconfinedDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getFlowE() {
        return mainDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getFlowF() {
        return defaultDispatcher;
    }
}
