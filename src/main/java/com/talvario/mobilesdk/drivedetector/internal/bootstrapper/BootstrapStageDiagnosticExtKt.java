/*
 * Maps each bootstrap stage to the fixed name used in diagnostics, with one switch branch per
 * constant. The names are literal strings, so renaming a constant does not change its reported
 * name.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper;

import kotlin.NoWhenBranchMatchedException;

public final class BootstrapStageDiagnosticExtKt {

    public static final String getDiagnosticName(BootstrapStage bootstrapStage) {
        String str;
        switch (bootstrapStage) {
            case None:
                str = "None";
                break;
            case InitWait:
                str = "InitWait";
                break;
            case BatteryCheck:
                str = "BatteryCheck";
                break;
            case PermissionCheck:
                str = "PermissionCheck";
                break;
            case Detecting:
                str = "Detecting";
                break;
            // Reached only by a stage constant that has no branch above; it throws
            // NoWhenBranchMatchedException instead of returning null.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return str;
    }
}
