/*
 * Provides AlertCardRepositoryImpl for Dagger; the repository takes no dependencies, so one shared
 * factory held in InstanceHolder serves every create() call.
 */
package com.talvario.drivewell.features.alertCards.data.repository;

import dagger.internal.Factory;

public final class AlertCardRepositoryImpl_Factory implements Factory {
   public static AlertCardRepositoryImpl_Factory create() {
      return AlertCardRepositoryImpl_Factory.InstanceHolder.getInstance();
   }

   public static AlertCardRepositoryImpl newInstance() {
      return new AlertCardRepositoryImpl();
   }

   @Override
   public AlertCardRepositoryImpl get() {
      // Each get() still returns a new repository; only the factory itself is shared.
      return newInstance();
   }

   public static final class InstanceHolder {
      private static final AlertCardRepositoryImpl_Factory INSTANCE = new AlertCardRepositoryImpl_Factory();

      private InstanceHolder() {
      }

      public static AlertCardRepositoryImpl_Factory getInstance() {
         return INSTANCE;
      }
   }
}
