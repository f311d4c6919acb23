/*
 * Exposes the effective SDK configuration as a state flow of key-value maps.
 */
package com.talvario.mobilesdk.fgs.internal.sdkconfiguration;

import java.util.Map;

import kotlinx.coroutines.flow.StateFlow;

public interface SyncSdkConfiguration {
  StateFlow<Map<String, Object>> getEffectiveConfig();
}
