/*
 * Controls background model downloads through WorkManager. stop cancels every queued or running
 * job tagged with the model download request name and logs it. flush runs a LaunchPairLambda,
 * built with this instance, inside a coroutine scope.
 */
package app.sensor;

import androidx.work.WorkManager;
import com.dratetec.mobilesdk.sensorengine.internal.LaunchPairLambda;
import java.util.Map;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ModelDownloadScheduler implements SessionBuffer {
    public final SensorStateSource2 modelDownloadTriggers;
    public final WorkManager workManager;

    @Override
    public final void stop() {
        final String UUID1 = "com.dratetec.mobilesdk.sensorengine.internal.modeldownload.Request";
        // Cancelling by tag hits all work with this tag, not only work this instance enqueued, and
        // does nothing if there is none.
        this.workManager.cancelAllWorkByTag(UUID1);

        final String simpleName = ModelDownloadScheduler.class.getSimpleName();
        final Map map = kotlin.collections.MapsKt.emptyMap();
        Logger.log(simpleName, "Cancelled model downloads", map, null);
    }

    @Override
    public final Object flush(Continuation continuation) {
        // COROUTINE_SUSPENDED is returned as is. Otherwise flush completes with kotlin.Unit.INSTANCE.
        Object result = CoroutineScopeKt.coroutineScope(new LaunchPairLambda(this, null), continuation);
        // coroutineScope returns only after every coroutine launched inside it has finished, and a
        // failure in any of them cancels the rest and is rethrown from this call.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return kotlin.Unit.INSTANCE;
        }
        return result;
    }

    public ModelDownloadScheduler(SensorStateSource2 modelDownloadTriggers, WorkManager workManager) {
        SensorHelpers.checkParameterNotNull(modelDownloadTriggers, "modelDownloadTriggers");
        SensorHelpers.checkParameterNotNull(workManager, "workManager");
        this.modelDownloadTriggers = modelDownloadTriggers;
        this.workManager = workManager;
    }
}
