package com.talvario.sdk.internal.udd.dd.diag;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.tminternal.DiagnosticEventSource;

import app.events.ExternalEventRecorder;

/**
 * Every get() builds a new DiagnosticEventReporter, so no instance is shared or cached here.
 */
public final class DiagnosticEventReporter_Factory implements c_2 {
  private final a_2 clientProvider;

  private final a_2 sourceProvider;

  public DiagnosticEventReporter_Factory(a_2 clientProvider,
      a_2 sourceProvider) {
    this.clientProvider = clientProvider;
    this.sourceProvider = sourceProvider;
  }

  @Override
  public DiagnosticEventReporter get() {
    // Both providers are asked afresh on each call, recorder first, then source. A provider
    // yielding another type fails at the cast.
    return newInstance((ExternalEventRecorder) clientProvider.get(),
        (DiagnosticEventSource) sourceProvider.get());
  }

  public static DiagnosticEventReporter_Factory create(
      a_2 clientProvider,
      a_2 sourceProvider) {
    return new DiagnosticEventReporter_Factory(clientProvider, sourceProvider);
  }

  public static DiagnosticEventReporter newInstance(ExternalEventRecorder client,
      DiagnosticEventSource source) {
    return new DiagnosticEventReporter(client, source);
  }
}
