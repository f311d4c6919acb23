package com.talvario.drivewell.features.hardbrakingalert.ui;

import d5.c_2;

public interface AudioAlertManager {
    /**
     * Results come back through the callback argument, not through return values.
     */
    void getDevicePlaybackLabel(c_2 callback);

    void playAudioAlert(c_2 callback);

    void stopAudioAlert();
}
