/*
 * Holds one recorded location fix as a LOCATION payload and serves it through the LocationFix
 * interface during playback. Every field is final except elapsedRealtimeNanos, which setTimestamp
 * can overwrite. shift builds a moved copy by adding a millisecond offset to time and a nanosecond
 * offset to elapsedRealtimeNanos, leaving everything else as it was. The boolean accessors each
 * test one bit of flags, and distanceTo computes an ellipsoidal distance only against another
 * instance of this class. equals and hashCode both cover all fourteen fields in the same order.
 */
package com.dratetec.mobilesdk.sensorengine.internal.playback.model;



import app.sensor.LocationFix;
import app.sensor.SensorHelpers;

public final class RecordedLocationData extends Payload implements LocationFix {
   public static final RecordedLocationData.Companion Companion = new RecordedLocationData.Companion();
   /**
    * The four masks are distinct powers of two (1, 2, 4, 8) and can be combined in flags; for
    * example flags 9 sets HAS_ALTITUDE_MASK and HAS_HORIZONTAL_ACCURACY_MASK, so isFromGps and
    * isValid return true while isStale and isMock return false.
    */
   public static final int HAS_ALTITUDE_MASK = 1;
   public static final int HAS_SPEED_MASK = 1 << 1;
   public static final int HAS_BEARING_MASK = 1 << 2;
   public static final int HAS_HORIZONTAL_ACCURACY_MASK = 1 << 3;
   private final int flags;
   private final double altitude;
   private final float accuracy;
   private final float bearing;
   private final double latitude;
   private final double longitude;
   private final float speed;
   private final String provider;
   /**
    * Not final because setTimestamp writes it; since equals and hashCode read it, changing it
    * changes how the object compares and hashes.
    */
   private long elapsedRealtimeNanos;
   private final long time;
   private final float verticalAccuracyMeters;
   private final float speedAccuracyMetersPerSecond;
   private final float bearingAccuracyDegrees;
   /**
    * equals compares this by reference with ==, not by equals.
    */
   private final RecordedLocationStream streamId;

   @Override
   public long getTimestamp() {
      return this.time;
   }

   @Override
   public float distanceTo(LocationFix location) {
      SensorHelpers.checkParameterNotNull(location, "location");
      // Any LocationFix other than this class raises IllegalStateException, so a recorded fix
      // cannot be measured against a fix from another source.
      if (!(location instanceof RecordedLocationData)) {
         throw new IllegalStateException("RecordedLocation can be compared only with RecordedLocation currently.Mixed playback and normal mode is not supported.".toString());
      } else {
         // Vincenty's inverse formula on the WGS84 ellipsoid
         double lat1 = this.latitude;
         double lon1 = this.longitude;
         double lat2 = location.getLatitude();
         double lon2 = location.getLongitude();
         // L is the longitude difference in radians; the factor is pi/180, turning degrees into
         // radians.
         double L = lon2 * 0.017453292519943295 - lon1 * 0.017453292519943295;
         // Reduced latitudes from tan U = (1 - f) tan(latitude), where the constant is one minus
         // the ellipsoid flattening.
         double U1 = Math.atan(Math.tan(lat1 * 0.017453292519943295) * 0.996647189328169);
         double U2 = Math.atan(Math.tan(lat2 * 0.017453292519943295) * 0.996647189328169);
         double cosU1 = Math.cos(U1);
         double cosU2 = Math.cos(U2);
         double sinU1 = Math.sin(U1);
         double sinU2 = Math.sin(U2);
         // These products do not depend on lambda, so they are computed once and reused on every
         // pass.
         double cosU1cosU2 = cosU1 * cosU2;
         double sinU1sinU2 = sinU1 * sinU2;
         int iteration = 0;
         double lambda = L;
         // A, sigma and deltaSigma live outside the loop because the final distance reads their
         // values from the last pass; after 20 passes without convergence those last values are
         // used as they are.
         double A = 0.0;
         double sigma = 0.0;
         double deltaSigma = 0.0;
         while (iteration < 20) {
            double cosLambda = Math.cos(lambda);
            double sinLambda = Math.sin(lambda);
            double t1 = cosU2 * sinLambda;
            double t2 = cosU1 * sinU2 - sinU1 * cosU2 * cosLambda;
            double sinSigma = Math.sqrt(t2 * t2 + t1 * t1);
            double cosSigma = cosLambda * cosU1cosU2 + sinU1sinU2;
            sigma = Math.atan2(sinSigma, cosSigma);
            double sinAlpha;
            // Coincident points give sinSigma 0; forcing sinAlpha to 0 avoids dividing by zero.
            if (sinSigma == 0.0) {
               sinAlpha = 0.0;
            } else {
               sinAlpha = sinLambda * cosU1cosU2 / sinSigma;
            }
            double cosSqAlpha = 1.0 - sinAlpha * sinAlpha;
            double cos2SigmaM;
            // A line along the equator gives cosSqAlpha 0, and cos2SigmaM is set to 0 rather than
            // dividing by zero. Example: from (0, 0) to (0, 1), U1 = U2 = 0, sinAlpha = 1, so A =
            // 1, B = C = 0 and deltaSigma = 0; lambda settles at L / (1 - f), and the result is
            // about 111,319 m.
            if (cosSqAlpha == 0.0) {
               cos2SigmaM = 0.0;
            } else {
               cos2SigmaM = cosSigma - sinU1sinU2 * 2.0 / cosSqAlpha;
            }
            // uSquared is the second eccentricity squared times cos^2(alpha); A and B below are
            // the series in it that correct the arc length.
            double uSquared = 0.006739496756586903 * cosSqAlpha;
            A = (((320.0 - 175.0 * uSquared) * uSquared + -768) * uSquared + 4096.0) * (uSquared / 16384.0) + 1;
            double B = (((74.0 - 47.0 * uSquared) * uSquared + -128.0) * uSquared + 256.0) * (uSquared / 1024.0);
            // C = f/16 * cos^2(alpha) * (4 + f(4 - 3cos^2(alpha))); it weights how much the next
            // lambda departs from L.
            double C = ((4.0 - cosSqAlpha * 3.0) * 0.0033528106718309896 + 4.0) * (0.00020955066698943685 * cosSqAlpha);
            double cos2SigmaMSq = cos2SigmaM * cos2SigmaM;
            deltaSigma = (((cos2SigmaMSq * 2.0 + -1.0) * cosSigma - (cos2SigmaMSq * 4.0 + -3.0) * ((sinSigma * 4.0 * sinSigma + -3.0) * (B / 6.0 * cos2SigmaM)))
                  * (B / 4.0) + cos2SigmaM) * (B * sinSigma);
            double nextLambda = (((2.0 * cos2SigmaM * cos2SigmaM + -1.0) * (C * cosSigma) + cos2SigmaM) * (sinSigma * C) + sigma)
                  * ((1.0 - C) * 0.0033528106718309896 * sinAlpha) + L;
            // Stops once the relative change in lambda falls below 1e-12.
            if (Math.abs((nextLambda - lambda) / nextLambda) < 1e-12) {
               break;
            }
            iteration++;
            lambda = nextLambda;
         }
         // Semi-minor axis in metres times A times (sigma - deltaSigma), narrowed to float.
         return (float) (6.3567523142E06 * A * (sigma - deltaSigma));
      }
   }

