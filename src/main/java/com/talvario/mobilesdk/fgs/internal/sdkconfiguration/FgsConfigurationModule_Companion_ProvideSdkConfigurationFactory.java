/*
 * Supplies the CmtFgsSdkConfiguration binding for Dagger by delegating to
 * FgsConfigurationModule.Companion.provideSdkConfiguration with a CmtFgs.Configuration read from a
 * provider. get() reads the provider and calls the static provideSdkConfiguration, which adds a
 * null check on the module's result.
 */
package com.talvario.mobilesdk.fgs.internal.sdkconfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.fgs.tminternal.CmtFgs;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration;

import dagger.internal.Preconditions;

public final class FgsConfigurationModule_Companion_ProvideSdkConfigurationFactory implements Factory {
  private final Provider<CmtFgs.Configuration> fgsConfigurationProvider;

  public FgsConfigurationModule_Companion_ProvideSdkConfigurationFactory(
      Provider<CmtFgs.Configuration> fgsConfigurationProvider) {
    this.fgsConfigurationProvider = fgsConfigurationProvider;
  }

  @Override
  public CmtFgsSdkConfiguration get() {
    return provideSdkConfiguration(fgsConfigurationProvider.get());
  }

  public static FgsConfigurationModule_Companion_ProvideSdkConfigurationFactory create(
      Provider<CmtFgs.Configuration> fgsConfigurationProvider) {
    return new FgsConfigurationModule_Companion_ProvideSdkConfigurationFactory(fgsConfigurationProvider);
  }

  public static CmtFgsSdkConfiguration provideSdkConfiguration(CmtFgs.Configuration fgsConfiguration) {
    CmtFgsSdkConfiguration sdkConfiguration = FgsConfigurationModule.Companion.provideSdkConfiguration(fgsConfiguration);
    // A null from the module method is rejected here with a NullPointerException, so consumers of
    // this binding never receive null.
    Preconditions.checkNotNullFromProvides(sdkConfiguration);
    return sdkConfiguration;
  }
}
