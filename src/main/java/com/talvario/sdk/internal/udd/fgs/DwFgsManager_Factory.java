package com.talvario.sdk.internal.udd.fgs;

import T4.a_2;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;
import com.talvario.sdk.internal.config.SdkConfiguration;

/**
 * Does not implement c_2, because get() needs a CmtFgsManager from the caller. Only the
 * configuration comes from a provider.
 */
public final class DwFgsManager_Factory {
  private final a_2 configurationProvider;

  public DwFgsManager_Factory(a_2 configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static DwFgsManager_Factory create(a_2 configurationProvider) {
    return new DwFgsManager_Factory(configurationProvider);
  }

  public static DwFgsManager newInstance(SdkConfiguration configuration,
      CmtFgsManager cmtFgsManager) {
    return new DwFgsManager(configuration, cmtFgsManager);
  }

  /**
   * The configuration is fetched again on every call.
   */
  public DwFgsManager get(CmtFgsManager cmtFgsManager) {
    return newInstance((SdkConfiguration) configurationProvider.get(), cmtFgsManager);
  }
}
