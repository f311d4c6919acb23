/*
 * Implements SensorStorage by forwarding each call to one NativeEngine method, often under an
 * unrelated name; for example, clearStorage calls flagTagSeriesBreak and getCount returns
 * servtimeMicros. The write-style suspending calls (writeBytes, writeRecord, updateRecord and
 * saveFlag) replace any completed engine result with Unit. readSessionId, readBatch, appendBytes
 * and readRange return the engine result as is. setFilterConfiguration combines the given
 * configuration with the current config provider's value on every call, and setCallbacks installs
 * or clears the engine's listeners.
 */
package app.sensor;

import app.events.FilterEngineConfiguration;
import app.events.EngineCallbacks;
import app.events.SensorStorage;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;

public final class FilterEngineAdapter3 implements SensorStorage {

    /**
     * Receives every storage call; the adapter holds no state of its own beyond these two
     * references.
     */
    public final NativeEngine filterEngine;
    /**
     * Read only by setFilterConfiguration.
     */
    public final CurrentConfigProvider configProvider;

    public FilterEngineAdapter3(NativeEngine filterEngine, CurrentConfigProvider configProvider) {
        SensorHelpers.checkParameterNotNull(filterEngine, "filterEngineInterface");
        SensorHelpers.checkParameterNotNull(configProvider, "currentConfigProvider");
        this.filterEngine = filterEngine;
        this.configProvider = configProvider;
    }

    /**
     * The flag is passed straight through as the engine's clock-jump allowance.
     */
    @Override
    public final void setEnabled(boolean value) {
        this.filterEngine.allowClockJumps(value);
    }

    @Override
    public final boolean hasPending() {
        return this.filterEngine.servtimeReady();
    }

    /**
     * Returns servtimeMicros from the engine unchanged.
     */
    @Override
    public final long getCount() {
        return this.filterEngine.servtimeMicros();
    }

    @Override
    public final void clearStorage() {
        this.filterEngine.flagTagSeriesBreak();
    }

    @Override
    public final void trim() {
        this.filterEngine.tagDisconnected();
    }

    @Override
    public final Object readSessionId(Continuation continuation) {
        return this.filterEngine.getVersionString(continuation);
    }

    /**
     * The engine's completion value is discarded, so callers see either the suspension marker or
     * Unit.
     */
    @Override
    public final Object writeBytes(byte[] value, String _ignored, Continuation continuation) {
        Object result = this.filterEngine.writeBytes(value, _ignored, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Unlike the write methods, reads return whatever the engine gives, suspension marker
     * included.
     */
    @Override
    public final Object readBatch(int batchSize, Continuation continuation) {
        return this.filterEngine.readString(batchSize, continuation);
    }

    /**
     * Returns the engine's checksum result directly rather than Unit.
     */
    @Override
    public final Object appendBytes(byte[] value, Continuation continuation) {
        return this.filterEngine.checksum(value, continuation);
    }

    @Override
    public final Object writeRecord(String _ignored1, String _ignored2, Continuation continuation) {
        Object result = this.filterEngine.writeText(_ignored1, _ignored2, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final long getLastTimestamp() {
        return this.filterEngine.getClockInMicros();
    }

    /**
     * Writes go to pushServerTimestamp while getLastTimestamp reads getClockInMicros; these are
     * two separate engine calls.
     */
    @Override
    public final void setLastTimestamp(long time) {
        this.filterEngine.pushServerTimestamp(time);
    }

    @Override
    public final void setSampleCount(int rate) {
        this.filterEngine.setRate(rate);
    }

    @Override
    public final Object updateRecord(String _ignored1, String _ignored2, Continuation continuation) {
        Object result = this.filterEngine.putProperty(_ignored1, _ignored2, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final Object readRange(int start, int end, Continuation continuation) {
        return this.filterEngine.readRange(start, end, continuation);
    }

    @Override
    public final Object saveFlag(String _ignored1, boolean _ignored2, Continuation continuation) {
        Object result = this.filterEngine.setFlag(_ignored1, _ignored2, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        } else {
            return kotlin.Unit.INSTANCE;
        }
    }

    @Override
    public final void setFilterConfiguration(FilterEngineConfiguration configuration) {
        SensorHelpers.checkParameterNotNull(configuration, "configuration");
        // The last flag is the inverse of javaSideFeSensorCollection: the engine collects the
        // sensors itself unless the Java side does. It is read from the current config on every
        // call.
        boolean batteryEnabled = !this.configProvider.getCurrentConfig().javaSideFeSensorCollection;
        // The first argument is always true and the fourth always false; the others come from
        // configuration in field order.
        this.filterEngine.configure(true, configuration.enableMag, configuration.enablePressure, false, configuration.enableQuat, configuration.enableRawData, configuration.jsonTree, configuration.defaultSampleRate, batteryEnabled);
    }

    @Override
    public final void setCallbacks(EngineCallbacks callbacks) {
        // Null clears both engine listeners at once.
        if (callbacks == null) {
            this.filterEngine.setListeners(null, null);
        } else {
            // The engine keeps callbacks reachable through the method reference and the
            // EngineEventAdapter until the listeners are set again.
            this.filterEngine.setListeners(callbacks::isActive, new EngineEventAdapter(callbacks));
        }
    }
}
