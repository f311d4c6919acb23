/*
 * A broadcast entry point into trip detection. Each received intent goes to TripDetector with a
 * TripRequest labelled by its action, unless TripGate is disabled. The static poke and bootstrap
 * methods send a synthetic bootstrap intent instead. poke is throttled to once per five minutes
 * through lastPokeTime, which bootstrap also updates, so both paths share one window.
 */
package com.talvario.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;

import com.talvario.drivewell.app.AppLogUtils;

import java.util.concurrent.TimeUnit;

public class BgTripReceiver extends BroadcastReceiver {
    private TripDetector detector;
    private TripGate gate;
    /**
     * Uptime in milliseconds of the last bootstrap, read and written under the class lock; 0 means
     * none yet. uptimeMillis stops during deep sleep, so the five-minute window counts only awake
     * time.
     */
    private static long lastPokeTime = 0;
    public BgTripReceiver(TripDetector detector, TripGate gate) {
        this.detector = detector;
        this.gate = gate;
    }

    /**
     * Used when the system creates the receiver. The detector and gate are then looked up from
     * singletons on the first onReceive.
     */
    public BgTripReceiver() {
    }

    private void ensureDependencies(Context context) {
        if (detector == null) {
            detector = TripDetector.getInstance(context);
        }
        if (gate == null) {
            gate = TripGate.getInstance(context);
        }
    }

    public static void bootstrap(String trigger, Context c) {
        synchronized (BgTripReceiver.class) {
            // Written unconditionally, so a direct bootstrap call also suppresses pokes for the
            // next five minutes.
            lastPokeTime = SystemClock.uptimeMillis();
        }
        TripDetector d = TripDetector.getInstance(c);
        Intent i = new Intent("com.talvario.bgtripdetector.action.ACTION_BOOTSTRAP");
        TripRequest r = new TripRequestImpl("BgTripReceiver-bootstrap", trigger);
        d.handle(i, r);
        CLog.d("BgTripReceiver", "bootstrap, trigger=" + trigger);
    }

    public static void poke(String trigger, Context context) {
        boolean doBootstrap;
        synchronized (BgTripReceiver.class) {
            long nowMs = SystemClock.uptimeMillis();
            // Example: last time 100000 ms and now 350000 gives a gap of 250000, which is within
            // 300000, so the poke is skipped. At 400001 the gap is 300001, so it proceeds. The
            // check and the update share one lock, so concurrent pokes yield a single bootstrap.
            if (lastPokeTime != 0 && (nowMs - lastPokeTime) <= TimeUnit.MINUTES.toMillis(5L)) {
                CLog.v("BgTripReceiver", "Skipping poke, trigger=" + trigger);
                doBootstrap = false;
            } else {
                CLog.i("BgTripReceiver", "poke->bootstrap, trigger=" + trigger);
                lastPokeTime = nowMs;
                doBootstrap = true;
            }
        }

        // bootstrap is called outside the lock and takes it again only to record the time.
        if (doBootstrap) {
            bootstrap(trigger, context);
        }
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        if (!Sdk.isInitialized()) {
            Log.w("BgTripReceiver", "SDK is not initialized");
            return;
        }

        ensureDependencies(c.getApplicationContext());

        String action = intent.getAction();
        // With the gate disabled the broadcast is dropped without reaching the detector.
        if (!gate.isEnabled()) {
            AppLogUtils.logVerbose("onReceive: dropping ", action, "BgTripReceiver");
            return;
        }

        TripRequest r = new TripRequestImpl("BgTripReceiver-onReceive", action);
        detector.handle(intent, r);
        // The common action prefix is stripped to shorten the log line.
        CLog.d("BgTripReceiver", "start id=" + r.id + " " + action.replace("com.talvario.bgtripdetector.", ""));
    }
}
