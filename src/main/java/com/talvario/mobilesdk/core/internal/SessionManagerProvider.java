/*
 * Supplies an InitAwaitAppInfoManager for injection, built from the AuthInitializer that the
 * wrapped provider returns.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class SessionManagerProvider implements Factory {
   private final javax.inject.Provider contextProvider;

   public SessionManagerProvider(javax.inject.Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static SessionManagerProvider create(javax.inject.Provider contextProvider) {
      return new SessionManagerProvider(contextProvider);
   }

   @Override
   public final InitAwaitAppInfoManager get() {
      // Every get builds a new wrapper; wrappers share one AuthInitializer only if the provider
      // returns the same object.
      return wrapSession((AuthInitializer)this.contextProvider.get());
   }

   public static InitAwaitAppInfoManager wrapSession(AuthInitializer initializer) {
      return new InitAwaitAppInfoManager(initializer);
   }
}
