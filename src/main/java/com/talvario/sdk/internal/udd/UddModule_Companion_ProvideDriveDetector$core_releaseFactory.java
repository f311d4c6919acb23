/*
 * Dagger factory for the DriveDetector supplied by UddModule.Companion. It has the same shape as
 * the diagnostic event source factory: a fieldless singleton factory plus a static method that
 * checks the module's result.
 */
package com.talvario.sdk.internal.udd;

import dagger.internal.Factory;

import com.talvario.mobilesdk.drivedetector.tminternal.DriveDetector;

import dagger.internal.Preconditions;

 public final class UddModule_Companion_ProvideDriveDetector$core_releaseFactory implements Factory {

     public abstract static class InstanceHolder {
         /**
          * The field initializer acts like a static block: the instance is built once, when
          * InstanceHolder is first initialized.
          */
         private static final UddModule_Companion_ProvideDriveDetector$core_releaseFactory instance = new UddModule_Companion_ProvideDriveDetector$core_releaseFactory();

         public static UddModule_Companion_ProvideDriveDetector$core_releaseFactory getInstance() {
             return instance;
         }
     }

     @Override
    public DriveDetector get() {
        return provideDriveDetector$core_release();
    }

    public static UddModule_Companion_ProvideDriveDetector$core_releaseFactory create() {
        return InstanceHolder.getInstance();
    }

    public static DriveDetector provideDriveDetector$core_release() {
        DriveDetector driveDetector = UddModule.Companion.provideDriveDetector$core_release();
        // A null DriveDetector from the module fails here with a NullPointerException.
        Preconditions.checkNotNull(driveDetector);
        return driveDetector;
    }
 }
