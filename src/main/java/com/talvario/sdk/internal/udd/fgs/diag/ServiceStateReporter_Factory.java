/*
 * Assisted-injection factory for ServiceStateReporter. A TupleWriter and a ServiceStateMapper come
 * from injected providers, while the CmtFgsManager is passed in at creation. That runtime argument
 * is why there is get(CmtFgsManager) rather than a Factory implementation.
 */
package com.talvario.sdk.internal.udd.fgs.diag;

import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.internal.udd.fgs.ServiceStateMapper;

public final class ServiceStateReporter_Factory {
  private final Provider writerProvider;

  private final Provider mapperProvider;

  public ServiceStateReporter_Factory(Provider writerProvider,
      Provider mapperProvider) {
    this.writerProvider = writerProvider;
    this.mapperProvider = mapperProvider;
  }

  public static ServiceStateReporter_Factory create(Provider writerProvider,
      Provider mapperProvider) {
    return new ServiceStateReporter_Factory(writerProvider, mapperProvider);
  }

  /**
   * Constructor argument order is writer, mapper, foreground-service manager.
   */
  public static ServiceStateReporter newInstance(TupleWriter writer, ServiceStateMapper mapper,
      CmtFgsManager cmtFgsManager) {
    return new ServiceStateReporter(writer, mapper, cmtFgsManager);
  }

  public ServiceStateReporter get(CmtFgsManager cmtFgsManager) {
    // Both providers are queried and their raw results cast on every call. A misbound provider
    // therefore throws ClassCastException here.
    return newInstance((TupleWriter) writerProvider.get(), (ServiceStateMapper) mapperProvider.get(),
        cmtFgsManager);
  }
}
