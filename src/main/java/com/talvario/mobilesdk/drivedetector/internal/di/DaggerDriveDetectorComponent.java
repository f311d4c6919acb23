/*
 * Wires the drive detector's object graph with Dagger. A root component built from an Android
 * Context holds app-wide singletons and the Android services, and starts a chain of stage
 * components: init wait, battery check, permission check, then detecting. Each stage component is
 * created from the previous one's nextStageFactory. Every stage keeps references to the components
 * before it and reads their provider fields directly, so the dirty geofence tracker, the
 * configuration and the permission watcher flow forward into later stages. Providers wrapped in
 * DoubleCheck give one instance per component object; the rest build a new object on every get.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

import android.content.ContentResolver;
import android.content.Context;

import com.talvario.mobilesdk.appstate.internal.AppStateProviderImpl_Factory;
import com.talvario.mobilesdk.appstate.internal.appimportance.AppImportanceInfoImpl_Factory;
import com.talvario.mobilesdk.appstate.internal.appstandby.AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory;
import com.talvario.mobilesdk.appstate.internal.appstandby.AppStandbyBucketWrapperImpl_Factory;
import com.talvario.mobilesdk.appstate.internal.appstandby.AppStandbyBucketWrapperPreApi28_Factory;
import com.talvario.mobilesdk.appstate.internal.batteryrestriction.BatteryRestrictionWrapperImpl_Factory;
import com.talvario.mobilesdk.appstate.internal.display.AndroidDisplayWrapper_Factory;
import com.talvario.mobilesdk.appstate.internal.doze.DozeModeWrapperImpl_Factory;
import com.talvario.mobilesdk.appstate.internal.foreground.ForegroundModule_Companion_ProvideLifecycleOwnerFactory;
import com.talvario.mobilesdk.appstate.internal.foreground.ForegroundStateWrapperImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.appstate.AppStateDiagnosticsReporterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.battery.BatteryObserverImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.battery.NominalBatteryWakeupTriggerSchedulerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrappedDetector_Factory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.Bootstrapper;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapperEventSink_Factory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapperImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapperModule_Companion_ProvideWakefulBootstrapperEventSinkFactory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNewsDeliveryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStage;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStageComponent;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck.BatteryCheckStageImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStage;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageComponent;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageModule_Companion_ProvideDrivePreventionFactory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageModule_Companion_ProvideLocationThresholdsFactory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait.InitWaitStage;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait.InitWaitStageComponent;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait.InitWaitStageImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck.PermissionCheckStage;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck.PermissionCheckStageComponent;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.permissioncheck.PermissionCheckStageImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.GoogleActivityRetryConfiguration_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.GoogleActivityWrapper_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.PermissionAwareActivityWrapper_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.RetryingActivityWrapper_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequesterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.BluetoothReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth.BluetoothReceiverImpl;
import com.talvario.mobilesdk.drivedetector.internal.datasources.boot.BootReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.boot.BootReceiverImpl;
import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionWatcherImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.car.CarConnectionWrapperImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.datacleared.DataClearedReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.datacleared.DataClearedReceiverImpl;
import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofencePlanterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.geofence.GeofenceReceiverImpl;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.FusedLocationClientProviderImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequesterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.LocationManagerWrapperImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatReceiver;
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatReceiverImpl;
import com.talvario.mobilesdk.drivedetector.internal.datasources.uat.UatRequesterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.uimode.AndroidUiModeWrapper_Factory;
import com.talvario.mobilesdk.drivedetector.internal.datasources.uimode.UiModeRequesterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSinkImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DetectingDiagnosticsReporterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventManager_Factory;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticsModule_Companion_ProvideDiagnosticJsonFactory;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.serializer.DiagnosticEventSerializerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.environment.EnvironmentDiagnosticReporterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit.LastProcessExitModule_GetProcessExitDetailProviderFactory;
import com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit.LastProcessExitModule_ProvideApplicationExitInfoReasonMapperFactory;
import com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit.ProcessExitDetailProviderImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit.ProcessExitDetailProviderUnavailableImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.event.EventModule_Companion_ProvideWakefulEventSinkFactory;
import com.talvario.mobilesdk.drivedetector.internal.event.EventQueueImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink;
import com.talvario.mobilesdk.drivedetector.internal.event.filters.GeofenceBreakResolverFilterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.event.filters.OldGeofenceBreakFilterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.event.filters.OutOfOrderUatFilterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.fgs.DdFgsModule_Companion_ProvideFgsManagerFactory;
import com.talvario.mobilesdk.drivedetector.internal.fgs.FgsControllerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceDebuggerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceErrorHandlerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceManagerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceUpdaterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.ManualGeofenceBreaksImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTrackerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.DirtyGeofenceTrackerModule_Companion_ProvideDataStore$drive_detector_releaseFactory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.dirtygeofencetracker.repository.DirtyGeofenceTrackerRepositoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.geofence.repository.GeofenceRepositoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.GlobalMonitorsImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.MonitorsModule_Companion_ProvideGlobalAggregateCarConnectionMonitorFactory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.MonitorsModule_Companion_ProvideGlobalCoarseSpeedMonitorFactory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.MonitorsModule_Companion_ProvideGlobalDriveStartActivityMonitorFactory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.MonitorsModule_Companion_ProvideGlobalOnFootMonitorFactory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.MonitorsModule_Companion_ProvideGlobalSpeedMonitorFactory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.monitors.uimode.UiModeMonitorFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionManagerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionObserverImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.permission.PermissionWatcherImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.permission.RequiredPermissionManagerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.persistence.PersistenceModule_ProvideDriveDetectorDatabaseFactory;
import com.talvario.mobilesdk.drivedetector.internal.persistence.PersistenceModule_ProvideGeofenceDaoFactory;
import com.talvario.mobilesdk.drivedetector.internal.persistence.PersistenceModule_ProvideTripDaoFactory;
import com.talvario.mobilesdk.drivedetector.internal.restart.RestartManagerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationDiagnosticReporterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.SdkConfigurationModule_Companion_ProvideSdkConfigurationFactory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateFactoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunnerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DeadStateFactory_Impl;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DeadState_Factory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DrivingStateFactory_Impl;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DrivingState_Factory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.FlyingStateFactory_Impl;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.FlyingState_Factory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.GpsBurstStateFactory_Impl;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.GpsBurstState_Factory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.IdleStateFactory_Impl;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.IdleState_Factory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.SuspendedStateFactory_Impl;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.SuspendedState_Factory;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.UaBurstStateFactory_Impl;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.UaBurstState_Factory;
import com.talvario.mobilesdk.drivedetector.internal.trip.TripManagerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.trip.TripUpdaterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.trip.repository.TripRepositoryImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.util.DriveDetectorHandlerProvider_Factory;
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.TimedWakelocks;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.TimedWakelocksImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequesterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.internal.wakeup.WakeupDiagnosticReporterImpl_Factory;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorConfiguration;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration;
import com.talvario.mobilesdk.drivedetector.tminternal.DebugInfoSource;
import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource;
import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector;
import com.talvario.mobilesdk.drivedetector.util.internal.broadcastflow.BroadcastFlowImpl_Factory;
import com.talvario.mobilesdk.drivedetector.util.internal.buildversion.BuildVersionImpl_Factory;
import com.talvario.mobilesdk.drivedetector.util.internal.componentenabler.ComponentEnablerImpl_Factory;
import com.talvario.mobilesdk.drivedetector.util.internal.dispatchers.DispatchersImpl_Factory;
import com.talvario.mobilesdk.drivedetector.util.internal.permission.DefaultPermissionChecker;
import com.talvario.mobilesdk.drivedetector.util.internal.permission.DefaultPermissionChecker_Factory;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProviderImpl;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProviderImpl_Factory;

import java.util.Objects;

import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

/**
 * Serves as an outer holder for the root Builder and the nested component and factory classes;
 * nothing here creates an instance of it, and its only constructor is private.
 */
public final class DaggerDriveDetectorComponent {
  private DaggerDriveDetectorComponent() {
  }

  /**
   * Entry point for callers: obtain a Builder, pass the Context to bindContext, then call build to
   * get the root component. Skipping the Context step makes build fail before any graph is wired.
   */
  public static DriveDetectorComponent.Builder builder() {
    return new DaggerDriveDetectorComponent.Builder();
  }

  /**
   * Creates battery-check stage components. It carries the root component and the init-wait
   * component that spawned it, so the new stage can read their providers, such as the root's work
   * manager and diagnostic event manager.
   */
  public static final class BatteryCheckStageComponentFactory implements BatteryCheckStageComponent.Factory {
    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl;

    private final DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl;

    /**
     * Only InitWaitStageComponentImpl.nextStageFactory calls this constructor, which binds the
     * factory to one specific init-wait instance and that instance's dirty geofence tracker.
     */
    private BatteryCheckStageComponentFactory(DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl, DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl) {
      this.driveDetectorComponentImpl = driveDetectorComponentImpl;
      this.initWaitStageComponentImpl = initWaitStageComponentImpl;
    }

    /**
     * Each call builds a fresh BatteryCheckStageComponentImpl with its own memoized objects, so
     * two calls give two independent battery stages. A null scope or configuration throws
     * NullPointerException here, before any provider is wired.
     */
    @Override
    public BatteryCheckStageComponent make(CoroutineScope scope, CmtDriveDetectorConfiguration configuration) {
      Objects.requireNonNull(scope);
      Objects.requireNonNull(configuration);
      return new DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl(driveDetectorComponentImpl, initWaitStageComponentImpl, scope, configuration);
    }
  }

