/*
 * A dagger Factory whose get builds one of many objects from two providers, chosen by an int type
 * fixed at construction. Constructors either take both providers or pair one given provider with a
 * fixed companion picked by the variant. The type then decides how get casts and combines the two
 * provided values. Some cases choose one provider by Build.VERSION.SDK_INT and call get only on
 * it. Each get call asks the providers again, so whether objects are shared depends on the
 * providers.
 */
package app.sensor;

import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.PowerManager;

import app.events.EventFlowProvider;
import app.events.SensorEngineMode;

import java.security.SecureRandom;

import kotlinx.coroutines.CoroutineScope;


public final class SystemServiceFactory implements dagger.internal.Factory {

  /**
   * Selects the branch in get; it must match what the providers yield, or the casts there throw
   * ClassCastException.
   */
  public final int type;
  public final javax.inject.Provider firstProvider;
  public final javax.inject.Provider secondProvider;

  /**
   * Variant 29 makes the given instance the second provider and a ServiceFactory3(0) coroutine
   * scope the first, which suits get's default branch. Any other variant puts the instance first
   * and a ServiceFactory3(4) SecureRandom second, as case 19 expects.
   */
  public SystemServiceFactory(dagger.internal.InstanceFactory first, int variant) {
    type = variant;
    switch (variant) {
      default:
        ServiceFactory3 factory = new ServiceFactory3(4);
        firstProvider = first;
        secondProvider = factory;
        return;

      case 29:
        ServiceFactory3 componentFactory = new ServiceFactory3(0);
        firstProvider = componentFactory;
        secondProvider = first;
        return;
    }
  }

  /**
   * Type 9 pairs the given provider, used on API 35 and up, with NullNotificationProvider::new
   * below that level; the reference builds a fresh object on each get.
   */
  public SystemServiceFactory(ServiceProviderFactory first) {
    type = 9;
    firstProvider = first;
    secondProvider = (javax.inject.Provider) NullNotificationProvider::new;
  }

  /**
   * Variant 3 adds UnknownValueProvider::new as the second provider, used below API 28. Variant 21
   * puts NoExitCode::new first, used below API 30. Any other variant adds SensorEventFactory2::new
   * second.
   */
  public SystemServiceFactory(dagger.internal.Factory first, int variant) {
    type = variant;
    switch (variant) {
      default:
        javax.inject.Provider componentFactory = SensorEventFactory2::new;
        firstProvider = first;
        secondProvider = componentFactory;
        return;

      case 3:
        javax.inject.Provider factory = UnknownValueProvider::new;
        firstProvider = first;
        secondProvider = factory;
        return;

      case 21:
        firstProvider = (javax.inject.Provider) NoExitCode::new;
        secondProvider = first;
        return;
    }
  }

  /**
   * The caller supplies both providers and must give them in the order and types that the chosen
   * case casts to.
   */
  public SystemServiceFactory(javax.inject.Provider first, javax.inject.Provider second, int variant) {
    type = variant;
    firstProvider = first;
    secondProvider = second;
  }

