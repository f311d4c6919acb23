/*
 * Adapts DwFgsManager_Factory to the DwFgsManager.Factory interface, so injected code calls
 * create(cmtFgsManager) without seeing the provider plumbing. The static helpers wrap one adapter
 * in an InstanceFactory so the graph hands out that same adapter on every request.
 */
package com.talvario.sdk.internal.udd.fgs;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

public final class DwFgsManager_Factory_Impl implements DwFgsManager.Factory {
  private final DwFgsManager_Factory factory;

  public DwFgsManager_Factory_Impl(DwFgsManager_Factory factory) {
    this.factory = factory;
  }

  @Override
  public DwFgsManager create(CmtFgsManager cmtFgsManager) {
    return factory.get(cmtFgsManager);
  }

  /**
   * Returns the wrapped adapter typed as javax.inject.Provider.
   */
  public static Provider create(DwFgsManager_Factory factory) {
    return InstanceFactory.create(new DwFgsManager_Factory_Impl(factory));
  }

  /**
   * Same wrapping as create, typed as Dagger's own Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      DwFgsManager_Factory factory) {
    return InstanceFactory.create(new DwFgsManager_Factory_Impl(factory));
  }
}
