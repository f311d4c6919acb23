/*
 * Creates ProfileManagerImpl for Dagger, handing it the user manager wrapped in a Lazy so that
 * dependency is resolved only on first use.
 */
package com.talvario.drivewell.features.account.data.service;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import dagger.Lazy;

public final class ProfileManagerImpl_Factory implements Factory {
   private final Provider userManagerProvider;

   public ProfileManagerImpl_Factory(Provider userManagerProvider) {
      this.userManagerProvider = userManagerProvider;
   }

   public static ProfileManagerImpl_Factory create(Provider userManagerProvider) {
      return new ProfileManagerImpl_Factory(userManagerProvider);
   }

   public static ProfileManagerImpl newInstance(Lazy userManager) {
      return new ProfileManagerImpl(userManager);
   }

   @Override
   public ProfileManagerImpl get() {
      // Each get() call constructs a fresh ProfileManagerImpl with its own Lazy wrapper.
      return newInstance(DoubleCheck.lazy(this.userManagerProvider));
   }
}
