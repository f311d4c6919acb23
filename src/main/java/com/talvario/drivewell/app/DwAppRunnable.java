/*
 * An RxJava Action bound to a DwApp that calls clearFetchingDrivers when its int is 0 and
 * clearFetchingDiscount for any other int.
 */
package com.talvario.drivewell.app;

public final class DwAppRunnable implements io.reactivex.functions.Action {
    public final int switching_field;
    public final DwApp app;

    /**
     * The app comes first and the int last in this constructor.
     */
    public DwAppRunnable(DwApp dwApp, int i) {
        this.switching_field = i;
        this.app = dwApp;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                DwApp.clearFetchingDrivers(this.app);
                return;
            default:
                DwApp.clearFetchingDiscount(this.app);
                return;
        }
    }
}