  @Override
  public final Object get() {
    // Any type without its own case, including 29 and values above it, falls to the default
    // branch.
    switch (type) {
      case 0:
        return new BatteryStateCollector((ActivityRecognitionSource) firstProvider.get(),
            (ThresholdProvider) secondProvider.get());

      case 1:
        return new FakeSensorEventFactory((SensorManager) firstProvider.get(),
            (SensorEventCreator) secondProvider.get());

      case 2:
        return new RecordingStateHolder((RecordingManager) firstProvider.get(),
            (SensorEngineMode) secondProvider.get());

      case 3: {
        SensorHelpers.checkParameterNotNull(firstProvider, "fromApi28AppStandbyBucketProvider");
        SensorHelpers.checkParameterNotNull(secondProvider, "belowApi28AppStandbyBucketProvider");
        // Only the chosen provider's get runs, so the other object is never built; API 27 uses the
        // second provider and API 28 the first.
        Object provided = Build.VERSION.SDK_INT >= 28 ? firstProvider.get() : secondProvider.get();
        SensorHelpers.requireNonNull(provided);
        return (Sized) provided;
      }

      case 4:
        return new UploadChunkAssembler((UploadContextProvider) firstProvider.get(),
            (DataBatchUploader) secondProvider.get());

      case 5:
        return new UriFileLoaderFactory((ContentResolver) firstProvider.get(),
            (com.google.gson.Gson) secondProvider.get());

      case 6:
        return new AutoRevokeChecker((PackageManager) firstProvider.get(),
            (IntProvider2) secondProvider.get());

      case 7:
        return new LocationPermissionProvider((BuildInfo) firstProvider.get(),
            (PermissionChecker) secondProvider.get());

      case 8: {
        Context context = (Context) firstProvider.get();
        DispatcherProvider dispatchers = (DispatcherProvider) secondProvider.get();
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(dispatchers, "dispatcherProvider");
        // Cases 8 and 11 differ only in the name string handed to CacheFileStore: fil here and
        // uploads there.
        return new CacheFileStore(context, "fil", dispatchers);
      }

      case 9: {
        SensorHelpers.checkParameterNotNull(firstProvider, "applicationStartInfoProviderImpl");
        SensorHelpers.checkParameterNotNull(secondProvider, "applicationStartInfoProviderBelowApi35");
        // API 35 and up uses the first provider and lower levels use the second; only that one is
        // invoked.
        Object provided = Build.VERSION.SDK_INT >= 35 ? firstProvider.get() : secondProvider.get();
        SensorHelpers.requireNonNull(provided);
        return (DataProvider) provided;
      }

      case 10:
        return new StateTimeoutWatchdog((TimingSource) firstProvider.get(),
            (CoroutineScope) secondProvider.get());

      case 11: {
        Context context = (Context) firstProvider.get();
        DispatcherProvider dispatchers = (DispatcherProvider) secondProvider.get();
        SensorHelpers.checkParameterNotNull(context, "context");
        SensorHelpers.checkParameterNotNull(dispatchers, "dispatcherProvider");
        return new CacheFileStore(context, "uploads", dispatchers);
      }

      case 12:
        return new DrivingSessionFactory((CurrentConfigProvider) firstProvider.get(),
            (SensorChecker) secondProvider.get());

      case 13:
        return new TupleCollector2((TupleListener) firstProvider.get(),
            (CoroutineScope) secondProvider.get());

      case 14:
        return new NetworkTypeProvider((NetworkTypeResolver) firstProvider.get(),
            (PermissionChecker) secondProvider.get());

      case 15:
        return new ForegroundServiceController2((Context) firstProvider.get(),
            (Lifecycle) secondProvider.get());

      case 16:
        return new PowerStateFlowSource((PowerManager) firstProvider.get(),
            (KeyguardManager) secondProvider.get());

      case 17:
        return new BluetoothConnectPermissionGate((BluetoothConnectionChecker) firstProvider.get(),
            (PermissionChecker) secondProvider.get());

      case 18:
        return new StateReporter((CoroutineScope) firstProvider.get(),
            (StateDataHandler) secondProvider.get());

      case 19:
        // Matches the InstanceFactory constructor with variant 19: the given instance is the
        // EventFlowProvider, and the SecureRandom comes from ServiceFactory3(4), seeded from the
        // current time in milliseconds.
        return new RawModeConfigurator((EventFlowProvider) firstProvider.get(),
            (SecureRandom) secondProvider.get());

      case 20:
        return new PlayServicesAvailabilityMonitor((com.google.android.gms.common.GoogleApiAvailabilityLight) firstProvider.get(),
            (Context) secondProvider.get());

      case 21: {
        SensorHelpers.checkParameterNotNull(firstProvider, "belowApi30AutoRevokePermissionCheckerProvider");
        SensorHelpers.checkParameterNotNull(secondProvider, "fromApi30AutoRevokePermissionCheckerProvider");
        // The order is the reverse of cases 3 and 9: the second provider serves API 30 and up, and
        // the first serves lower levels.
        Object provided = Build.VERSION.SDK_INT >= 30 ? secondProvider.get() : firstProvider.get();
        SensorHelpers.requireNonNull(provided);
        return (CodeProvider) provided;
      }

      case 22:
        return new ModelSaver((SensorDataSink) firstProvider.get(),
            (FlowProviders) secondProvider.get());

      case 23:
        return new ForegroundNotificationFactory((Context) firstProvider.get(),
            (NotificationConfiguration) secondProvider.get());

      case 24:
        return new UploadContextFactory((Identifiers) firstProvider.get(),
            (Readiness2) secondProvider.get());

      case 25: {
        PermissionChecker permissionChecker = (PermissionChecker) firstProvider.get();
        BuildInfo buildInfo = (BuildInfo) secondProvider.get();
        // HighSamplingRatePermissionCheck takes the build info before the permission checker, the
        // reverse of provider order.
        return new HighSamplingRatePermissionCheck(buildInfo, permissionChecker);
      }

      case 26:
        return new CollectorStateUpdater((CoroutineScope) firstProvider.get(),
            (CollectorStateTracker) secondProvider.get());

      case 27: {
        BluetoothConnectionChecker pre31 = (BluetoothConnectionChecker) firstProvider.get();
        BluetoothConnectPermissionGate post31 = (BluetoothConnectPermissionGate) secondProvider.get();
        SensorHelpers.checkParameterNotNull(pre31, "bluetoothHeadsetAudioPre31");
        SensorHelpers.checkParameterNotNull(post31, "bluetoothHeadsetAudioPost31");
        // Both providers are invoked and checked before the API test, unlike cases 3, 9 and 21, so
        // both objects are built on every device. API 31 and up returns the permission gate.
        return Build.VERSION.SDK_INT >= 31 ? post31 : pre31;
      }

      case 28:
        return new SensorDataSinkStage((CoroutineScope) firstProvider.get(),
            (SentEventSink) secondProvider.get());

      default:
        // Reached by type 29 from the InstanceFactory constructor: the first provider gives a
        // coroutine scope and the second the given EventFlowProvider.
        return new ConfigurationStateSource((CoroutineScope) firstProvider.get(),
            (EventFlowProvider) secondProvider.get());
    }
  }
}
