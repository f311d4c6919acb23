/*
 * Immutable settings for the Pablo recording engine: eight per-sensor downsampling periods and
 * four switches for crash detection, downsampling and experimental algorithms. It has value
 * equality over all twelve fields. Its hash and text form also carry a hard brake flag fixed at
 * true. PabloEngineFactory passes it to PabloConfigMapper.applyPabloConfig to fill the engine
 * Config before the engine is built.
 */
package app.sensor;


public final class PabloConfig {
    /**
     * Each period is compared and hashed through its bit pattern, so its exact double value
     * counts, including NaN and the sign of zero.
     */
    public final double accelerometerDownsamplingPeriod;
    public final double calibratedMagnetometerDownsamplingPeriod;
    public final double gravityDownsamplingPeriod;
    public final double gyroscopeDownsamplingPeriod;
    public final double pressureDownsamplingPeriod;
    public final double quaternionDownsamplingPeriod;
    public final double rawMagnetometerDownsamplingPeriod;
    public final double userAccelerationDownsamplingPeriod;
    /**
     * Stored independently of detectCrash; nothing here derives one switch from the other.
     */
    public final boolean detectCrash;
    public final boolean detectCrashWithoutGps;
    /**
     * A separate switch; the eight periods are stored whether it is true or not.
     */
    public final boolean performDownsampling;
    public final boolean enableExperimentalAlgorithms;

    /**
     * Arguments follow field order. With eight doubles in a row, swapping two periods at a call
     * site still compiles.
     */
    public PabloConfig(final double accelerometerDownsamplingPeriod, final double calibratedMagnetometerDownsamplingPeriod, final double gravityDownsamplingPeriod, final double gyroscopeDownsamplingPeriod, final double pressureDownsamplingPeriod, final double quaternionDownsamplingPeriod, final double rawMagnetometerDownsamplingPeriod, final double userAccelerationDownsamplingPeriod, final boolean detectCrash, final boolean detectCrashWithoutGps, final boolean performDownsampling, final boolean enableExperimentalAlgorithms) {
        // No range checks: negative, zero or NaN periods are stored as given.
        this.accelerometerDownsamplingPeriod = accelerometerDownsamplingPeriod;
        this.calibratedMagnetometerDownsamplingPeriod = calibratedMagnetometerDownsamplingPeriod;
        this.gravityDownsamplingPeriod = gravityDownsamplingPeriod;
        this.gyroscopeDownsamplingPeriod = gyroscopeDownsamplingPeriod;
        this.pressureDownsamplingPeriod = pressureDownsamplingPeriod;
        this.quaternionDownsamplingPeriod = quaternionDownsamplingPeriod;
        this.rawMagnetometerDownsamplingPeriod = rawMagnetometerDownsamplingPeriod;
        this.userAccelerationDownsamplingPeriod = userAccelerationDownsamplingPeriod;
        this.detectCrash = detectCrash;
        this.detectCrashWithoutGps = detectCrashWithoutGps;
        this.performDownsampling = performDownsampling;
        this.enableExperimentalAlgorithms = enableExperimentalAlgorithms;
    }

