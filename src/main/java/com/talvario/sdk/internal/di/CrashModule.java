/*
 * Wires the crash-related parts of the SDK. The abstract methods map each internal implementation
 * class onto the interface that other code depends on. The nested Companion supplies objects from
 * outside: the managers exposed through CmtCrash's static getters, and a CrashSdk built at call
 * time. Generated factories reach the Companion through the companion field. Building the CrashSdk
 * needs both a crash factory and a configuration factory, and the configuration is always created
 * before the SDK is initialized.
 */
package com.talvario.sdk.internal.di;

import com.talvario.mobilesdk.crash.api.CmtCrash;
import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.internal.CrashSdk;
import com.talvario.mobilesdk.internalcoreapi.internal.CmtPushDispatcher;
import com.talvario.sdk.internal.crash.CmtCrashConfigurationFactory;
import com.talvario.sdk.internal.crash.CmtCrashConfigurationFactoryImpl;
import com.talvario.sdk.internal.crash.CmtCrashFactory;
import com.talvario.sdk.internal.crash.CmtCrashFactoryImpl;
import com.talvario.sdk.internal.crash.CrashModuleInitialization;
import com.talvario.sdk.internal.crash.CrashModuleInitializationImpl;
import com.talvario.sdk.internal.crash.adapters.push.CmtPushDispatcherAdapter;
import com.talvario.sdk.internal.crash.settings.CrashDetectionStatus;
import com.talvario.sdk.internal.crash.settings.CrashDetectionStatusImpl;
import com.talvario.sdk.internal.crash.settings.CrashSettingsManager;
import com.talvario.sdk.internal.crash.settings.CrashSettingsManagerImpl;
import com.talvario.sdk.internal.crash.settings.CrashSettingsTriggers;
import com.talvario.sdk.internal.crash.settings.CrashSettingsTriggersImpl;
import com.talvario.sdk.internal.impact.CrashModuleNotifier;
import com.talvario.sdk.internal.impact.CrashModuleNotifierImpl;
import com.talvario.sdk.internal.impact.CrashModuleTriggers;
import com.talvario.sdk.internal.impact.CrashModuleTriggersImpl;

import app.sensor.SensorHelpers;

public interface CrashModule {
    /**
     * Interface fields are implicitly public, static and final, so this single reference to the
     * Companion singleton is shared by every factory that calls through it.
     */
    public static final Companion companion = Companion.INSTANCE;

    /**
     * These bodiless methods each declare that requests for the returned interface are served by
     * the parameter's implementation type, so changing an implementation means changing the
     * parameter type here.
     */
    CmtCrashConfigurationFactory bindCmtCrashConfigurationFactory(CmtCrashConfigurationFactoryImpl cmtCrashConfigurationFactoryImpl);

    CmtCrashFactory bindCmtCrashFactory(CmtCrashFactoryImpl cmtCrashFactoryImpl);

    /**
     * The returned CmtPushDispatcher comes from the internal core API, and an adapter class from
     * this SDK is what stands behind it.
     */
    CmtPushDispatcher bindCmtPushDispatcher(CmtPushDispatcherAdapter cmtPushDispatcherAdapter);

    CrashDetectionStatus bindCrashDetectionStatus(CrashDetectionStatusImpl crashDetectionStatusImpl);

    CrashModuleInitialization bindCrashModuleInitialization(CrashModuleInitializationImpl crashModuleInitializationImpl);

    CrashModuleNotifier bindCrashModuleNotifier(CrashModuleNotifierImpl crashModuleNotifierImpl);

    CrashModuleTriggers bindCrashModuleTriggers(CrashModuleTriggersImpl crashModuleTriggersImpl);

    CrashSettingsManager bindCrashSettingsManager(CrashSettingsManagerImpl crashSettingsManagerImpl);

    CrashSettingsTriggers bindCrashSettingsTriggers(CrashSettingsTriggersImpl crashSettingsTriggersImpl);

    public static final class Companion {
        static final Companion INSTANCE = new Companion();

        /**
         * The private constructor keeps INSTANCE as the only Companion.
         */
        private Companion() {
        }

        /**
         * The four manager methods return whatever CmtCrash's static getters hand back. The
         * generated factories reject a null result, so these getters must return a value by the
         * time injection happens.
         */
        public final CrashManager provideCrashManager() {
            return CmtCrash.getCrashManager();
        }

        /**
         * The type is fully qualified because the imported CrashSettingsManager is this SDK's
         * internal type bound above, a different type with the same simple name.
         */
        public final com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager provideCrashSettingsManager() {
            return CmtCrash.getCrashSettingsManager();
        }

        public final CrashTriageManager provideCrashTriageManager() {
            return CmtCrash.getCrashTriageManager();
        }

        public final RoadsideServiceManager provideRoadsideServicesManager() {
            return CmtCrash.getRoadsideServiceManager();
        }

        /**
         * The null checks run first. Then create() builds a configuration that initCrash consumes,
         * so every call produces a new configuration and runs initCrash once.
         */
        public final CrashSdk provideCmtCrash(CmtCrashFactory cmtCrashFactory, CmtCrashConfigurationFactory cmtCrashConfigurationFactory) {
            SensorHelpers.checkParameterNotNull(cmtCrashFactory, "cmtCrashFactory");
            SensorHelpers.checkParameterNotNull(cmtCrashConfigurationFactory, "cmtCrashConfigurationFactory");
            return cmtCrashFactory.initCrash(cmtCrashConfigurationFactory.create());
        }
    }
}
