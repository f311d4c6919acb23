/*
 * Supplies a PhoneOnlyWiFiSuppressor that does nothing. Speeds, trip events and geofence exits are
 * ignored, and both queries answer false, so callers never see suppression enabled or active.
 */
package com.talvario.sdk.internal.phoneonly;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpPhoneOnlyWiFiSuppressorImpl implements PhoneOnlyWiFiSuppressor {
   public NoOpPhoneOnlyWiFiSuppressorImpl() {
   }

   @Override
   public void addSpeed(float f) {
   }

   @Override
   public boolean shouldSuppress() {
      return false;
   }

   @Override
   public boolean isEnabled() {
      return false;
   }

   @Override
   public void runIn(CoroutineScope coroutineScope) {
      // Still rejects a null scope with a NullPointerException, even though nothing is launched in
      // it.
      Intrinsics.checkNotNullParameter(coroutineScope, "scope");
   }

   @Override
   public void startTrip() {
   }

   @Override
   public void stopTrip() {
   }

   @Override
   public void clear() {
   }

   @Override
   public void geofenceExit() {
   }
}
