package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_DashboardFragment calls it once to fill the injected fields.
 */
public interface DashboardFragment_GeneratedInjector {
    void injectDashboardFragment(DashboardFragment dashboardFragment);
}
