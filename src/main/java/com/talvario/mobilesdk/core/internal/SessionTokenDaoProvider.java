package com.talvario.mobilesdk.core.internal;

import F4.c_2;

public final class SessionTokenDaoProvider implements c_2 {
   private final T4.a_2 contextProvider;

   public SessionTokenDaoProvider(T4.a_2 contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static SessionTokenDaoProvider create(T4.a_2 contextProvider) {
      return new SessionTokenDaoProvider(contextProvider);
   }

   /**
    * Despite its name, contextProvider must yield an AuthInitializer; each call returns a new
    * InitAwaitAuthenticationManager.
    */
   @Override
   public final InitAwaitAuthenticationManager get() {
      return wrapDao((AuthInitializer)this.contextProvider.get());
   }

   public static InitAwaitAuthenticationManager wrapDao(AuthInitializer initializer) {
      return new InitAwaitAuthenticationManager(initializer);
   }
}
