package com.talvario.sdk.types;

/** Posted on the SDK bus with the battery level and whether recording is held back for it. */
public class BatteryState {
    public final int level;
    public final boolean charging;
    public final boolean lowBattery;

    public BatteryState(int level, boolean charging, boolean lowBattery) {
        this.level = level;
        this.charging = charging;
        this.lowBattery = lowBattery;
    }

    @Override
    public String toString() {
        return "BatteryState{level=" + level + ", charging=" + charging + ", low=" + lowBattery + "}";
    }
}
