/*
 * Gives DwAppViewModel instances to dependency injection: get and newInstance each build a new
 * view model with no arguments, and create returns a single shared factory.
 */
package com.talvario.drivewell.app;

import dagger.internal.Factory;

public final class DwAppViewModel_Factory implements Factory<DwAppViewModel> {
  @Override
  public DwAppViewModel get() {
    return newInstance();
  }

  public static DwAppViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DwAppViewModel newInstance() {
    return new DwAppViewModel();
  }

  public static final class InstanceHolder {
    private static final DwAppViewModel_Factory INSTANCE = new DwAppViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
