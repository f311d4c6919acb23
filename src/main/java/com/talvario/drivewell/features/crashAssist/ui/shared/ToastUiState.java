/*
 * Models a toast as one of two kinds: an error holding a message, or a fixed success outcome for a
 * contact being added or removed. Callers can tell them apart by checking for ToastUiErrorState or
 * ToastUiSuccessState.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import app.sensor.SensorHelpers;

public interface ToastUiState {

    public static final class ToastUiErrorState implements ToastUiState {
        public static final int $stable = 0;
        private final String errorMessage;

        public ToastUiErrorState(String errorMessage) {
            // Rejects a null message here, so getErrorMessage never returns null.
            SensorHelpers.checkParameterNotNull(errorMessage, "errorMessage");
            this.errorMessage = errorMessage;
        }

        public final String getErrorMessage() {
            return this.errorMessage;
        }
    }

    public enum ToastUiSuccessState implements ToastUiState {
        CONTACT_REMOVED,
        CONTACT_ADDED;
        /**
         * The entries list is built once from values() and shared by every getEntries() call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

}
