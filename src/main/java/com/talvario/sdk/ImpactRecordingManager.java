package com.talvario.sdk;

import android.os.Handler;
import android.os.Looper;

import com.talvario.sdk.internal.types.PhoneImpactData;

import io.reactivex.Observer;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Keeps the impact state of the service: an impact reported by the filter engine holds recording
 * open for the configured phone impact duration (plus the timer extension). The recording flag is
 * observable; the recording coordinator attached by the service records each impact.
 */
public class ImpactRecordingManager {
    private static final String TAG = "ImpactManager2";
    private static ImpactRecordingManager instance;

    private final BehaviorSubject<Boolean> impactRecording = BehaviorSubject.createDefault(false);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable endImpact = () -> setImpactRecording(false);
    private RecordingCoordinator recordingCoordinator;

    public static synchronized ImpactRecordingManager get() {
        if (instance == null) {
            instance = new ImpactRecordingManager();
        }
        return instance;
    }

    public synchronized void attach(RecordingCoordinator coordinator) {
        this.recordingCoordinator = coordinator;
    }

    public synchronized void detach() {
        this.recordingCoordinator = null;
    }

    public boolean isImpactActive() {
        return Boolean.TRUE.equals(impactRecording.getValue());
    }

    public void observeImpactRecording(Observer<Boolean> observer) {
        impactRecording.subscribe(observer);
    }

    /**
     * Impacts arriving while no coordinator is attached (service not running) are logged and
     * dropped.
     */
    public void onPhoneImpact(PhoneImpactData phoneImpactData) {
        RecordingCoordinator coordinator;
        synchronized (this) {
            coordinator = recordingCoordinator;
        }
        if (coordinator == null) {
            CLog.w(TAG, "onPhoneImpact: no recording coordinator attached, dropping " + phoneImpactData.getId());
            return;
        }
        long holdMs = coordinator.onPhoneImpact(phoneImpactData);
        setImpactRecording(true);
        handler.removeCallbacks(endImpact);
        handler.postDelayed(endImpact, holdMs);
    }

    private void setImpactRecording(boolean recording) {
        if (!Boolean.valueOf(recording).equals(impactRecording.getValue())) {
            CLog.i(TAG, "impact recording " + recording);
            impactRecording.onNext(recording);
        }
    }
}
