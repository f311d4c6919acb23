/*
 * Assisted-injection factory for DwFgsManager. The SdkConfiguration comes from an injected
 * provider, while the CmtFgsManager is supplied by the caller at creation time, so this class
 * exposes get(CmtFgsManager) instead of implementing a no-argument Factory.
 */
package com.talvario.sdk.internal.udd.fgs;

import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;
import com.talvario.sdk.internal.config.SdkConfiguration;

public final class DwFgsManager_Factory {
  private final Provider configurationProvider;

  public DwFgsManager_Factory(Provider configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  public static DwFgsManager_Factory create(Provider configurationProvider) {
    return new DwFgsManager_Factory(configurationProvider);
  }

  public static DwFgsManager newInstance(SdkConfiguration configuration,
      CmtFgsManager cmtFgsManager) {
    return new DwFgsManager(configuration, cmtFgsManager);
  }

  /**
   * Combines the provider-supplied configuration with the caller's manager; each call yields a new
   * DwFgsManager.
   */
  public DwFgsManager get(CmtFgsManager cmtFgsManager) {
    return newInstance((SdkConfiguration) configurationProvider.get(), cmtFgsManager);
  }
}
