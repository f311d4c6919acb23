/*
 * Purges stored tick files through the tick file manager. For HOUSEKEEPING it computes two keep
 * windows, each reaching fourteen days back and three days ahead, one around the device clock and
 * one around the engine clock, and skips the run entirely while the engine clock is not valid. Any
 * other scope passes empty ranges, which the cleaner receives unchanged.
 */
package app.sensor;

import app.work.state.EngineHelpers;
import kotlin.ranges.LongRange;
import app.compose.support.CommonUtils;

import com.dratetec.mobilesdk.sensorengine.internal.TickFileCleaner;
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class TickFilePurger implements TickFilePurger2 {

    public static final long FILTER_MARGIN_MILLIS;
    public static final long RETENTION_MILLIS;
    public static final int SWITCH_TAG;
    public final RequestRunner tickFileManager;
    public final TimedValue filterEngineTimeProvider;
    public final TimingSource timeProvider;

    static {
        SWITCH_TAG = 0;
        final TimeUnit days = TimeUnit.DAYS;
        // Fourteen days is 1,209,600,000 ms; with three days of margin each window spans seventeen
        // days.
        RETENTION_MILLIS = days.toMillis(14L);
        FILTER_MARGIN_MILLIS = days.toMillis(3L);
    }

    public TickFilePurger(final RequestRunner tickFileManager, final TimingSource timeProvider, final TimedValue filterEngineTimeProvider) {
        super();
        SensorHelpers.checkParameterNotNull(tickFileManager, "tickFileManager");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
        this.tickFileManager = tickFileManager;
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
    }

    @Override
    public Object purge(final TickFilePurgeScope tickFilePurgeScope, final Continuation<? super Unit> continuation) {
        final TickFilePurgeScope housekeeping = TickFilePurgeScope.HOUSEKEEPING;
        final Unit instance = Unit.INSTANCE;
        // Only HOUSEKEEPING depends on the engine clock, so other scopes proceed even when isValid
        // returns false.
        if (tickFilePurgeScope != housekeeping || this.filterEngineTimeProvider.isValid()) {
            LoggerFacade.instance.logError(TickFilePurger.class.getSimpleName(), "Purging tick files requested.", CommonUtils.singletonMap("scope", tickFilePurgeScope.toString()), (Throwable)null);
            final long now = this.timeProvider.getNow();
            final long readTimestamp = EngineHelpers.engineClockMillis(this.filterEngineTimeProvider);
            final long filter_MARGIN_MILLIS = TickFilePurger.FILTER_MARGIN_MILLIS;
            final long retention_MILLIS = TickFilePurger.RETENTION_MILLIS;
            // housekeeping keeps a window around "now"; any other scope purges everything
            LongRange range;
            switch (tickFilePurgeScope) {
                case HOUSEKEEPING: {
                    // Example: with now at 20 days (1,728,000,000 ms), the range runs from 6 days
                    // to 23 days, that is 518,400,000 to 1,987,200,000 ms.
                    range = new LongRange(now - retention_MILLIS, now + filter_MARGIN_MILLIS);
                    break;
                }
                default: {
                    // Empty range from LongRange's companion; what happens with it is decided
                    // inside TickFileCleaner.
                    range = LongRange.Companion.getEMPTY();
                    break;
                }
            }
            LongRange o2;
            switch (tickFilePurgeScope) {
                case HOUSEKEEPING: {
                    // Same window but around the engine clock, so the two ranges differ whenever
                    // the clocks disagree.
                    o2 = new LongRange(readTimestamp - retention_MILLIS, readTimestamp + filter_MARGIN_MILLIS);
                    break;
                }
                default: {
                    o2 = LongRange.Companion.getEMPTY();
                    break;
                }
            }
            // executeChecked runs the cleaner; COROUTINE_SUSPENDED is returned so the caller
            // suspends until it finishes, otherwise Unit.
            final Object invoke = this.tickFileManager.executeChecked(new TickFileCleaner(range, o2, this, null), continuation);
            if (invoke == CoroutineSingletons.COROUTINE_SUSPENDED) {
                return invoke;
            }
            return instance;
        }
        // A skipped run still completes normally with Unit, so callers cannot tell it apart from a
        // finished purge by the return value.
        LoggerFacade.instance.logError(TickFilePurger.class.getSimpleName(), "Not purging old tick files as FE clock is not yet available.", MapsKt.emptyMap(), (Throwable)null);
        return instance;
    }
}
