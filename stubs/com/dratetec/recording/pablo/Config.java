package com.dratetec.recording.pablo;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the configuration object of the Pablo high-rate recording library (native library
 * "pablo", not served by any registry). It keeps the settings the engine sets, in memory, and a
 * working directory under the app's files; there are no crash models without the library.
 */
public class Config {
    private double accelerometerDownsamplingPeriod;
    private double calibratedMagnetometerDownsamplingPeriod;
    private double gravityDownsamplingPeriod;
    private double gyroscopeDownsamplingPeriod;
    private double pressureDownsamplingPeriod;
    private double quaternionDownsamplingPeriod;
    private double rawMagnetometerDownsamplingPeriod;
    private double userAccelerationDownsamplingPeriod;
    private boolean detectCrash;
    private boolean detectCrashWithoutGps;
    private boolean performDownsampling;
    private boolean enableExperimentalAlgorithms;
    private boolean detectHardBrakes;
    private File workingDirectory;

    public void initWorkingDirectory(Context context) {
        workingDirectory = new File(context.getFilesDir(), "pablo");
        if (!workingDirectory.isDirectory() && !workingDirectory.mkdirs()) {
            throw new IllegalStateException("Cannot create " + workingDirectory);
        }
    }

    /** Without the library there are no model assets to install. */
    public void initModelsFromApplicationAssets(Context context) {
        if (workingDirectory == null) {
            throw new IllegalStateException("Working directory not initialised");
        }
    }

    /** Removes files left in the working directory by an earlier run. */
    public void cleanupWorkingDirectory() {
        File[] files = workingDirectory != null ? workingDirectory.listFiles() : null;
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** The name of the installed crash model; none is installed here. */
    public String getCrashModelName() {
        return "";
    }

    public void setAccelerometerDownsamplingPeriod(double period) { accelerometerDownsamplingPeriod = period; }
    public void setCalibratedMagnetometerDownsamplingPeriod(double period) { calibratedMagnetometerDownsamplingPeriod = period; }
    public void setGravityDownsamplingPeriod(double period) { gravityDownsamplingPeriod = period; }
    public void setGyroscopeDownsamplingPeriod(double period) { gyroscopeDownsamplingPeriod = period; }
    public void setPressureDownsamplingPeriod(double period) { pressureDownsamplingPeriod = period; }
    public void setQuaternionDownsamplingPeriod(double period) { quaternionDownsamplingPeriod = period; }
    public void setRawMagnetometerDownsamplingPeriod(double period) { rawMagnetometerDownsamplingPeriod = period; }
    public void setUserAccelerationDownsamplingPeriod(double period) { userAccelerationDownsamplingPeriod = period; }
    public void setDetectCrash(boolean value) { detectCrash = value; }
    public void setDetectCrashWithoutGps(boolean value) { detectCrashWithoutGps = value; }
    public void setPerformDownsampling(boolean value) { performDownsampling = value; }
    public void setEnableExperimentalAlgorithms(boolean value) { enableExperimentalAlgorithms = value; }
    public void setDetectHardBrakes(boolean value) { detectHardBrakes = value; }

    /** The settings are held in this object alone, so there is nothing to free. */
    public void delete() {
    }
}