   @Override
   public void setTimestamp(long value) {
      this.elapsedRealtimeNanos = value;
   }

   @Override
   public float getDistance() {
      return this.speed;
   }

   public RecordedLocationData(int flags, double altitude, float accuracy, float bearing, double latitude, double longitude, float speed, String provider, long elapsedRealtimeNanos, long time, float verticalAccuracyMeters, float speedAccuracyMetersPerSecond, float bearingAccuracyDegrees, RecordedLocationStream streamId) {
      // The PayloadType tag marks this payload as a location for code handling the Payload base
      // type.
      super(PayloadType.LOCATION);
      this.flags = flags;
      this.altitude = altitude;
      this.accuracy = accuracy;
      this.bearing = bearing;
      this.latitude = latitude;
      this.longitude = longitude;
      this.speed = speed;
      this.provider = provider;
      this.elapsedRealtimeNanos = elapsedRealtimeNanos;
      this.time = time;
      this.verticalAccuracyMeters = verticalAccuracyMeters;
      this.speedAccuracyMetersPerSecond = speedAccuracyMetersPerSecond;
      this.bearingAccuracyDegrees = bearingAccuracyDegrees;
      this.streamId = streamId;
   }

   public final RecordedLocationStream getStreamId() {
      return this.streamId;
   }

   @Override
   public RecordedLocationData shift(long timestampDiffMillis, long timestampDiffNanos) {
      long elapsedRealtimeNanos = this.elapsedRealtimeNanos + timestampDiffNanos;
      long time = this.time + timestampDiffMillis;
      int flags = this.flags;
      double altitude = this.altitude;
      float accuracy = this.accuracy;
      float bearing = this.bearing;
      double latitude = this.latitude;
      double longitude = this.longitude;
      float speed = this.speed;
      String provider = this.provider;
      float verticalAccuracyMeters = this.verticalAccuracyMeters;
      float speedAccuracyMetersPerSecond = this.speedAccuracyMetersPerSecond;
      float bearingAccuracyDegrees = this.bearingAccuracyDegrees;
      RecordedLocationStream streamId = this.streamId;
      return new RecordedLocationData(flags, altitude, accuracy, bearing, latitude, longitude, speed, provider, elapsedRealtimeNanos, time, verticalAccuracyMeters, speedAccuracyMetersPerSecond, bearingAccuracyDegrees, streamId);
   }

   @Override
   public boolean hasAccuracy() {
      return true;
   }

