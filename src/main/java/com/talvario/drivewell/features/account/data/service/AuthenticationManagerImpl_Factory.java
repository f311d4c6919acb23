/*
 * Builds AuthenticationManagerImpl for Dagger: get() takes a CoroutineScope from one provider,
 * wraps the user-manager provider in a Lazy, and passes both to the constructor through
 * newInstance.
 */
package com.talvario.drivewell.features.account.data.service;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.Lazy;

public final class AuthenticationManagerImpl_Factory implements Factory {
   private final Provider scopeProvider;
   private final Provider userManagerProvider;

   public AuthenticationManagerImpl_Factory(Provider scopeProvider, Provider userManagerProvider) {
      this.scopeProvider = scopeProvider;
      this.userManagerProvider = userManagerProvider;
   }

   public static AuthenticationManagerImpl_Factory create(Provider scopeProvider, Provider userManagerProvider) {
      return new AuthenticationManagerImpl_Factory(scopeProvider, userManagerProvider);
   }

   /**
    * Lets callers supply already-resolved arguments and skip the providers.
    */
   public static AuthenticationManagerImpl newInstance(CoroutineScope scope, Lazy userManager) {
      return new AuthenticationManagerImpl(scope, userManager);
   }

   @Override
   public AuthenticationManagerImpl get() {
      // DoubleCheck.lazy defers the user-manager lookup until first use and then reuses that one
      // instance.
      return newInstance((CoroutineScope)this.scopeProvider.get(), DoubleCheck.lazy(this.userManagerProvider));
   }
}
