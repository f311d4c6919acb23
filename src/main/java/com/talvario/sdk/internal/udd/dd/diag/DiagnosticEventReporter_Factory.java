/*
 * Dagger factory for DiagnosticEventReporter. Each get() pulls an ExternalEventRecorder and a
 * DiagnosticEventSource from their providers and builds a new reporter, so nothing is shared
 * between calls except what the providers themselves return.
 */
package com.talvario.sdk.internal.udd.dd.diag;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource;

import app.events.ExternalEventRecorder;

public final class DiagnosticEventReporter_Factory implements Factory {
  private final Provider clientProvider;

  private final Provider sourceProvider;

  public DiagnosticEventReporter_Factory(Provider clientProvider,
      Provider sourceProvider) {
    this.clientProvider = clientProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DiagnosticEventReporter get() {
    // The providers are raw types, so each result is cast here. A provider bound to the wrong type
    // fails with ClassCastException at this call.
    return newInstance((ExternalEventRecorder) clientProvider.get(),
        (DiagnosticEventSource) sourceProvider.get());
  }

  public static DiagnosticEventReporter_Factory create(
      Provider clientProvider,
      Provider sourceProvider) {
    return new DiagnosticEventReporter_Factory(clientProvider, sourceProvider);
  }

  /**
   * Builds a reporter directly from ready objects, bypassing the providers.
   */
  public static DiagnosticEventReporter newInstance(ExternalEventRecorder client,
      DiagnosticEventSource source) {
    return new DiagnosticEventReporter(client, source);
  }
}
