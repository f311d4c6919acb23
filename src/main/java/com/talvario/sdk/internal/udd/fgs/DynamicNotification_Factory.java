/*
 * Assisted-injection factory for DynamicNotification. The ServiceStateMapper and
 * ServiceNotificationExtractor come from injected providers, while the CmtNotificationManager is
 * passed in by the caller. That runtime argument is why this class has get(CmtNotificationManager)
 * and no Factory interface.
 */
package com.talvario.sdk.internal.udd.fgs;

import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager;

public final class DynamicNotification_Factory {
  private final Provider mapperProvider;

  private final Provider extractorProvider;

  public DynamicNotification_Factory(Provider mapperProvider,
      Provider extractorProvider) {
    this.mapperProvider = mapperProvider;
    this.extractorProvider = extractorProvider;
  }

  public static DynamicNotification_Factory create(Provider mapperProvider,
      Provider extractorProvider) {
    return new DynamicNotification_Factory(mapperProvider, extractorProvider);
  }

  /**
   * Constructor argument order is mapper, extractor, notification manager.
   */
  public static DynamicNotification newInstance(ServiceStateMapper mapper,
      ServiceNotificationExtractor extractor, CmtNotificationManager notificationManager) {
    return new DynamicNotification(mapper, extractor, notificationManager);
  }

  public DynamicNotification get(CmtNotificationManager notificationManager) {
    // Both providers are queried on every call and their raw results cast, so each
    // DynamicNotification gets whatever instances those bindings return.
    return newInstance((ServiceStateMapper) mapperProvider.get(),
        (ServiceNotificationExtractor) extractorProvider.get(), notificationManager);
  }
}
