package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import android.content.Context;

import app.work.state.f_2;

public final class AppIdProvider implements c_2 {
   private final T4.a_2 contextProvider;

   public AppIdProvider(T4.a_2 contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static AppIdProvider create(T4.a_2 contextProvider) {
      return new AppIdProvider(contextProvider);
   }

   @Override
   public final String get() {
      return getAppId((Context)this.contextProvider.get());
   }

   /**
    * Static entry used by get(); contextProvider must yield a Context, otherwise the cast in get()
    * throws ClassCastException.
    */
   public static String getAppId(Context context) {
      String appId = ContextHelper.instance.resolveAppId(context);
      f_2.y(appId);
      return appId;
   }
}
