/*
 * Wraps a native filter engine behind the NativeEngine interface. The constructor records its
 * collaborators, resolves two private app directories and sets up two lazy holders. Every
 * interface method forwards through getEngine(), so the first forwarded call builds the engine.
 * createNativeEngine takes an engine from the provider, attaches the logger and initialises it on
 * those directories, while getFilterEngine reads the second lazy holder.
 */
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
import kotlin.jvm.internal.Intrinsics;

public final class FilterEngineWrapper implements NativeEngine, FilterEngineProvider2 {
    /**
     * Set to true in the constructor and never changed afterwards.
     */
    public final boolean ready;
    /**
     * Holds the engine returned by getFilterEngine; its initializer receives this wrapper and runs
     * on first access.
     */
    public final Lazy filterEngineLazy;
    /**
     * Holds the NativeEngine that every forwarding method calls. LazyKt.lazy defaults to
     * synchronized mode, so concurrent first calls still run the initializer only once.
     */
    public final Lazy engineLazy;
    public final FilterEngineProvider filterEngineFactory;
    public final FilterEngineLogger filterEngineLogger;
    public final File filDir;
    public final File etcDir;

    public FilterEngineWrapper(Context context, FilterEngineProvider filterEngineProvider, FilterEngineLogger filterEngineLogger) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(filterEngineProvider, "filterEngineFactory");
        Intrinsics.checkNotNullParameter(filterEngineLogger, "filterEngineLogger");
        this.filterEngineFactory = filterEngineProvider;
        this.filterEngineLogger = filterEngineLogger;
        this.engineLazy = LazyKt.lazy(new FilterEngineFactory(this));
        // getDir with mode 0 (private) creates the directory when it is missing, so both paths
        // exist before the engine is initialised on them.
        this.filDir = context.getDir("fil", 0);
        this.etcDir = context.getDir("etc", 0);
        this.ready = true;
        // Assigned last, after the directories; the lazy body runs only on first access, when
        // every field is already set.
        this.filterEngineLazy = LazyKt.lazy(new FilterEngineLazy(this));
    }

    @Override
    public final FilterEngineIF getFilterEngine() {
        return (FilterEngineIF) this.filterEngineLazy.getValue();
    }

    /**
     * Builds a native engine from the provider, gives it the logger and starts it on the tick-file
     * and configuration directories.
     */
    public final FilterEngineIF createNativeEngine() {
        FilterEngineIF engine = this.filterEngineFactory.getFilterEngine();
        engine.setLogger(this.filterEngineLogger);
        // The engine takes plain path strings, so absolute paths are passed to make them
        // independent of the working directory.
        engine.initialize(this.filDir.getAbsolutePath(), this.etcDir.getAbsolutePath(), 0, false);
        return engine;
    }

    public final NativeEngine getEngine() {
        // The cast throws ClassCastException if the lazy value is not a NativeEngine; every
        // forwarding method below depends on this call.
        return (NativeEngine) this.engineLazy.getValue();
    }

    @Override
    public final void configure(boolean allowDeadReckon, boolean handleMultiSample, boolean traceEnabled, boolean isPortrait, boolean allowNavServices, boolean enableQuaternion, String path, int regions, boolean recordSamplesAfterDeath) {
        // All nine settings pass through in the same order; the wrapper adds no defaults or
        // checks.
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
        // Clock and server-time reads go straight to the engine, so calling one of them first
        // still triggers engine creation.
        return getEngine().getClockInMicros();
    }

    @Override
    public final Object submitSamples(int count, long nanoTimestamp, float[] samples, Continuation continuation) {
        // The suspend marker passes through unchanged; any completed result is replaced by Unit.
        // The same pattern holds for putString, writeText, setFlag, putProperty and writeBytes.
        Object addSamples = getEngine().submitSamples(count, nanoTimestamp, samples, continuation);
        return addSamples == CoroutineSingletons.COROUTINE_SUSPENDED ? addSamples : Unit.INSTANCE;
    }

    @Override
    public final Object putString(String name, String attribute, Continuation continuation) {
        Object addEvent = getEngine().putString(name, attribute, continuation);
        return addEvent == CoroutineSingletons.COROUTINE_SUSPENDED ? addEvent : Unit.INSTANCE;
    }

    @Override
    public final Object writeText(String key, String value, Continuation continuation) {
        Object setPair = getEngine().writeText(key, value, continuation);
        return setPair == CoroutineSingletons.COROUTINE_SUSPENDED ? setPair : Unit.INSTANCE;
    }

    @Override
    public final Object readString(int totalPairs, Continuation continuation) {
        // Unlike the Unit-returning wrappers, this passes the delegate's result through unchanged,
        // as do readRange, getVersionString and checksum.
        return getEngine().readString(totalPairs, continuation);
    }

    @Override
    public final Object setFlag(String flag, boolean value, Continuation continuation) {
        Object setFlag = getEngine().setFlag(flag, value, continuation);
        return setFlag == CoroutineSingletons.COROUTINE_SUSPENDED ? setFlag : Unit.INSTANCE;
    }

    @Override
    public final Object putProperty(String key, String value, Continuation continuation) {
        Object addPair = getEngine().putProperty(key, value, continuation);
        return addPair == CoroutineSingletons.COROUTINE_SUSPENDED ? addPair : Unit.INSTANCE;
    }

    @Override
    public final Object readRange(int n, int stride, Continuation continuation) {
        return getEngine().readRange(n, stride, continuation);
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
     * This returns a boolean; the suspending getVersionString below returns the
     * delegate's result.
     */
    @Override
    public final boolean getSample() {
        return getEngine().getSample();
    }

    @Override
    public final Object writeBytes(byte[] bytes, String name, Continuation continuation) {
        Object processBytes = getEngine().writeBytes(bytes, name, continuation);
        return processBytes == CoroutineSingletons.COROUTINE_SUSPENDED ? processBytes : Unit.INSTANCE;
    }

    @Override
    public final Object getVersionString(Continuation continuation) {
        return getEngine().getVersionString(continuation);
    }

    @Override
    public final Object checksum(byte[] bytes, Continuation continuation) {
        // The checksum result comes straight from the delegate, including the suspend marker when
        // the delegate suspends.
        return getEngine().checksum(bytes, continuation);
    }
}
