/*
 * Contract for starting the crash SDK from a CrashConfiguration and returning its instance.
 */
package com.talvario.sdk.internal.crash;

import com.talvario.mobilesdk.crash.internal.CrashSdk;
import com.talvario.mobilesdk.crash.internal.CrashConfiguration;

public interface CmtCrashFactory {
    CrashSdk initCrash(CrashConfiguration crashConfiguration);
}
