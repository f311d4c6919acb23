/*
 * Hands out the Play Services fused location client for the stored context, or null when Play
 * Services is not usable.
 */
package app.sensor;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

public final class FusedLocationClientProvider implements FusedLocationClientProvider2 {
   public final Context context;

   public FusedLocationClientProvider(Context context) {
      SensorHelpers.checkParameterNotNull(context, "context");
      this.context = context;
   }

   @Override
   public final com.google.android.gms.location.FusedLocationProviderClient getFusedLocationClient() {
      // Checked on every call. Any result other than 0, success, yields null, so callers must
      // handle a missing client.
      return GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this.context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0 ? com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(this.context) : null;
   }
}
