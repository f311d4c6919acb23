/*
 * Builds Pablo recording sessions. It prepares an engine Config from the context and its assets
 * and records the crash model name as a setting. It then maps a PabloConfig onto the Config and
 * wraps it, with a new Pablo engine, in a PabloRecorder. The native library and engine logging are
 * set up once, when the class is initialised.
 */
package app.sensor;

import android.content.Context;

import app.events.ConfigStore;
import app.work.state.EngineHelpers;

import com.dratetec.recording.pablo.Config;
import com.dratetec.recording.pablo.Pablo;
import com.dratetec.recording.pablo.PabloDelegate;


public final class PabloEngineFactory implements PabloRecorderFactory {
    public final Context context;
    public final ConfigStore sdkVersions;

    public PabloEngineFactory(final Context context, final ConfigStore sdkVersions) {
        super();
        SensorHelpers.checkParameterNotNull((Object)context, "context");
        SensorHelpers.checkParameterNotNull((Object)sdkVersions, "sdkVersions");
        this.context = context;
        this.sdkVersions = sdkVersions;
    }

    @Override
    public PabloSession createEngine(final PabloConfig pabloConfig, final PabloDelegate pabloDelegate) {
        SensorHelpers.checkParameterNotNull((Object)pabloConfig, "pabloConfig");
        SensorHelpers.checkParameterNotNull((Object)pabloDelegate, "pabloDelegate");
        final Context context = this.context;
        final Config config = new Config();
        // The steps run in order and the first failure skips the rest, so a failed model load also
        // leaves the crash_model setting unwritten.
        try {
            config.initWorkingDirectory(context);
            config.initModelsFromApplicationAssets(context);
            config.cleanupWorkingDirectory();
            final String crashModelName = config.getCrashModelName();
            this.sdkVersions.putSetting("crash_model", crashModelName);
        }
        catch (Exception ex) {
            LoggerFacade.instance.logFatal(PabloEngineFactory.class.getSimpleName(), "Error preparing Pablo config", kotlin.collections.MapsKt.emptyMap(), ex);
            EngineHelpers.reportFailure(LoggerFacade.instance, kotlin.collections.MapsKt.emptyMap());
        }
        PabloConfigMapper.applyPabloConfig(config, pabloConfig);
        return new PabloRecorder(config, new Pablo(config, pabloDelegate));
    }

    static {
        // Runs once per class initialisation; a failure is logged and the class still initialises.
        try {
            System.loadLibrary("pablo");
            Pablo.setLogLevel(2);
            Pablo.setLogger(new RecordingLogger());
        }
        catch (Throwable t) {
            LoggerFacade.instance.logFatal(PabloEngineFactory.class.getSimpleName(), "Error initializing SEML", kotlin.collections.MapsKt.emptyMap(), t);
        }
    }
}