  /**
   * Battery-check stage component. It wraps the CmtDriveDetectorConfiguration it was made with,
   * derives the SDK configuration from it, and joins the battery observer and the app-state and
   * configuration diagnostic reporters into one battery check stage. The permission and detecting
   * stages later read its configProvider and provideSdkConfigurationProvider fields directly.
   */
  public static final class BatteryCheckStageComponentImpl implements BatteryCheckStageComponent {
    /**
     * Refers to the same object as this. It is kept under this name so nextStageFactory passes the
     * component down the chain under the field name the later stages use.
     */
    private final DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl = this;

    /**
     * Wraps the configuration passed to make. The detecting stage reads this field to build its
     * drive prevention and its foreground-service manager, so those two come from this
     * configuration and not from the detecting stage's ConfigurationSnapshot.
     */
    private Provider configProvider;

    private Provider nominalBatteryWakeupTriggerSchedulerImplProvider;

    private Provider batteryObserverImplProvider;

    private Provider appStateDiagnosticsReporterImplProvider;

    private Provider configurationDiagnosticReporterImplProvider;

    /**
     * Holds the SDK configuration derived from configProvider, memoized per battery stage.
     * PermissionCheckStageComponentImpl returns this same object from
     * cmtDriveDetectorSdkConfiguration, and the detecting stage hands it to the restart manager,
     * so the reporter, the permission stage and the restart manager all see one instance.
     */
    private Provider provideSdkConfigurationProvider;

    private Provider bindConfigurationReporterProvider;

    private Provider batteryCheckStageImplProvider;

    private Provider bindBatteryCheckStageProvider;

    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl;

    private final DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl;

    /**
     * The parent references are stored before initialize runs because initialize reads provider
     * fields from driveDetectorComponentImpl. If these steps were swapped, null providers would be
     * captured by the factories and would fail only later, on the first get.
     */
    private BatteryCheckStageComponentImpl(DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl, DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl, CoroutineScope scope, CmtDriveDetectorConfiguration configuration) {
      this.driveDetectorComponentImpl = driveDetectorComponentImpl;
      this.initWaitStageComponentImpl = initWaitStageComponentImpl;
      initialize(scope, configuration);
    }

    /**
     * Each _Factory.create captures the provider objects it is given at that moment, so a field
     * must be assigned before any line that passes it on. For example, configProvider is set
     * before provideSdkConfigurationProvider, which in turn is set before the configuration
     * reporter that needs it. Nothing is constructed here; objects are built lazily on the first
     * get.
     */
    private void initialize(final CoroutineScope scope, final CmtDriveDetectorConfiguration configuration) {
      // The scheduler provider is unscoped. Every battery observer built from the next line
      // therefore gets its own scheduler, and the root's work manager provider it wraps is also
      // unscoped.
      this.nominalBatteryWakeupTriggerSchedulerImplProvider = NominalBatteryWakeupTriggerSchedulerImpl_Factory.create(driveDetectorComponentImpl.provideWorkManagerProvider);
      // The observer draws on root singletons (broadcast flow source, build version, power
      // manager, diagnostic event manager) and the unscoped time provider. It is unscoped itself,
      // but within this component its only consumer is the memoized battery check stage, so one
      // observer exists per battery stage.
      this.batteryObserverImplProvider = BatteryObserverImpl_Factory.create(driveDetectorComponentImpl.broadcastFlowImplProvider, driveDetectorComponentImpl.bind$util_releaseProvider, nominalBatteryWakeupTriggerSchedulerImplProvider, driveDetectorComponentImpl.providePowerManager$drive_detector_releaseProvider, driveDetectorComponentImpl.timeProviderImplProvider, driveDetectorComponentImpl.diagnosticEventManagerProvider);
      // The app-state reporter pairs the shared diagnostic event manager with the root's unscoped
      // app-state provider, so each reporter built here gets a fresh app-state provider object.
      this.appStateDiagnosticsReporterImplProvider = AppStateDiagnosticsReporterImpl_Factory.create(driveDetectorComponentImpl.diagnosticEventManagerProvider, driveDetectorComponentImpl.appStateProviderImplProvider);
      this.configProvider = InstanceFactory.create(configuration);
      // DoubleCheck turns the derived SDK configuration into a single object per battery stage.
      // The reporter on the next lines and every later stage that reads this field therefore share
      // it.
      this.provideSdkConfigurationProvider = DoubleCheck.provider(SdkConfigurationModule_Companion_ProvideSdkConfigurationFactory.create(configProvider));
      this.configurationDiagnosticReporterImplProvider = ConfigurationDiagnosticReporterImpl_Factory.create(provideSdkConfigurationProvider, driveDetectorComponentImpl.diagnosticEventManagerProvider, driveDetectorComponentImpl.timeProviderImplProvider);
      // The configuration reporter is memoized on its own rather than only through the stage, so
      // anything else in this component that asks for it gets the same reporter.
      this.bindConfigurationReporterProvider = DoubleCheck.provider(configurationDiagnosticReporterImplProvider);
      this.batteryCheckStageImplProvider = BatteryCheckStageImpl_Factory.create(batteryObserverImplProvider, appStateDiagnosticsReporterImplProvider, bindConfigurationReporterProvider);
      // Gives one battery check stage per component object. stage() returns this same instance on
      // every call.
      this.bindBatteryCheckStageProvider = DoubleCheck.provider(batteryCheckStageImplProvider);
    }

    @Override
    public BatteryCheckStage stage() {
      // The cast is needed because the provider fields are raw Provider types. The object returned
      // is always the memoized BatteryCheckStageImpl wired in initialize.
      return (BatteryCheckStage) bindBatteryCheckStageProvider.get();
    }

    /**
     * Each call returns a new factory bound to this battery stage and its init-wait parent. The
     * factory holds references to both, which keeps them reachable for as long as any permission
     * or detecting stage made from it lives.
     */
    @Override
    public PermissionCheckStageComponent.Factory nextStageFactory() {
      return new DaggerDriveDetectorComponent.PermissionCheckStageComponentFactory(driveDetectorComponentImpl, initWaitStageComponentImpl, batteryCheckStageComponentImpl);
    }
  }

  /**
   * Creates the detecting stage, the last link in the chain. It holds the root and all three
   * earlier stage components because the detecting stage wires in objects from each of them: the
   * dirty tracker, the battery configuration and the permission watcher.
   */
  public static final class DetectingStageComponentFactory implements DetectingStageComponent.Factory {
    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl;

    private final DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl;

    private final DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl;

    private final DaggerDriveDetectorComponent.PermissionCheckStageComponentImpl permissionCheckStageComponentImpl;

    private DetectingStageComponentFactory(DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl, DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl, DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl, DaggerDriveDetectorComponent.PermissionCheckStageComponentImpl permissionCheckStageComponentImpl) {
      this.driveDetectorComponentImpl = driveDetectorComponentImpl;
      this.initWaitStageComponentImpl = initWaitStageComponentImpl;
      this.batteryCheckStageComponentImpl = batteryCheckStageComponentImpl;
      this.permissionCheckStageComponentImpl = permissionCheckStageComponentImpl;
    }

    /**
     * Every call yields an independent DetectingStageComponentImpl. Its database, event queue,
     * monitors and state runner are memoized per instance, so two calls produce two separate
     * graphs. A null scope or snapshot throws NullPointerException before wiring starts.
     */
    @Override
    public DetectingStageComponent make(CoroutineScope scope,
        ConfigurationSnapshot configurationSnapshot) {
      Objects.requireNonNull(scope);
      Objects.requireNonNull(configurationSnapshot);
      return new DaggerDriveDetectorComponent.DetectingStageComponentImpl(driveDetectorComponentImpl, initWaitStageComponentImpl, batteryCheckStageComponentImpl, permissionCheckStageComponentImpl, scope, configurationSnapshot);
    }
  }

  /**
   * The largest graph in the chain. It covers geofence storage and planting, an event queue with
   * three filters, and speed, coarse-speed, activity, on-foot and car-connection monitors. It also
   * holds activity and GPS requesters, seven state factories feeding a state runner, trip
   * tracking, foreground-service control and diagnostics, all joined into one DetectingStageImpl.
   */
  public static final class DetectingStageComponentImpl implements DetectingStageComponent {
    private final DaggerDriveDetectorComponent.DetectingStageComponentImpl detectingStageComponentImpl = this;

    private Provider geofenceRepositoryImplProvider;

    private Provider provideGeofenceDaoProvider;

    /**
     * Holds the memoized database for this detecting stage. Both the geofence DAO and the trip DAO
     * are taken from it, so geofence and trip repositories in one stage work on the same database
     * object.
     */
    private Provider provideDriveDetectorDatabaseProvider;

    private Provider bindGeofenceRepositoryProvider;

    private Provider geofencePlanterImplProvider;

    private Provider bindGeofencePlanterProvider;

    private Provider geofenceManagerImplProvider;

    private Provider bindGeofenceManagerProvider;

    private Provider geofenceBreakResolverFilterImplProvider;

    private Provider bindGeofenceBreakResolverFilterProvider;

    /**
     * Holds the memoized OutOfOrderUatFilterImpl. The field name differs from the class name, so
     * search for either when tracing the event queue's second filter.
     */
    private Provider bindPhantomSuppressorFilterProvider;

    private Provider oldGeofenceBreakFilterImplProvider;

    /**
     * Holds the memoized event queue. Monitors, requesters through the wakeful sink, states, the
     * trip and geofence updaters, diagnostics and the stage all use this one queue within a
     * detecting stage.
     */
    private Provider eventQueueImplProvider;

    private Provider speedMonitorFactoryImplProvider;

    private Provider bindSpeedMonitorFactoryProvider;

    /**
     * Wraps the ConfigurationSnapshot passed to make. It shares its name with
     * batteryCheckStageComponentImpl.configProvider, which wraps a different object, so check
     * which component a reference goes through.
     */
    private Provider configProvider;

    private Provider provideLocationThresholdsProvider;

    /**
     * Wraps the coroutine scope passed to make. The global monitors, the coarse-speed monitor
     * factory and the car-connection wrapper are built with it, so their work is tied to that
     * scope.
     */
    private Provider scopeProvider;

