package com.talvario.sdk.btpersistentscan;

import dagger.internal.InstanceFactory;


import resolver.ContentResolverFactory;

import android.content.Context;

import com.talvario.sdk.BtScan8ConnectionUtility;

import kotlinx.coroutines.CoroutineScope;

import org.jetbrains.annotations.NotNull;

/**
 * Each get() pulls all four dependencies from their providers and constructs a new
 * BtReactivePlanterImpl. No instance is kept between calls.
 */
public final class BtReactivePlanterImpl_Factory implements InstanceFactory<BtReactivePlanterImpl> {
   private final InstanceFactory<BtScan8ConnectionUtility> btScan8Provider;
   private final InstanceFactory<Context> contextProvider;
   private final InstanceFactory<ContentResolverFactory> helperProvider;
   private final InstanceFactory<CoroutineScope> scopeProvider;

   @Override
   public BtReactivePlanterImpl get() {
      // Argument order must match the BtReactivePlanterImpl constructor: utility, context, content
      // resolver factory, then scope.
      return newInstance((BtScan8ConnectionUtility)this.btScan8Provider.get(), (Context)this.contextProvider.get(), (ContentResolverFactory)this.helperProvider.get(), (CoroutineScope)this.scopeProvider.get());
   }

   public BtReactivePlanterImpl_Factory(InstanceFactory<BtScan8ConnectionUtility> btScan8Provider, InstanceFactory<Context> contextProvider, InstanceFactory<ContentResolverFactory> helperProvider, InstanceFactory<CoroutineScope> scopeProvider) {
      super();
      this.btScan8Provider = btScan8Provider;
      this.contextProvider = contextProvider;
      this.helperProvider = helperProvider;
      this.scopeProvider = scopeProvider;
   }

   @NotNull
   public static BtReactivePlanterImpl_Factory create(@NotNull InstanceFactory<BtScan8ConnectionUtility> btScan8Provider, @NotNull InstanceFactory<Context> contextProvider, @NotNull InstanceFactory<ContentResolverFactory> helperProvider, @NotNull InstanceFactory<CoroutineScope> scopeProvider) {
      return new BtReactivePlanterImpl_Factory(btScan8Provider, contextProvider, helperProvider, scopeProvider);
   }

   @NotNull
   public static BtReactivePlanterImpl newInstance(@NotNull BtScan8ConnectionUtility utility, @NotNull Context context, @NotNull ContentResolverFactory helper, @NotNull CoroutineScope scope) {
      return new BtReactivePlanterImpl(utility, context, helper, scope);
   }
}
