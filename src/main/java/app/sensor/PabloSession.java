/*
 * Exposes a Pablo instance together with listener registration and release.
 */
package app.sensor;

import com.dratetec.recording.pablo.Pablo;

public interface PabloSession {

    Pablo getPablo();

    void release();

    void addListener(PabloConfig config);
}
