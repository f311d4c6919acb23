/*
 * Dagger factory that constructs BootstrapperImpl from seven dependencies: the init-wait stage
 * component factory, bad news delivery, a debug info sink, a time provider, a diagnostic event
 * sink, and the wakeup and environment diagnostic reporters. Construction is deferred. The
 * constructor and create only keep the providers, while get resolves each one and hands the values
 * to newInstance. newInstance then calls the BootstrapperImpl constructor with the same argument
 * order. Each get call builds a separate BootstrapperImpl, so any sharing of one instance has to
 * come from how this factory is bound.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.badnews.BadNewsDelivery;
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.initwait.InitWaitStageComponent;
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.environment.EnvironmentDiagnosticReporter;
import com.talvario.mobilesdk.drivedetector.internal.wakeup.WakeupDiagnosticReporter;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class BootstrapperImpl_Factory implements Factory<BootstrapperImpl> {
  /**
   * The dependency supplied here is InitWaitStageComponent.Factory, a factory type.
   * BootstrapperImpl therefore receives a way to build the init-wait component rather than a built
   * component.
   */
  private final Provider<InitWaitStageComponent.Factory> initWaitStageComponentFactoryProvider;

  private final Provider<BadNewsDelivery> badNewsDeliveryProvider;

  private final Provider<DebugInfoSink> debugInfoSinkProvider;

  /**
   * This field lacks the Provider suffix the other fields use, but it holds a
   * Provider<TimeProvider> like them.
   */
  private final Provider<TimeProvider> timeProvider;

  private final Provider<DiagnosticEventSink> diagnosticEventSinkProvider;

  private final Provider<WakeupDiagnosticReporter> wakeupDiagnosticReporterProvider;

  private final Provider<EnvironmentDiagnosticReporter> environmentDiagnosticReporterProvider;

  public BootstrapperImpl_Factory(
      Provider<InitWaitStageComponent.Factory> initWaitStageComponentFactoryProvider,
      Provider<BadNewsDelivery> badNewsDeliveryProvider,
      Provider<DebugInfoSink> debugInfoSinkProvider, Provider<TimeProvider> timeProvider,
      Provider<DiagnosticEventSink> diagnosticEventSinkProvider,
      Provider<WakeupDiagnosticReporter> wakeupDiagnosticReporterProvider,
      Provider<EnvironmentDiagnosticReporter> environmentDiagnosticReporterProvider) {
    this.initWaitStageComponentFactoryProvider = initWaitStageComponentFactoryProvider;
    this.badNewsDeliveryProvider = badNewsDeliveryProvider;
    this.debugInfoSinkProvider = debugInfoSinkProvider;
    this.timeProvider = timeProvider;
    this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
    this.wakeupDiagnosticReporterProvider = wakeupDiagnosticReporterProvider;
    this.environmentDiagnosticReporterProvider = environmentDiagnosticReporterProvider;
  }

  @Override
  public BootstrapperImpl get() {
    // The seven providers are resolved left to right on every call, and none of the values is
    // cached here. A provider that throws stops construction before BootstrapperImpl is created.
    return newInstance(initWaitStageComponentFactoryProvider.get(), badNewsDeliveryProvider.get(), debugInfoSinkProvider.get(), timeProvider.get(), diagnosticEventSinkProvider.get(), wakeupDiagnosticReporterProvider.get(), environmentDiagnosticReporterProvider.get());
  }

  public static BootstrapperImpl_Factory create(
      Provider<InitWaitStageComponent.Factory> initWaitStageComponentFactoryProvider,
      Provider<BadNewsDelivery> badNewsDeliveryProvider,
      Provider<DebugInfoSink> debugInfoSinkProvider, Provider<TimeProvider> timeProvider,
      Provider<DiagnosticEventSink> diagnosticEventSinkProvider,
      Provider<WakeupDiagnosticReporter> wakeupDiagnosticReporterProvider,
      Provider<EnvironmentDiagnosticReporter> environmentDiagnosticReporterProvider) {
    return new BootstrapperImpl_Factory(initWaitStageComponentFactoryProvider, badNewsDeliveryProvider, debugInfoSinkProvider, timeProvider, diagnosticEventSinkProvider, wakeupDiagnosticReporterProvider, environmentDiagnosticReporterProvider);
  }

  /**
   * Direct construction path taking already resolved dependencies. It bypasses the providers and
   * passes the values to BootstrapperImpl in declaration order.
   */
  public static BootstrapperImpl newInstance(
      InitWaitStageComponent.Factory initWaitStageComponentFactory,
      BadNewsDelivery badNewsDelivery, DebugInfoSink debugInfoSink, TimeProvider timeProvider,
      DiagnosticEventSink diagnosticEventSink, WakeupDiagnosticReporter wakeupDiagnosticReporter,
      EnvironmentDiagnosticReporter environmentDiagnosticReporter) {
    return new BootstrapperImpl(initWaitStageComponentFactory, badNewsDelivery, debugInfoSink, timeProvider, diagnosticEventSink, wakeupDiagnosticReporter, environmentDiagnosticReporter);
  }
}