   @Override
   public double getAltitude() {
      return this.altitude;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (!(o instanceof RecordedLocationData)) {
            return false;
         } else {
            RecordedLocationData data = (RecordedLocationData)o;
            if (this.flags != data.flags) {
               return false;
            } else if (Double.compare(this.altitude, data.altitude) != 0) {
               return false;
            } else if (Float.compare(this.accuracy, data.accuracy) != 0) {
               return false;
            } else if (Float.compare(this.bearing, data.bearing) != 0) {
               return false;
            } else if (Double.compare(this.latitude, data.latitude) != 0) {
               return false;
            } else if (Double.compare(this.longitude, data.longitude) != 0) {
               return false;
            } else if (Float.compare(this.speed, data.speed) != 0) {
               return false;
            } else if (!SensorHelpers.equalsNullable(this.provider, data.provider)) {
               return false;
            } else if (this.elapsedRealtimeNanos != data.elapsedRealtimeNanos) {
               return false;
            } else if (this.time != data.time) {
               return false;
            } else if (Float.compare(this.verticalAccuracyMeters, data.verticalAccuracyMeters) != 0) {
               return false;
            } else if (Float.compare(this.speedAccuracyMetersPerSecond, data.speedAccuracyMetersPerSecond) != 0) {
               return false;
            } else if (Float.compare(this.bearingAccuracyDegrees, data.bearingAccuracyDegrees) != 0) {
               return false;
            } else {
               return this.streamId == data.streamId;
            }
         }
      } else {
         return true;
      }
   }

   @Override
   public boolean isComplete() {
      return true;
   }

   @Override
   public double getLatitude() {
      return this.latitude;
   }

   @Override
   public double getLongitude() {
      return this.longitude;
   }

   @Override
   public float getAccuracy() {
      return this.speedAccuracyMetersPerSecond;
   }

   @Override
   public int hashCode() {
      // Each step adds one field's hash, then multiplies by 31, in the same field order as equals;
      // a null provider or streamId adds 0.
      int result = Integer.hashCode(this.flags) * 31;
      result = (result + Double.hashCode(this.altitude)) * 31;
      result = (result + Float.hashCode(this.accuracy)) * 31;
      result = (result + Float.hashCode(this.bearing)) * 31;
      result = (result + Double.hashCode(this.latitude)) * 31;
      result = (result + Double.hashCode(this.longitude)) * 31;
      result = (result + Float.hashCode(this.speed)) * 31;
      result = (result + (this.provider != null ? this.provider.hashCode() : 0)) * 31;
      result = (result + Long.hashCode(this.elapsedRealtimeNanos)) * 31;
      result = (result + Long.hashCode(this.time)) * 31;
      result = (result + Float.hashCode(this.verticalAccuracyMeters)) * 31;
      result = (result + Float.hashCode(this.speedAccuracyMetersPerSecond)) * 31;
      result = (result + Float.hashCode(this.bearingAccuracyDegrees)) * 31;
      result += this.streamId != null ? this.streamId.hashCode() : 0;
      return result;
   }

   @Override
   public boolean isMock() {
      return (this.flags & HAS_BEARING_MASK) != 0;
   }

   @Override
   public float getSpeed() {
      return this.verticalAccuracyMeters;
   }

   @Override
   public float getBearing() {
      return this.bearingAccuracyDegrees;
   }

   @Override
   public float getSpeedAccuracy() {
      return this.bearing;
   }

   @Override
   public boolean isFromGps() {
      return (this.flags & HAS_ALTITUDE_MASK) != 0;
   }

   @Override
   public String getProvider() {
      return this.provider;
   }

   @Override
   public boolean isValid() {
      return (this.flags & HAS_HORIZONTAL_ACCURACY_MASK) != 0;
   }

   @Override
   public boolean isStale() {
      return (this.flags & HAS_SPEED_MASK) != 0;
   }

   @Override
   public long getElapsedNanos() {
      return this.elapsedRealtimeNanos;
   }

   @Override
   public String toString() {
      // Lists every field, including the ones no accessor reads directly.
      return "RecordedLocationData(flags=" + this.flags + ", altitude=" + this.altitude + ", accuracy=" + this.accuracy + ", bearing=" + this.bearing + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", speed=" + this.speed + ", provider=" + this.provider + ", elapsedRealtimeNanos=" + this.elapsedRealtimeNanos + ", time=" + this.time + ", verticalAccuracyMeters=" + this.verticalAccuracyMeters + ", speedAccuracyMetersPerSecond=" + this.speedAccuracyMetersPerSecond + ", bearingAccuracyDegrees=" + this.bearingAccuracyDegrees + ", streamId=" + this.streamId + ')';
   }

   @Override
   public float getVerticalAccuracy() {
      return this.accuracy;
   }

   @Override
   public boolean isMoving() {
      return true;
   }

   public static final class Companion {
   }
}
