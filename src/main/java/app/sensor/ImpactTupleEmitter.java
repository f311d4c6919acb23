/*
 * On each tick, pairs the elapsed milliseconds with the seconds since the current drive began and
 * passes that impact tuple to the sink. The drive start comes from the current value of the
 * driving state flow, and the engine clock comes from the time provider.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.AuxiliaryPhoneImpactDataTuple;

import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import app.work.state.EngineHelpers;

/** Collector for auxiliary phone impact data relative to driving state. */
public final class ImpactTupleEmitter implements TickListener {
  public final StateFlowController drivingState;
  public final TimedValue timeProvider;
  public final TupleListener tupleSink;

  public ImpactTupleEmitter(
      StateFlowController drivingState, TimedValue timeProvider, TupleListener tupleSink) {
    SensorHelpers.checkParameterNotNull(drivingState, "drivingState");
    SensorHelpers.checkParameterNotNull(timeProvider, "filterEngineTimeProvider");
    SensorHelpers.checkParameterNotNull(tupleSink, "tupleSink");
    this.drivingState = drivingState;
    this.timeProvider = timeProvider;
    this.tupleSink = tupleSink;
  }

  @Override
  public Object onTick(long elapsedMs, Continuation<? super Unit> continuation) {
    Object status = this.drivingState.getStatus().getValue();
    Long secondsSinceStart = null;
    // Any status other than Driving leaves secondsSinceStart null in the tuple.
    Driving driving = status instanceof Driving ? (Driving) status : null;
    if (driving != null) {
      long sinceStartMs = EngineHelpers.engineClockMillis(this.timeProvider) - driving.startTimestamp;
      // The conversion truncates: an engine clock of 130900 and a start of 5000 give 125900 ms,
      // hence 125 seconds.
      secondsSinceStart = TimeUnit.MILLISECONDS.toSeconds(sinceStartMs);
    }
    AuxiliaryPhoneImpactDataTuple tuple =
        new AuxiliaryPhoneImpactDataTuple(secondsSinceStart, elapsedMs);
    Object result = this.tupleSink.onTuple(tuple, continuation);
    // Passes the suspension marker through so the caller resumes later; any other result means the
    // tick has completed.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
