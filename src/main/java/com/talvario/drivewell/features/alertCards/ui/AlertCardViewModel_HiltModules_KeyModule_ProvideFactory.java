/*
 * Supplies the view model key string from KeyModule through one shared, stateless factory
 * instance. get() and the static provide() both return the same string after Dagger's null check
 * on the provided value.
 */
package com.talvario.drivewell.features.alertCards.ui;

import dagger.internal.Preconditions;

public final class AlertCardViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory {
  @Override
  public String get() {
    return provide();
  }

  public static AlertCardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = AlertCardViewModel_HiltModules.KeyModule.provide();
    // Throws if the module method returns null, so callers of provide never receive null.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first loaded, so every create() call returns this same
     * object.
     */
    private static final AlertCardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AlertCardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}

    public static AlertCardViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
