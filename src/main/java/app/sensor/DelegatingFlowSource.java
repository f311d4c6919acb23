package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SyncLambda;

import app.events.SyncTrigger;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;

/**
 * SyncTrigger that delegates to another SyncTrigger's flow.
 *
 * <p>The sync() method runs its work through the dispatcher provider.
 *
 * @param delegate The underlying SyncTrigger
 * @param dispatcherProvider Provider for coroutine dispatchers
 */
public final class DelegatingFlowSource implements SyncTrigger {
  public final SyncTrigger delegate;
  public final HandlerDispatcherProvider dispatcherProvider;

  public DelegatingFlowSource(
      SyncTrigger delegate, HandlerDispatcherProvider dispatcherProvider) {
    SensorHelpers.checkParameterNotNull(delegate, "delegate");
    SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
    this.delegate = delegate;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public final Flow observeSync() {
    // Passed straight through with no dispatcher switch; only sync() goes through the dispatcher
    // provider.
    return this.delegate.observeSync();
  }

  @Override
  public final Object sync(Continuation<? super Unit> continuation) {
    SyncLambda syncBlock = new SyncLambda(this, null);
    Object result =
        BuildersKt.withContext(
            this.dispatcherProvider.getSdkDispatcher(), syncBlock, continuation);
    // The suspension marker is passed through; otherwise this returns Unit.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
