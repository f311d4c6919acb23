/*
 * Treats each stop() call as a failed foreground-service start and decides whether to try again.
 * On each of the first three calls it logs a warning and asks a freshly provided SessionControl to
 * start the service. From the fourth call on, every call logs a fatal error and starts nothing.
 * start() sets the shared atomic counter back to zero, which gives the next cycle three new
 * retries.
 */
package app.sensor;

import app.compose.support.CommonUtils;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class ForegroundStartRetry implements Lifecycle {
    public final javax.inject.Provider serviceManagerProvider;
    public final AtomicInteger attemptCount;

    public ForegroundStartRetry(javax.inject.Provider managerProvider) {
        SensorHelpers.checkParameterNotNull(managerProvider, "managerProvider");
        this.serviceManagerProvider = managerProvider;
        this.attemptCount = new AtomicInteger();
    }

    @Override
    public final void start() {
        this.attemptCount.set(0);
    }

    @Override
    public final void stop() {
        // getAndIncrement returns the value from before the increment, so successive calls see 0,
        // 1, 2, 3 and so on. The "attempts" metadata in both branches carries that pre-increment
        // number, so the fourth call logs fatal with "3".
        int currentAttempt = this.attemptCount.getAndIncrement();
        // Retry the first three failures, then only report the final one.
        if (currentAttempt < 3) {
            // The provider is asked for the SessionControl on every retry call, not once at
            // construction.
            SessionControl sessionControl = (SessionControl) this.serviceManagerProvider.get();
            Map metadata = CommonUtils.singletonMap("attempts", String.valueOf(currentAttempt));

            LoggerFacade.instance.logWarning(
                ForegroundStartRetry.class.getSimpleName(),
                "Failed to start foreground service, will retry.",
                metadata,
                null
            );

            sessionControl.startService(false);
        } else {
            Map fatalMetadata = CommonUtils.singletonMap("attempts", String.valueOf(currentAttempt));

            LoggerFacade.instance.logFatal(
                ForegroundStartRetry.class.getSimpleName(),
                "Failed to start foreground service at final attempt.",
                fatalMetadata,
                null
            );
        }
    }
}
