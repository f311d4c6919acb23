package com.talvario.sdk.internal.udd.fgs;

import F4.d_2;
import F4.e_2;

import T4.a_2;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;

/**
 * Adapts DwFgsManager_Factory to DwFgsManager.Factory, so callers supply only the CmtFgsManager.
 */
public final class DwFgsManager_Factory_Impl implements DwFgsManager.Factory {
  private final DwFgsManager_Factory factory;

  public DwFgsManager_Factory_Impl(DwFgsManager_Factory factory) {
    this.factory = factory;
  }

  @Override
  public DwFgsManager create(CmtFgsManager cmtFgsManager) {
    return factory.get(cmtFgsManager);
  }

  public static a_2 create(DwFgsManager_Factory factory) {
    return d_2.a(new DwFgsManager_Factory_Impl(factory));
  }

  /**
   * Same wrapping as create(), only typed as e_2.
   */
  public static e_2 createFactoryProvider(
      DwFgsManager_Factory factory) {
    return d_2.a(new DwFgsManager_Factory_Impl(factory));
  }
}
