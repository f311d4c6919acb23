package app.sensor;

import android.content.Context;

import app.availability.ServiceAvailability;
import app.availability.ServiceVersion;

public final class FusedLocationClientProvider implements FusedLocationClientProvider2 {
   public final Context context;

   public FusedLocationClientProvider(Context context) {
      SensorHelpers.checkParameterNotNull(context, "context");
      this.context = context;
   }

   @Override
   public final com.google.android.gms.location.FusedLocationProviderClient getFusedLocationClient() {
      // Returns null when the availability check returns anything but 0, so callers must handle a
      // null client.
      return ServiceAvailability.INSTANCE.check(this.context, ServiceVersion.MINIMUM) == 0 ? com.google.android.gms.location.k_2.a(this.context) : null;
   }
}
