package com.talvario.drivewell.common.driver;

/**
 * This driver is responsible for refreshing the app configs.
 */
public interface ConfigsUpdateDriver {

    /**
     * Refreshes the app configs that the implementation holds. Callers get no result back.
     */
    void run();
}
