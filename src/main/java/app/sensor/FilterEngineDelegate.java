/*
 * Adapts a FilterEngineAdapter2 to the NativeEngine interface, forwarding nearly every call to it
 * and reading clock and server time straight from its filterEngine. Only rate handling adds logic:
 * configure records the enabled flag and setRate consults it. Both methods hold the object's lock,
 * so a rate change sees a consistent flag. Write-style calls return Unit themselves, while
 * checksum, readRange, readString and getVersionString return the delegate's own result.
 */
package app.sensor;

import com.talvario.FilterEngine.DuplicateListener;
import com.talvario.FilterEngine.EngineEventListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class FilterEngineDelegate implements NativeEngine {
    public final FilterEngineAdapter2 delegate;
    /**
     * Set only by configure; while it is false, setRate forces the rate to 0.
     */
    public boolean enabled = true;
    /**
     * The last rate pushed to the delegate, 0 before any push. setRate skips the call when the new
     * rate matches it.
     */
    public int rate;

    public FilterEngineDelegate(FilterEngineAdapter2 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void allowClockJumps(boolean allow) {
        this.delegate.allowClockJumps(allow);
    }

    @Override
    public final Object getVersionString(Continuation continuation) {
        // Readiness is awaited through the delegate's tick-file close.
        return this.delegate.getVersionString(continuation);
    }

    @Override
    public final synchronized void configure(boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, boolean fifthFlag, boolean sixthFlag, String label, int value, boolean enabled) {
        this.delegate.configure(firstFlag, secondFlag, thirdFlag, fourthFlag, fifthFlag, sixthFlag, label, value, enabled);
        // Storing the flag does not change the current rate by itself. A disabled engine drops to
        // 0 only on the next setRate call.
        this.enabled = enabled;
    }

    @Override
    public final void flagTagSeriesBreak() {
        this.delegate.flagTagSeriesBreak();
    }

    @Override
    public final long getClockInMicros() {
        // Clock reads bypass the adapter and go to its filterEngine directly, as do servtimeMicros
        // and servtimeReady.
        return this.delegate.filterEngine.getClockInMicros();
    }

    @Override
    public final boolean getSample() {
        // Touching the delegate only throws if it is null; the answer is always true.
        this.delegate.getClass();
        return true;
    }

    @Override
    public final Object submitSamples(int type, long timestamp, float[] values, Continuation continuation) {
        this.delegate.submitSamples(type, timestamp, values, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object writeText(String name, String json, Continuation continuation) {
        this.delegate.writeText(name, json, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object putProperty(String name, String json, Continuation continuation) {
        this.delegate.putProperty(name, json, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object putString(String name, String json, Continuation continuation) {
        this.delegate.putString(name, json, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object setFlag(String json, boolean flag, Continuation continuation) {
        this.delegate.setFlag(json, flag, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object writeBytes(byte[] packet, String tag, Continuation continuation) {
        this.delegate.writeBytes(packet, tag, continuation);
        return Unit.INSTANCE;
    }

    @Override
    public final Object checksum(byte[] status, Continuation continuation) {
        return this.delegate.checksum(status, continuation);
    }

    @Override
    public final void pushServerTimestamp(long timestamp) {
        this.delegate.pushServerTimestamp(timestamp);
    }

    @Override
    public final Object readRange(int first, int second, Continuation continuation) {
        return this.delegate.readRange(first, second, continuation);
    }

    @Override
    public final void setListeners(DuplicateListener duplicateListener, EngineEventListener engineEventListener) {
        this.delegate.setListeners(duplicateListener, engineEventListener);
    }

    @Override
    public final synchronized void setRate(int newRate) {
        // A disabled engine is always driven at rate 0
        if (!this.enabled) {
            newRate = 0;
        }
        // Example: with rate 5 and the engine disabled, setRate(10) becomes 0, which differs from
        // 5, so the delegate gets 0 and rate becomes 0. A later setRate(20) is then also 0 and is
        // skipped.
        if (this.rate != newRate) {
            this.delegate.setRate(newRate);
            this.rate = newRate;
        }
    }

    @Override
    public final long servtimeMicros() {
        return this.delegate.filterEngine.servtimeMicros();
    }

    @Override
    public final boolean servtimeReady() {
        return this.delegate.filterEngine.servtimeReady();
    }

    @Override
    public final void tagDisconnected() {
        this.delegate.tagDisconnected();
    }

    @Override
    public final Object readString(int value, Continuation continuation) {
        return this.delegate.readString(value, continuation);
    }
}