    private Provider provideGlobalSpeedMonitorProvider;

    private Provider coarseSpeedMonitorFactoryImplProvider;

    private Provider bindCoarseSpeedMonitorFactoryProvider;

    private Provider provideGlobalCoarseSpeedMonitorProvider;

    private Provider bindCarConnectionMonitorFactoryProvider;

    private Provider bindUiModeMonitorFactoryProvider;

    private Provider bindBluetoothMonitorFactoryProvider;

    private Provider aggregateCarConnectionMonitorFactoryImplProvider;

    private Provider bindAggregateCarConnectionMonitorFactoryProvider;

    private Provider provideGlobalAggregateCarConnectionMonitorProvider;

    /**
     * Holds the memoized sink built from the event queue and the root's timed wakelocks. The UA,
     * GPS and UI-mode requesters, the car-connection watcher, manual geofence breaks and the stage
     * post through this sink rather than straight to the queue.
     */
    private Provider provideWakefulEventSinkProvider;

    private Provider bindHandlerProvider;

    private Provider googleActivityWrapperProvider;

    private Provider retryingActivityWrapperProvider;

    private Provider permissionAwareActivityWrapperProvider;

    private Provider bindActivityWrapperProvider;

    private Provider uaRequesterImplProvider;

    private Provider bindUaRequesterProvider;

    private Provider fusedLocationClientProviderImplProvider;

    private Provider locationManagerWrapperImplProvider;

    private Provider gpsRequesterImplProvider;

    private Provider bindGpsBurstProvider;

    /**
     * Typed as the concrete per-state factory because the wrapper built from it on the next line
     * takes it directly. Neither it nor the resulting state factory provider is wrapped in
     * DoubleCheck, unlike the dependencies it carries.
     */
    private IdleState_Factory idleStateProvider;

    private Provider idleStateFactoryProvider;

    private Provider bindActivityMonitorFactoryProvider;

    private Provider provideGlobalDriveStartActivityMonitorProvider;

    private Provider wakelockRequesterImplProvider;

    private Provider bindWakelockRequesterProvider;

    private UaBurstState_Factory uaBurstStateProvider;

    private Provider uaBurstStateFactoryProvider;

    private Provider stationaryMonitorFactoryImplProvider;

    private Provider bindStationaryMonitorFactoryProvider;

    private Provider driveEndActivityMonitorFactoryImplProvider;

    private Provider bindStopActivityMonitorFactoryProvider;

    private DrivingState_Factory drivingStateProvider;

    private Provider drivingStateFactoryProvider;

    private Provider bindOnFootMonitorFactoryProvider;

    private Provider provideGlobalOnFootMonitorProvider;

    private GpsBurstState_Factory gpsBurstStateProvider;

    private Provider gpsBurstStateFactoryProvider;

    private FlyingState_Factory flyingStateProvider;

    private Provider flyingStateFactoryProvider;

    private Provider provideDrivePreventionProvider;

    private SuspendedState_Factory suspendedStateProvider;

    private Provider suspendedStateFactoryProvider;

    private DeadState_Factory deadStateProvider;

    private Provider deadStateFactoryProvider;

    /**
     * Receives the seven state factories in a fixed positional order: idle, UA burst, driving, GPS
     * burst, flying, suspended, dead. Reordering the arguments in the create call would hand a
     * factory to the wrong constructor parameter.
     */
    private Provider stateFactoryImplProvider;

    private Provider bindStateFactoryProvider;

    private Provider stateRunnerImplProvider;

    private Provider bindStateRunnerProvider;

    private Provider androidUiModeWrapperProvider;

    private Provider bindUiModeWrapperProvider;

    private Provider uiModeRequesterImplProvider;

    private Provider bindUiModeRequesterProvider;

    private Provider carConnectionFactoryImplProvider;

    private Provider bindCarConnectionFactoryProvider;

    private Provider carConnectionWrapperImplProvider;

    private Provider bindCarConnectionWrapperProvider;

    private Provider carConnectionWatcherImplProvider;

    private Provider bindCarConnectionWatcherProvider;

    private Provider provideTripDaoProvider;

    private Provider tripRepositoryImplProvider;

    private Provider bindTripRepositoryProvider;

    private Provider tripManagerImplProvider;

    private Provider bindTripManagerProvider;

    private Provider tripUpdaterImplProvider;

    private Provider bindTripUpdaterProvider;

    private Provider geofenceUpdaterImplProvider;

    private Provider bindGeofenceUpdaterProvider;

    private Provider manualGeofenceBreaksImplProvider;

    private Provider bindManualGeofenceBreaksProvider;

    private Provider provideFgsManagerProvider;

    private Provider fgsControllerImplProvider;

    private Provider bindFgsControllerProvider;

    private Provider uatRequesterImplProvider;

    private Provider bindUatRequesterProvider;

    private Provider globalMonitorsImplProvider;

    private Provider bindGlobalMonitorsProvider;

    private Provider geofenceDebuggerImplProvider;

    private Provider bindGeofenceDebuggerProvider;

    private Provider detectingDiagnosticsReporterImplProvider;

    private Provider bindDetectingDiagnosticsReporterProvider;

    private Provider detectingStageImplProvider;

    private Provider bindDetectingStageProvider;

    private Provider geofenceErrorHandlerImplProvider;

    private Provider restartManagerImplProvider;

    private Provider bindRestartManagerProvider;

    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl;

    private final DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl;

    private final DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl;

    private final DaggerDriveDetectorComponent.PermissionCheckStageComponentImpl permissionCheckStageComponentImpl;

    /**
     * All four parent references are stored first because both initialize steps read providers
     * from them, for example initWaitStageComponentImpl.bindDirtyTrackerProvider and
     * permissionCheckStageComponentImpl.permissionWatcherImplProvider.
     */
    private DetectingStageComponentImpl(DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl, DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl, DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl, DaggerDriveDetectorComponent.PermissionCheckStageComponentImpl permissionCheckStageComponentImpl, CoroutineScope scope, ConfigurationSnapshot sdkConfiguration) {
      this.driveDetectorComponentImpl = driveDetectorComponentImpl;
      this.initWaitStageComponentImpl = initWaitStageComponentImpl;
      this.batteryCheckStageComponentImpl = batteryCheckStageComponentImpl;
      this.permissionCheckStageComponentImpl = permissionCheckStageComponentImpl;
      // Must run before initialize2, which wraps detectingDiagnosticsReporterImplProvider and
      // reads eventQueueImplProvider, bindStateRunnerProvider and other fields that are only
      // assigned here.
      initialize(scope, sdkConfiguration);
      initialize2(scope, sdkConfiguration);
    }

