/*
 * Tracks whether one BtScanner's scans are registered, and turns start and stop requests into
 * blocking register or unregister calls. start and stop each create a one-count latch, hand a
 * callback to the scanner, and wait up to 30 seconds for that callback to count it down. The
 * callback records the outcome in the shared registered flag. That flag, unregisterFailed and the
 * failure state kept by the BtScanCallback together decide whether a call does any work, so a
 * repeated start or stop is skipped instead of being sent to the scanner again.
 */
package com.talvario.sdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.sdk.util.ConcurrentUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BtScanRegistrar {
    private final BtScanCallback state;
    private final BtScanner btScanner;

    /**
     * Has three states. It is null before any start and after a failed unregister, when the
     * outcome is unknown. It is true after a successful register, and false after a failed
     * register or a finished stop. It is read and written only through the synchronized accessors
     * because scanner callbacks set it from another thread.
     */
    @Nullable private Boolean registered = null;

    /** Set when an unregister failed, so a later stop tries to unregister again. */
    private volatile boolean unregisterFailed = false;

    public BtScanRegistrar(BtScanCallback state, BtScanner btScanner) {
        this.state = state;
        this.btScanner = btScanner;
    }

    @NonNull public abstract String tag();

    public abstract BtScanType getScanType();

    @NonNull
    @Override
    public String toString() {
        return "BtScanRegistrar{" + getScanType() + "}";
    }

    public BtScanCallback getState() {
        return state;
    }

    private synchronized void setRegistered(@Nullable Boolean registered) {
        this.registered = registered;
    }

    private synchronized @Nullable Boolean getRegistered() {
        return registered;
    }

    public void start(final int requestId) throws InterruptedException {
        if (btScanner == null) {
            return;
        }

        Boolean registered = getRegistered();
        // Returns early only when registered is true and either no scan failure is recorded, or a
        // failure is recorded but canReregister is false. A null or false flag always registers
        // again. Example: the flag is true, a failure is recorded and canReregister is true, so
        // the scanner is registered again and onSuccess clears the failure.
        if (registered != null && registered &&
                (!state.hasScanFailed() || !state.canReregister() /* can't re-register too often */)) {
            if (state.hasScanFailed() && !state.canReregister()) {
                // can't re-register too often
                CLog.di(tag(), "start", "cannot reregister yet");
            } else {
                // already registered
                CLog.di(tag(), "start", "already registered " + btScanner.scanType);
            }
            return;
        }

        // When the scanner posts its work to the main looper and this method runs on the main
        // thread, the callback cannot run while this thread waits, so the wait lasts the full 30
        // seconds.
        final CountDownLatch latch = new CountDownLatch(1);
        btScanner.register(requestId, new BtScanSetupCallback() {

            @Override
            public void onFailure(Exception e) {
                CLog.w(tag(), requestId + "start: failed to register " + (e != null ? e.getMessage() : ""));
                setRegistered(false); // allow a retry next time
                latch.countDown();
            }

            @Override
            public void onSuccess() {
                String tag = tag();
                CLog.v(tag, new StringBuilder().append(requestId).append(" start: registered ")
                                .append(btScanner.scanType)
                                .append(" serviceBeacon=").append(btScanner.serviceBeaconEnabled).append(state.hasScanFailed() ? " due to previous failure" : "").toString());
                // Clearing the failure before marking the flag true means a later start sees a
                // healthy registration and returns early.
                state.clearScanFailure();
                setRegistered(true);
                latch.countDown();
            }
        });
        ConcurrentUtils.timedAwait(latch, tag(), "start", 30, TimeUnit.SECONDS, false);
    }

    public void notifyScanFailed() {
        // forward a scan failure to the scanner's scan callback
        if (btScanner != null) {
            this.btScanner.notifyScanFailed();
        }
    }

    public void stop(int requestId, boolean hasPermissions) throws InterruptedException {
        if (btScanner == null) {
            return;
        }

        // Without permissions nothing is sent to the scanner; the flag is only marked false so
        // that the next start registers again.
        if (!hasPermissions) {
            CLog.v(tag(), requestId + "stop: no permissions " + btScanner.scanType);
            setRegistered(false);
            return;
        }

        Boolean registered = getRegistered();
        // A null flag with unregisterFailed set means the last unregister failed, so this falls
        // through and tries again; a null flag without it means start never ran.
        if (registered == null && !unregisterFailed) {
            CLog.v(tag(), requestId + " stop: never started " + btScanner.scanType);
            setRegistered(false);
            return;
        }
        if (Boolean.FALSE.equals(registered)) {
            // nothing to stop
            CLog.v(tag(), requestId + " stop: already unregistered " + btScanner.scanType);
            return;
        }

        final CountDownLatch latch = new CountDownLatch(1);

        btScanner.unregister(requestId, new BtScanSetupCallback() {

            @Override
            public void onFailure(Exception e) {
                CLog.w(tag(), requestId + " stop: failed to unregister " + (e != null ? e.getMessage() : ""));
                // state unknown; a later start registers again
                unregisterFailed = true;
                setRegistered(null);
                latch.countDown();
            }

            @Override
            public void onSuccess() {
                unregisterFailed = false;
                setRegistered(false);
                CLog.i(tag(), requestId + " stop: unregistered " + btScanner.scanType);
                latch.countDown();
            }
        });
        ConcurrentUtils.timedAwait(latch, tag(), "stop", 30, TimeUnit.SECONDS, false);
    }

}
