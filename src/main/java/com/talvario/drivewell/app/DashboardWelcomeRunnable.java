/*
 * A stateless Runnable that calls DashboardFragment.ignoreWelcomeDialogDismiss with no arguments.
 */
package com.talvario.drivewell.app;

public final class DashboardWelcomeRunnable implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        DashboardFragment.ignoreWelcomeDialogDismiss();
    }
}
