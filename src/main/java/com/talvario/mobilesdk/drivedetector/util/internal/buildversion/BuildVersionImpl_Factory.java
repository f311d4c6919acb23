/*
 * Stateless Dagger factory: create returns one shared factory, while get and newInstance build a
 * new BuildVersionImpl each time.
 */
package com.talvario.mobilesdk.drivedetector.util.internal.buildversion;

import dagger.internal.Factory;

public final class BuildVersionImpl_Factory implements Factory {
  @Override
  public BuildVersionImpl get() {
    return newInstance();
  }

  public static BuildVersionImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BuildVersionImpl newInstance() {
    return new BuildVersionImpl();
  }

  /**
   * The shared factory is made only when create first touches this holder, through lazy class
   * initialization.
   */
  public static final class InstanceHolder {
    private static final BuildVersionImpl_Factory INSTANCE = new BuildVersionImpl_Factory();

    private InstanceHolder() {
    }
  }
}
