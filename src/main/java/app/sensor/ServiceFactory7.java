/*
 * A dependency-injection factory that builds one of many types from two injected providers, chosen
 * by an integer class id fixed at construction. get() resolves the providers on each call and
 * casts their results to the types the chosen constructor needs, so the providers must match the
 * id or a ClassCastException follows. Two ids, 10 and 17, construct nothing; each returns one of
 * its two providers' values, picked by Android API level. The one-argument and no-argument
 * constructors preset ids 17 and 1, each with a fixed companion provider.
 */
package app.sensor;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.PowerManager;

import app.events.ErrorMapper;
import app.events.SensorStatusSource;
import app.events.SyncTrigger;

import dagger.internal.Factory;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ServiceFactory7 implements Factory {
  /**
   * Fixed per instance, so a given factory always builds the same kind of object.
   */
  public final int classId;

  /**
   * Each get() calls both providers again and, in the constructing cases, builds a new object; any
   * caching is left to the providers.
   */
  public final Provider primaryProvider;

  public final Provider secondaryProvider;

  /**
   * Nothing is checked here: the id and providers are stored as given, so a mismatch shows up only
   * when get() casts.
   */
  public ServiceFactory7(Provider primaryProvider, Provider secondaryProvider, int classId) {
    this.classId = classId;
    this.primaryProvider = primaryProvider;
    this.secondaryProvider = secondaryProvider;
  }

  /**
   * Presets id 17, the API-level switch, with the given provider as the choice for API 30 and
   * above.
   */
  public ServiceFactory7(Provider processExitDetailProviderImpl) {
    this.classId = 17;
    // The fallback for id 17 below API 30; each resolution creates a new NullFlowProvider.
    Provider unavailableProvider = (Provider) NullFlowProvider::new;
    this.primaryProvider = processExitDetailProviderImpl;
    this.secondaryProvider = unavailableProvider;
  }

  /**
   * Presets id 1 with two providers built here; nothing is injected.
   */
  public ServiceFactory7() {
    this.classId = 1;
    // The preset process exit executor (a StatusListener) is implemented by no class of the tree.
    Provider statusListenerProvider = () -> {
      // get() on this instance therefore throws UnsupportedOperationException in case 1 before the
      // scope provider is resolved.
      throw new UnsupportedOperationException("process exit executor");
    };
    // Each resolution creates a new scope on the default dispatcher rather than sharing one.
    Provider scopeProvider = () -> CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
    this.primaryProvider = statusListenerProvider;
    this.secondaryProvider = scopeProvider;
  }

  @Override
  public final Object get() {
    // Ids outside 0..28 do not throw here. They fall into the default TimeoutFlowProvider branch and
    // fail only if the casts do not fit.
    switch (this.classId) {
      case 0: {
        SensorStatusSource sensorStatusSource = (SensorStatusSource) this.primaryProvider.get();
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.secondaryProvider.get();
        return new InstallIdProvider(sensorStatusSource, scope);
      }
      case 1: {
        StatusListener statusListener = (StatusListener) this.primaryProvider.get();
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.secondaryProvider.get();
        return new ProcessExitScheduler(statusListener, scope);
      }
      case 2: {
        TimingSource timingSource = (TimingSource) this.primaryProvider.get();
        TimedValue timedValue = (TimedValue) this.secondaryProvider.get();
        return new TimestampValidator(timingSource, timedValue);
      }
      case 3: {
        TimedValue timedValue = (TimedValue) this.primaryProvider.get();
        IntCallback intCallback = (IntCallback) this.secondaryProvider.get();
        // The mapper built here is the type case 27 casts its secondary value to.
        return new ActivityTypeMapper(timedValue, intCallback);
      }
      case 4: {
        Converter converter = (Converter) this.primaryProvider.get();
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.secondaryProvider.get();
        return new FixedFloatEncodingProcessor(converter, scope);
      }
      case 5: {
        SensorStatusSource sensorStatusSource = (SensorStatusSource) this.primaryProvider.get();
        UploadService tickFileStore = (UploadService) this.secondaryProvider.get();
        return new TickFileUploader(sensorStatusSource, tickFileStore);
      }
      case 6: {
        SensorStateSource2 sensorStateSource = (SensorStateSource2) this.primaryProvider.get();
        androidx.work.WorkManager work = (androidx.work.WorkManager) this.secondaryProvider.get();
        return new ModelDownloadScheduler(sensorStateSource, work);
      }
      case 7: {
        PayloadUploader payloadUploader = (PayloadUploader) this.primaryProvider.get();
        ErrorMapper errorMapper = (ErrorMapper) this.secondaryProvider.get();
        return new UploadRetryHandler(payloadUploader, errorMapper);
      }
      case 8: {
        RecordingManager stateHolder = (RecordingManager) this.primaryProvider.get();
        DebugInfoPublisher eventSink = (DebugInfoPublisher) this.secondaryProvider.get();
        return new DebugStateReporter(stateHolder, eventSink);
      }
      case 9: {
        PowerManager powerManager = (PowerManager) this.primaryProvider.get();
        Context context = (Context) this.secondaryProvider.get();
        return new BatteryOptimizationChecker(powerManager, context);
      }
      case 10: {
        // Both providers are checked non-null before either is resolved, though only one is used.
        SensorHelpers.checkParameterNotNull(this.primaryProvider, "fromApi23ConnectivityUtilProvider");
        SensorHelpers.checkParameterNotNull(this.secondaryProvider, "fromApi30ConnectivityUtilProvider");
        Object connectivityUtil;
        // API 30 and above take the secondary provider, lower levels the primary; on API 29, for
        // example, the primary is used. Either result is cast to SessionSource, so both providers
        // must yield one.
        if (Build.VERSION.SDK_INT >= 30) {
          connectivityUtil = this.secondaryProvider.get();
        } else {
          connectivityUtil = this.primaryProvider.get();
        }
        // A null from the chosen provider fails here rather than being returned.
        SensorHelpers.checkNotNull(connectivityUtil);
        return (SessionSource) connectivityUtil;
      }
      case 11: {
        SensorEventSource sensorEventSource = (SensorEventSource) this.primaryProvider.get();
        PowerManager powerManager = (PowerManager) this.secondaryProvider.get();
        return new BroadcastPowerStateFlow(sensorEventSource, powerManager);
      }
      case 12: {
        NativeEngine nativeEngine = (NativeEngine) this.primaryProvider.get();
        TupleFormatter tupleFormatter = (TupleFormatter) this.secondaryProvider.get();
        return new TupleStore(nativeEngine, tupleFormatter);
      }
      case 13: {
        PowerManager powerManager = (PowerManager) this.primaryProvider.get();
        Context context = (Context) this.secondaryProvider.get();
        // Builds the same checker type as case 9, with explicit null checks on the resolved values
        // first.
        SensorHelpers.checkParameterNotNull(powerManager, "powerManager");
        SensorHelpers.checkParameterNotNull(context, "context");
        return new BatteryOptimizationChecker(powerManager, context);
      }
      case 14: {
        HandlerDispatcherProvider flowProviders = (HandlerDispatcherProvider) this.secondaryProvider.get();
        // Unlike the other cases, this passes the primary provider itself rather than its value,
        // leaving its resolution to PersistedDataStore.
        return new PersistedDataStore(this.primaryProvider, flowProviders);
      }
      case 15: {
        PermissionChecker permissionChecker = (PermissionChecker) this.primaryProvider.get();
        BuildInfo buildMaster = (BuildInfo) this.secondaryProvider.get();
        int marker = RetryDelays.MARKER;
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        // Each get() builds a new backoff flow for the checker from fixed RetryDelays values.
        return new LocationPermissionChecker(permissionChecker, buildMaster, SensorHelpers.createBackoffFlow(RetryDelays.SHORT_DELAY, 0L, 12, 1.0));
      }
      case 16: {
        SensorChecker stateRepository = (SensorChecker) this.primaryProvider.get();
        InternalEngineConfiguration configuration = (InternalEngineConfiguration) this.secondaryProvider.get();
        return new SensorCheckStateHolder(stateRepository, configuration);
      }
      case 17: {
        SensorHelpers.checkParameterNotNull(this.primaryProvider, "processExitDetailProviderImpl");
        SensorHelpers.checkParameterNotNull(this.secondaryProvider, "processExitDetailProviderUnavailableImpl");
        Object provider;
        // The branch runs the other way from case 10: API 30 and above use the primary provider
        // and older levels the secondary, which the one-argument constructor fills with
        // NullFlowProvider.
        if (Build.VERSION.SDK_INT >= 30) {
          provider = this.primaryProvider.get();
        } else {
          provider = this.secondaryProvider.get();
        }
        SensorHelpers.checkNotNull(provider);
        // Both branches are cast to SensorStateProvider2, so the fallback object has to be one for
        // the cast to succeed.
        return (SensorStateProvider2) provider;
      }
      case 18: {
        AudioStateSource timedFlowSource = (AudioStateSource) this.primaryProvider.get();
        TimedValue timedValue = (TimedValue) this.secondaryProvider.get();
        return new AudioStateMonitor(timedFlowSource, timedValue);
      }
      case 19: {
        SensorChecker stateRepository = (SensorChecker) this.primaryProvider.get();
        LocationFixHolder stateHolder = (LocationFixHolder) this.secondaryProvider.get();
        return new UbiStateFactory(stateRepository, stateHolder);
      }
      case 20: {
        RecordingManager stateHolder = (RecordingManager) this.primaryProvider.get();
        PowerManager powerManager = (PowerManager) this.secondaryProvider.get();
        return new WakeLockController(stateHolder, powerManager);
      }
      case 21: {
        SensorEventSource sensorEventSource = (SensorEventSource) this.primaryProvider.get();
        ThresholdProvider thresholdProvider = (ThresholdProvider) this.secondaryProvider.get();
        return new BatteryBroadcastFlow(sensorEventSource, thresholdProvider);
      }
      case 22: {
        androidx.work.WorkManager work = (androidx.work.WorkManager) this.primaryProvider.get();
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.secondaryProvider.get();
        return new TickUploadScheduler(work, scope);
      }
      case 23: {
        SyncTrigger permissionsManager = (SyncTrigger) this.primaryProvider.get();
        PermissionChecker permissionChecker = (PermissionChecker) this.secondaryProvider.get();
        int marker = RetryDelays.MARKER;
        SensorHelpers.checkParameterNotNull(permissionsManager, "permissionsManager");
        SensorHelpers.checkParameterNotNull(permissionChecker, "permissionChecker");
        // Same pattern as case 15, but with the base and maximum RetryDelays constants, 8 and 2.0.
        return new WifiPermissionFilter(permissionsManager, permissionChecker, SensorHelpers.createBackoffFlow(RetryDelays.BASE_DELAY, RetryDelays.MAX_DELAY, 8, 2.0));
      }
      case 24: {
        ProviderFactory4 firstSource = (ProviderFactory4) this.primaryProvider.get();
        ProviderFactory4 secondSource = (ProviderFactory4) this.secondaryProvider.get();
        return new UploadChunkSerializer(firstSource, secondSource);
      }
      case 25: {
        ContentResolver contentResolver = (ContentResolver) this.primaryProvider.get();
        com.google.gson.Gson gson = (com.google.gson.Gson) this.secondaryProvider.get();
        return new RecordingOpener(contentResolver, gson);
      }
      case 26: {
        PackageManager packageManager = (PackageManager) this.primaryProvider.get();
        Context context = (Context) this.secondaryProvider.get();
        return new ServiceInfoLookup(packageManager, context);
      }
      case 27: {
        ActivityRecognitionSource activityRecognitionSource = (ActivityRecognitionSource) this.primaryProvider.get();
        ActivityTypeMapper activityTypeMapper = (ActivityTypeMapper) this.secondaryProvider.get();
        return new RecognitionActivityFlow(activityRecognitionSource, activityTypeMapper);
      }
      case 28: {
        WifiStateSource stateProvider = (WifiStateSource) this.primaryProvider.get();
        StateHolder stateHolder = (StateHolder) this.secondaryProvider.get();
        return new WifiScanListTupleCollector(stateProvider, stateHolder);
      }
      default: {
        PhoneStateSource timedEventSource = (PhoneStateSource) this.primaryProvider.get();
        TimedValue timedValue = (TimedValue) this.secondaryProvider.get();
        // Whatever the id, this branch needs a PhoneStateSource primary and a TimedValue
        // secondary.
        return new TimeoutFlowProvider(timedEventSource, timedValue);
      }
    }
  }
}
