package com.talvario.drivewell.common.data;

import kotlinx.coroutines.flow.Flow;

public interface ConfigProvider<T> {
    /**
     * The Flow is raw, so its element type is not tied to T.
     */
    Flow getConfig();

    T getConfigSynchronous();

    String getConfigKey();

    void refreshConfig();
}
