/*
 * Exception for a crash id with no match; for example, id "c42" gives the message "Crash not found
 * with the provided id c42."
 */
package com.talvario.mobilesdk.crash.api.crashtriage.error;

import kotlin.jvm.internal.Intrinsics;

public final class CrashNotFoundError extends Exception {
    public CrashNotFoundError(String crashId) {
        super(buildMessage(crashId));
    }

    private static final String buildMessage(String crashId) {
        // Runs before super(), so a null id throws a NullPointerException before the exception
        // object exists.
        Intrinsics.checkNotNullParameter(crashId, "crashId");
        return "Crash not found with the provided id " + crashId + ".";
    }
}
