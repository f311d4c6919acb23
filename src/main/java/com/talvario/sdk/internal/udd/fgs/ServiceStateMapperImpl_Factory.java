/*
 * Dagger factory for ServiceStateMapperImpl. Each get() takes a DriveDetector from its provider
 * and builds a new mapper around it.
 */
package com.talvario.sdk.internal.udd.fgs;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector;

public final class ServiceStateMapperImpl_Factory implements Factory {
  private final Provider detectorProvider;

  public ServiceStateMapperImpl_Factory(Provider detectorProvider) {
    this.detectorProvider = detectorProvider;
  }

  @Override
  public ServiceStateMapperImpl get() {
    // The raw provider result is cast to DriveDetector; a wrong binding fails here.
    return newInstance((DriveDetector) detectorProvider.get());
  }

  public static ServiceStateMapperImpl_Factory create(Provider detectorProvider) {
    return new ServiceStateMapperImpl_Factory(detectorProvider);
  }

  public static ServiceStateMapperImpl newInstance(DriveDetector detector) {
    return new ServiceStateMapperImpl(detector);
  }
}
