/*
 * Constructs UserProfileServiceImpl for Dagger from four providers: authentication manager,
 * profile manager, a lifecycle and a dispatcher provider. get() resolves every provider eagerly,
 * casts the untyped results to their expected types and passes them through newInstance, so all
 * four dependencies exist before the service does.
 */
package com.talvario.drivewell.features.account.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.lifecycle.Lifecycle;

import com.talvario.drivewell.common.util.DispatcherProvider;

public final class UserProfileServiceImpl_Factory implements Factory {
   private final Provider authenticationManagerProvider;
   private final Provider dispatcherProvider;
   private final Provider lifecycleProvider;
   private final Provider profileManagerProvider;

   /**
    * The parameter order (authentication, profile, lifecycle, dispatcher) differs from the field
    * order; create and newInstance follow the constructor order, so callers must match it.
    */
   public UserProfileServiceImpl_Factory(Provider authenticationManagerProvider, Provider profileManagerProvider, Provider lifecycleProvider, Provider dispatcherProvider) {
      this.authenticationManagerProvider = authenticationManagerProvider;
      this.profileManagerProvider = profileManagerProvider;
      this.lifecycleProvider = lifecycleProvider;
      this.dispatcherProvider = dispatcherProvider;
   }

   public static UserProfileServiceImpl_Factory create(Provider authenticationManagerProvider, Provider profileManagerProvider, Provider lifecycleProvider, Provider dispatcherProvider) {
      return new UserProfileServiceImpl_Factory(authenticationManagerProvider, profileManagerProvider, lifecycleProvider, dispatcherProvider);
   }

   public static UserProfileServiceImpl newInstance(AuthenticationManager authenticationManager, ProfileManager profileManager, Lifecycle lifecycle, DispatcherProvider dispatcherProvider) {
      return new UserProfileServiceImpl(authenticationManager, profileManager, lifecycle, dispatcherProvider);
   }

   @Override
   public UserProfileServiceImpl get() {
      // The providers are raw, so a provider yielding the wrong type fails here with a
      // ClassCastException.
      return newInstance((AuthenticationManager)this.authenticationManagerProvider.get(), (ProfileManager)this.profileManagerProvider.get(), (Lifecycle)this.lifecycleProvider.get(), (DispatcherProvider)this.dispatcherProvider.get());
   }
}
