/*
 * Supplies an InitAwaitAuthUserProfileManager for injection, built from the AuthInitializer that
 * the wrapped provider returns.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class SessionStoreProvider implements Factory {
   private final javax.inject.Provider contextProvider;

   public SessionStoreProvider(javax.inject.Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static SessionStoreProvider create(javax.inject.Provider contextProvider) {
      return new SessionStoreProvider(contextProvider);
   }

   @Override
   public final InitAwaitAuthUserProfileManager get() {
      // The untyped provider value is cast to AuthInitializer, and every get builds a new wrapper.
      return wrapSession((AuthInitializer)this.contextProvider.get());
   }

   public static InitAwaitAuthUserProfileManager wrapSession(AuthInitializer initializer) {
      return new InitAwaitAuthUserProfileManager(initializer);
   }
}
