package app.sensor;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Discards every location callback. The non-null checks still throw if the platform passes null.
 */
public final class NoOpLocationListener implements LocationListener {
   @Override
   public final void onLocationChanged(Location ignored) {
      Support.checkParameterNotNull(ignored, "ignored");
   }

   @Override
   public final void onProviderDisabled(String provider) {
      Support.checkParameterNotNull(provider, "provider");
   }

   @Override
   public final void onProviderEnabled(String provider) {
      Support.checkParameterNotNull(provider, "provider");
   }

   /**
    * Has no check, so null arguments are accepted here.
    */
   @Override
   public final void onStatusChanged(String provider, int status, Bundle extras) {
   }
}
