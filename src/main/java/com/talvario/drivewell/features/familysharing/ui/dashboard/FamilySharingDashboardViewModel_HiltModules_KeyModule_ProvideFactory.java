/*
 * Supplies the FamilySharingDashboardViewModel key string as a factory. A single factory object
 * lives in InstanceHolder, and create() returns it. get() delegates to the static provide(), which
 * returns the constant from KeyModule.provide().
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
  @Override
  public String get() {
    return provide();
  }

  public static FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  /**
   * Returns the same string as KeyModule.provide(), after first handing it to Preconditions.checkNotNullFromProvides.
   */
  public static String provide() {
    String key = FamilySharingDashboardViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The JVM initializes this nested class once, on the first getInstance call, even with
   * concurrent callers, so all callers share one INSTANCE.
   */
  public static final class InstanceHolder {
    private static final FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
