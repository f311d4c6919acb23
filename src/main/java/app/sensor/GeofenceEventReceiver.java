/*
 * Turns geofencing broadcasts into LocationResultData and hands them to a send channel without
 * suspending, then logs the send result.
 */
package app.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.compose.support.CommonUtils;

public final class GeofenceEventReceiver extends BroadcastReceiver {
   public final kotlinx.coroutines.channels.SendChannel eventChannel;

   public GeofenceEventReceiver(kotlinx.coroutines.channels.SendChannel eventChannel) {
      this.eventChannel = eventChannel;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      // A null intent, or one that GeofencingEvent.fromIntent cannot parse, is ignored.
      if (intent != null) {
         com.google.android.gms.location.GeofencingEvent event = com.google.android.gms.location.GeofencingEvent.fromIntent(intent);
         if (event != null) {
            LocationResultData eventData = new LocationResultData(event);
            // onReceive cannot suspend, so the send result is only logged under the
            // GoogleGeofenceClientWrapper.observeEvents tag.
            CommonUtils.logResult("GoogleGeofenceClientWrapper.observeEvents", FlowInterop.trySend(eventChannel, eventData));
         }
      }

   }
}
