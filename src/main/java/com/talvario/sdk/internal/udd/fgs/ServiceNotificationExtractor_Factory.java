/*
 * Dagger factory for ServiceNotificationExtractor. Each get() reads an Android Context and a
 * ServiceConfiguration from two providers and builds a new extractor.
 */
package com.talvario.sdk.internal.udd.fgs;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.types.ServiceConfiguration;

public final class ServiceNotificationExtractor_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider configurationProvider;

  public ServiceNotificationExtractor_Factory(Provider contextProvider,
      Provider configurationProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ServiceNotificationExtractor get() {
    // Context is requested before configuration. Each raw provider result is cast, so a binding of
    // the wrong type throws ClassCastException here.
    return newInstance((Context) contextProvider.get(),
        (ServiceConfiguration) configurationProvider.get());
  }

  public static ServiceNotificationExtractor_Factory create(Provider contextProvider,
      Provider configurationProvider) {
    return new ServiceNotificationExtractor_Factory(contextProvider, configurationProvider);
  }

  /**
   * Direct construction path that skips the providers, with the same argument order as the
   * constructor.
   */
  public static ServiceNotificationExtractor newInstance(Context context,
      ServiceConfiguration configuration) {
    return new ServiceNotificationExtractor(context, configuration);
  }
}