    /**
     * Wires the first part of the graph in dependency order. The database is wrapped before the
     * geofence DAO, the DAO before the repository, and the repository before the geofence manager
     * that the filters and updaters depend on.
     */
    private void initialize(final CoroutineScope scope, final ConfigurationSnapshot sdkConfiguration) {
      // The planter uses the root's Context, build version, permission checker and geofencing
      // client. It is memoized on the next line, so one planter serves the geofence manager.
      this.geofencePlanterImplProvider = GeofencePlanterImpl_Factory.create(driveDetectorComponentImpl.bindContextProvider, driveDetectorComponentImpl.bind$util_releaseProvider, driveDetectorComponentImpl.defaultPermissionCheckerProvider, driveDetectorComponentImpl.provideGeofencingClient$drive_detector_releaseProvider);
      this.bindGeofencePlanterProvider = DoubleCheck.provider(geofencePlanterImplProvider);
      // The database is built from the root Context and memoized per detecting stage. It is
      // assigned before either DAO provider because both DAO factories capture this field.
      this.provideDriveDetectorDatabaseProvider = DoubleCheck.provider(PersistenceModule_ProvideDriveDetectorDatabaseFactory.create(driveDetectorComponentImpl.bindContextProvider));
      this.provideGeofenceDaoProvider = DoubleCheck.provider(PersistenceModule_ProvideGeofenceDaoFactory.create(provideDriveDetectorDatabaseProvider));
      this.geofenceRepositoryImplProvider = GeofenceRepositoryImpl_Factory.create(provideGeofenceDaoProvider);
      this.bindGeofenceRepositoryProvider = DoubleCheck.provider(geofenceRepositoryImplProvider);
      // The geofence manager also takes the dirty tracker from the init-wait stage. Geofence work
      // here therefore acts on the same tracker instance that the init-wait stage was given.
      this.geofenceManagerImplProvider = GeofenceManagerImpl_Factory.create(bindGeofencePlanterProvider, bindGeofenceRepositoryProvider, initWaitStageComponentImpl.bindDirtyTrackerProvider);
      this.bindGeofenceManagerProvider = DoubleCheck.provider(geofenceManagerImplProvider);
      // The break-resolver filter depends on the memoized geofence manager, so the manager line
      // above must come first.
      this.geofenceBreakResolverFilterImplProvider = GeofenceBreakResolverFilterImpl_Factory.create(bindGeofenceManagerProvider);
      this.bindGeofenceBreakResolverFilterProvider = DoubleCheck.provider(geofenceBreakResolverFilterImplProvider);
      this.bindPhantomSuppressorFilterProvider = DoubleCheck.provider(OutOfOrderUatFilterImpl_Factory.create());
      // The old-break filter is memoized directly around its factory, with no separate binding
      // field. It reads the time provider, the geofence manager and the root's debug sink.
      this.oldGeofenceBreakFilterImplProvider = DoubleCheck.provider(OldGeofenceBreakFilterImpl_Factory.create(driveDetectorComponentImpl.timeProviderImplProvider, bindGeofenceManagerProvider, driveDetectorComponentImpl.debugInfoSinkImplProvider));
      // The three filters are passed positionally in the order resolver, out-of-order UAT, old
      // break. The queue is memoized, so each filter instance belongs to exactly one queue per
      // stage.
      this.eventQueueImplProvider = DoubleCheck.provider(EventQueueImpl_Factory.create(bindGeofenceBreakResolverFilterProvider, bindPhantomSuppressorFilterProvider, oldGeofenceBreakFilterImplProvider));
      this.configProvider = InstanceFactory.create(sdkConfiguration);
      // The location thresholds are derived once per stage from the snapshot. The speed,
      // stationary and drive-end monitor factories, the trip updater and manual geofence breaks
      // all share this one object.
      this.provideLocationThresholdsProvider = DoubleCheck.provider(DetectingStageModule_Companion_ProvideLocationThresholdsFactory.create(configProvider));
      this.speedMonitorFactoryImplProvider = SpeedMonitorFactoryImpl_Factory.create(provideLocationThresholdsProvider);
      this.bindSpeedMonitorFactoryProvider = DoubleCheck.provider(speedMonitorFactoryImplProvider);
      this.scopeProvider = InstanceFactory.create(scope);
      // There is a single global speed monitor per stage, built from the speed monitor factory,
      // the stage scope, the event queue and the snapshot. Every state that takes a speed monitor,
      // and GlobalMonitorsImpl, receives this same object.
      this.provideGlobalSpeedMonitorProvider = DoubleCheck.provider(MonitorsModule_Companion_ProvideGlobalSpeedMonitorFactory.create(bindSpeedMonitorFactoryProvider, scopeProvider, eventQueueImplProvider, configProvider));
      this.coarseSpeedMonitorFactoryImplProvider = CoarseSpeedMonitorFactoryImpl_Factory.create(scopeProvider);
      this.bindCoarseSpeedMonitorFactoryProvider = DoubleCheck.provider(coarseSpeedMonitorFactoryImplProvider);
      // The coarse-speed monitor factory already holds the scope, which is why, unlike the other
      // global monitors, this create call does not pass scopeProvider.
      this.provideGlobalCoarseSpeedMonitorProvider = DoubleCheck.provider(MonitorsModule_Companion_ProvideGlobalCoarseSpeedMonitorFactory.create(bindCoarseSpeedMonitorFactoryProvider, eventQueueImplProvider, configProvider));
      this.bindCarConnectionMonitorFactoryProvider = DoubleCheck.provider(CarConnectionMonitorFactoryImpl_Factory.create());
      this.bindUiModeMonitorFactoryProvider = DoubleCheck.provider(UiModeMonitorFactoryImpl_Factory.create());
      this.bindBluetoothMonitorFactoryProvider = DoubleCheck.provider(BluetoothMonitorFactoryImpl_Factory.create());
      // The aggregate factory combines the car-connection, UI-mode and Bluetooth monitor
      // factories. Each of those is memoized and built with no dependencies.
      this.aggregateCarConnectionMonitorFactoryImplProvider = AggregateCarConnectionMonitorFactoryImpl_Factory.create(bindCarConnectionMonitorFactoryProvider, bindUiModeMonitorFactoryProvider, bindBluetoothMonitorFactoryProvider);
      this.bindAggregateCarConnectionMonitorFactoryProvider = DoubleCheck.provider(aggregateCarConnectionMonitorFactoryImplProvider);
      this.provideGlobalAggregateCarConnectionMonitorProvider = DoubleCheck.provider(MonitorsModule_Companion_ProvideGlobalAggregateCarConnectionMonitorFactory.create(bindAggregateCarConnectionMonitorFactoryProvider, scopeProvider, eventQueueImplProvider, configProvider));
      this.provideWakefulEventSinkProvider = DoubleCheck.provider(EventModule_Companion_ProvideWakefulEventSinkFactory.create(eventQueueImplProvider, driveDetectorComponentImpl.bindTimedWakelocksProvider));
      // The handler provider is memoized, so the Google activity wrapper and the location manager
      // wrapper share one instance.
      this.bindHandlerProvider = DoubleCheck.provider(DriveDetectorHandlerProvider_Factory.create());
      // The Google wrapper is the innermost of three activity-recognition layers, using the root's
      // Context and activity recognition client, the shared handler and the time provider.
      this.googleActivityWrapperProvider = GoogleActivityWrapper_Factory.create(driveDetectorComponentImpl.bindContextProvider, bindHandlerProvider, driveDetectorComponentImpl.provideActivityRecognitionClient$drive_detector_releaseProvider, driveDetectorComponentImpl.timeProviderImplProvider);
      this.retryingActivityWrapperProvider = RetryingActivityWrapper_Factory.create(googleActivityWrapperProvider, GoogleActivityRetryConfiguration_Factory.create());
      // The permission stage's watcher provider is unscoped. This wrapper and the location manager
      // wrapper each get their own watcher object.
      this.permissionAwareActivityWrapperProvider = PermissionAwareActivityWrapper_Factory.create(retryingActivityWrapperProvider, driveDetectorComponentImpl.bind$util_releaseProvider, permissionCheckStageComponentImpl.permissionWatcherImplProvider);
      // Only the outer, permission-aware layer is memoized. The retrying and Google layers are
      // therefore built once, inside that one wrapper, even though their own providers are
      // unscoped.
      this.bindActivityWrapperProvider = DoubleCheck.provider(permissionAwareActivityWrapperProvider);
      this.uaRequesterImplProvider = UaRequesterImpl_Factory.create(driveDetectorComponentImpl.timeProviderImplProvider, provideWakefulEventSinkProvider, bindActivityWrapperProvider, configProvider);
      this.bindUaRequesterProvider = DoubleCheck.provider(uaRequesterImplProvider);
      this.fusedLocationClientProviderImplProvider = FusedLocationClientProviderImpl_Factory.create(driveDetectorComponentImpl.bindContextProvider);
      // The location wrapper combines the fused location client provider, the Android
      // LocationManager, the shared handler, a permission watcher, time and build version. It is
      // consumed only by the GPS requester below.
      this.locationManagerWrapperImplProvider = LocationManagerWrapperImpl_Factory.create(fusedLocationClientProviderImplProvider, driveDetectorComponentImpl.provideLocationManager$drive_detector_releaseProvider, bindHandlerProvider, permissionCheckStageComponentImpl.permissionWatcherImplProvider, driveDetectorComponentImpl.timeProviderImplProvider, driveDetectorComponentImpl.bind$util_releaseProvider);
      this.gpsRequesterImplProvider = GpsRequesterImpl_Factory.create(driveDetectorComponentImpl.timeProviderImplProvider, provideWakefulEventSinkProvider, locationManagerWrapperImplProvider, configProvider);
      this.bindGpsBurstProvider = DoubleCheck.provider(gpsRequesterImplProvider);
      // The idle state gets the snapshot, three global monitors, the event queue, the UA and GPS
      // requesters and time. Every one of these except time is a stage-wide singleton, so every
      // idle state built shares them.
      this.idleStateProvider = IdleState_Factory.create(configProvider, provideGlobalSpeedMonitorProvider, provideGlobalCoarseSpeedMonitorProvider, provideGlobalAggregateCarConnectionMonitorProvider, eventQueueImplProvider, bindUaRequesterProvider, bindGpsBurstProvider, driveDetectorComponentImpl.timeProviderImplProvider);
      // StateFactoryImpl reaches idle states only through this wrapper. Nothing in the chain from
      // here to a state is memoized, while the monitors and requesters inside it are.
      this.idleStateFactoryProvider = IdleStateFactory_Impl.createFactoryProvider(idleStateProvider);
      this.bindActivityMonitorFactoryProvider = DoubleCheck.provider(DriveStartActivityMonitorFactoryImpl_Factory.create());
      this.provideGlobalDriveStartActivityMonitorProvider = DoubleCheck.provider(MonitorsModule_Companion_ProvideGlobalDriveStartActivityMonitorFactory.create(bindActivityMonitorFactoryProvider, scopeProvider, eventQueueImplProvider, configProvider));
      // The wakelock requester uses the root's power manager and the snapshot. It is memoized next
      // and shared by the UA burst, driving and GPS burst states, the geofence updater and the
      // stage.
      this.wakelockRequesterImplProvider = WakelockRequesterImpl_Factory.create(driveDetectorComponentImpl.providePowerManager$drive_detector_releaseProvider, configProvider);
      this.bindWakelockRequesterProvider = DoubleCheck.provider(wakelockRequesterImplProvider);
      this.uaBurstStateProvider = UaBurstState_Factory.create(configProvider, provideGlobalSpeedMonitorProvider, provideGlobalCoarseSpeedMonitorProvider, provideGlobalAggregateCarConnectionMonitorProvider, provideGlobalDriveStartActivityMonitorProvider, driveDetectorComponentImpl.timeProviderImplProvider, eventQueueImplProvider, bindUaRequesterProvider, bindGpsBurstProvider, bindWakelockRequesterProvider);
      this.uaBurstStateFactoryProvider = UaBurstStateFactory_Impl.createFactoryProvider(uaBurstStateProvider);
      this.stationaryMonitorFactoryImplProvider = StationaryMonitorFactoryImpl_Factory.create(provideLocationThresholdsProvider);
      this.bindStationaryMonitorFactoryProvider = DoubleCheck.provider(stationaryMonitorFactoryImplProvider);
      this.driveEndActivityMonitorFactoryImplProvider = DriveEndActivityMonitorFactoryImpl_Factory.create(provideLocationThresholdsProvider);
      this.bindStopActivityMonitorFactoryProvider = DoubleCheck.provider(driveEndActivityMonitorFactoryImplProvider);
      // The driving state is the only state given the stationary and drive-end monitor factories.
      // It gets factories rather than monitor instances, unlike the global monitors it also
      // receives.
      this.drivingStateProvider = DrivingState_Factory.create(configProvider, provideGlobalAggregateCarConnectionMonitorProvider, provideGlobalSpeedMonitorProvider, provideGlobalCoarseSpeedMonitorProvider, driveDetectorComponentImpl.timeProviderImplProvider, eventQueueImplProvider, bindStationaryMonitorFactoryProvider, bindStopActivityMonitorFactoryProvider, bindUaRequesterProvider, bindGpsBurstProvider, bindWakelockRequesterProvider);
      this.drivingStateFactoryProvider = DrivingStateFactory_Impl.createFactoryProvider(drivingStateProvider);
      this.bindOnFootMonitorFactoryProvider = DoubleCheck.provider(OnFootMonitorFactoryImpl_Factory.create());
      this.provideGlobalOnFootMonitorProvider = DoubleCheck.provider(MonitorsModule_Companion_ProvideGlobalOnFootMonitorFactory.create(bindOnFootMonitorFactoryProvider, scopeProvider, eventQueueImplProvider, configProvider));
      // The GPS burst state is the only state given the on-foot monitor, which is why that monitor
      // is wired just before it.
      this.gpsBurstStateProvider = GpsBurstState_Factory.create(configProvider, provideGlobalSpeedMonitorProvider, provideGlobalCoarseSpeedMonitorProvider, provideGlobalAggregateCarConnectionMonitorProvider, provideGlobalDriveStartActivityMonitorProvider, provideGlobalOnFootMonitorProvider, driveDetectorComponentImpl.timeProviderImplProvider, eventQueueImplProvider, bindUaRequesterProvider, bindGpsBurstProvider, bindWakelockRequesterProvider);
      this.gpsBurstStateFactoryProvider = GpsBurstStateFactory_Impl.createFactoryProvider(gpsBurstStateProvider);
      this.flyingStateProvider = FlyingState_Factory.create(configProvider, provideGlobalSpeedMonitorProvider, provideGlobalCoarseSpeedMonitorProvider, bindGpsBurstProvider, driveDetectorComponentImpl.timeProviderImplProvider);
      this.flyingStateFactoryProvider = FlyingStateFactory_Impl.createFactoryProvider(flyingStateProvider);
      // Drive prevention is built from the battery stage's configProvider, that is the
      // CmtDriveDetectorConfiguration, and not from the snapshot. The suspended state and the
      // state runner share this memoized object.
      this.provideDrivePreventionProvider = DoubleCheck.provider(DetectingStageModule_Companion_ProvideDrivePreventionFactory.create(batteryCheckStageComponentImpl.configProvider));
      this.suspendedStateProvider = SuspendedState_Factory.create(configProvider, provideDrivePreventionProvider, bindUaRequesterProvider, bindGpsBurstProvider, driveDetectorComponentImpl.timeProviderImplProvider);
      this.suspendedStateFactoryProvider = SuspendedStateFactory_Impl.createFactoryProvider(suspendedStateProvider);
      this.deadStateProvider = DeadState_Factory.create(configProvider);
      this.deadStateFactoryProvider = DeadStateFactory_Impl.createFactoryProvider(deadStateProvider);
      this.stateFactoryImplProvider = StateFactoryImpl_Factory.create(idleStateFactoryProvider, uaBurstStateFactoryProvider, drivingStateFactoryProvider, gpsBurstStateFactoryProvider, flyingStateFactoryProvider, suspendedStateFactoryProvider, deadStateFactoryProvider);
      this.bindStateFactoryProvider = DoubleCheck.provider(stateFactoryImplProvider);
      // The state runner takes time, the state factory, the root's bad-news delivery and debug
      // sink, the init-wait dirty tracker and drive prevention. Its memoized binding is shared by
      // the trip updater, diagnostics, restart manager and stage.
      this.stateRunnerImplProvider = StateRunnerImpl_Factory.create(driveDetectorComponentImpl.timeProviderImplProvider, bindStateFactoryProvider, driveDetectorComponentImpl.bindBadNewsDeliveryProvider, driveDetectorComponentImpl.debugInfoSinkImplProvider, initWaitStageComponentImpl.bindDirtyTrackerProvider, provideDrivePreventionProvider);
      this.bindStateRunnerProvider = DoubleCheck.provider(stateRunnerImplProvider);
      this.androidUiModeWrapperProvider = AndroidUiModeWrapper_Factory.create(driveDetectorComponentImpl.provideUiModeManager$drive_detector_releaseProvider, driveDetectorComponentImpl.broadcastFlowImplProvider);
      this.bindUiModeWrapperProvider = DoubleCheck.provider(androidUiModeWrapperProvider);
      this.uiModeRequesterImplProvider = UiModeRequesterImpl_Factory.create(driveDetectorComponentImpl.timeProviderImplProvider, provideWakefulEventSinkProvider, bindUiModeWrapperProvider);
      this.bindUiModeRequesterProvider = DoubleCheck.provider(uiModeRequesterImplProvider);
      // The car-connection factory is given a fresh DispatchersImpl from its factory, since that
      // binding is not memoized anywhere in this file.
      this.carConnectionFactoryImplProvider = CarConnectionFactoryImpl_Factory.create(driveDetectorComponentImpl.bindContextProvider, DispatchersImpl_Factory.create());
      this.bindCarConnectionFactoryProvider = DoubleCheck.provider(carConnectionFactoryImplProvider);
      // The wrapper is built with the stage scope and the memoized factory. The watcher on the
      // next lines then adds time, the wakeful sink, diagnostics and the age formatter.
      this.carConnectionWrapperImplProvider = CarConnectionWrapperImpl_Factory.create(bindCarConnectionFactoryProvider, scopeProvider);
      this.bindCarConnectionWrapperProvider = DoubleCheck.provider(carConnectionWrapperImplProvider);
      this.carConnectionWatcherImplProvider = CarConnectionWatcherImpl_Factory.create(bindCarConnectionWrapperProvider, driveDetectorComponentImpl.timeProviderImplProvider, provideWakefulEventSinkProvider, driveDetectorComponentImpl.diagnosticEventManagerProvider, driveDetectorComponentImpl.bindAgeFormatterProvider);
      this.bindCarConnectionWatcherProvider = DoubleCheck.provider(carConnectionWatcherImplProvider);
      // The trip DAO comes from the same memoized database as the geofence DAO, which is why the
      // database provider was assigned much earlier in this method.
      this.provideTripDaoProvider = DoubleCheck.provider(PersistenceModule_ProvideTripDaoFactory.create(provideDriveDetectorDatabaseProvider));
      this.tripRepositoryImplProvider = TripRepositoryImpl_Factory.create(provideTripDaoProvider);
      this.bindTripRepositoryProvider = DoubleCheck.provider(tripRepositoryImplProvider);
      this.tripManagerImplProvider = TripManagerImpl_Factory.create(bindTripRepositoryProvider);
      this.bindTripManagerProvider = DoubleCheck.provider(tripManagerImplProvider);
      // The trip updater links the event queue, the state runner and the trip manager with the
      // shared location thresholds, and is memoized so the stage receives one updater.
      this.tripUpdaterImplProvider = TripUpdaterImpl_Factory.create(eventQueueImplProvider, bindStateRunnerProvider, bindTripManagerProvider, provideLocationThresholdsProvider);
      this.bindTripUpdaterProvider = DoubleCheck.provider(tripUpdaterImplProvider);
      // The geofence updater draws on the geofence manager, queue, trip manager, GPS requester,
      // wakelock requester, time, dirty tracker and snapshot. All of these except time are
      // singletons shared with other parts of this stage.
      this.geofenceUpdaterImplProvider = GeofenceUpdaterImpl_Factory.create(bindGeofenceManagerProvider, eventQueueImplProvider, bindTripManagerProvider, bindGpsBurstProvider, bindWakelockRequesterProvider, driveDetectorComponentImpl.timeProviderImplProvider, initWaitStageComponentImpl.bindDirtyTrackerProvider, configProvider);
      this.bindGeofenceUpdaterProvider = DoubleCheck.provider(geofenceUpdaterImplProvider);
      this.manualGeofenceBreaksImplProvider = ManualGeofenceBreaksImpl_Factory.create(bindGeofenceManagerProvider, eventQueueImplProvider, provideWakefulEventSinkProvider, driveDetectorComponentImpl.debugInfoSinkImplProvider, provideLocationThresholdsProvider);
      this.bindManualGeofenceBreaksProvider = DoubleCheck.provider(manualGeofenceBreaksImplProvider);
      // The foreground-service manager, like drive prevention, comes from the battery stage's
      // configuration rather than the snapshot. The controller below pairs it with the GPS
      // requester.
      this.provideFgsManagerProvider = DoubleCheck.provider(DdFgsModule_Companion_ProvideFgsManagerFactory.create(batteryCheckStageComponentImpl.configProvider));
      this.fgsControllerImplProvider = FgsControllerImpl_Factory.create(bindGpsBurstProvider, provideFgsManagerProvider);
      this.bindFgsControllerProvider = DoubleCheck.provider(fgsControllerImplProvider);
      // The UAT requester is built from root objects only: Context, activity recognition client,
      // build version and permission checker. It shares the root's single activity recognition
      // client with the Google activity wrapper.
      this.uatRequesterImplProvider = UatRequesterImpl_Factory.create(driveDetectorComponentImpl.bindContextProvider, driveDetectorComponentImpl.provideActivityRecognitionClient$drive_detector_releaseProvider, driveDetectorComponentImpl.bind$util_releaseProvider, driveDetectorComponentImpl.defaultPermissionCheckerProvider);
      this.bindUatRequesterProvider = DoubleCheck.provider(uatRequesterImplProvider);
      // GlobalMonitorsImpl receives the five memoized global monitors, which are the same objects
      // the states hold. Anything done through it therefore affects the monitors the states see.
      this.globalMonitorsImplProvider = GlobalMonitorsImpl_Factory.create(provideGlobalSpeedMonitorProvider, provideGlobalCoarseSpeedMonitorProvider, provideGlobalDriveStartActivityMonitorProvider, provideGlobalAggregateCarConnectionMonitorProvider, provideGlobalOnFootMonitorProvider);
      this.bindGlobalMonitorsProvider = DoubleCheck.provider(globalMonitorsImplProvider);
      this.geofenceDebuggerImplProvider = GeofenceDebuggerImpl_Factory.create(bindGeofenceRepositoryProvider, driveDetectorComponentImpl.debugInfoSinkImplProvider);
      this.bindGeofenceDebuggerProvider = DoubleCheck.provider(geofenceDebuggerImplProvider);
      // The diagnostics reporter reads the queue, the state runner, the diagnostic event manager
      // and the age formatter. It is wrapped at the start of initialize2, which depends on this
      // line having run.
      this.detectingDiagnosticsReporterImplProvider = DetectingDiagnosticsReporterImpl_Factory.create(eventQueueImplProvider, bindStateRunnerProvider, driveDetectorComponentImpl.diagnosticEventManagerProvider, driveDetectorComponentImpl.bindAgeFormatterProvider);
    }

