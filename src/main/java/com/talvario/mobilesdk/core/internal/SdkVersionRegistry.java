/*
 * In-memory SdkRegistry that maps SDK names to version strings and keeps them in insertion order.
 */
package com.talvario.mobilesdk.core.internal;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SdkVersionRegistry implements SdkRegistry {
    private final Map<String, String> sdkVersions = new LinkedHashMap();

    @Override
    public final Map<String, String> getAll() {
        // Returns the live map, not a copy, so callers see later registrations and can modify the
        // map.
        return this.sdkVersions;
    }

    @Override
    public final void register(String sdkName, String sdkVersion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkName, "sdkName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sdkVersion, "sdkVersion");
        // Registering a name again overwrites its version but keeps its original position;
        // registering a, then b, then a again leaves the order a, b.
        this.sdkVersions.put(sdkName, sdkVersion);
    }
}
