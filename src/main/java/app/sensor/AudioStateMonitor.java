/*
 * Turns the audio state source into a collector flow: the source is sampled through a ten-second
 * timed flow, repeated values are dropped, and each remaining value goes through an
 * AudioTupleMapper built with this monitor.
 */
package app.sensor;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class AudioStateMonitor extends Collector {
   public final AudioStateSource audioStateWrapper;
   public final TimedValue filterEngineTimeProvider;

   public AudioStateMonitor(AudioStateSource audioStateWrapper, TimedValue filterEngineTimeProvider) {
      super();
      this.audioStateWrapper = audioStateWrapper;
      this.filterEngineTimeProvider = filterEngineTimeProvider;
   }

   @Override
   public Flow createFlow(CollectorConfiguration config) {
      // toMillis(10L) passes 10,000 ms; distinctUntilChanged forwards a value only when it differs
      // from the one before.
      Flow upstream = FlowKt.distinctUntilChanged(this.audioStateWrapper.getTimedFlow(TimeUnit.SECONDS.toMillis(10L)));
      return (collector, cont) -> upstream.collect(new AudioTupleMapper(collector, this), cont);
   }
}
