package com.talvario.sdk.internal.battery;

import com.talvario.sdk.tuple.BatteryTuple;

/**
 * Watches the battery while recording: whether it is good enough to record a drive, and its drain rate during a trip.
 */
public interface BatteryMonitorInterface {

    boolean isBatteryOkToRecordDrive();

    boolean isBatteryOkToRecordDrive(boolean notify);

    void discardBatteryPoint();

    double getBatteryDrainRate();

    void inTripBatteryCheck();

    boolean isPhoneBatteryLow();

    BatteryTuple read();
}
