/*
 * Supplies TrendsService objects to Dagger: one stateless factory is shared through
 * InstanceHolder, and each get() call builds a new service with the no-argument constructor.
 */
package com.talvario.drivewell.features.trends.data.service;

import dagger.internal.Factory;

public final class TrendsService_Factory implements Factory<TrendsService> {
  @Override
  public TrendsService get() {
    return newInstance();
  }

  public static TrendsService_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static TrendsService newInstance() {
    return new TrendsService();
  }

  /**
   * The holder class creates the shared factory only when create() first touches it.
   */
  public static final class InstanceHolder {
    private static final TrendsService_Factory INSTANCE = new TrendsService_Factory();

    private InstanceHolder() {}

    public static TrendsService_Factory getInstance() {
      return INSTANCE;
    }
  }
}
