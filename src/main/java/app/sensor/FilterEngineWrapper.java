package app.sensor;

import android.content.Context;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;
import com.talvario.FilterEngine.FilterEngineIF;
import com.talvario.FilterEngine.FilterEngineLogger;
import com.dratetec.mobilesdk.sensorengine.internal.FilterEngineFactory;
import com.dratetec.mobilesdk.sensorengine.internal.FilterEngineLazy;

import java.io.File;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Forwards every NativeEngine call to an engine built on first use, and serves a separately lazy
 * FilterEngineIF.
 */
public final class FilterEngineWrapper implements NativeEngine, FilterEngineProvider2 {
    public final boolean ready;
    public final Lazy filterEngineLazy;
    public final Lazy engineLazy;
    public final FilterEngineProvider filterEngineFactory;
    public final FilterEngineLogger filterEngineLogger;
    public final File filDir;
    public final File etcDir;

    public FilterEngineWrapper(Context context, FilterEngineProvider filterEngineProvider, FilterEngineLogger filterEngineLogger) {
        Sdk.checkNotNullParameter(context, "context");
        Sdk.checkNotNullParameter(filterEngineProvider, "filterEngineFactory");
        Sdk.checkNotNullParameter(filterEngineLogger, "filterEngineLogger");
        this.filterEngineFactory = filterEngineProvider;
        this.filterEngineLogger = filterEngineLogger;
        // Both lazies capture this during construction but run their factories only on first
        // access, after filDir, etcDir and ready are assigned.
        this.engineLazy = LazyKt.lazy(new FilterEngineFactory(this));
        // getDir creates each private app directory when it is missing; mode 0 is MODE_PRIVATE.
        this.filDir = context.getDir("fil", 0);
        this.etcDir = context.getDir("etc", 0);
        // Always true once construction finishes.
        this.ready = true;
        this.filterEngineLazy = LazyKt.lazy(new FilterEngineLazy(this));
    }

    @Override
    public final FilterEngineIF getFilterEngine() {
        // Kotlin's default lazy is synchronized, so concurrent first calls build only one
        // instance.
        return (FilterEngineIF) this.filterEngineLazy.getValue();
    }

    public final NativeEngine getEngine() {
        // The first call to any forwarding method triggers engine creation; later calls reuse that
        // engine.
        return (NativeEngine) this.engineLazy.getValue();
    }

    @Override
    public final void configure(boolean allowDeadReckon, boolean handleMultiSample, boolean traceEnabled, boolean isPortrait, boolean allowNavServices, boolean enableQuaternion, String path, int regions, boolean recordSamplesAfterDeath) {
        getEngine().configure(allowDeadReckon, handleMultiSample, traceEnabled, isPortrait, allowNavServices, enableQuaternion, path, regions, recordSamplesAfterDeath);
    }

    @Override
    public final void pushServerTimestamp(long serverTimeMicros) {
        getEngine().pushServerTimestamp(serverTimeMicros);
    }

    @Override
    public final void setRate(int sampleType) {
        getEngine().setRate(sampleType);
    }

    @Override
    public final void tagDisconnected() {
        getEngine().tagDisconnected();
    }

    @Override
    public final void setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener) {
        getEngine().setListeners(duplicateListener, engineEventListener);
    }

    @Override
    public final void flagTagSeriesBreak() {
        getEngine().flagTagSeriesBreak();
    }

    @Override
    public final long getClockInMicros() {
        return getEngine().getClockInMicros();
    }

    @Override
    public final Object addSamples(int count, long nanoTimestamp, float[] samples, Continuation continuation) {
        // The suspend marker passes through unchanged; any completed result is replaced by Unit.
        // The same pattern holds for addEvent, setPair, setFlag, addPair and processBytes.
        Object addSamples = getEngine().addSamples(count, nanoTimestamp, samples, continuation);
        return addSamples == CoroutineSingletons.COROUTINE_SUSPENDED ? addSamples : Unit.INSTANCE;
    }

    @Override
    public final Object addEvent(String name, String attribute, Continuation continuation) {
        Object addEvent = getEngine().addEvent(name, attribute, continuation);
        return addEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? addEvent : Unit.INSTANCE;
    }

    @Override
    public final Object setPair(String key, String value, Continuation continuation) {
        Object setPair = getEngine().setPair(key, value, continuation);
        return setPair == CoroutineSingletons.COROUTINE_SUSPENDED ? setPair : Unit.INSTANCE;
    }

    @Override
    public final Object setCount(int totalPairs, Continuation continuation) {
        // Unlike the Unit-returning wrappers, this passes the delegate's result through unchanged,
        // as do fetchRange, getSample and submitBytes.
        return getEngine().setCount(totalPairs, continuation);
    }

    @Override
    public final Object setFlag(String flag, boolean value, Continuation continuation) {
        Object setFlag = getEngine().setFlag(flag, value, continuation);
        return setFlag == CoroutineSingletons.COROUTINE_SUSPENDED ? setFlag : Unit.INSTANCE;
    }

    @Override
    public final Object addPair(String key, String value, Continuation continuation) {
        Object addPair = getEngine().addPair(key, value, continuation);
        return addPair == CoroutineSingletons.COROUTINE_SUSPENDED ? addPair : Unit.INSTANCE;
    }

    @Override
    public final Object fetchRange(int n, int stride, Continuation continuation) {
        return getEngine().fetchRange(n, stride, continuation);
    }

    @Override
    public final void allowClockJumps(boolean isAllowed) {
        getEngine().allowClockJumps(isAllowed);
    }

    @Override
    public final boolean servtimeReady() {
        return getEngine().servtimeReady();
    }

    @Override
    public final long servtimeMicros() {
        return getEngine().servtimeMicros();
    }

    /**
     * This non-suspending overload returns a boolean; the suspending getSample below returns the
     * delegate's result.
     */
    @Override
    public final boolean getSample() {
        return getEngine().getSample();
    }

    @Override
    public final Object processBytes(byte[] bytes, String name, Continuation continuation) {
        Object processBytes = getEngine().processBytes(bytes, name, continuation);
        return processBytes == CoroutineSingletons.COROUTINE_SUSPENDED ? processBytes : Unit.INSTANCE;
    }

    @Override
    public final Object getSample(Continuation continuation) {
        return getEngine().getSample(continuation);
    }

    @Override
    public final Object submitBytes(byte[] bytes, Continuation continuation) {
        return getEngine().submitBytes(bytes, continuation);
    }
}
