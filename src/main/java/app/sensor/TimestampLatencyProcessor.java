/*
 * Rebases each collector's raw timestamps so that its first sample lines up with the collector's
 * recorded start time. Start events record the start time and reset that collector's offset.
 * Timestamp data then computes an offset from its first sample, shifts every sample by it, and
 * writes microseconds and milliseconds back into the data, which is returned as the same object.
 */
package app.sensor;

import kotlin.reflect.KClass;

import kotlin.coroutines.Continuation;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CollectorStartData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationCollectorStartData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UnprocessedTimestampData;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.CoroutineScope;

public final class TimestampLatencyProcessor extends app.sensor.SensorEventProcessorBase {
   /**
    * Offset per collector class, in the units of processedTimestamp, set once after each start.
    */
   public final ConcurrentHashMap<KClass, Long> offsetsByCollector = new ConcurrentHashMap<>();
   public final ConcurrentHashMap<KClass, Long> startTimesByCollector = new ConcurrentHashMap<>();

   public TimestampLatencyProcessor(CoroutineScope coroutineScope) {
      super(coroutineScope);
   }

   @Override
   public final Object process(FilterInput filterInput, BaseData data, Continuation dataEmitContinuation) {
      NullDataSource input = (NullDataSource)filterInput;
      if (data instanceof CollectorStartData) {
         CollectorStartData startData = (CollectorStartData)data;
         this.startTimesByCollector.put(startData.getState(), startData.getStartTime());
         // Dropping the offset makes the next sample after a restart compute a new one.
         this.offsetsByCollector.remove(startData.getState());
         if (data instanceof LocationCollectorStartData) {
            KClass collector = startData.getState();
            long processedTimestamp = ((LocationCollectorStartData)data).getElapsedRealtimeNanos();
            if (!this.offsetsByCollector.containsKey(collector)) {
               Long startTime = this.startTimesByCollector.get(collector);
               if (startTime == null) {
                  startTime = processedTimestamp;
               }

               // For location starts, the offset is elapsedRealtimeNanos minus the start time just
               // stored.
               this.offsetsByCollector.put(collector, processedTimestamp - startTime);
            }

            TimeUnit unit = TimeUnit.NANOSECONDS;
            Long value = this.offsetsByCollector.get(collector);
            if (value == null) {
               value = 0L;
            }

            unit.toMicros(processedTimestamp - value);
         }
      } else if (data instanceof UnprocessedTimestampData) {
         UnprocessedTimestampData timestampData = (UnprocessedTimestampData)data;
         KClass collector = timestampData.getState();
         long processedTimestamp = timestampData.getProcessedTimestamp();
         if (!this.offsetsByCollector.containsKey(collector)) {
            Long startTime = this.startTimesByCollector.get(collector);
            // Without a recorded start, the first sample counts as its own start, so the offset is
            // zero.
            if (startTime == null) {
               startTime = processedTimestamp;
            }

            this.offsetsByCollector.put(collector, processedTimestamp - startTime);
         }

         TimeUnit unit = TimeUnit.NANOSECONDS;
         Long value = this.offsetsByCollector.get(collector);
         if (value == null) {
            value = 0L;
         }

         // Example: start 1,000,000,000 and first sample 1,500,000,000 give offset 500,000,000;
         // that sample becomes 1,000,000 microseconds and 1,000, and a later 1,600,000,000 becomes
         // 1,100,000 and 1,100.
         timestampData.setTimestampInMicros(unit.toMicros(processedTimestamp - value));
         timestampData.setProcessedTimestamp(timestampData.getTimestampInMicros() / 1000);
      }

      return data;
   }
}
