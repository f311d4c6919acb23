package com.talvario.sdk;

/**
 * The outcome of a config fetch: whether it is worth a retry (the server or the network failed),
 * and, after a successful fetch, whether the config changed (null when nothing was fetched).
 */
public class ConfigFetchResult {
    public final boolean retry;
    public final Boolean configChanged;

    public ConfigFetchResult(boolean retry, Boolean configChanged) {
        this.retry = retry;
        this.configChanged = configChanged;
    }

    @Override
    public String toString() {
        return "ConfigFetchResult{retry=" + retry + ", configChanged=" + configChanged + '}';
    }
}
