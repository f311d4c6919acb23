package com.talvario.drivewell.features.trends.data.service;

import F4.c_2;

/**
 * Each get() builds a fresh TrendsService. Only the factory object is shared, through
 * InstanceHolder.
 */
public final class TrendsService_Factory implements c_2<TrendsService> {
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

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first used.
     */
    private static final TrendsService_Factory INSTANCE = new TrendsService_Factory();

    private InstanceHolder() {}

    public static TrendsService_Factory getInstance() {
      return INSTANCE;
    }
  }
}
