package com.talvario.mobilesdk.core.internal;

import F4.c_2;

public final class SessionStoreProvider implements c_2 {
   private final T4.a_2 contextProvider;

   public SessionStoreProvider(T4.a_2 contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static SessionStoreProvider create(T4.a_2 contextProvider) {
      return new SessionStoreProvider(contextProvider);
   }

   /**
    * Despite its name, contextProvider must yield an AuthInitializer; each call returns a new
    * InitAwaitAuthUserProfileManager.
    */
   @Override
   public final InitAwaitAuthUserProfileManager get() {
      return wrapSession((AuthInitializer)this.contextProvider.get());
   }

   public static InitAwaitAuthUserProfileManager wrapSession(AuthInitializer initializer) {
      return new InitAwaitAuthUserProfileManager(initializer);
   }
}
