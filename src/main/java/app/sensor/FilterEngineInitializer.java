package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.RotateTickFilesLambda;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;

/**
 * Implementation of IdentifierProvider that runs its filter engine work on a dispatcher from the
 * dispatcher provider.
 *
 * @param dispatcherProvider Dispatcher provider for thread management
 * @param filterEngineInterface Interface to access the filter engine
 * @param filterEngineManager Manager for filter engine operations
 */
public final class FilterEngineInitializer implements IdentifierProvider {
  public final HandlerDispatcherProvider dispatcherProvider;
  public final NativeEngine filterEngineInterface;
  public final RequestRunner filterEngineManager;

  public FilterEngineInitializer(
      HandlerDispatcherProvider dispatcherProvider,
      NativeEngine filterEngineInterface,
      RequestRunner filterEngineManager) {
    // All three collaborators are checked for null here, at construction, rather than at first
    // use.
    SensorHelpers.checkParameterNotNull(dispatcherProvider, "dispatcherProvider");
    SensorHelpers.checkParameterNotNull(filterEngineInterface, "filterEngineInterface");
    SensorHelpers.checkParameterNotNull(filterEngineManager, "filterEngineManager");
    this.dispatcherProvider = dispatcherProvider;
    this.filterEngineInterface = filterEngineInterface;
    this.filterEngineManager = filterEngineManager;
  }

  @Override
  public final Object fetchId(Continuation<? super String> continuation) {
    // The id lookup runs on the dispatcher from the provider, not on the caller's dispatcher. The
    // lambda receives this instance to reach the engine and the manager.
    return BuildersKt.withContext(
        this.dispatcherProvider.getSdkDispatcher(),
        new RotateTickFilesLambda(this, null),
        continuation);
  }
}
