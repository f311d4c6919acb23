/*
 * Dagger factory for BtReactivePlanterImpl that holds four providers: the scan connection utility,
 * a Context, a LocalBroadcastManager and a CoroutineScope. get() pulls one value from each
 * provider and passes them to newInstance in constructor order. create() only wraps the providers,
 * so nothing is resolved until get() is called.
 */
package com.talvario.sdk.btpersistentscan;

import dagger.internal.Factory;

import javax.inject.Provider;


import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;

import com.talvario.sdk.BtScan8ConnectionUtility;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

public final class BtReactivePlanterImpl_Factory implements Factory<BtReactivePlanterImpl> {
   private final Provider<BtScan8ConnectionUtility> btScan8Provider;
   private final Provider<Context> contextProvider;
   private final Provider<LocalBroadcastManager> helperProvider;
   private final Provider<CoroutineScope> scopeProvider;

   @Override
   public BtReactivePlanterImpl get() {
      // Resolves all four providers on each call, in this order, and builds a new instance each
      // time, so no instance is shared unless the providers themselves hand back shared values.
      return newInstance((BtScan8ConnectionUtility)this.btScan8Provider.get(), (Context)this.contextProvider.get(), (LocalBroadcastManager)this.helperProvider.get(), (CoroutineScope)this.scopeProvider.get());
   }

   public BtReactivePlanterImpl_Factory(Provider<BtScan8ConnectionUtility> btScan8Provider, Provider<Context> contextProvider, Provider<LocalBroadcastManager> helperProvider, Provider<CoroutineScope> scopeProvider) {
      super();
      this.btScan8Provider = btScan8Provider;
      this.contextProvider = contextProvider;
      this.helperProvider = helperProvider;
      this.scopeProvider = scopeProvider;
   }

   @NotNull
   public static BtReactivePlanterImpl_Factory create(@NotNull Provider<BtScan8ConnectionUtility> btScan8Provider, @NotNull Provider<Context> contextProvider, @NotNull Provider<LocalBroadcastManager> helperProvider, @NotNull Provider<CoroutineScope> scopeProvider) {
      return new BtReactivePlanterImpl_Factory(btScan8Provider, contextProvider, helperProvider, scopeProvider);
   }

   @NotNull
   public static BtReactivePlanterImpl newInstance(@NotNull BtScan8ConnectionUtility utility, @NotNull Context context, @NotNull LocalBroadcastManager helper, @NotNull CoroutineScope scope) {
      // The argument order must match the BtReactivePlanterImpl constructor: utility, context,
      // broadcast helper, then scope.
      return new BtReactivePlanterImpl(utility, context, helper, scope);
   }
}
