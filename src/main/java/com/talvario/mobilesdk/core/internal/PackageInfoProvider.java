package com.talvario.mobilesdk.core.internal;

import F4.c_2;

import android.content.Context;
import android.content.pm.PackageInfo;

import app.work.state.f_2;

public final class PackageInfoProvider implements c_2 {
   private final T4.a_2 contextProvider;

   public PackageInfoProvider(T4.a_2 contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static PackageInfoProvider create(T4.a_2 contextProvider) {
      return new PackageInfoProvider(contextProvider);
   }

   @Override
   public final PackageInfo get() {
      return getPackageInfo((Context)this.contextProvider.get());
   }

   /**
    * Static so the value can be built without a provider instance; get() calls it with the object
    * from contextProvider, which must be a Context.
    */
   public static PackageInfo getPackageInfo(Context context) {
      PackageInfo packageInfo = SdkInfo.Companion.readPackageInfo(context);
      f_2.y(packageInfo);
      return packageInfo;
   }
}
