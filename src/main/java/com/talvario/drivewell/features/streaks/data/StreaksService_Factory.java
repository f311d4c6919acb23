/*
 * Supplies StreaksService objects to Dagger: one stateless factory is shared through
 * InstanceHolder, and each get() call builds a new service with the no-argument constructor.
 */
package com.talvario.drivewell.features.streaks.data;

import dagger.internal.Factory;

public final class StreaksService_Factory implements Factory<StreaksService> {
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

  /**
   * The holder class creates the shared factory only when create() first touches it.
   */
  public static final class InstanceHolder {
    private static final StreaksService_Factory INSTANCE = new StreaksService_Factory();

    private InstanceHolder() {}

    public static StreaksService_Factory getInstance() {
      return INSTANCE;
    }
  }
}
