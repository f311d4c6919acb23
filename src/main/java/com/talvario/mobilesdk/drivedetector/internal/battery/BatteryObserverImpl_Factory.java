/*
 * Dagger factory that assembles a BatteryObserverImpl from six dependencies: a broadcast flow, a
 * build version, a nominal battery wakeup trigger scheduler, the Android PowerManager, a time
 * provider and a diagnostic event sink. The constructor and create only store the providers, and
 * nothing is resolved until get. get asks each provider once and forwards the results through
 * newInstance. Each get call therefore builds a new observer. Whether the dependencies themselves
 * are shared between observers depends on how their providers are scoped, not on this class.
 */
package com.talvario.mobilesdk.drivedetector.internal.battery;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.os.PowerManager;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class BatteryObserverImpl_Factory implements Factory<BatteryObserverImpl> {
  private final Provider<BroadcastFlow> broadcastFlowProvider;

  private final Provider<BuildVersion> buildVersionProvider;

  private final Provider<NominalBatteryWakeupTriggerScheduler> nominalBatteryWakeupTriggerSchedulerProvider;

  private final Provider<PowerManager> powerManagerProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<DiagnosticEventSink> diagnosticEventSinkProvider;

  public BatteryObserverImpl_Factory(Provider<BroadcastFlow> broadcastFlowProvider,
      Provider<BuildVersion> buildVersionProvider,
      Provider<NominalBatteryWakeupTriggerScheduler> nominalBatteryWakeupTriggerSchedulerProvider,
      Provider<PowerManager> powerManagerProvider, Provider<TimeProvider> timeProvider,
      Provider<DiagnosticEventSink> diagnosticEventSinkProvider) {
    this.broadcastFlowProvider = broadcastFlowProvider;
    this.buildVersionProvider = buildVersionProvider;
    this.nominalBatteryWakeupTriggerSchedulerProvider = nominalBatteryWakeupTriggerSchedulerProvider;
    this.powerManagerProvider = powerManagerProvider;
    this.timeProvider = timeProvider;
    this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
  }

  @Override
  public BatteryObserverImpl get() {
    // All six providers are queried on every call, left to right. If one of them throws,
    // construction stops before any observer exists.
    return newInstance(broadcastFlowProvider.get(), buildVersionProvider.get(), nominalBatteryWakeupTriggerSchedulerProvider.get(), powerManagerProvider.get(), timeProvider.get(), diagnosticEventSinkProvider.get());
  }

  /**
   * Static factory method equivalent to the constructor; it stores the providers without resolving
   * any of them.
   */
  public static BatteryObserverImpl_Factory create(Provider<BroadcastFlow> broadcastFlowProvider,
      Provider<BuildVersion> buildVersionProvider,
      Provider<NominalBatteryWakeupTriggerScheduler> nominalBatteryWakeupTriggerSchedulerProvider,
      Provider<PowerManager> powerManagerProvider, Provider<TimeProvider> timeProvider,
      Provider<DiagnosticEventSink> diagnosticEventSinkProvider) {
    return new BatteryObserverImpl_Factory(broadcastFlowProvider, buildVersionProvider, nominalBatteryWakeupTriggerSchedulerProvider, powerManagerProvider, timeProvider, diagnosticEventSinkProvider);
  }

  /**
   * Static path for callers that already hold the dependencies. It skips providers entirely and
   * passes the six values straight to the BatteryObserverImpl constructor in the same order.
   */
  public static BatteryObserverImpl newInstance(BroadcastFlow broadcastFlow,
      BuildVersion buildVersion, NominalBatteryWakeupTriggerScheduler nominalBatteryWakeupTriggerScheduler,
      PowerManager powerManager, TimeProvider timeProvider,
      DiagnosticEventSink diagnosticEventSink) {
    return new BatteryObserverImpl(broadcastFlow, buildVersion, nominalBatteryWakeupTriggerScheduler, powerManager, timeProvider, diagnosticEventSink);
  }
}
