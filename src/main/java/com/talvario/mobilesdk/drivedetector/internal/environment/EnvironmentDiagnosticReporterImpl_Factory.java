/*
 * Dagger factory that builds EnvironmentDiagnosticReporterImpl from four providers, one per
 * constructor argument. create only stores the providers. get pulls a value from each of them and
 * passes the values to newInstance, which calls the constructor directly. The factory keeps no
 * reporter instance of its own.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.pm.PackageInfo;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit.ProcessExitDetailProvider;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class EnvironmentDiagnosticReporterImpl_Factory implements Factory<EnvironmentDiagnosticReporterImpl> {
  private final Provider<DiagnosticEventSink> diagnosticEventSinkProvider;

  private final Provider<TimeProvider> timeProvider;

  private final Provider<ProcessExitDetailProvider> processExitDetailProvider;

  private final Provider<PackageInfo> packageInfoProvider;

  public EnvironmentDiagnosticReporterImpl_Factory(
      Provider<DiagnosticEventSink> diagnosticEventSinkProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ProcessExitDetailProvider> processExitDetailProvider,
      Provider<PackageInfo> packageInfoProvider) {
    this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
    this.timeProvider = timeProvider;
    this.processExitDetailProvider = processExitDetailProvider;
    this.packageInfoProvider = packageInfoProvider;
  }

  /**
   * Each call reads all four providers in constructor order and returns a new reporter. A null
   * from any provider fails the constructor's null checks.
   */
  @Override
  public EnvironmentDiagnosticReporterImpl get() {
    return newInstance(
        diagnosticEventSinkProvider.get(),
        timeProvider.get(),
        processExitDetailProvider.get(),
        packageInfoProvider.get());
  }

  /**
   * Only stores the providers; nothing is read from them until get.
   */
  public static EnvironmentDiagnosticReporterImpl_Factory create(
      Provider<DiagnosticEventSink> diagnosticEventSinkProvider,
      Provider<TimeProvider> timeProvider,
      Provider<ProcessExitDetailProvider> processExitDetailProvider,
      Provider<PackageInfo> packageInfoProvider) {
    return new EnvironmentDiagnosticReporterImpl_Factory(diagnosticEventSinkProvider, timeProvider, processExitDetailProvider, packageInfoProvider);
  }

  /**
   * Builds a reporter from values that are already resolved, without any provider; get routes
   * through here.
   */
  public static EnvironmentDiagnosticReporterImpl newInstance(
      DiagnosticEventSink diagnosticEventSink, TimeProvider timeProvider,
      ProcessExitDetailProvider processExitDetailProvider, PackageInfo packageInfo) {
    return new EnvironmentDiagnosticReporterImpl(diagnosticEventSink, timeProvider, processExitDetailProvider, packageInfo);
  }
}
