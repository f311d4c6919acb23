/*
 * Serves many unrelated Dagger bindings from one Factory class: the kind fixed at construction
 * selects a branch in get(), and the wrapped Provider supplies that branch's input. Branches
 * either pass the provided object through after a null check, wrap it in a new object, create a
 * Retrofit API interface, or fetch an Android system service from a provided Context. The four
 * system-service branches log through LoggerFacade and throw IllegalStateException when the
 * service is null, so a missing service fails injection instead of injecting null. Each get() call
 * asks the provider again, so any scoping comes from the provider supplied.
 */
package app.sensor;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Retrofit;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class ModuleProvider implements Factory {

   /**
    * Selects the branch in get(); kinds 0 to 28 have their own case and any other value falls
    * through to the usage-stats branch.
    */
   public final int kind;
   /**
    * Supplies the branch's input; kind 24 hands it on without resolving it.
    */
   public final Provider provider;

   /**
    * Only kinds 20 and 22 get a dedicated built-in provider. Every other kind falls back to
    * ComponentFactory2(24), the ActivityTypeLogger.
    */
   public ModuleProvider(int kind) {
      this.kind = kind;
      // The kind still drives get(), so for kind 20 the inner ComponentFactory2(12) must yield a
      // ScalingFunctions, and for kind 22 the ServiceFactory3(17) must yield a UuidGenerator.
      switch(kind) {
      case 20:
         this.provider = new ComponentFactory2(12);
         return;
      case 22:
         this.provider = new ServiceFactory3(17);
         return;
      default:
         // Example: ModuleProvider(24) lands here, and get() case 24 then returns a
         // FileRetentionFilter wrapping this ComponentFactory2(24).
         this.provider = new ComponentFactory2(24);
      }
   }

   /**
    * The provider's value must match the cast in the chosen kind's branch, or get() throws
    * ClassCastException.
    */
   public ModuleProvider(Provider provider, int kind) {
      this.kind = kind;
      this.provider = provider;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      Provider provider = this.provider;
      // Each branch casts provider.get() to its expected type, so a wrongly paired provider fails
      // at get() time, not at construction.
      switch(kind) {
      case 0: {
         GoogleActivityRecognizer wrapper = (GoogleActivityRecognizer)provider.get();
         // Returns the provided object unchanged after a null check; cases 1, 8, 9, 15, 16, 17,
         // 20, 21, 22 and 28 follow the same pattern.
         Intrinsics.checkNotNullParameter(wrapper, "googleActivityWrapper");
         return wrapper;
      }
      case 1: {
         SystemTimeSource timeProvider = (SystemTimeSource)provider.get();
         Intrinsics.checkNotNullParameter(timeProvider, "defaultTimeProvider");
         return timeProvider;
      }
      case 2: {
         DataFetcher serialization = (DataFetcher)provider.get();
         // Builds a new SensorRecorder on every call; nothing is cached here.
         return new SensorRecorder(serialization);
      }
      case 3: {
         Context context = (Context)provider.get();
         Intrinsics.checkNotNullParameter(context, "context");
         // The power service name matches Context.POWER_SERVICE; getSystemService can return null
         // when the service is unavailable.
         PowerManager systemService = (PowerManager)context.getSystemService("power");
         if(systemService == null) {
            IllegalStateException exception = new IllegalStateException("Attempted to pull system service power and received null");
            // The service name travels as log metadata, and the log tag is BooleanParser's simple
            // class name in all four system-service branches.
            HashMap map = MapsKt.hashMapOf(new Pair<>("service", "power"));
            LoggerFacade.instance.logDebug(BooleanParser.class.getSimpleName(), "Could not get system service", map, exception);
            // Throwing after logging stops a null manager from being injected.
            throw exception;
         }
         return systemService;
      }
      case 4: {
         Retrofit retrofit = (Retrofit)provider.get();
         Intrinsics.checkNotNullParameter(retrofit, "retrofit");
         // Retrofit builds an implementation of the interface; the following check turns an
         // unexpected null into an immediate error.
         Object api = retrofit.create(HeartbeatApi.class);
         Intrinsics.checkNotNullExpressionValue(api, "create(...)");
         return (HeartbeatApi)api;
      }
      case 5: {
         SdkConfigurationSource sdkConfiguration = (SdkConfigurationSource)provider.get();
         return new OneCmtNotDrivingPolicyFactory(sdkConfiguration);
      }
      case 6: {
         Context context = (Context)provider.get();
         return new FusedLocationClientProvider(context);
      }
      case 7: {
         SensorChecker sensorChecker = (SensorChecker)provider.get();
         return new NotDrivingStateFactory(sensorChecker);
      }
      case 8: {
         TickUploadCoordinator stateManager = (TickUploadCoordinator)provider.get();
         Intrinsics.checkNotNullParameter(stateManager, "defaultCollectOnlyStateManager");
         return stateManager;
      }
      case 9: {
         AudioDeviceFlows sink = (AudioDeviceFlows)provider.get();
         Intrinsics.checkNotNullParameter(sink, "impl");
         return sink;
      }
      case 10: {
         ServiceLocator sources = (ServiceLocator)provider.get();
         Intrinsics.checkNotNullParameter(sources, "sensorDataSources");
         // Kinds 10 and 27 expose two parts of the same ServiceLocator, getStorage here and
         // getCollection there; checkNotNullFromProvides throws if the accessor returns null.
         FlowFactory dataSource = sources.getStorage();
         Preconditions.checkNotNullFromProvides(dataSource);
         return dataSource;
      }
      case 11: {
         Context context = (Context)provider.get();
         Intrinsics.checkNotNullParameter(context, "context");
         // The sensor service name matches Context.SENSOR_SERVICE.
         SensorManager systemService = (SensorManager)context.getSystemService("sensor");
         if(systemService == null) {
            IllegalStateException exception = new IllegalStateException("Attempted to pull system service sensor and received null");
            HashMap map = MapsKt.hashMapOf(new Pair<>("service", "sensor"));
            LoggerFacade.instance.logDebug(BooleanParser.class.getSimpleName(), "Could not get system service", map, exception);
            throw exception;
         }
         return systemService;
      }
      case 12: {
         Retrofit retrofit = (Retrofit)provider.get();
         Intrinsics.checkNotNullParameter(retrofit, "retrofit");
         Object api = retrofit.create(ModelApi.class);
         Intrinsics.checkNotNullExpressionValue(api, "create(...)");
         return (ModelApi)api;
      }
      // 13 is UploadChunkAssembler's DataBatchUploader (data batches -> UploadPoints) over the host
      // EventFlowProvider.
      case 13: {
         app.events.EventFlowProvider engineContext = (app.events.EventFlowProvider)provider.get();
         // A new UploadPointsFactory is built per call around the provided EventFlowProvider.
         return new UploadPointsFactory(engineContext);
      }
      case 14: {
         SensorChecker sensorChecker = (SensorChecker)provider.get();
         return new PausedStateFactory(sensorChecker);
      }
      case 15: {
         HandlerDispatcherProvider dispatcherProvider = (HandlerDispatcherProvider)provider.get();
         Intrinsics.checkNotNullParameter(dispatcherProvider, "defaultDispatcherProvider");
         return dispatcherProvider;
      }
      case 16: {
         BroadcastStateHolder displayWrapper = (BroadcastStateHolder)provider.get();
         Intrinsics.checkNotNullParameter(displayWrapper, "androidDisplayWrapper");
         return displayWrapper;
      }
      case 17: {
         ActivityTypeLogger uploadState = (ActivityTypeLogger)provider.get();
         Intrinsics.checkNotNullParameter(uploadState, "impl");
         return uploadState;
      }
      case 18: {
         androidx.work.WorkManager work = (androidx.work.WorkManager)provider.get();
         return new HeartbeatWorkScheduler(work);
      }
      case 19: {
         Context context = (Context)provider.get();
         Intrinsics.checkNotNullParameter(context, "context");
         // The application context keeps the preferences independent of any activity's lifetime;
         // mode 0 is Context.MODE_PRIVATE, and the fixed file name means every call returns the
         // same store.
         SharedPreferences sharedPreferences = context.getApplicationContext()
               .getSharedPreferences("truemotion-recording.preferences", 0);
         Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
         return sharedPreferences;
      }
      case 20: {
         ScalingFunctions numberEncoder = (ScalingFunctions)provider.get();
         Intrinsics.checkNotNullParameter(numberEncoder, "defaultNumberEncoder");
         return numberEncoder;
      }
      case 21: {
         GeofenceReceiver2 notificationState = (GeofenceReceiver2)provider.get();
         Intrinsics.checkNotNullParameter(notificationState, "impl");
         return notificationState;
      }
      case 22: {
         UuidGenerator uuidGenerator = (UuidGenerator)provider.get();
         Intrinsics.checkNotNullParameter(uuidGenerator, "defaultUuidGenerator");
         return uuidGenerator;
      }
      case 23: {
         Context context = (Context)provider.get();
         Intrinsics.checkNotNullParameter(context, "context");
         // The phone service name matches Context.TELEPHONY_SERVICE.
         TelephonyManager systemService = (TelephonyManager)context.getSystemService("phone");
         if(systemService == null) {
            IllegalStateException exception = new IllegalStateException("Attempted to pull system service phone and received null");
            HashMap map = MapsKt.hashMapOf(new Pair<>("service", "phone"));
            LoggerFacade.instance.logDebug(BooleanParser.class.getSimpleName(), "Could not get system service", map, exception);
            throw exception;
         }
         return systemService;
      }
      case 24:
         // Passes the provider itself, not its value, so resolution is left to FileRetentionFilter.
         return new FileRetentionFilter(provider);
      case 25: {
         Retrofit retrofit = (Retrofit)provider.get();
         Intrinsics.checkNotNullParameter(retrofit, "retrofit");
         Object api = retrofit.create(UploadApi2.class);
         Intrinsics.checkNotNullExpressionValue(api, "create(...)");
         return (UploadApi2)api;
      }
      case 26: {
         RecordingController recordingManager = (RecordingController)provider.get();
         // Wraps the RecordingController in a fresh EnhancedTripStatus on each call.
         return new EnhancedTripStatus(recordingManager);
      }
      case 27: {
         ServiceLocator sources = (ServiceLocator)provider.get();
         Intrinsics.checkNotNullParameter(sources, "sensorDataSources");
         StatusFlowProvider statusFlow = sources.getCollection();
         Preconditions.checkNotNullFromProvides(statusFlow);
         return statusFlow;
      }
      case 28: {
         DeviceInfoProvider versionInfo = (DeviceInfoProvider)provider.get();
         Intrinsics.checkNotNullParameter(versionInfo, "versionInfo");
         return versionInfo;
      }
      default: {
         // Any kind outside 0 to 28 lands here, so a mistyped kind asks for the usage-stats
         // service and casts the provider's value to Context.
         Context context = (Context)provider.get();
         Intrinsics.checkNotNullParameter(context, "context");
         // The usage-stats name matches Context.USAGE_STATS_SERVICE.
         UsageStatsManager systemService = (UsageStatsManager)context.getSystemService("usagestats");
         if(systemService == null) {
            IllegalStateException exception = new IllegalStateException("Attempted to pull system service usagestats and received null");
            HashMap map = MapsKt.hashMapOf(new Pair<>("service", "usagestats"));
            LoggerFacade.instance.logDebug(BooleanParser.class.getSimpleName(), "Could not get system service", map, exception);
            throw exception;
         }
         return systemService;
      }
      }
   }
}
