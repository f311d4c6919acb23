/*
 * Copies downsampling periods and the crash, downsampling and experimental-algorithm switches from
 * a PabloConfig onto a recording Config, changing the Config in place.
 */
package app.sensor;

import com.dratetec.recording.pablo.Config;

public abstract class PabloConfigMapper {
    public static final void applyPabloConfig(Config config, PabloConfig pabloConfig) {
        // If config is null, the null check reports it under the receiver-style name "<this>".
        SensorHelpers.checkParameterNotNull(config, "<this>");
        SensorHelpers.checkParameterNotNull(pabloConfig, "pabloConfig");
        // Each setter overwrites the Config's previous value; settings not listed here keep
        // whatever the Config already held.
        config.setAccelerometerDownsamplingPeriod(pabloConfig.accelerometerDownsamplingPeriod);
        config.setCalibratedMagnetometerDownsamplingPeriod(pabloConfig.calibratedMagnetometerDownsamplingPeriod);
        config.setGravityDownsamplingPeriod(pabloConfig.gravityDownsamplingPeriod);
        config.setGyroscopeDownsamplingPeriod(pabloConfig.gyroscopeDownsamplingPeriod);
        config.setPressureDownsamplingPeriod(pabloConfig.pressureDownsamplingPeriod);
        config.setQuaternionDownsamplingPeriod(pabloConfig.quaternionDownsamplingPeriod);
        config.setRawMagnetometerDownsamplingPeriod(pabloConfig.rawMagnetometerDownsamplingPeriod);
        config.setUserAccelerationDownsamplingPeriod(pabloConfig.userAccelerationDownsamplingPeriod);
        config.setDetectCrash(pabloConfig.detectCrash);
        config.setDetectCrashWithoutGps(pabloConfig.detectCrashWithoutGps);
        config.setPerformDownsampling(pabloConfig.performDownsampling);
        config.setEnableExperimentalAlgorithms(pabloConfig.enableExperimentalAlgorithms);
        // Hard-brake detection is always forced on; no field of pabloConfig feeds it.
        config.setDetectHardBrakes(true);
    }
}
