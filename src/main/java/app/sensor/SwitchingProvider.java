/*
 * Builds one of six object types from up to eight providers, with the kind choosing the branch in
 * get(). The two shorter constructors fix the kind and fill some slots themselves: kind 1 supplies
 * its seventh slot, kind 0 its third and seventh. Each get() resolves the needed slots in order
 * and constructs a new object, so any reuse comes from the providers passed in. Slot meanings
 * change per kind, so a provider must sit where that kind's branch casts it.
 */
package app.sensor;

import android.content.Context;

import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;

import app.events.EventFlowProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchingProvider implements Factory {

   /**
    * Fixed at construction; the two shorter constructors set it to 1 and 0.
    */
   public final int kind;
   /**
    * The slots carry no fixed meaning; each branch of get() decides what each slot must yield.
    */
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   public final Provider fourthProvider;
   public final Provider fifthProvider;
   public final Provider sixthProvider;
   public final Provider seventhProvider;
   public final Provider eighthProvider;

   /**
    * The caller supplies every slot and the kind, so each slot's type must match the cast in that
    * kind's branch.
    */
   public SwitchingProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Provider fifthProvider, Provider sixthProvider, Provider seventhProvider, Provider eighthProvider, int kind) {
      this.kind = kind;
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.seventhProvider = seventhProvider;
      this.eighthProvider = eighthProvider;
   }

   /**
    * Fixes kind to 1, the activity-transition wakeup. The seventh slot is always the shared retry
    * configuration holder.
    */
   public SwitchingProvider(Factory firstProvider, Provider secondProvider, Provider thirdProvider, Provider fourthProvider, Factory fifthProvider, Provider sixthProvider, Provider eighthProvider) {
      this.kind = 1;
      // A new ComponentFactory2(7) for each instance; case 1 in get() casts its value to
      // IntValueHolder.
      ComponentFactory2 requestFactoryProvider = new ComponentFactory2(7);
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = thirdProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.seventhProvider = requestFactoryProvider;
      this.eighthProvider = eighthProvider;
   }

   /**
    * Fixes kind 0; case 0 in get() reads only the third, fourth, seventh and eighth slots.
    */
   public SwitchingProvider(Factory firstProvider, Factory secondProvider, Provider fourthProvider, Factory fifthProvider, Provider sixthProvider, Provider eighthProvider) {
      this.kind = 0;
      // The shared provider of this kind makes the SensorFlow library.
      Provider sharedStateProvider = new SensorFlowFactory();
      // Its value reaches SensorFlowEngine as the SensorFlowLogger.
      ComponentFactory2 loggerProvider = new ComponentFactory2(5);
      this.firstProvider = firstProvider;
      this.secondProvider = secondProvider;
      this.thirdProvider = sharedStateProvider;
      this.fourthProvider = fourthProvider;
      this.fifthProvider = fifthProvider;
      this.sixthProvider = sixthProvider;
      this.seventhProvider = loggerProvider;
      this.eighthProvider = eighthProvider;
   }

   @Override
   public final Object get() {
      int kind = this.kind;
      // Copied to locals once; each branch calls get() only on the slots it needs.
      Provider eighth = this.eighthProvider;
      Provider seventh = this.seventhProvider;
      Provider sixth = this.sixthProvider;
      Provider fifth = this.fifthProvider;
      Provider fourth = this.fourthProvider;
      Provider third = this.thirdProvider;
      Provider second = this.secondProvider;
      Provider first = this.firstProvider;
      // Any kind other than 0 to 4 reaches the default branch. An unknown kind builds a
      // ForegroundServiceController rather than failing.
      switch (kind) {
         case 0: {
            // The sensor flow engine (the DataSourceProvider that ServiceFactory5 case 5 reads). The third
            // slot is handed over as a provider, not resolved, so the engine decides when to read it.
            DispatcherProvider dispatcherProvider = (DispatcherProvider) fourth.get();
            SensorFlowLogger logger = (SensorFlowLogger) seventh.get();
            SensorFlowDelegate delegate = (SensorFlowDelegate) eighth.get();
            return new SensorFlowEngine(third, dispatcherProvider, logger, delegate);
         }
         case 1: {
            // Case 1 resolves all eight slots in order, the seventh giving the IntValueHolder from
            // the fixed ComponentFactory2(7).
            Context context = (Context) first.get();
            ListRemover settingsChecker = (ListRemover) second.get();
            com.google.android.gms.location.ActivityRecognitionClient locationClient = (com.google.android.gms.location.ActivityRecognitionClient) third.get();
            HandlerDispatcherProvider dispatcherProvider = (HandlerDispatcherProvider) fourth.get();
            EventFlowProvider engineContext = (EventFlowProvider) fifth.get();
            RecordingManager permissionChecker = (RecordingManager) sixth.get();
            IntValueHolder requestFactory = (IntValueHolder) seventh.get();
            BuildInfo appStateMonitor = (BuildInfo) eighth.get();
            return new ActivityTransitionWakeup(context, settingsChecker, locationClient, dispatcherProvider, engineContext, permissionChecker, requestFactory, appStateMonitor);
         }
         case 2: {
            // Resolves all eight slots in order; if any provider throws, the build aborts and
            // nothing is returned.
            NamedItem configRepository = (NamedItem) first.get();
            BatteryOptimizationProvider batteryOptimizationProvider = (BatteryOptimizationProvider) second.get();
            CodeProvider networkStateMonitor = (CodeProvider) third.get();
            Sized deviceInfoProvider = (Sized) fourth.get();
            SourceProvider appInfoProvider = (SourceProvider) fifth.get();
            app.events.ConfigStore engine = (app.events.ConfigStore) sixth.get();
            CurrentConfigProvider currentConfigProvider = (CurrentConfigProvider) seventh.get();
            SdkConfigurationSource sdkConfiguration = (SdkConfigurationSource) eighth.get();
            return new HeartbeatInfoProvider(configRepository, batteryOptimizationProvider, networkStateMonitor, deviceInfoProvider, appInfoProvider, engine, currentConfigProvider, sdkConfiguration);
         }
         case 3: {
            // The second slot is not resolved here: DoubleCheck.lazy wraps it, so its value is
            // fetched on first use and then reused by the TickUploadCoordinator.
            SensorStateSource collectOnlySettings = (SensorStateSource) first.get();
            TimeProvider timeProvider = (TimeProvider) third.get();
            DispatcherProvider dispatcherProvider = (DispatcherProvider) fourth.get();
            LifecycleController recordingStore = (LifecycleController) fifth.get();
            LifecycleHooks activityRecognizer = (LifecycleHooks) sixth.get();
            RequestRunner tripDetector = (RequestRunner) seventh.get();
            IdentifierProvider stateStore = (IdentifierProvider) eighth.get();
            return new TickUploadCoordinator(collectOnlySettings, dagger.internal.DoubleCheck.lazy(second), timeProvider, dispatcherProvider, recordingStore, activityRecognizer, tripDetector, stateStore);
         }
         case 4: {
            // Case 4 resolves all eight slots in order for a FilterEngineStarter.
            NativeEngine sessionManager = (NativeEngine) first.get();
            InternalEngineConfiguration sessionStore = (InternalEngineConfiguration) second.get();
            EventFlowProvider engineContext = (EventFlowProvider) third.get();
            FilterEngineParamsFactory uploadScheduler = (FilterEngineParamsFactory) fourth.get();
            FlowProviders dispatcherProvider = (FlowProviders) fifth.get();
            SensorDataSink uploadFileStore = (SensorDataSink) sixth.get();
            FlowSource4 uploadClient = (FlowSource4) seventh.get();
            ReadyCheck2 networkMonitor = (ReadyCheck2) eighth.get();
            return new FilterEngineStarter(sessionManager, sessionStore, engineContext, uploadScheduler, dispatcherProvider, uploadFileStore, uploadClient, networkMonitor);
         }
         default: {
            // An out-of-range kind still fails here with ClassCastException if its slots hold
            // other types than these casts expect.
            EventFlowProvider engineContext = (EventFlowProvider) first.get();
            RecordingManager permissionChecker = (RecordingManager) second.get();
            FailureHandler tripStateMachine = (FailureHandler) third.get();
            SessionControl detectionSettings = (SessionControl) fourth.get();
            StateSource driveDetector = (StateSource) fifth.get();
            OnDemandSampler sampler = (OnDemandSampler) sixth.get();
            BuildInfo appStateMonitor = (BuildInfo) seventh.get();
            ServiceInfoProvider tripStore = (ServiceInfoProvider) eighth.get();
            return new ForegroundServiceController(engineContext, permissionChecker, tripStateMachine, detectionSettings, driveDetector, sampler, appStateMonitor, tripStore);
         }
      }
   }
}
