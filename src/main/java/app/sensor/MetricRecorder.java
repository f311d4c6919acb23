/*
 * Keeps a list of registered StringEventStore recorders. Each duration or event metric becomes a
 * task launched on a background scope that uses the default dispatcher. The tasks receive this
 * recorder, and calls return without waiting, so tasks from separate calls may run in any order.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.MetricDurationTask;
import com.dratetec.mobilesdk.sensorengine.internal.MetricEventTask;

import java.util.ArrayList;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MetricRecorder implements EventSink3 {

  public final CoroutineScope scope;
  public final ArrayList recorders;

  public MetricRecorder() {
    scope = CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
    ArrayList arraylist = new ArrayList();
    recorders = arraylist;
  }

  @Override
  public final void logEvent(StringEventStore recorder) {
    SensorHelpers.checkParameterNotNull(recorder, "recorder");
    // No duplicate check is made, so registering the same recorder twice keeps two entries.
    recorders.add(recorder);
  }

  @Override
  public final void recordDuration(String metricName, long value) {
    SensorHelpers.checkParameterNotNull(metricName, "metricName");
    MetricDurationTask task = new MetricDurationTask(this, metricName, value, null);
    // The returned Job is discarded, so a caller can neither await nor cancel the task.
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
  }

  @Override
  public final void logMessage(String metricName) {
    SensorHelpers.checkParameterNotNull(metricName, "metricName");
    MetricEventTask task = new MetricEventTask(this, metricName, null);
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, task);
  }

}
