/*
 * Owns a pablo instance together with its Config. It pushes settings changes into pablo and
 * releases both objects when done.
 */
package app.sensor;

import com.dratetec.recording.pablo.Config;
import com.dratetec.recording.pablo.Pablo;

public final class PabloRecorder implements PabloSession {
    public final Config config;
    public final Pablo pablo;

    public PabloRecorder(Config config, Pablo pablo) {
        this.config = config;
        this.pablo = pablo;
    }

    @Override
    public Pablo getPablo() {
        return this.pablo;
    }

    /**
     * Mutates the stored config in place, then sets it on pablo again.
     */
    @Override
    public void addListener(PabloConfig pabloConfig) {
        SensorHelpers.checkParameterNotNull(pabloConfig, "pabloConfig");
        PabloConfigMapper.applyPabloConfig(this.config, pabloConfig);
        this.pablo.setConfig(this.config);
    }

    /**
     * The order is fixed: pablo is flushed first, then deleted, and the config is deleted last.
     */
    @Override
    public void release() {
        this.pablo.flush();
        this.pablo.delete();
        this.config.delete();
    }
}
