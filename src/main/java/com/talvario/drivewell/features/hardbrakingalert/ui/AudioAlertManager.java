/*
 * Declares playing and stopping a hard-brake audio alert. Results come back through callbacks: a
 * Boolean from playback and a String label for the playback device.
 */
package com.talvario.drivewell.features.hardbrakingalert.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AudioAlertManager {
    void getDevicePlaybackLabel(Function1<? super String, Unit> callback);

    void playAudioAlert(Function1<? super Boolean, Unit> callback);

    void stopAudioAlert();
}
