package com.talvario.sdk.hardbrake;

/** Told of each hard brake the SDK detects. */
public interface HardBrakeEventListener {
    void onHardBrake(HardBrakeEvent event);
}
