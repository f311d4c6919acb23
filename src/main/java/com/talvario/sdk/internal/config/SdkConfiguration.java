/*
 * Exposes the effective configuration as a Flow of maps from string keys to values.
 */
package com.talvario.sdk.internal.config;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

public interface SdkConfiguration {
    Flow<Map<String, Object>> getEffectiveConfig();
}
