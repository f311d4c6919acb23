/*
 * Dagger factory for AppImportanceInfoImpl, which takes no dependencies; get() and newInstance()
 * each build a fresh object, while create() returns one shared factory.
 */
package com.talvario.mobilesdk.appstate.internal.appimportance;

import dagger.internal.Factory;

public final class AppImportanceInfoImpl_Factory implements Factory {
  @Override
  public AppImportanceInfoImpl get() {
    return newInstance();
  }

  public static AppImportanceInfoImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppImportanceInfoImpl newInstance() {
    return new AppImportanceInfoImpl();
  }

  /**
   * The shared factory is created only when create() first touches this holder class.
   */
  public static final class InstanceHolder {
    private static final AppImportanceInfoImpl_Factory INSTANCE = new AppImportanceInfoImpl_Factory();

    private InstanceHolder() {}
  }
}