    /**
     * Finishes the wiring that initialize started. Every field it reads, from the event queue to
     * the state runner, must already be assigned, so it only works when called after initialize.
     */
    private void initialize2(final CoroutineScope scope, final ConfigurationSnapshot sdkConfiguration) {
      this.bindDetectingDiagnosticsReporterProvider = DoubleCheck.provider(detectingDiagnosticsReporterImplProvider);
      // The error handler is memoized directly, with no separate binding field. It shares the
      // stage's event queue and the init-wait dirty tracker.
      this.geofenceErrorHandlerImplProvider = DoubleCheck.provider(GeofenceErrorHandlerImpl_Factory.create(eventQueueImplProvider, initWaitStageComponentImpl.bindDirtyTrackerProvider));
      // The restart manager receives both configurations, the battery stage's derived SDK
      // configuration and this stage's snapshot, together with the state runner.
      this.restartManagerImplProvider = RestartManagerImpl_Factory.create(batteryCheckStageComponentImpl.provideSdkConfigurationProvider, configProvider, bindStateRunnerProvider);
      this.bindRestartManagerProvider = DoubleCheck.provider(restartManagerImplProvider);
      // DetectingStageImpl takes nineteen dependencies positionally. All nineteen are memoized, so
      // the stage holds the same queue, state runner, requesters, updaters and monitors as the
      // states and updaters wired above.
      this.detectingStageImplProvider = DetectingStageImpl_Factory.create(eventQueueImplProvider, bindStateRunnerProvider, bindGpsBurstProvider, bindUaRequesterProvider, bindUiModeRequesterProvider, bindCarConnectionWatcherProvider, bindTripUpdaterProvider, bindGeofenceUpdaterProvider, bindManualGeofenceBreaksProvider, bindFgsControllerProvider, provideWakefulEventSinkProvider, bindUatRequesterProvider, bindWakelockRequesterProvider, bindGlobalMonitorsProvider, bindGeofenceDebuggerProvider, bindDetectingDiagnosticsReporterProvider, initWaitStageComponentImpl.bindDirtyTrackerProvider, geofenceErrorHandlerImplProvider, bindRestartManagerProvider);
      this.bindDetectingStageProvider = DoubleCheck.provider(detectingStageImplProvider);
    }

