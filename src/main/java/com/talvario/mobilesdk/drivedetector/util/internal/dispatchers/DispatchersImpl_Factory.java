/*
 * Stateless Dagger factory: create returns one shared factory, while get and newInstance build a
 * new DispatchersImpl each time.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.dispatchers;

import dagger.internal.Factory;

public final class DispatchersImpl_Factory implements Factory {
  @Override
  public DispatchersImpl get() {
    return newInstance();
  }

  public static DispatchersImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DispatchersImpl newInstance() {
    return new DispatchersImpl();
  }

  /**
   * The shared factory is created only when create first loads this holder class.
   */
  public static final class InstanceHolder {
    private static final DispatchersImpl_Factory INSTANCE = new DispatchersImpl_Factory();

    private InstanceHolder() {
    }
  }
}
