/*
 * Exposes the KeyModule key string as a Dagger factory, and every caller shares a single instance
 * of it. get() and the static provide() return the same string, after a null check.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class PNCVerificationSuccessDialogViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public String get() {
        return provide();
    }

    public static PNCVerificationSuccessDialogViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String key = PNCVerificationSuccessDialogViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNull(key);
        return key;
    }

    /**
     * Holder idiom: the JVM creates INSTANCE when InstanceHolder is first used, on the first
     * create() call, and class initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        private static final PNCVerificationSuccessDialogViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PNCVerificationSuccessDialogViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static PNCVerificationSuccessDialogViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
