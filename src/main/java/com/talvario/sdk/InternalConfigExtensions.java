/*
 * Read-only access to numeric limits, JSON config strings, a MAC prefix set and feature flags,
 * obtained through a static get that goes to Companion. Companion creates one
 * InternalConfigExtensionsImpl on the first call and returns that same instance afterwards.
 */
package com.talvario.sdk;

import android.content.Context;

import java.util.Set;

public interface InternalConfigExtensions {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Equivalent to COMPANION.get(context).
     */
    static InternalConfigExtensions get(Context context) {
        return COMPANION.get(context);
    }

    int getAccelerometerSamplingRate();

    String getFilterEngineConfigJson();

    long getMuleMaxBytesPerDay();

    long getMuleConnectionDelayMs();

    long getMuleIgnoreReconnectMs();

    long getBtScanMinRestartIntervalMs();

    boolean isPhoneTelematicsLoggingEnabled();

    boolean isWiFiLoggingEnabled();

    boolean isPhoneOnlySuppressOnWiFiEnabled();

    int getRssiThresholdForWifiConnectionHealth();

    boolean isTagMuleModeEnabled();

    boolean isTagMuleBackgroundRestrictedEnabled();

    boolean isBtPersistentScanEnabled();

    boolean isBtScanStopBeforeStartEnabled();

    boolean isBluetoothConnectedDevicesLogged();

    boolean isBluetoothDeviceNameHashed();

    boolean isDuplicateServiceNotificationSkipped();

    boolean isNullServiceNotificationAllowed();

    boolean isBtScanWhileConnectedEnabled();

    boolean isBInfractionEnabled();

    boolean isBAudioModeInfractionEnabled();

    boolean isFilterEngineClockJumpControlEnabled();

    int getMaxTickUploadFileSize();

    String getSensorFlowConfigJson();

    Set<String> getBtAutoMacPrefixSet();

    boolean isJavaSideSensorCollectionEnabled();

    /**
     * The private constructor leaves INSTANCE as the only Companion.
     */
    final class Companion {
        private Companion() {
        }

        static final Companion INSTANCE = new Companion();
        /**
         * Static and lazily set, so it is shared by every caller of get.
         */
        private static InternalConfigExtensions instance = null;

        public final InternalConfigExtensions get(Context context) {
            // Only the context from the first call is used; contexts passed later are ignored once
            // instance is set.
            if (instance == null) {
                instance = new InternalConfigExtensionsImpl(context);
            }

            return instance;
        }
    }
}
