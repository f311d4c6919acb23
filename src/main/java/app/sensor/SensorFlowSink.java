/*
 * Buffers SentToSensorFlow items in a bounded channel and consumes them later. send offers an item
 * without suspending and logs the outcome. flush runs SensorFlowSinkTask, which is handed this
 * sink, on the sensor dispatcher, so items queue up between flushes.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SensorFlowSinkTask;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SentToSensorFlow;

import app.work.state.EngineHelpers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ChannelKt;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

public final class SensorFlowSink implements SentEventSink {

  public final SensorDataSink sensorFlowWrapper;
  public final FlowProviders dispatcherProvider;
  public final kotlinx.coroutines.channels.Channel channel;

  public SensorFlowSink(SensorDataSink sensorFlowWrapper,
    FlowProviders dispatcherProvider) {
    SensorHelpers.checkParameterNotNull(sensorFlowWrapper, "sensorFlowWrapper");
    SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
    this.sensorFlowWrapper = sensorFlowWrapper;
    this.dispatcherProvider = dispatcherProvider;
    // With room for 60000 items and DROP_OLDEST, a send to a full channel still succeeds and
    // discards the oldest buffered item. Producers never wait, and only the newest 60000 items
    // survive.
    channel = ChannelKt.Channel(60000, BufferOverflow.DROP_OLDEST, null);
  }

  @Override
  public final void send(SentToSensorFlow data) {
    SensorHelpers.checkParameterNotNull(data, "data");
    // trySend does not suspend, so send can be called outside a coroutine.
    Object obj = FlowInterop.trySend(channel, data);
    // The send result goes to logFailedSend with a label naming this call site.
    EngineHelpers.logFailedSend("SensorFlowSink.push", obj);
  }

  @Override
  public final Object flush(Continuation continuation) {
    // Consumes on the sensor dispatcher. A suspension marker is passed through; any completed
    // result becomes Unit.
    Object obj = BuildersKt.withContext(dispatcherProvider.getSensorDispatcher(), new SensorFlowSinkTask(this, null), continuation);
    if (obj == CoroutineSingletons.COROUTINE_SUSPENDED)
      return obj;
    else
      return Unit.INSTANCE;
  }
}
