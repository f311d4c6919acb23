/*
 * Exposes a typed, keyed configuration as a Flow or synchronously, and can be asked to refresh.
 */
package com.talvario.drivewell.common.data;

import kotlinx.coroutines.flow.Flow;

public interface ConfigProvider<T> {
    Flow<T> getConfig();

    T getConfigSynchronous();

    String getConfigKey();

    void refreshConfig();
}
