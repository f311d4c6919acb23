/*
 * Converts an InternalCrash's confirmation value into a TriageState whose first argument is a
 * three-state Boolean: CONFIRMED gives true, DISCONFIRMED gives false and UNSET gives null.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation;

import kotlin.NoWhenBranchMatchedException;

public final class CrashConfirmationMapperKt {
    public static final TriageState toConfirmationFlag(InternalCrash $this$toConfirmationFlag) {
        Boolean bool;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$toConfirmationFlag, "<this>");
        CrashConfirmation confirmation = $this$toConfirmationFlag.getConfirmationValue();
        // Switching on a null confirmation throws NullPointerException. Any constant beyond the
        // three listed falls to the default branch, which throws NoWhenBranchMatchedException.
        switch (confirmation) {
            case CONFIRMED:
                bool = true;
                break;
            case DISCONFIRMED:
                bool = false;
                break;
            case UNSET:
                bool = null;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The second argument is left unset.
        return new TriageState(bool, null);
    }
}