    @Override
    public DetectingStage stage() {
      // The cast is needed because the provider fields are raw. The result is the one
      // DetectingStageImpl memoized for this component.
      return (DetectingStage) bindDetectingStageProvider.get();
    }
  }

  /**
   * Built once per Builder.build call from the Context. It holds the app-wide singletons, such as
   * the bootstrapper, debug sink, diagnostic event manager, timed wakelocks and Android system
   * services, and it creates broadcast receiver objects on demand. Stage components read its
   * provider fields directly.
   */
  public static final class DriveDetectorComponentImpl implements DriveDetectorComponent {
    /**
     * Refers to the same object as this. The anonymous provider in initialize and the later stages
     * reach the root through this name.
     */
    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl = this;

    /**
     * The raw Context is kept because defaultPermissionChecker builds its checker straight from it
     * rather than through bindContextProvider.
     */
    private final Context bindContext;

    private Provider initWaitStageComponentFactoryProvider;

    private Provider bindContextProvider;

    private Provider bindBadNewsDeliveryProvider;

    private Provider debugInfoSinkImplProvider;

    private Provider bindDriveDetectorProvider;

    private Provider timeProviderImplProvider;

    private Provider diagnosticEventSerializerImplProvider;

    private Provider bindDiagnosticEventSerializerProvider;

    private Provider diagnosticEventManagerProvider;

    private Provider ageFormatterImplProvider;

    private Provider bindAgeFormatterProvider;

    private Provider wakeupDiagnosticReporterImplProvider;

    private Provider bind$util_releaseProvider;

    private Provider provideActivityManager$drive_detector_releaseProvider;

    private Provider processExitDetailProviderImplProvider;

    private Provider getProcessExitDetailProvider;

    private Provider providePackageManager$drive_detector_releaseProvider;

    private Provider provideApplicationPackageInfoProvider;

    private Provider environmentDiagnosticReporterImplProvider;

    private Provider bootstrappedDetectorProvider;

    private Provider bootstrapperImplProvider;

    private Provider bootstrapperEventSinkProvider;

    private Provider providePowerManager$drive_detector_releaseProvider;

    private Provider timedWakelocksImplProvider;

    private Provider bindTimedWakelocksProvider;

    private Provider provideWakefulBootstrapperEventSinkProvider;

    private Provider componentEnablerImplProvider;

    private Provider broadcastFlowImplProvider;

    private Provider provideWorkManagerProvider;

    private Provider provideActivityRecognitionClient$drive_detector_releaseProvider;

    private Provider provideUsageStatsManager$drive_detector_releaseProvider;

    private Provider batteryRestrictionWrapperImplProvider;

    private Provider appStandbyBucketWrapperImplProvider;

    private Provider getAppStandbyBucketWrapperProvider;

    private Provider provideWindowManager$drive_detector_releaseProvider;

    private Provider androidDisplayWrapperProvider;

    private Provider dozeModeWrapperImplProvider;

    private Provider foregroundStateWrapperImplProvider;

    private Provider appStateProviderImplProvider;

    private Provider defaultPermissionCheckerProvider;

    private Provider provideGeofencingClient$drive_detector_releaseProvider;

    private Provider provideLocationManager$drive_detector_releaseProvider;

    private Provider provideUiModeManager$drive_detector_releaseProvider;

    private Provider provideContentResolver$drive_detector_releaseProvider;

    private DriveDetectorComponentImpl(Context bindContext) {
      this.bindContext = bindContext;
      initialize(bindContext);
    }

