/*
 * Dagger factory for TelematicsManagerCoordinatorImpl. Each get() resolves a
 * TelematicsManagerAccessor.Factory and a DriveDetector and builds a new coordinator from them.
 */
package com.talvario.sdk.internal.udd.dd;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector;

public final class TelematicsManagerCoordinatorImpl_Factory implements Factory {

   /**
    * Supplies a factory rather than an accessor, so the coordinator receives the means to create
    * accessors, not a ready-made one.
    */
   private final Provider accessorFactoryProvider;
   private final Provider detectorProvider;

   @Override
   public TelematicsManagerCoordinatorImpl get() {
      return newInstance((TelematicsManagerCoordinatorImpl.TelematicsManagerAccessor.Factory)this.accessorFactoryProvider.get(), (DriveDetector)this.detectorProvider.get());
   }

    public TelematicsManagerCoordinatorImpl_Factory(Provider accessorFactoryProvider, Provider detectorProvider) {

        this.accessorFactoryProvider = accessorFactoryProvider;
        this.detectorProvider = detectorProvider;
    }

    /**
     * provider is the accessor factory and provider1 is the DriveDetector. Reversing them still
     * compiles but fails at the cast in get().
     */
    public static TelematicsManagerCoordinatorImpl_Factory create(Provider provider, Provider provider1) {
        return new TelematicsManagerCoordinatorImpl_Factory(provider, provider1);
    }

    public static TelematicsManagerCoordinatorImpl newInstance(TelematicsManagerCoordinatorImpl.TelematicsManagerAccessor.Factory accessorFactory, DriveDetector detector) {
        return new TelematicsManagerCoordinatorImpl(accessorFactory, detector);
    }
}
