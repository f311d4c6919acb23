package com.talvario.mobilesdk.core.internal;

import F4.c_2;

public final class SessionManagerProvider implements c_2 {
   private final T4.a_2 contextProvider;

   public SessionManagerProvider(T4.a_2 contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static SessionManagerProvider create(T4.a_2 contextProvider) {
      return new SessionManagerProvider(contextProvider);
   }

   /**
    * Despite its name, contextProvider must yield an AuthInitializer; each call returns a new
    * InitAwaitAppInfoManager around it.
    */
   @Override
   public final InitAwaitAppInfoManager get() {
      return wrapSession((AuthInitializer)this.contextProvider.get());
   }

   public static InitAwaitAppInfoManager wrapSession(AuthInitializer initializer) {
      return new InitAwaitAppInfoManager(initializer);
   }
}
