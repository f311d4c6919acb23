/*
 * Bridges Android sensor callbacks into a coroutine producer. Each reading is converted by the
 * supplied function and sent to the producer's channel, and the log tag is resolved lazily on
 * first use.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.work.state.EngineHelpers;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

public final class SensorEventForwarder implements SensorEventListener {
   public final kotlinx.coroutines.channels.ProducerScope channel;
   public final Function1 converter;
   public final Lazy tag;

   public SensorEventForwarder(final kotlinx.coroutines.channels.ProducerScope channel, final Function1 converter, final Lazy tag) {
      this.channel = channel;
      this.converter = converter;
      this.tag = tag;
   }

   /**
    * Accuracy changes are ignored; only new readings are forwarded.
    */
   @Override
   public final void onAccuracyChanged(final Sensor sensor, final int accuracy) {
   }

   @Override
   public final void onSensorChanged(final SensorEvent event) {
      // A null event is skipped, so the converter never receives null.
      if (event != null) {
         Object converted = this.converter.invoke(event);
         // non-blocking send to the producer's channel; the send result is logged
         Object sendResult = FlowInterop.trySend(this.channel, converted);
         EngineHelpers.logFailedSend((String) this.tag.getValue(), sendResult);
      }
   }
}
