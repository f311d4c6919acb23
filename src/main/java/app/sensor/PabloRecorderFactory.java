package app.sensor;

import com.dratetec.recording.pablo.PabloDelegate;

/**
 * Creates a high-rate recorder session for a Pablo configuration, reporting to the given delegate.
 */
public interface PabloRecorderFactory {
    PabloSession createEngine(PabloConfig pabloConfig, PabloDelegate pabloDelegate);
}