    /**
     * The order here keeps every provider assigned before it is passed on. For example, the
     * content resolver is set before the time provider, the time provider before the diagnostic
     * event manager, and the bootstrapper before the detector and sink that wrap it.
     */
    private void initialize(final Context bindContext) {
      // Each call hands out a new factory for the first bootstrapper stage.
      this.initWaitStageComponentFactoryProvider = new Provider() {
        @Override
        public InitWaitStageComponent.Factory get() {
          // The factory captures this root component, so every init-wait stage it makes, and every
          // stage after that, reads root providers through it.
          return new DaggerDriveDetectorComponent.InitWaitStageComponentFactory(driveDetectorComponentImpl);
        }
      };
      // Bad-news delivery and the debug sink are memoized. The bootstrapper, receivers, state
      // runner and geofence filters share one of each per root.
      this.bindBadNewsDeliveryProvider = DoubleCheck.provider(BadNewsDeliveryImpl_Factory.create());
      this.debugInfoSinkImplProvider = DoubleCheck.provider(DebugInfoSinkImpl_Factory.create());
      this.bindContextProvider = InstanceFactory.create(bindContext);
      this.provideContentResolver$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideContentResolver$drive_detector_releaseFactory.create(bindContextProvider));
      // The time provider is unscoped, so each get builds a new TimeProviderImpl over the single
      // memoized ContentResolver. timeProviderImpl() below does the same construction directly.
      this.timeProviderImplProvider = TimeProviderImpl_Factory.create(provideContentResolver$drive_detector_releaseProvider);
      this.diagnosticEventSerializerImplProvider = DiagnosticEventSerializerImpl_Factory.create(DiagnosticsModule_Companion_ProvideDiagnosticJsonFactory.create());
      this.bindDiagnosticEventSerializerProvider = DoubleCheck.provider(diagnosticEventSerializerImplProvider);
      // The diagnostic event manager is memoized. It receives events from reporters in every stage
      // and is the object diagnosticEventSource() returns, so writers and readers meet on the same
      // instance.
      this.diagnosticEventManagerProvider = DoubleCheck.provider(DiagnosticEventManager_Factory.create(bindDiagnosticEventSerializerProvider, timeProviderImplProvider));
      this.ageFormatterImplProvider = AgeFormatterImpl_Factory.create(timeProviderImplProvider);
      this.bindAgeFormatterProvider = DoubleCheck.provider(ageFormatterImplProvider);
      this.wakeupDiagnosticReporterImplProvider = WakeupDiagnosticReporterImpl_Factory.create(diagnosticEventManagerProvider, bindAgeFormatterProvider);
      this.bind$util_releaseProvider = DoubleCheck.provider(BuildVersionImpl_Factory.create());
      this.provideActivityManager$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory.create(bindContextProvider));
      this.processExitDetailProviderImplProvider = ProcessExitDetailProviderImpl_Factory.create(bindContextProvider, provideActivityManager$drive_detector_releaseProvider, LastProcessExitModule_ProvideApplicationExitInfoReasonMapperFactory.create());
      // The module method is given the build version provider, the full implementation and the
      // unavailable implementation. It is not memoized, so the method decides again on each get
      // which object to return.
      this.getProcessExitDetailProvider = LastProcessExitModule_GetProcessExitDetailProviderFactory.create(bind$util_releaseProvider, processExitDetailProviderImplProvider, ProcessExitDetailProviderUnavailableImpl_Factory.create());
      this.providePackageManager$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvidePackageManager$drive_detector_releaseFactory.create(bindContextProvider));
      this.provideApplicationPackageInfoProvider = AndroidModule_Companion_ProvideApplicationPackageInfoFactory.create(bindContextProvider, providePackageManager$drive_detector_releaseProvider);
      this.environmentDiagnosticReporterImplProvider = EnvironmentDiagnosticReporterImpl_Factory.create(diagnosticEventManagerProvider, timeProviderImplProvider, getProcessExitDetailProvider, provideApplicationPackageInfoProvider);
      // The bootstrapper is memoized and receives the init-wait factory provider, which lets it
      // start the stage chain. bootstrapper() and driveDetector() both lead back to this one
      // instance.
      this.bootstrapperImplProvider = DoubleCheck.provider(BootstrapperImpl_Factory.create(initWaitStageComponentFactoryProvider, bindBadNewsDeliveryProvider, debugInfoSinkImplProvider, timeProviderImplProvider, diagnosticEventManagerProvider, wakeupDiagnosticReporterImplProvider, environmentDiagnosticReporterImplProvider));
      this.bootstrappedDetectorProvider = BootstrappedDetector_Factory.create(bootstrapperImplProvider);
      // The drive detector wraps the memoized bootstrapper and is memoized itself, so
      // driveDetector() always returns the same detector over the same bootstrapper.
      this.bindDriveDetectorProvider = DoubleCheck.provider(bootstrappedDetectorProvider);
      // This sink provider is unscoped. Its only consumer is the memoized wakeful sink below, so a
      // single BootstrapperEventSink object is created per root.
      this.bootstrapperEventSinkProvider = BootstrapperEventSink_Factory.create(bootstrapperImplProvider);
      this.providePowerManager$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvidePowerManager$drive_detector_releaseFactory.create(bindContextProvider));
      this.timedWakelocksImplProvider = TimedWakelocksImpl_Factory.create(providePowerManager$drive_detector_releaseProvider);
      this.bindTimedWakelocksProvider = DoubleCheck.provider(timedWakelocksImplProvider);
      // Combines the bootstrapper event sink with the timed wakelocks. All five receivers post
      // through this one memoized sink.
      this.provideWakefulBootstrapperEventSinkProvider = DoubleCheck.provider(BootstrapperModule_Companion_ProvideWakefulBootstrapperEventSinkFactory.create(bootstrapperEventSinkProvider, bindTimedWakelocksProvider));
      this.componentEnablerImplProvider = ComponentEnablerImpl_Factory.create(bindContextProvider, providePackageManager$drive_detector_releaseProvider);
      this.broadcastFlowImplProvider = BroadcastFlowImpl_Factory.create(bindContextProvider);
      this.provideWorkManagerProvider = AndroidModule_Companion_ProvideWorkManagerFactory.create(bindContextProvider);
      this.batteryRestrictionWrapperImplProvider = BatteryRestrictionWrapperImpl_Factory.create(bind$util_releaseProvider, providePowerManager$drive_detector_releaseProvider, provideActivityManager$drive_detector_releaseProvider, bindContextProvider);
      this.provideUsageStatsManager$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideUsageStatsManager$drive_detector_releaseFactory.create(bindContextProvider));
      this.appStandbyBucketWrapperImplProvider = AppStandbyBucketWrapperImpl_Factory.create(provideUsageStatsManager$drive_detector_releaseProvider);
      // Like the process exit detail provider, this module method gets the build version, the full
      // implementation and the pre-API-28 implementation, and it picks on each get because it is
      // unscoped.
      this.getAppStandbyBucketWrapperProvider = AppStandbyBucketModule_GetAppStandbyBucketWrapperFactory.create(bind$util_releaseProvider, appStandbyBucketWrapperImplProvider, AppStandbyBucketWrapperPreApi28_Factory.create());
      this.provideWindowManager$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory.create(bindContextProvider));
      // The display wrapper is memoized, unlike the doze and foreground wrappers after it, so
      // every app-state provider shares one display wrapper.
      this.androidDisplayWrapperProvider = DoubleCheck.provider(AndroidDisplayWrapper_Factory.create(broadcastFlowImplProvider, provideWindowManager$drive_detector_releaseProvider));
      this.dozeModeWrapperImplProvider = DozeModeWrapperImpl_Factory.create(broadcastFlowImplProvider, providePowerManager$drive_detector_releaseProvider);
      this.foregroundStateWrapperImplProvider = ForegroundStateWrapperImpl_Factory.create(ForegroundModule_Companion_ProvideLifecycleOwnerFactory.create());
      // The app-state provider is unscoped. Each app-state diagnostics reporter built in a battery
      // stage gets its own provider, while the memoized display wrapper inside it is shared.
      this.appStateProviderImplProvider = AppStateProviderImpl_Factory.create(timeProviderImplProvider, batteryRestrictionWrapperImplProvider, getAppStandbyBucketWrapperProvider, AppImportanceInfoImpl_Factory.create(), androidDisplayWrapperProvider, dozeModeWrapperImplProvider, foregroundStateWrapperImplProvider);
      // The permission checker is unscoped here, so the geofence planter, UAT requester and
      // permission stage each get a new checker from this provider.
      this.defaultPermissionCheckerProvider = DefaultPermissionChecker_Factory.create(bindContextProvider);
      this.provideGeofencingClient$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideGeofencingClient$drive_detector_releaseFactory.create(bindContextProvider));
      this.provideActivityRecognitionClient$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideActivityRecognitionClient$drive_detector_releaseFactory.create(bindContextProvider));
      this.provideLocationManager$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory.create(bindContextProvider));
      this.provideUiModeManager$drive_detector_releaseProvider = DoubleCheck.provider(AndroidModule_Companion_ProvideUiModeManager$drive_detector_releaseFactory.create(bindContextProvider));
    }

    /**
     * Each accessor below builds a new receiver on every call, with its own TimeProviderImpl, but
     * all of them post to the same memoized wakeful bootstrapper event sink.
     */
    private UatReceiverImpl uatReceiverImpl() {
      return new UatReceiverImpl(timeProviderImpl(), (EventSink) provideWakefulBootstrapperEventSinkProvider.get());
    }

    /**
     * Two calls give two BluetoothReceiverImpl objects, each with a new time provider and
     * permission checker, both sharing one event sink, build version and debug sink.
     */
    private BluetoothReceiverImpl bluetoothReceiverImpl() {
      return new BluetoothReceiverImpl(timeProviderImpl(), (EventSink) provideWakefulBootstrapperEventSinkProvider.get(), (BuildVersion) bind$util_releaseProvider.get(), defaultPermissionChecker(), (DebugInfoSink) debugInfoSinkImplProvider.get());
    }

    private DataClearedReceiverImpl dataClearedReceiverImpl() {
      return new DataClearedReceiverImpl(timeProviderImpl(), (EventSink) provideWakefulBootstrapperEventSinkProvider.get(), (DebugInfoSink) debugInfoSinkImplProvider.get());
    }

    private GeofenceReceiverImpl geofenceReceiverImpl() {
      return new GeofenceReceiverImpl((DebugInfoSink) debugInfoSinkImplProvider.get(), timeProviderImpl(), (EventSink) provideWakefulBootstrapperEventSinkProvider.get());
    }

    /**
     * Builds the time provider directly, matching timeProviderImplProvider. It reads the memoized
     * content resolver, which the constructor's initialize call has already wired.
     */
    private TimeProviderImpl timeProviderImpl() {
      return new TimeProviderImpl((ContentResolver) provideContentResolver$drive_detector_releaseProvider.get());
    }

    /**
     * Builds the checker from the raw Context field. This has the same effect as
     * defaultPermissionCheckerProvider but does not go through it.
     */
    private DefaultPermissionChecker defaultPermissionChecker() {
      return new DefaultPermissionChecker(bindContext);
    }

    private BootReceiverImpl bootReceiverImpl() {
      return new BootReceiverImpl(timeProviderImpl(), (EventSink) provideWakefulBootstrapperEventSinkProvider.get());
    }

    @Override
    public Bootstrapper bootstrapper() {
      // Returns the memoized bootstrapper. Repeated calls, and the detector from driveDetector(),
      // share this one instance per root.
      return (Bootstrapper) bootstrapperImplProvider.get();
    }

    @Override
    public DebugInfoSource debugInfo() {
      // The debug sink doubles as the DebugInfoSource. Information written through DebugInfoSink
      // by receivers, filters and the state runner is read back here from the same memoized
      // object.
      return (DebugInfoSource) debugInfoSinkImplProvider.get();
    }

    @Override
    public DriveDetector driveDetector() {
      // Returns the memoized BootstrappedDetector, which wraps the same bootstrapper that
      // bootstrapper() returns.
      return (DriveDetector) bindDriveDetectorProvider.get();
    }

    @Override
    public DiagnosticEventSource diagnosticEventSource() {
      // The cast exposes the shared diagnostic event manager as a read-side source. It is the same
      // instance every stage's reporters write to.
      return (DiagnosticEventSource) diagnosticEventManagerProvider.get();
    }

    @Override
    public TimedWakelocks timedWakelocks() {
      // The same timed wakelocks object sits inside both wakeful sinks, the bootstrapper one here
      // and the event one in each detecting stage.
      return (TimedWakelocks) bindTimedWakelocksProvider.get();
    }

    @Override
    public BluetoothReceiver bluetoothReceiver() {
      // Unlike the singleton accessors above, this and the other receiver accessors return a
      // freshly built object each time.
      return bluetoothReceiverImpl();
    }

    @Override
    public BootReceiver bootReceiver() {
      return bootReceiverImpl();
    }

    @Override
    public GeofenceReceiver geofenceReceiver() {
      return geofenceReceiverImpl();
    }

    @Override
    public DataClearedReceiver dataClearedReceiver() {
      return dataClearedReceiverImpl();
    }

    @Override
    public UatReceiver uatReceiver() {
      return uatReceiverImpl();
    }
  }

  /**
   * Holds the single required input, the Context. Each build call creates an independent root
   * component with its own set of singletons.
   */
  public static final class Builder implements DriveDetectorComponent.Builder {
    private Context bindContext;

    private Builder() {
    }

    @Override
    public Builder bindContext(Context context) {
      // A null Context throws NullPointerException immediately. Calling again replaces the earlier
      // Context, and the last one wins at build time.
      this.bindContext = Objects.requireNonNull(context);
      return this;
    }

    @Override
    public DriveDetectorComponent build() {
      // Fails if bindContext was never called. Otherwise the root component is created and all its
      // root providers are wired in its constructor.
      Preconditions.checkBuilderRequirement(bindContext, Context.class);
      return new DaggerDriveDetectorComponent.DriveDetectorComponentImpl(bindContext);
    }
  }

  /**
   * Creates init-wait stage components. The root's anonymous provider builds a new one of these
   * factories each time it is asked.
   */
  public static final class InitWaitStageComponentFactory implements InitWaitStageComponent.Factory {
    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl;

    private InitWaitStageComponentFactory(DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl) {
      this.driveDetectorComponentImpl = driveDetectorComponentImpl;
    }

    @Override
    public InitWaitStageComponent make(CoroutineScope scope) {
      // Each call builds a fresh init-wait component with its own data store and dirty tracker. A
      // null scope throws NullPointerException before wiring starts.
      Objects.requireNonNull(scope);
      return new DaggerDriveDetectorComponent.InitWaitStageComponentImpl(driveDetectorComponentImpl, scope);
    }
  }

  /**
   * First stage component. It wires the dirty geofence tracker over a memoized data store and
   * joins it with the diagnostic event manager, component enabler and time into the init-wait
   * stage. Later stages reuse its tracker through bindDirtyTrackerProvider.
   */
  public static final class InitWaitStageComponentImpl implements InitWaitStageComponent {
    private final DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl = this;

    private Provider dirtyGeofenceTrackerRepositoryImplProvider;

    private Provider provideDataStore$drive_detector_releaseProvider;

    private Provider bindDirtyTrackerRepositoryProvider;

    private Provider dirtyGeofenceTrackerImplProvider;

    /**
     * Holds the memoized dirty geofence tracker. The detecting stage's geofence manager, geofence
     * updater, state runner, error handler and stage all read this field, so they and the
     * init-wait stage share one tracker.
     */
    private Provider bindDirtyTrackerProvider;

    private Provider initWaitStageImplProvider;

    private Provider bindInitWaitStageProvider;

    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl;

    private InitWaitStageComponentImpl(DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl,
        CoroutineScope scope) {
      this.driveDetectorComponentImpl = driveDetectorComponentImpl;
      initialize(scope);
    }

    /**
     * The data store is wrapped first, then the repository, tracker and stage, because each
     * factory captures the provider assigned just before it.
     */
    private void initialize(final CoroutineScope scope) {
      this.provideDataStore$drive_detector_releaseProvider = DoubleCheck.provider(DirtyGeofenceTrackerModule_Companion_ProvideDataStore$drive_detector_releaseFactory.create(driveDetectorComponentImpl.bindContextProvider));
      this.dirtyGeofenceTrackerRepositoryImplProvider = DirtyGeofenceTrackerRepositoryImpl_Factory.create(provideDataStore$drive_detector_releaseProvider);
      this.bindDirtyTrackerRepositoryProvider = DoubleCheck.provider(dirtyGeofenceTrackerRepositoryImplProvider);
      this.dirtyGeofenceTrackerImplProvider = DirtyGeofenceTrackerImpl_Factory.create(bindDirtyTrackerRepositoryProvider, driveDetectorComponentImpl.timeProviderImplProvider);
      this.bindDirtyTrackerProvider = DoubleCheck.provider(dirtyGeofenceTrackerImplProvider);
      this.initWaitStageImplProvider = InitWaitStageImpl_Factory.create(driveDetectorComponentImpl.diagnosticEventManagerProvider, driveDetectorComponentImpl.componentEnablerImplProvider, driveDetectorComponentImpl.timeProviderImplProvider, bindDirtyTrackerProvider);
      this.bindInitWaitStageProvider = DoubleCheck.provider(initWaitStageImplProvider);
    }

    @Override
    public InitWaitStage stage() {
      return (InitWaitStage) bindInitWaitStageProvider.get();
    }

    @Override
    public BatteryCheckStageComponent.Factory nextStageFactory() {
      // Each call returns a new battery-check factory bound to this component. Every battery stage
      // made from it reuses this component's dirty tracker.
      return new DaggerDriveDetectorComponent.BatteryCheckStageComponentFactory(driveDetectorComponentImpl, initWaitStageComponentImpl);
    }
  }

  /**
   * Creates permission-check stage components. It carries the root, init-wait and battery
   * components so the permission stage can expose the battery stage's SDK configuration.
   */
  public static final class PermissionCheckStageComponentFactory implements PermissionCheckStageComponent.Factory {
    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl;

    private final DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl;

    private final DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl;

    private PermissionCheckStageComponentFactory(DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl, DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl, DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl) {
      this.driveDetectorComponentImpl = driveDetectorComponentImpl;
      this.initWaitStageComponentImpl = initWaitStageComponentImpl;
      this.batteryCheckStageComponentImpl = batteryCheckStageComponentImpl;
    }

    @Override
    public PermissionCheckStageComponent make(CoroutineScope scope) {
      // Each call builds a fresh permission stage. A null scope throws NullPointerException.
      Objects.requireNonNull(scope);
      return new DaggerDriveDetectorComponent.PermissionCheckStageComponentImpl(driveDetectorComponentImpl, initWaitStageComponentImpl, batteryCheckStageComponentImpl, scope);
    }
  }

  /**
   * Third stage component. It wires the required-permission manager, the permission manager and
   * the permission observer into the permission check stage, and it builds the permission watcher
   * provider that the detecting stage reads.
   */
  public static final class PermissionCheckStageComponentImpl implements PermissionCheckStageComponent {
    private final DaggerDriveDetectorComponent.PermissionCheckStageComponentImpl permissionCheckStageComponentImpl = this;

    private Provider requiredPermissionManagerImplProvider;

    private Provider permissionManagerImplProvider;

    private Provider permissionObserverImplProvider;

    private Provider permissionCheckStageImplProvider;

    private Provider bindPermissionCheckStageProvider;

    /**
     * This provider is unscoped. Each get in the detecting stage, from the activity wrapper and
     * the location wrapper, builds a separate watcher over a new permission manager.
     */
    private Provider permissionWatcherImplProvider;

    private final DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl;

    private final DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl;

    private final DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl;

    private PermissionCheckStageComponentImpl(DaggerDriveDetectorComponent.DriveDetectorComponentImpl driveDetectorComponentImpl, DaggerDriveDetectorComponent.InitWaitStageComponentImpl initWaitStageComponentImpl, DaggerDriveDetectorComponent.BatteryCheckStageComponentImpl batteryCheckStageComponentImpl, CoroutineScope scope) {
      this.driveDetectorComponentImpl = driveDetectorComponentImpl;
      this.initWaitStageComponentImpl = initWaitStageComponentImpl;
      this.batteryCheckStageComponentImpl = batteryCheckStageComponentImpl;
      initialize(scope);
    }

    /**
     * The required-permission manager is wired before the permission manager, and the permission
     * manager before both the observer and the watcher, because each factory captures the
     * providers assigned above it.
     */
    private void initialize(final CoroutineScope scope) {
      this.requiredPermissionManagerImplProvider = RequiredPermissionManagerImpl_Factory.create(driveDetectorComponentImpl.bind$util_releaseProvider);
      this.permissionManagerImplProvider = PermissionManagerImpl_Factory.create(requiredPermissionManagerImplProvider, driveDetectorComponentImpl.defaultPermissionCheckerProvider);
      this.permissionObserverImplProvider = PermissionObserverImpl_Factory.create(permissionManagerImplProvider);
      // The observer is unscoped but is consumed only by the memoized stage, so one observer
      // exists per permission stage.
      this.permissionCheckStageImplProvider = PermissionCheckStageImpl_Factory.create(permissionObserverImplProvider, driveDetectorComponentImpl.diagnosticEventManagerProvider, driveDetectorComponentImpl.timeProviderImplProvider);
      this.bindPermissionCheckStageProvider = DoubleCheck.provider(permissionCheckStageImplProvider);
      this.permissionWatcherImplProvider = PermissionWatcherImpl_Factory.create(permissionManagerImplProvider, driveDetectorComponentImpl.defaultPermissionCheckerProvider);
    }

    @Override
    public PermissionCheckStage stage() {
      return (PermissionCheckStage) bindPermissionCheckStageProvider.get();
    }

    @Override
    public DetectingStageComponent.Factory nextStageFactory() {
      // Each call returns a new detecting factory bound to this permission stage and its two
      // parents. Each detecting stage made from it draws its permission watchers from this
      // component.
      return new DaggerDriveDetectorComponent.DetectingStageComponentFactory(driveDetectorComponentImpl, initWaitStageComponentImpl, batteryCheckStageComponentImpl, permissionCheckStageComponentImpl);
    }

    @Override
    public CmtDriveDetectorSdkConfiguration cmtDriveDetectorSdkConfiguration() {
      // Returns the battery stage's memoized SDK configuration, cast from the raw provider. It is
      // the same object the configuration reporter and the detecting stage's restart manager
      // receive.
      return (CmtDriveDetectorSdkConfiguration) batteryCheckStageComponentImpl.provideSdkConfigurationProvider.get();
    }
  }
}
