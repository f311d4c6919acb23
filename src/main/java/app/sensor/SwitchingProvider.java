package app.sensor;

import android.content.Context;

import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate;
import com.talvario.sdk.sensorflowinterface.SensorFlowLogger;

import core.EngineContext;
import core.SensorEngine;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * One factory for several object graphs. The kind value picks which type get() builds and how the
 * eight provider slots are read.
 */
public final class SwitchingProvider implements Factory {

   public final int kind;
   public final Provider firstProvider;
   public final Provider secondProvider;
   public final Provider thirdProvider;
   public final Provider fourthProvider;
   public final Provider fifthProvider;
   public final Provider sixthProvider;
   public final Provider seventhProvider;
   public final Provider eighthProvider;

   /**
    * Slot order must match the case chosen by kind, because get() casts each slot to a fixed type
    * for that case.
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
    * Fixes kind to 1, the location data source. The seventh slot is always the shared location
    * request factory provider.
    */
   public SwitchingProvider(InstanceFactory firstProvider, LocationSettingsCheckerProvider secondProvider, LocationClientProvider thirdProvider, Provider fourthProvider, InstanceFactory fifthProvider, Provider sixthProvider, Provider eighthProvider) {
      this.kind = 1;
      ConstantProvider requestFactoryProvider = Modules.locationRequestFactoryProvider;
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
    * Fixes kind to 0, the sensor flow engine. The third slot is always the shared state provider
    * and the seventh the logger provider.
    */
   public SwitchingProvider(InstanceFactory firstProvider, Factory secondProvider, Provider fourthProvider, InstanceFactory fifthProvider, Provider sixthProvider, SensorFlowDelegateProvider eighthProvider) {
      this.kind = 0;
      SharedStateProvider sharedStateProvider = Support.sharedStateProvider;
      ConstantProvider loggerProvider = Support.loggerProvider;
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
      Provider eighth = this.eighthProvider;
      Provider seventh = this.seventhProvider;
      Provider sixth = this.sixthProvider;
      Provider fifth = this.fifthProvider;
      Provider fourth = this.fourthProvider;
      Provider third = this.thirdProvider;
      Provider second = this.secondProvider;
      Provider first = this.firstProvider;
      // Any kind other than 0 to 4 reaches the default branch. An unknown kind builds a
      // DriveDetectionController rather than failing.
      switch (kind) {
         // Casts are checked only here. A provider in the wrong slot fails with ClassCastException
         // on the first get(), not at construction.
         case 0: {
            SensorEngine engine = (SensorEngine) first.get();
            SensorFlowSettings settings = (SensorFlowSettings) second.get();
            DispatcherProvider dispatcherProvider = (DispatcherProvider) fourth.get();
            Context context = (Context) fifth.get();
            SensorFlowScheduler scheduler = (SensorFlowScheduler) sixth.get();
            SensorFlowLogger logger = (SensorFlowLogger) seventh.get();
            SensorFlowDelegate delegate = (SensorFlowDelegate) eighth.get();
            // The third slot is handed over as a provider, not resolved, so the engine decides
            // when to read it.
            return new SensorFlowEngine(engine, settings, third, dispatcherProvider, context, scheduler, logger, delegate);
         }
         case 1: {
            Context context = (Context) first.get();
            LocationSettingsChecker settingsChecker = (LocationSettingsChecker) second.get();
            com.google.android.gms.location.b locationClient = (com.google.android.gms.location.b) third.get();
            DispatcherProvider dispatcherProvider = (DispatcherProvider) fourth.get();
            EngineContext engineContext = (EngineContext) fifth.get();
            PermissionChecker permissionChecker = (PermissionChecker) sixth.get();
            LocationRequestFactory requestFactory = (LocationRequestFactory) seventh.get();
            AppStateMonitor appStateMonitor = (AppStateMonitor) eighth.get();
            return new LocationDataSource(context, settingsChecker, locationClient, dispatcherProvider, engineContext, permissionChecker, requestFactory, appStateMonitor);
         }
         case 2: {
            ConfigRepository configRepository = (ConfigRepository) first.get();
            BatteryOptimizationProvider batteryOptimizationProvider = (BatteryOptimizationProvider) second.get();
            NetworkStateMonitor networkStateMonitor = (NetworkStateMonitor) third.get();
            DeviceInfoProvider deviceInfoProvider = (DeviceInfoProvider) fourth.get();
            AppInfoProvider appInfoProvider = (AppInfoProvider) fifth.get();
            SensorEngine engine = (SensorEngine) sixth.get();
            CurrentConfigProvider currentConfigProvider = (CurrentConfigProvider) seventh.get();
            SdkConfiguration sdkConfiguration = (SdkConfiguration) eighth.get();
            return new DeviceStatusReporter(configRepository, batteryOptimizationProvider, networkStateMonitor, deviceInfoProvider, appInfoProvider, engine, currentConfigProvider, sdkConfiguration);
         }
         case 3: {
            CollectOnlySettings collectOnlySettings = (CollectOnlySettings) first.get();
            TimeProvider timeProvider = (TimeProvider) third.get();
            DispatcherProvider dispatcherProvider = (DispatcherProvider) fourth.get();
            RecordingStore recordingStore = (RecordingStore) fifth.get();
            ActivityRecognizer activityRecognizer = (ActivityRecognizer) sixth.get();
            TripDetector tripDetector = (TripDetector) seventh.get();
            StateStore stateStore = (StateStore) eighth.get();
            // The second slot is passed as a provider, not resolved here, unlike the other seven.
            return new DefaultCollectOnlyStateManager(collectOnlySettings, second, timeProvider, dispatcherProvider, recordingStore, activityRecognizer, tripDetector, stateStore);
         }
         case 4: {
            SessionManager sessionManager = (SessionManager) first.get();
            SessionStore sessionStore = (SessionStore) second.get();
            EngineContext engineContext = (EngineContext) third.get();
            UploadScheduler uploadScheduler = (UploadScheduler) fourth.get();
            DispatcherProvider dispatcherProvider = (DispatcherProvider) fifth.get();
            UploadFileStore uploadFileStore = (UploadFileStore) sixth.get();
            UploadClient uploadClient = (UploadClient) seventh.get();
            NetworkMonitor networkMonitor = (NetworkMonitor) eighth.get();
            return new SessionUploader(sessionManager, sessionStore, engineContext, uploadScheduler, dispatcherProvider, uploadFileStore, uploadClient, networkMonitor);
         }
         default: {
            EngineContext engineContext = (EngineContext) first.get();
            PermissionChecker permissionChecker = (PermissionChecker) second.get();
            TripStateMachine tripStateMachine = (TripStateMachine) third.get();
            DetectionSettings detectionSettings = (DetectionSettings) fourth.get();
            DriveDetector driveDetector = (DriveDetector) fifth.get();
            OnDemandSampler sampler = (OnDemandSampler) sixth.get();
            AppStateMonitor appStateMonitor = (AppStateMonitor) seventh.get();
            TripStore tripStore = (TripStore) eighth.get();
            return new DriveDetectionController(engineContext, permissionChecker, tripStateMachine, detectionSettings, driveDetector, sampler, appStateMonitor, tripStore);
         }
      }
   }
}
