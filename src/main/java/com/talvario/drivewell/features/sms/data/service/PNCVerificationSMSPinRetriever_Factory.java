/*
 * Supplies PNCVerificationSMSPinRetriever to Dagger from a MarketingMaterialsManager provider.
 * create only wraps the provider, and get resolves it and builds a new retriever on each call.
 */
package com.talvario.drivewell.features.sms.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.app.MarketingMaterialsManager;

public final class PNCVerificationSMSPinRetriever_Factory implements Factory<PNCVerificationSMSPinRetriever> {
  private final Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider;

  public PNCVerificationSMSPinRetriever_Factory(
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    this.marketingMaterialsManagerProvider = marketingMaterialsManagerProvider;
  }

  @Override
  public PNCVerificationSMSPinRetriever get() {
    // The manager is resolved here rather than at construction, so the regex text is read each
    // time a retriever is built.
    return newInstance(marketingMaterialsManagerProvider.get());
  }

  public static PNCVerificationSMSPinRetriever_Factory create(
      Provider<MarketingMaterialsManager> marketingMaterialsManagerProvider) {
    return new PNCVerificationSMSPinRetriever_Factory(marketingMaterialsManagerProvider);
  }

  public static PNCVerificationSMSPinRetriever newInstance(
      MarketingMaterialsManager marketingMaterialsManager) {
    return new PNCVerificationSMSPinRetriever(marketingMaterialsManager);
  }
}
