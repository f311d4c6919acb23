/*
 * Two static conversions: a nullable Boolean to ConfirmationEntity, and ConfirmationEntity to the
 * public CrashConfirmation constant of the same name.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.model.CrashConfirmation;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class ConfirmationMapper {

    public static final ConfirmationEntity toConfirmationEntity(Boolean bool) {
        // Null maps to UNSET, true to CONFIRMED and false to DISCONFIRMED. areEqual compares by
        // value, so any Boolean object holding true or false matches.
        if (bool == null) {
            return ConfirmationEntity.UNSET;
        }
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            return ConfirmationEntity.CONFIRMED;
        }
        if (Intrinsics.areEqual(bool, Boolean.FALSE)) {
            return ConfirmationEntity.DISCONFIRMED;
        }
        // Reached only for a non-null Boolean that is neither true nor false, which the checks
        // above leave no room for.
        throw new NoWhenBranchMatchedException();
    }

    public static final CrashConfirmation toCrashConfirmation(ConfirmationEntity confirmationEntity) {
        // A null entity throws a NullPointerException here rather than failing inside the switch.
        Intrinsics.checkNotNullParameter(confirmationEntity, "<this>");
        switch (confirmationEntity) {
            case CONFIRMED:
                return CrashConfirmation.CONFIRMED;
            case DISCONFIRMED:
                return CrashConfirmation.DISCONFIRMED;
            case UNSET:
                return CrashConfirmation.UNSET;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
