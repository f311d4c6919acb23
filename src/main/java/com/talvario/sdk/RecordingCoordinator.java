/*
 * Each phone impact passes through onPhoneImpact in a fixed order: trip-relative tuple, wake-lock
 * refresh, anomaly check, broadcast, then the optional crash-module trigger. The crash eligibility
 * used there is pushed in asynchronously by the CrashDetectionStatus listener that the constructor
 * registers. The flag starts false, so impacts are not sent to the crash module until the listener
 * reports true.
 */
package com.talvario.sdk;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.talvario.sdk.internal.crash.settings.CrashDetectionStatus;
import com.talvario.sdk.internal.impact.CrashModuleImpactTrigger;
import com.talvario.sdk.internal.impact.CrashModuleTriggers;
import com.talvario.sdk.internal.impact.ImpactType;
import com.talvario.sdk.internal.impact.ImpactUploadRetryDelayProvider;
import com.talvario.sdk.internal.impact.SensorFlowInfoProvider;
import com.talvario.sdk.internal.types.PhoneImpactData;
import com.talvario.sdk.tuple.AuxiliaryPhoneImpactDataTuple;

/**
 * Records what an impact needs while the service runs: the impact's auxiliary data tuple (with
 * its time since the trip start), a longer location wake lock, the local ACTION_IMPACT_DETECTED
 * broadcast of the impact (its id and time, for the app's impact receiver), and, when the user is
 * eligible for crash detection, the crash module's verification of the impact.
 */
public class RecordingCoordinator {
    private static final String TAG = "RecordingCoordinator";

    private final CoreEnv env;
    private final DriveDb driveDb;
    private final CmtLocationManager locationManager;
    private final AnomalyChecker anomalyChecker;
    private final CrashModuleTriggers crashModuleTriggers;
    private final ImpactRecordingManager impactManager;
    private final ImpactUploadRetryDelayProvider impactUploadRetryDelayProvider;
    private final TagStatusManager tagStatusManager;
    private final SensorFlowInfoProvider sensorFlowInfoProvider;
    /**
     * Volatile because the listener may write it on a different thread from the one that calls
     * onPhoneImpact.
     */
    private volatile boolean crashEligible = false;

    public RecordingCoordinator(CoreEnv env, DriveDb driveDb, CmtLocationManager locationManager,
                                AnomalyChecker anomalyChecker, CrashModuleTriggers crashModuleTriggers,
                                ImpactRecordingManager impactManager,
                                ImpactUploadRetryDelayProvider impactUploadRetryDelayProvider,
                                CrashDetectionStatus crashDetectionStatus, TagStatusManager tagStatusManager,
                                SensorFlowInfoProvider sensorFlowInfoProvider) {
        this.env = env;
        this.driveDb = driveDb;
        this.locationManager = locationManager;
        this.anomalyChecker = anomalyChecker;
        this.crashModuleTriggers = crashModuleTriggers;
        this.impactManager = impactManager;
        this.impactUploadRetryDelayProvider = impactUploadRetryDelayProvider;
        this.tagStatusManager = tagStatusManager;
        this.sensorFlowInfoProvider = sensorFlowInfoProvider;
        // The lambda captures this during construction, so eligibility can arrive as soon as the
        // listener is set.
        crashDetectionStatus.setListener(eligible -> applyCrashEligibility(this, eligible));
    }

    static void applyCrashEligibility(RecordingCoordinator coordinator, boolean eligible) {
        CLog.i(TAG, "crash eligibility " + eligible);
        coordinator.crashEligible = eligible;
    }

    /**
     * Returns how long the impact keeps recording open: the phone impact duration plus the impact
     * timer extension.
     */
    long onPhoneImpact(PhoneImpactData data) {
        InternalConfiguration config = env.getInternalConfiguration();
        // The 1000L factor makes the multiplication long. For example, 30 s of impact duration
        // plus a 60 s extension gives 90000 ms.
        long holdMs = (config.getPhoneImpactDurationSeconds() + config.getImpactTimerExtensionSeconds()) * 1000L;
        // Stays null when no trip is stored. Otherwise it is data.getPhoneTs() minus the trip's
        // startMs, for example 1500000 − 1200000 = 300000.
        Long tripStartTimeDelta = null;
        Trip trip = TripStateStore.get(env.getContext()).load();
        if (trip != null) {
            tripStartTimeDelta = data.getPhoneTs() - trip.startMs;
        }
        env.getTupleWriter().record(new AuxiliaryPhoneImpactDataTuple(tripStartTimeDelta, data.getId()));
        // Keeps location recording awake for the same holdMs span that is returned to the caller.
        locationManager.refreshDriveWakeLock(holdMs);
        anomalyChecker.checkNow("impact");
        JsonObject impact = new JsonObject();
        impact.addProperty("id", data.getId());
        impact.addProperty("timestamp", data.getPhoneTs());
        Intent impactDetected = new Intent("com.talvario.action.ACTION_IMPACT_DETECTED");
        impactDetected.putExtra("com.talvario.extra.EXTRA_IMPACT_JSON", impact.toString());
        env.getLocalBroadcastManager().sendBroadcast(impactDetected);
        // Eligibility is read once, at the moment of the impact. A later change does not resend
        // earlier impacts.
        if (crashEligible) {
            CLog.i(TAG, "impact " + data.getId() + " sent to the crash module, sensorflow "
                    + sensorFlowInfoProvider.sensorFlowImpactInfo().getVersion());
            crashModuleTriggers.impactVerified(new CrashModuleImpactTrigger(data.getId(), ImpactType.PHONE_ONLY));
        } else {
            CLog.i(TAG, "impact " + data.getId() + " recorded, not eligible for crash detection");
        }
        return holdMs;
    }
}
