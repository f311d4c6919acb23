package com.talvario.sdk.internal.config;

import kotlinx.coroutines.flow.h_2;

/**
 * Single accessor for the effective configuration through getEffectiveConfig.
 */
public interface SdkConfiguration {
    h_2 getEffectiveConfig();
}
