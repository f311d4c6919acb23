/*
 * Contract fed by speed samples, trip start and stop, geofence exits and a coroutine scope; it
 * answers isEnabled and shouldSuppress.
 */
package com.talvario.sdk.internal.phoneonly;

import kotlinx.coroutines.CoroutineScope;

public interface PhoneOnlyWiFiSuppressor {
   void addSpeed(float speed);

   void clear();

   void geofenceExit();

   boolean isEnabled();

   void runIn(CoroutineScope scope);

   boolean shouldSuppress();

   void startTrip();

   void stopTrip();
}
