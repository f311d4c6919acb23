/*
 * Creates every coroutine dispatcher once, in the constructor, and the getters return those same
 * objects on every call. Two of them are HandlerDispatchers named "sdk" and "sensor_flow", built
 * over the main and worker handlers that handlerProvider supplies. The others are the kotlinx
 * Main, IO and Default dispatchers.
 */
package app.sensor;

import android.os.Handler;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.HandlerDispatcher;
import kotlinx.coroutines.android.HandlerDispatcherKt;

/**
 * Supplies six dispatchers. getBackgroundDispatcher and getIoDispatcher return the same object, because
 * backgroundDispatcher is set to ioDispatcher.
 */
public final class HandlerDispatcherProvider implements DispatcherProvider {
    /**
     * Declared as a HandlerDispatcher, but its getter hands it out as a plain CoroutineDispatcher.
     */
    public final HandlerDispatcher sdkDispatcher;
    public final HandlerDispatcher sensorDispatcher;
    public final MainCoroutineDispatcher mainDispatcher;
    public final CoroutineDispatcher ioDispatcher;
    public final CoroutineDispatcher defaultDispatcher;
    public final CoroutineDispatcher backgroundDispatcher;

    public HandlerDispatcherProvider(HandlerProvider handlerProvider) {
        SensorHelpers.checkParameterNotNull(handlerProvider, "handlerProvider");
        // Each handler is fetched only here. Coroutines on sdkDispatcher run on this Handler's
        // looper, whichever thread the provider gave it.
        Handler main = handlerProvider.getMainHandler();
        this.sdkDispatcher = HandlerDispatcherKt.from(main, "sdk");
        Handler worker = handlerProvider.getWorkerHandler();
        // Sensor flow work runs on the worker handler's looper, separate from the handler behind
        // sdkDispatcher.
        this.sensorDispatcher = HandlerDispatcherKt.from(worker, "sensor_flow");
        this.mainDispatcher = Dispatchers.getMain();
        this.ioDispatcher = Dispatchers.getIO();
        // defaultDispatcher is the shared Default pool, not the main handler used for sdkDispatcher.
        this.defaultDispatcher = Dispatchers.getDefault();
        this.backgroundDispatcher = this.ioDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getSdkDispatcher() {
        return sdkDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getSensorDispatcher() {
        return sensorDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getBackgroundDispatcher() {
        return backgroundDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getMainDispatcher() {
        return mainDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getDefaultDispatcher() {
        return defaultDispatcher;
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher getIoDispatcher() {
        return ioDispatcher;
    }
}
