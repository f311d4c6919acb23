/*
 * Saves a CoreProfile to the data store, then aligns the configuration's active drive detector
 * with the profile's tagUser flag. set() is synchronized, so concurrent calls on one instance run
 * the store write and the detector change without interleaving.
 */
package com.talvario.sdk.internal.profile;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.DriveDetectorType;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSetter {
   private final Configuration configuration;
   private final CoreProfileDataStore dataStore;

   public ProfileSetter(CoreProfileDataStore coreProfileDataStore, Configuration config) {
      Intrinsics.checkNotNullParameter(coreProfileDataStore, "coreProfileDataStore");
      Intrinsics.checkNotNullParameter(config, "config");
      this.dataStore = coreProfileDataStore;
      this.configuration = config;
   }

   /**
    * A null flag leaves the detector unchanged; otherwise true selects TAG and false selects
    * PHONE_ONLY. For example, false while TAG is active switches the detector to PHONE_ONLY. A
    * null current detector skips the switch and is overwritten as well.
    */
   public final void changeDriveDetectorIfNecessary(Boolean tagUser) {
      if (tagUser != null) {
         DriveDetectorType activeDriveDetector = this.configuration.getActiveDriveDetector();
         // External drive detectors are left as they are.
         if (activeDriveDetector != null) {
            switch (activeDriveDetector) {
               case EXTERNAL_WITH_TAG:
               case EXTERNAL_ONLY:
                  return;
               default:
                  break;
            }
         }
         this.configuration.setActiveDriveDetector(tagUser ? DriveDetectorType.TAG : DriveDetectorType.PHONE_ONLY);
      }

   }

   public final synchronized void set(CoreProfile profile) {
      Intrinsics.checkNotNullParameter(profile, "profile");
      // The profile is stored before the detector is adjusted, so it stays saved even if the
      // configuration update throws.
      this.dataStore.set(profile);
      this.changeDriveDetectorIfNecessary(profile.tagUser);
   }
}