    /**
     * Compares the twelve fields in declaration order and returns false at the first mismatch. The
     * hard brake constant is not compared because it never differs.
     */
    public boolean equals(final Object o) {
        if (this != o) {
            // A null argument fails the instanceof test and gets false.
            if (!(o instanceof PabloConfig)) {
                return false;
            }
            
            final PabloConfig pabloConfig = (PabloConfig)o;
            
            // Double.compare is used rather than ==, so NaN equals NaN while 0.0 and -0.0 differ.
            // Two configs that differ only by 0.0 against -0.0 in one period are unequal.
            if (Double.compare(this.accelerometerDownsamplingPeriod, pabloConfig.accelerometerDownsamplingPeriod) != 0) {
                return false;
            }
            
            final double calibratedMagnetometerDownsamplingPeriod = this.calibratedMagnetometerDownsamplingPeriod;
            final double calibratedMagnetometerDownsamplingPeriod2 = pabloConfig.calibratedMagnetometerDownsamplingPeriod;
            
            if (Double.compare(calibratedMagnetometerDownsamplingPeriod, calibratedMagnetometerDownsamplingPeriod2) != 0) {
                return false;
            }
            
            final double gravityDownsamplingPeriod = this.gravityDownsamplingPeriod;
            final double gravityDownsamplingPeriod2 = pabloConfig.gravityDownsamplingPeriod;
            
            if (Double.compare(gravityDownsamplingPeriod, gravityDownsamplingPeriod2) != 0) {
                return false;
            }
            
            final double gyroscopeDownsamplingPeriod = this.gyroscopeDownsamplingPeriod;
            final double gyroscopeDownsamplingPeriod2 = pabloConfig.gyroscopeDownsamplingPeriod;
            
            if (Double.compare(gyroscopeDownsamplingPeriod, gyroscopeDownsamplingPeriod2) != 0) {
                return false;
            }
            
            final double pressureDownsamplingPeriod = this.pressureDownsamplingPeriod;
            final double pressureDownsamplingPeriod2 = pabloConfig.pressureDownsamplingPeriod;
            
            if (Double.compare(pressureDownsamplingPeriod, pressureDownsamplingPeriod2) != 0) {
                return false;
            }
            
            final double quaternionDownsamplingPeriod = this.quaternionDownsamplingPeriod;
            final double quaternionDownsamplingPeriod2 = pabloConfig.quaternionDownsamplingPeriod;
            
            if (Double.compare(quaternionDownsamplingPeriod, quaternionDownsamplingPeriod2) != 0) {
                return false;
            }
            
            final double rawMagnetometerDownsamplingPeriod = this.rawMagnetometerDownsamplingPeriod;
            final double rawMagnetometerDownsamplingPeriod2 = pabloConfig.rawMagnetometerDownsamplingPeriod;
            
            if (Double.compare(rawMagnetometerDownsamplingPeriod, rawMagnetometerDownsamplingPeriod2) != 0) {
                return false;
            }
            
            final double userAccelerationDownsamplingPeriod = this.userAccelerationDownsamplingPeriod;
            final double userAccelerationDownsamplingPeriod2 = pabloConfig.userAccelerationDownsamplingPeriod;
            
            if (Double.compare(userAccelerationDownsamplingPeriod, userAccelerationDownsamplingPeriod2) != 0) {
                return false;
            }
            
            // Flags are checked after all periods; the order only changes how soon a mismatch
            // returns false.
            final boolean detectCrash = this.detectCrash;
            final boolean detectCrash2 = pabloConfig.detectCrash;
            
            if (detectCrash != detectCrash2) {
                return false;
            }
            
            final boolean detectCrashWithoutGps = this.detectCrashWithoutGps;
            final boolean detectCrashWithoutGps2 = pabloConfig.detectCrashWithoutGps;
            
            if (detectCrashWithoutGps != detectCrashWithoutGps2) {
                return false;
            }
            
            final boolean performDownsampling = this.performDownsampling;
            final boolean performDownsampling2 = pabloConfig.performDownsampling;
            
            if (performDownsampling != performDownsampling2) {
                return false;
            }
            
            final boolean enableExperimentalAlgorithms = this.enableExperimentalAlgorithms;
            final boolean enableExperimentalAlgorithms2 = pabloConfig.enableExperimentalAlgorithms;
            
            if (enableExperimentalAlgorithms != enableExperimentalAlgorithms2) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Double.hashCode uses the same bits Double.compare distinguishes, so equal configs always
     * hash alike. Example with all periods 0.0 and all flags false: each period adds 0, so the
     * running value stays 0. The four false flags, each adding 1237, give 1237, 39584, 1228341 and
     * 38079808. The final multiply gives 1180474048, and adding 1231 for true gives 1180475279.
     */
    public int hashCode() {
        // The leading Boolean.hashCode(true) is a constant slot added after the last multiply. It
        // matches the detectHardBrakes=true that toString prints with no field behind it.
        return Boolean.hashCode(true) +
                (((((((((((Double.hashCode(this.accelerometerDownsamplingPeriod) * 31
                + Double.hashCode(this.calibratedMagnetometerDownsamplingPeriod)) * 31
                + Double.hashCode(this.gravityDownsamplingPeriod)) * 31
                + Double.hashCode(this.gyroscopeDownsamplingPeriod)) * 31
                + Double.hashCode(this.pressureDownsamplingPeriod)) * 31
                + Double.hashCode(this.quaternionDownsamplingPeriod)) * 31
                + Double.hashCode(this.rawMagnetometerDownsamplingPeriod)) * 31
                + Double.hashCode(this.userAccelerationDownsamplingPeriod)) * 31
                + Boolean.hashCode(this.detectCrash)) * 31
                + Boolean.hashCode(this.detectCrashWithoutGps)) * 31
                + Boolean.hashCode(this.performDownsampling)) * 31
                + Boolean.hashCode(this.enableExperimentalAlgorithms)) * 31;
    }

    public String toString() {
        // Lists the twelve fields in declaration order and ends with detectHardBrakes=true, which
        // no field holds.
        return new StringBuilder("PabloConfig(accelerometerDownsamplingPeriod=")
                .append(this.accelerometerDownsamplingPeriod)
                .append(", calibratedMagnetometerDownsamplingPeriod=")
                .append(this.calibratedMagnetometerDownsamplingPeriod)
                .append(", gravityDownsamplingPeriod=")
                .append(this.gravityDownsamplingPeriod)
                .append(", gyroscopeDownsamplingPeriod=")
                .append(this.gyroscopeDownsamplingPeriod)
                .append(", pressureDownsamplingPeriod=")
                .append(this.pressureDownsamplingPeriod)
                .append(", quaternionDownsamplingPeriod=")
                .append(this.quaternionDownsamplingPeriod)
                .append(", rawMagnetometerDownsamplingPeriod=")
                .append(this.rawMagnetometerDownsamplingPeriod)
                .append(", userAccelerationDownsamplingPeriod=")
                .append(this.userAccelerationDownsamplingPeriod)
                .append(", detectCrash=")
                .append(this.detectCrash)
                .append(", detectCrashWithoutGps=")
                .append(this.detectCrashWithoutGps)
                .append(", performDownsampling=")
                .append(this.performDownsampling)
                .append(", enableExperimentalAlgorithms=").append(this.enableExperimentalAlgorithms).append(", detectHardBrakes=true)").toString();
    }
}
