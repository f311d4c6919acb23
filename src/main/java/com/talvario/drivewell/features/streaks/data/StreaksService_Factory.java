package com.talvario.drivewell.features.streaks.data;

import F4.c_2;

/**
 * Each get() builds a fresh StreaksService. Only the factory object itself is shared, through
 * InstanceHolder.
 */
public final class StreaksService_Factory implements c_2<StreaksService> {
  @Override
  public StreaksService get() {
    return newInstance();
  }

  public static StreaksService_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static StreaksService newInstance() {
    return new StreaksService();
  }

  public static final class InstanceHolder {
    /**
     * Created once, when InstanceHolder is first used.
     */
    private static final StreaksService_Factory INSTANCE = new StreaksService_Factory();

    private InstanceHolder() {}

    public static StreaksService_Factory getInstance() {
      return INSTANCE;
    }
  }
}
