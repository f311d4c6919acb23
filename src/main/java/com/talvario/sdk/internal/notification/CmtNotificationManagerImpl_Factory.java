/*
 * Dagger factory for CmtNotificationManagerImpl: it stores the context and configuration providers
 * and, on each get, resolves both and passes them through newInstance to build a new manager;
 * create is a static equivalent of the constructor.
 */
package com.talvario.sdk.internal.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.InternalConfiguration;

public final class CmtNotificationManagerImpl_Factory implements Factory<CmtNotificationManagerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<InternalConfiguration> internalConfigurationProvider;

  public CmtNotificationManagerImpl_Factory(Provider<Context> contextProvider,
      Provider<InternalConfiguration> internalConfigurationProvider) {
    this.contextProvider = contextProvider;
    this.internalConfigurationProvider = internalConfigurationProvider;
  }

  @Override
  public CmtNotificationManagerImpl get() {
    // Both providers are queried on every call, so each get yields a separate manager with its own
    // lastDisplayTimes.
    return newInstance(contextProvider.get(), internalConfigurationProvider.get());
  }

  public static CmtNotificationManagerImpl_Factory create(Provider<Context> contextProvider,
      Provider<InternalConfiguration> internalConfigurationProvider) {
    return new CmtNotificationManagerImpl_Factory(contextProvider, internalConfigurationProvider);
  }

  public static CmtNotificationManagerImpl newInstance(Context context,
      InternalConfiguration internalConfiguration) {
    return new CmtNotificationManagerImpl(context, internalConfiguration);
  }
}
