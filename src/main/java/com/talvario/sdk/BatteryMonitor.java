/*
 * A process-wide facade over the SDK component's BatteryMonitorInterface that forwards the drain
 * rate, the drive-recording battery check and discarding a battery point. The shared instance is
 * built lazily on the first get(), through SdkComponentImpl, after checking that the SDK is
 * initialized.
 */
package com.talvario.sdk;

import android.content.Context;

import com.talvario.sdk.internal.battery.BatteryMonitorInterface;

import kotlin.Lazy;
import kotlin.LazyKt;

public class BatteryMonitor {
    /**
     * Kotlin's default lazy is synchronized and does not cache an exception. If the SDK is not yet
     * initialized, the first get() throws and a later get() tries to build the instance again.
     */
    private static final Lazy<BatteryMonitor> instanceLazy = LazyKt.lazy(() -> BatteryMonitor.createFromSdk());

    /**
     * The context is ignored; this returns the same shared instance as get().
     */
    @Deprecated
    public static synchronized BatteryMonitor get(final Context context) {
        return instanceLazy.getValue();
    }

    public static synchronized BatteryMonitor get() {
        return instanceLazy.getValue();
    }

    private final BatteryMonitorInterface monitor;

    /**
     * Public so a monitor can be supplied directly, as the Dagger factory does; such instances are
     * separate from the shared one.
     */
    public BatteryMonitor(BatteryMonitorInterface monitor) {
        this.monitor = monitor;
    }

    private static BatteryMonitor fromSdk() {
        Sdk.throwIfNotInitialized();
        return new BatteryMonitor(SdkComponentImpl.getInstance().getBatteryMonitor());
    }

    public static BatteryMonitor createFromSdk() {
        return fromSdk();
    }

    public void discardBatteryPoint() {
        monitor.discardBatteryPoint();
    }

    public double getBatteryDrainRate() {
        return monitor.getBatteryDrainRate();
    }

    public boolean isBatteryOkToRecordDrive() {
        return monitor.isBatteryOkToRecordDrive();
    }
}
