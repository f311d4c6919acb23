package com.talvario.sdk.internal.udd.fgs;

import T4.a_2;

import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager;

/**
 * Only the mapper and extractor come from providers. The notification manager is passed by the
 * caller, so this class has no no-argument get().
 */
public final class DynamicNotification_Factory {
  private final a_2 mapperProvider;

  private final a_2 extractorProvider;

  public DynamicNotification_Factory(a_2 mapperProvider,
      a_2 extractorProvider) {
    this.mapperProvider = mapperProvider;
    this.extractorProvider = extractorProvider;
  }

  public static DynamicNotification_Factory create(a_2 mapperProvider,
      a_2 extractorProvider) {
    return new DynamicNotification_Factory(mapperProvider, extractorProvider);
  }

  public static DynamicNotification newInstance(ServiceStateMapper mapper,
      ServiceNotificationExtractor extractor, CmtNotificationManager notificationManager) {
    return new DynamicNotification(mapper, extractor, notificationManager);
  }

  /**
   * Mapper and extractor are fetched anew on each call, so every DynamicNotification gets whatever
   * those providers return now.
   */
  public DynamicNotification get(CmtNotificationManager notificationManager) {
    return newInstance((ServiceStateMapper) mapperProvider.get(),
        (ServiceNotificationExtractor) extractorProvider.get(), notificationManager);
  }
}
