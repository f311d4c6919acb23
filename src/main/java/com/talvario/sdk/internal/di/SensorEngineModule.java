/*
 * Declares the sensor-engine part of the dependency graph: abstract methods that pair each
 * implementation class with the type it is exposed as, and a Companion holding the concrete
 * provider methods. provideSensorEngine builds the engine from a factory and a config. Every other
 * Companion method takes that engine and returns one of its parts, so those parts are only
 * reachable once an engine exists. The Companion_*Factory classes call these methods through the
 * COMPANION constant.
 */
package com.talvario.sdk.internal.di;

import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineConfigFactoryImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineEnabler;
import com.talvario.sdk.internal.onecmt.SensorEngineEnablerImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineExt;
import com.talvario.sdk.internal.onecmt.SensorEngineExtImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineFactory;
import com.talvario.sdk.internal.onecmt.SensorEngineFactoryImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineIdProviderImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineNetworkErrorExtractorImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineOneCmtCoreLogger;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigRefresher;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigurationImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkVersionsImpl;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxy;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxyImpl;

import app.events.ExternalEventRecorder;
import app.events.SensorStatusSource;
import app.events.StatusFlowProvider;
import app.events.DiagnosticLogger;
import app.events.ListenerRegistry;
import app.events.ErrorMapper;
import app.events.ForceUploader;
import app.events.EventFlowProvider;
import app.events.ConfigStore;
import app.events.SensorEngine;
import app.events.RecordingSource;
import app.events.UploadController;
import app.events.SensorStorage;
import app.events.EngineStatus;

public interface SensorEngineModule {
    /**
     * This is the single entry point the factories use to reach the provider methods. Interface
     * fields are implicitly static and final, so it always refers to Companion.INSTANCE.
     */
    public static final Companion COMPANION = Companion.INSTANCE;

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        /**
         * Private, so INSTANCE stays the only Companion.
         */
        private Companion() {
        }

        /**
         * Calls sensorEngineConfigFactory.create() first and passes that config to
         * createSensorEngine, so a config is requested on every call before the engine is built.
         * Whether the engine is new each time is up to the factory.
         */
        public final SensorEngine provideSensorEngine(SensorEngineFactory sensorEngineFactory, SensorEngineConfigFactory sensorEngineConfigFactory) {
            return sensorEngineFactory.createSensorEngine(sensorEngineConfigFactory.create());
        }

        /**
         * Returns the engine's storage through getStorage(). This method and those that follow add
         * no logic of their own and fail with whatever the engine getter throws. A null getter
         * result is caught only in the matching factory class.
         */
        public final SensorStorage provideFilterEngineManager(SensorEngine sensorEngine) {
            return sensorEngine.getStorage();
        }

        public final ForceUploader provideSensorFlowManager(SensorEngine sensorEngine) {
            return sensorEngine.getForceUploader();
        }

        public final UploadController provideSensorEngineTickFileUploadManager(SensorEngine sensorEngine) {
            return sensorEngine.getUploadController();
        }

        /**
         * Exposes the result of getState() under the RecordingSource type.
         */
        public final RecordingSource provideSensorEngineSensorEngineCrashManager(SensorEngine sensorEngine) {
            return sensorEngine.getState();
        }

        public final EngineStatus provideSensorEngineHardBrakeDetector(SensorEngine sensorEngine) {
            return sensorEngine.getStatus();
        }

        public final StatusFlowProvider provideSensorEngineSensorSensorEngineImpactManager(SensorEngine sensorEngine) {
            return sensorEngine.getStatusFlow();
        }

        public final ListenerRegistry provideSensorEngineManualStateManager(SensorEngine sensorEngine) {
            return sensorEngine.getListeners();
        }

        /**
         * Returns the engine's recorder as the ExternalEventRecorder binding.
         */
        public final ExternalEventRecorder provideExternalDiagnosticsSink(SensorEngine sensorEngine) {
            return sensorEngine.getRecorder();
        }
    }

    /**
     * Each abstract method takes an implementation parameter and returns the type it is exposed
     * as; the methods below follow the same pattern.
     */
    SensorEngineConfigFactory bindSensorEngineConfigFactory(SensorEngineConfigFactoryImpl sensorEngineConfigFactoryImpl);

    SensorEngineEnabler bindSensorEngineEnabler(SensorEngineEnablerImpl sensorEngineEnablerImpl);

    SensorEngineExt bindSensorEngineExt(SensorEngineExtImpl sensorEngineExtImpl);

    SensorEngineFactory bindSensorEngineFactory(SensorEngineFactoryImpl sensorEngineFactoryImpl);

    SensorStatusSource bindSensorEngineIdProvider(SensorEngineIdProviderImpl sensorEngineIdProviderImpl);

    DiagnosticLogger bindSensorEngineLogger(SensorEngineOneCmtCoreLogger sensorEngineOneCmtCoreLogger);

    ErrorMapper bindSensorEngineNetworkErrorExtractor(SensorEngineNetworkErrorExtractorImpl sensorEngineNetworkErrorExtractorImpl);

    /**
     * SensorEngineSdkConfigurationImpl appears here and in the next method, so one implementation
     * class is exposed as both SensorEngineSdkConfigRefresher and EventFlowProvider.
     */
    SensorEngineSdkConfigRefresher bindSensorEngineSdkConfigRefresher(SensorEngineSdkConfigurationImpl sensorEngineSdkConfigurationImpl);

    EventFlowProvider bindSensorEngineSdkConfiguration(SensorEngineSdkConfigurationImpl sensorEngineSdkConfigurationImpl);

    ConfigStore bindSensorEngineSdkVersion(SensorEngineSdkVersionsImpl sensorEngineSdkVersionsImpl);

    SensorEngineUploadConfigProxy bindSensorEngineUploadConfigProxy(SensorEngineUploadConfigProxyImpl sensorEngineUploadConfigProxyImpl);
}
