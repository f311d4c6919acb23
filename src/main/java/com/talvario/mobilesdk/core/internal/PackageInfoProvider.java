/*
 * Supplies the app's PackageInfo for injection. get reads the Context from the wrapped provider
 * and passes it to SdkInfo.Companion.getPackageInfo.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import android.content.Context;
import android.content.pm.PackageInfo;

import dagger.internal.Preconditions;

public final class PackageInfoProvider implements Factory {
   private final javax.inject.Provider contextProvider;

   public PackageInfoProvider(javax.inject.Provider contextProvider) {
      this.contextProvider = contextProvider;
   }

   public static PackageInfoProvider create(javax.inject.Provider contextProvider) {
      return new PackageInfoProvider(contextProvider);
   }

   @Override
   public final PackageInfo get() {
      return getPackageInfo((Context)this.contextProvider.get());
   }

   public static PackageInfo getPackageInfo(Context context) {
      PackageInfo packageInfo = SdkInfo.Companion.getPackageInfo(context);
      // A null result throws here instead of being injected, so consumers can rely on a non-null
      // PackageInfo.
      Preconditions.checkNotNullFromProvides(packageInfo);
      return packageInfo;
   }
}
