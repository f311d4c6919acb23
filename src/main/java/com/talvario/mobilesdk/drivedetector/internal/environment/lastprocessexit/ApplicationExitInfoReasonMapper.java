/*
 * Turns the integer reason code of an Android ApplicationExitInfo into a lowercase text label;
 * ProcessExitDetailProviderImpl feeds it getReason() values. It keeps no state.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

import app.compose.support.CommonUtils;

public final class ApplicationExitInfoReasonMapper {

    public final String mapReasonToString(int reason) {
        switch (reason) {
            case 0:
                return "unknown";
            case 1:
                return "exit_self";
            case 2:
                return "signaled";
            case 3:
                return "low_memory";
            case 4:
                return "crash";
            case 5:
                return "crash_native";
            case 6:
                return "anr";
            case 7:
                return "initialization_failure";
            case 8:
                return "permission_change";
            case 9:
                return "excessive_resource_use";
            case 10:
                return "user_requested";
            case 11:
                return "user_stopped";
            case 12:
                return "dependency_died";
            case 13:
                return "other";
            case 14:
                return "freezer";
            case 15:
                return "package_state_change";
            case 16:
                return "package_updated";
            // Codes outside 0 to 16, such as -1 or 17, land here and are labelled by
            // CommonUtils.concatInt from the "unsupported: " prefix and the code, so every input
            // still yields a string.
            default:
                return CommonUtils.concatInt("unsupported: ", reason);
        }
    }

}
