/*
 * Produces NotificationBuilderFactory objects for Dagger from a Context provider. get() reads the
 * provider on each call and passes the Context to newInstance, which constructs a new factory, so
 * no instance is reused here.
 */
package com.talvario.mobilesdk.fgs.internal.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

public final class NotificationBuilderFactory_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public NotificationBuilderFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationBuilderFactory get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationBuilderFactory_Factory create(Provider<Context> contextProvider) {
    return new NotificationBuilderFactory_Factory(contextProvider);
  }

  public static NotificationBuilderFactory newInstance(Context context) {
    return new NotificationBuilderFactory(context);
  }
}
