/*
 * Holds a driving status in a state flow that starts as null and is exposed to readers only as a
 * read-only StateFlow. stop() switches to the SDK dispatcher taken from the dispatcher provider
 * and runs there a DrivingStateObserver built with this instance.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.DrivingStateObserver;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.BuildersKt;

public final class DrivingContext implements StateFlowController {
   public final kotlinx.coroutines.flow.MutableStateFlow stateMutableFlow;
   public final kotlinx.coroutines.flow.StateFlow stateFlow;
   public final FlowProviders dispatchers;
   public final StateHolder recordingManager;
   public final TimedValue filterEngineTimeProvider;
   public final Identifier uuidGenerator;

   @Override
   public final kotlinx.coroutines.flow.StateFlow getStatus() {
      return this.stateFlow;
   }

   @Override
   public final Object stop(Continuation<? super Unit> $completion) {
      Object result = BuildersKt.withContext(this.dispatchers.getSdkDispatcher(), new DrivingStateObserver(this, null), $completion);
      // If the call suspended, the suspension marker is passed up so the caller resumes later;
      // otherwise completion is reported as Unit.
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   public DrivingContext(
      FlowProviders dispatcherProvider,
      StateHolder recordingManager,
      TimedValue filterEngineTimeProvider,
      Identifier uuidGenerator
   ) {
      this.dispatchers = dispatcherProvider;
      this.recordingManager = recordingManager;
      this.filterEngineTimeProvider = filterEngineTimeProvider;
      this.uuidGenerator = uuidGenerator;
      // Null stands for no status until something sets the flow.
      this.stateMutableFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
      this.stateFlow = kotlinx.coroutines.flow.FlowKt.asStateFlow(this.stateMutableFlow);
   }
}
