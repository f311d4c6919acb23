/*
 * Supplies an InitAwaitAuthenticationManager for injection, built from the AuthInitializer that
 * the wrapped provider returns.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class SessionTokenDaoProvider implements Factory {
   private final javax.inject.Provider contextProvider;

   public SessionTokenDaoProvider(javax.inject.Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static SessionTokenDaoProvider create(javax.inject.Provider contextProvider) {
      return new SessionTokenDaoProvider(contextProvider);
   }

   @Override
   public final InitAwaitAuthenticationManager get() {
      // The untyped provider value is cast to AuthInitializer, and every get builds a new wrapper;
      // no Preconditions check is needed because a constructor never returns null.
      return wrapDao((AuthInitializer)this.contextProvider.get());
   }

   public static InitAwaitAuthenticationManager wrapDao(AuthInitializer initializer) {
      return new InitAwaitAuthenticationManager(initializer);
   }
}
