/*
 * Holds a fixed set of sensor downsampling rates and crash-detection flags as an immutable value.
 * Only the accelerometer rate and the two crash flags come from the caller, with a bit mask
 * choosing defaults for two of them; every other rate is a constant, pressure at 50 Hz and the
 * rest at 9 Hz. equals, hashCode and toString cover all eleven fields, and hashCode and toString
 * also fold in a constant experimental-algorithms flag that is not stored.
 */
package app.sensor;



public final class PabloConfiguration extends FilterInput {
   public final double accelerometerDownsamplingHz;
   public final double calibratedMagnetometerDownsamplingHz;
   public final boolean detectCrash;
   public final boolean detectCrashWithoutGps;
   public final double gravityDownsamplingHz;
   public final double gyroscopeDownsamplingHz;
   public final double pressureDownsamplingHz;
   public final boolean performDownsampling;
   public final double quaternionDownsamplingHz;
   public final double rawMagnetometerDownsamplingHz;
   public final double userAccelerationDownsamplingHz;

   // Bits of defaultsMask select default values for the matching arguments.
   public PabloConfiguration(double accelerometerHz, boolean detectCrash, boolean detectCrashWithoutGps, int defaultsMask) {
      // Mask value 1 replaces accelerometerHz with 9.0 whatever was passed; for example (20.0,
      // true, true, 1) stores 9.0.
      if ((defaultsMask & 1) != 0) {
         accelerometerHz = 9.0D;
      }

      // Mask value 512 forces detectCrashWithoutGps to false; mask 513 applies both defaults, mask
      // 0 keeps every argument. detectCrash has no default bit, and other bits are ignored.
      if ((defaultsMask & 512) != 0) {
         detectCrashWithoutGps = false;
      }

      this.accelerometerDownsamplingHz = accelerometerHz;
      // These rates do not depend on the arguments, so two instances can differ only in
      // accelerometer rate and the two crash flags.
      this.calibratedMagnetometerDownsamplingHz = 9.0D;
      this.gravityDownsamplingHz = 9.0D;
      this.gyroscopeDownsamplingHz = 9.0D;
      this.pressureDownsamplingHz = 50.0D;
      this.quaternionDownsamplingHz = 9.0D;
      this.rawMagnetometerDownsamplingHz = 9.0D;
      this.userAccelerationDownsamplingHz = 9.0D;
      this.detectCrash = detectCrash;
      this.detectCrashWithoutGps = detectCrashWithoutGps;
      // Always true here, yet it still takes part in equals and hashCode.
      this.performDownsampling = true;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PabloConfiguration)) {
         return false;
      } else {
         PabloConfiguration config = (PabloConfiguration)other;
         // Double.compare rather than == makes NaN equal to NaN and 0.0 unequal to -0.0, matching
         // Double.hashCode so equal objects keep equal hashes.
         if (Double.compare(this.accelerometerDownsamplingHz, config.accelerometerDownsamplingHz) != 0) {
            return false;
         } else if (Double.compare(this.calibratedMagnetometerDownsamplingHz, config.calibratedMagnetometerDownsamplingHz) != 0) {
            return false;
         } else if (Double.compare(this.gravityDownsamplingHz, config.gravityDownsamplingHz) != 0) {
            return false;
         } else if (Double.compare(this.gyroscopeDownsamplingHz, config.gyroscopeDownsamplingHz) != 0) {
            return false;
         } else if (Double.compare(this.pressureDownsamplingHz, config.pressureDownsamplingHz) != 0) {
            return false;
         } else if (Double.compare(this.quaternionDownsamplingHz, config.quaternionDownsamplingHz) != 0) {
            return false;
         } else if (Double.compare(this.rawMagnetometerDownsamplingHz, config.rawMagnetometerDownsamplingHz) != 0) {
            return false;
         } else if (Double.compare(this.userAccelerationDownsamplingHz, config.userAccelerationDownsamplingHz) != 0) {
            return false;
         } else if (this.detectCrash != config.detectCrash) {
            return false;
         } else if (this.detectCrashWithoutGps != config.detectCrashWithoutGps) {
            return false;
         } else {
            return this.performDownsampling == config.performDownsampling;
         }
      }
   }

   @Override
   public int hashCode() {
      // A 31-multiplier chain over the eleven fields, then one more multiply by 31 with
      // Boolean.hashCode(false), which is 1237, added for the constant experimental flag; changing
      // the order of terms changes every hash.
      return (Boolean.hashCode(false) + (((
            (((((((Double.hashCode(this.accelerometerDownsamplingHz) * 31 + Double.hashCode(this.calibratedMagnetometerDownsamplingHz)) * 31
            + Double.hashCode(this.gravityDownsamplingHz)) * 31
            + Double.hashCode(this.gyroscopeDownsamplingHz)) * 31
            + Double.hashCode(this.pressureDownsamplingHz)) * 31
            + Double.hashCode(this.quaternionDownsamplingHz)) * 31
            + Double.hashCode(this.rawMagnetometerDownsamplingHz)) * 31
            + Double.hashCode(this.userAccelerationDownsamplingHz)) * 31 + Boolean.hashCode(this.detectCrash)) * 31 + Boolean.hashCode(this.detectCrashWithoutGps)) * 31 + Boolean.hashCode(this.performDownsampling)) * 31
      );
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("PabloConfiguration(accelerometerDownsamplingHz=");
      builder.append(this.accelerometerDownsamplingHz);
      builder.append(", calibratedMagnetometerDownsamplingHz=");
      builder.append(this.calibratedMagnetometerDownsamplingHz);
      builder.append(", gravityDownsamplingHz=");
      builder.append(this.gravityDownsamplingHz);
      builder.append(", gyroscopeDownsamplingHz=");
      builder.append(this.gyroscopeDownsamplingHz);
      builder.append(", pressureDownsamplingHz=");
      builder.append(this.pressureDownsamplingHz);
      builder.append(", quaternionDownsamplingHz=");
      builder.append(this.quaternionDownsamplingHz);
      builder.append(", rawMagnetometerDownsamplingHz=");
      builder.append(this.rawMagnetometerDownsamplingHz);
      builder.append(", userAccelerationDownsamplingHz=");
      builder.append(this.userAccelerationDownsamplingHz);
      builder.append(", detectCrash=");
      builder.append(this.detectCrash);
      builder.append(", detectCrashWithoutGps=");
      builder.append(this.detectCrashWithoutGps);
      builder.append(", performDownsampling=");
      // enableExperimentalAlgorithms=false is fixed text, not a field, so it always prints false.
      return builder.append(this.performDownsampling).append(", enableExperimentalAlgorithms=false)").toString();
   }
}
