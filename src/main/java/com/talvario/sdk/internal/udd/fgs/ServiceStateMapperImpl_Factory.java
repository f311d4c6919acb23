package com.talvario.sdk.internal.udd.fgs;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector;

/**
 * Each get() creates a new ServiceStateMapperImpl around the detector the provider returns.
 */
public final class ServiceStateMapperImpl_Factory implements c_2 {
  private final a_2 detectorProvider;

  public ServiceStateMapperImpl_Factory(a_2 detectorProvider) {
    this.detectorProvider = detectorProvider;
  }

  @Override
  public ServiceStateMapperImpl get() {
    // A provider yielding anything but a DriveDetector fails here.
    return newInstance((DriveDetector) detectorProvider.get());
  }

  public static ServiceStateMapperImpl_Factory create(a_2 detectorProvider) {
    return new ServiceStateMapperImpl_Factory(detectorProvider);
  }

  public static ServiceStateMapperImpl newInstance(DriveDetector detector) {
    return new ServiceStateMapperImpl(detector);
  }
}
