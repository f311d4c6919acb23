/*
 * Implements LocationListener with callbacks that act on nothing; the three single-argument
 * callbacks only check their argument and throw if it is null.
 */
package app.sensor;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class NoOpLocationListener implements LocationListener {
   @Override
   public final void onLocationChanged(Location ignored) {
      Intrinsics.checkNotNullParameter(ignored, "ignored");
   }

   @Override
   public final void onProviderDisabled(String provider) {
      Intrinsics.checkNotNullParameter(provider, "provider");
   }

   @Override
   public final void onProviderEnabled(String provider) {
      Intrinsics.checkNotNullParameter(provider, "provider");
   }

   @Override
   public final void onStatusChanged(String provider, int status, Bundle extras) {
   }
}
