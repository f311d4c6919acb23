/*
 * Implements the config refresh driver by handing run to one injected crash assist config
 * provider; each run makes one refreshConfig call and this class keeps no state of its own.
 */
package com.talvario.drivewell.common.driver;

import com.talvario.drivewell.common.data.ConfigProvider;
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;

public final class ConfigsUpdateDriverImpl implements ConfigsUpdateDriver {

    private final ConfigProvider<CrashAssistConfig> crashAssistConfigProvider;

    public ConfigsUpdateDriverImpl(ConfigProvider<CrashAssistConfig> crashAssistConfigProvider) {
        this.crashAssistConfigProvider = crashAssistConfigProvider;
    }

    @Override
    public void run() {
        crashAssistConfigProvider.refreshConfig();
    }
}
