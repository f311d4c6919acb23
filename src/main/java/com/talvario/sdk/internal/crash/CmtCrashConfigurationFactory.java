/*
 * Contract for building a CrashConfiguration, such as the one passed to initCrash.
 */
package com.talvario.sdk.internal.crash;

import com.talvario.mobilesdk.crash.internal.CrashConfiguration;

public interface CmtCrashConfigurationFactory {
    CrashConfiguration create();
}
