/*
 * Supplies the AuthenticationManager binding for Dagger by resolving an AuthenticationManagerImpl
 * and passing it to the module companion's provideAuthManager method.
 */
package com.talvario.drivewell.features.account.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.account.data.service.AuthenticationManager;
import com.talvario.drivewell.features.account.data.service.AuthenticationManagerImpl;

import dagger.internal.Preconditions;

public final class AccountModule_Companion_ProvideAuthManagerFactory implements Factory {
   private final Provider implProvider;

   public AccountModule_Companion_ProvideAuthManagerFactory(Provider implProvider) {
      this.implProvider = implProvider;
   }

   public static AccountModule_Companion_ProvideAuthManagerFactory create(Provider implProvider) {
      return new AccountModule_Companion_ProvideAuthManagerFactory(implProvider);
   }

   public static AuthenticationManager provideAuthManager(AuthenticationManagerImpl impl) {
      AuthenticationManager manager = AccountModule.Companion.provideAuthManager(impl);
      // Throws NullPointerException if the companion method returns null, so consumers never
      // receive a null manager.
      Preconditions.checkNotNullFromProvides(manager);
      return manager;
   }

   @Override
   public AuthenticationManager get() {
      // The implementation comes from the injected provider and then goes through the static
      // method, so the null check applies on this path too.
      return provideAuthManager((AuthenticationManagerImpl)this.implProvider.get());
   }
}
