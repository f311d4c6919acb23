/*
 * Dagger factory that builds an AppStateDiagnosticsReporterImpl from a diagnostic event sink and
 * an app state provider. The constructor and create only keep the two providers. get pulls one
 * value from each and hands both to newInstance, so every get call yields a fresh reporter.
 */
package com.talvario.mobilesdk.drivedetector.internal.appstate;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.appstate.tminternal.AppStateProvider;
import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;

public final class AppStateDiagnosticsReporterImpl_Factory implements Factory<AppStateDiagnosticsReporterImpl> {
  private final Provider<DiagnosticEventSink> diagnosticEventSinkProvider;

  private final Provider<AppStateProvider> appStateProvider;

  public AppStateDiagnosticsReporterImpl_Factory(Provider<DiagnosticEventSink> diagnosticEventSinkProvider,
      Provider<AppStateProvider> appStateProvider) {
    this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public AppStateDiagnosticsReporterImpl get() {
    // Both providers are asked on every call, sink first, then app state, matching the reporter
    // constructor's parameter order.
    return newInstance(diagnosticEventSinkProvider.get(), appStateProvider.get());
  }

  public static AppStateDiagnosticsReporterImpl_Factory create(
      Provider<DiagnosticEventSink> diagnosticEventSinkProvider,
      Provider<AppStateProvider> appStateProvider) {
    return new AppStateDiagnosticsReporterImpl_Factory(diagnosticEventSinkProvider, appStateProvider);
  }

  /**
   * This is the direct construction path for callers that already hold both dependencies,
   * bypassing the providers.
   */
  public static AppStateDiagnosticsReporterImpl newInstance(DiagnosticEventSink diagnosticEventSink,
      AppStateProvider appStateProvider) {
    return new AppStateDiagnosticsReporterImpl(diagnosticEventSink, appStateProvider);
  }
}
