/*
 * Adapts DynamicNotification_Factory to DynamicNotification.Factory. create(notificationManager)
 * forwards to the underlying factory's get. The static helpers wrap a single adapter in an
 * InstanceFactory, which returns that same adapter each time it is requested.
 */
package com.talvario.sdk.internal.udd.fgs;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager;

public final class DynamicNotification_Factory_Impl implements DynamicNotification.Factory {
  private final DynamicNotification_Factory factory;

  public DynamicNotification_Factory_Impl(DynamicNotification_Factory factory) {
    this.factory = factory;
  }

  @Override
  public DynamicNotification create(CmtNotificationManager notificationManager) {
    return factory.get(notificationManager);
  }

  /**
   * Provides the adapter under javax.inject.Provider.
   */
  public static Provider create(DynamicNotification_Factory factory) {
    return InstanceFactory.create(new DynamicNotification_Factory_Impl(factory));
  }

  /**
   * Identical wrapping, exposed as dagger.internal.Provider for callers needing that type.
   */
  public static dagger.internal.Provider createFactoryProvider(
      DynamicNotification_Factory factory) {
    return InstanceFactory.create(new DynamicNotification_Factory_Impl(factory));
  }
}
