/*
 * Builds UserContactsService instances for the dependency injection graph from four providers.
 * create only stores the providers. Each get call asks every provider for its current value, casts
 * it to the expected type and hands the four values to newInstance, which calls the constructor.
 * The provider fields are raw types, so a provider yielding the wrong type fails with a
 * ClassCastException inside get, not at compile time.
 */
package com.talvario.drivewell.app;

import dagger.internal.Factory;
import javax.inject.Provider;

import android.content.Context;

import androidx.activity.result.ActivityResultRegistry;

import com.talvario.drivewell.common.data.service.ImageDownloadService;
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever;

public final class UserContactsService_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider deviceContactsRetrieverProvider;

  private final Provider imageDownloadServiceProvider;

  private final Provider registryProvider;

  /**
   * The order is context, registry, contacts retriever, then image download service, and create
   * and newInstance use the same order. A caller that swaps two providers only fails later, when
   * get casts their values.
   */
  public UserContactsService_Factory(Provider contextProvider,
      Provider registryProvider,
      Provider deviceContactsRetrieverProvider,
      Provider imageDownloadServiceProvider) {
    this.contextProvider = contextProvider;
    this.registryProvider = registryProvider;
    this.deviceContactsRetrieverProvider = deviceContactsRetrieverProvider;
    this.imageDownloadServiceProvider = imageDownloadServiceProvider;
  }

  @Override
  public UserContactsService get() {
    return newInstance((Context) contextProvider.get(), (ActivityResultRegistry) registryProvider.get(), (DeviceContactsRetriever) deviceContactsRetrieverProvider.get(), (ImageDownloadService) imageDownloadServiceProvider.get());
  }

  public static UserContactsService_Factory create(Provider contextProvider,
      Provider registryProvider,
      Provider deviceContactsRetrieverProvider,
      Provider imageDownloadServiceProvider) {
    return new UserContactsService_Factory(contextProvider, registryProvider, deviceContactsRetrieverProvider, imageDownloadServiceProvider);
  }

  /**
   * Builds the service straight from ready dependencies without going through any provider.
   */
  public static UserContactsService newInstance(Context context, ActivityResultRegistry registry,
      DeviceContactsRetriever deviceContactsRetriever, ImageDownloadService imageDownloadService) {
    return new UserContactsService(context, registry, deviceContactsRetriever, imageDownloadService);
  }
}
