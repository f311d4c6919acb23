/*
 * A factory with no dependencies. create() hands out one shared factory held in InstanceHolder,
 * while get() still builds a new TimeProviderImpl on every call.
 */
package com.talvario.sdk.internal.util;

import dagger.internal.Factory;

public final class TimeProviderImpl_Factory implements Factory<TimeProviderImpl> {
  @Override
  public TimeProviderImpl get() {
    return newInstance();
  }

  public static TimeProviderImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static TimeProviderImpl newInstance() {
    return new TimeProviderImpl();
  }

  public abstract static class InstanceHolder {
    /**
     * The holder class is initialized on first access, so the shared factory is created once
     * through JVM class initialization.
     */
    private static final TimeProviderImpl_Factory INSTANCE = new TimeProviderImpl_Factory();

    public static TimeProviderImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
