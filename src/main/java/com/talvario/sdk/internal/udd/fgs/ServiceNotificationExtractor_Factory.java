package com.talvario.sdk.internal.udd.fgs;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.sdk.types.ServiceConfiguration;

/**
 * Each get() builds a new ServiceNotificationExtractor from a freshly fetched context and service
 * configuration.
 */
public final class ServiceNotificationExtractor_Factory implements c_2 {
  private final a_2 contextProvider;

  private final a_2 configurationProvider;

  public ServiceNotificationExtractor_Factory(a_2 contextProvider,
      a_2 configurationProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ServiceNotificationExtractor get() {
    // Context comes first and configuration second, matching the constructor. Either cast throws
    // if its provider yields another type.
    return newInstance((Context) contextProvider.get(),
        (ServiceConfiguration) configurationProvider.get());
  }

  public static ServiceNotificationExtractor_Factory create(a_2 contextProvider,
      a_2 configurationProvider) {
    return new ServiceNotificationExtractor_Factory(contextProvider, configurationProvider);
  }

  public static ServiceNotificationExtractor newInstance(Context context,
      ServiceConfiguration configuration) {
    return new ServiceNotificationExtractor(context, configuration);
  }
}
