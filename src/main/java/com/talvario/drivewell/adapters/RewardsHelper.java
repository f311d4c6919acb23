package com.talvario.drivewell.adapters;

import android.content.Context;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.RewardSettings;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.Model;

/**
 * The rewards program settings of the client configuration (key reward_settings_config). The
 * screens call init with their model first; without a configured program, settings() is null and
 * the rewards screens stay hidden.
 */
public class RewardsHelper {
    private static Context sContext;

    private RewardsHelper() {
    }

    public static void init(Model model) {
        if (model != null && model.getContext() != null) {
            sContext = model.getContext().getApplicationContext();
        }
    }

    public static RewardSettings settings() {
        if (sContext == null) {
            return null;
        }
        return ConfigUtils.modelFromConfig(sContext, RewardSettings.class, R.string.reward_settings_config);
    }
}
