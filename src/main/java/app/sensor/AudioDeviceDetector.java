/*
 * Reports readiness when the audio manager lists at least one device whose type is 3 or 4.
 */
package app.sensor;

import android.media.AudioDeviceInfo;
import android.media.AudioManager;

public final class AudioDeviceDetector implements Readiness {

    public final AudioManager audioManager;

    public AudioDeviceDetector(AudioManager audioManager) {
        SensorHelpers.checkParameterNotNull(audioManager, "audioManager");
        this.audioManager = audioManager;
    }

    @Override
    public boolean isReady() {
        // A null device array, an empty array, or an array with no matching type gives false; null
        // entries are skipped.
        AudioDeviceInfo[] devices = this.audioManager.getDevices(3);
        if (devices != null) {
            for (AudioDeviceInfo audioDeviceInfo : devices) {
                if ((audioDeviceInfo != null && audioDeviceInfo.getType() == 4) || (audioDeviceInfo != null && audioDeviceInfo.getType() == 3)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }
}
