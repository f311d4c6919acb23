/*
 * Wraps CrashAssistanceViewModel's string key as a Dagger Factory. create() returns the one
 * instance held by InstanceHolder, which the JVM builds on first use of that holder class. get()
 * delegates to the static provide(), which fetches KeyModule's class-name string and checks it for
 * null.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class CrashAssistanceViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
        private static final CrashAssistanceViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CrashAssistanceViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static CrashAssistanceViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public static CrashAssistanceViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String key = CrashAssistanceViewModel_HiltModules.KeyModule.provide();
        // A null key throws a NullPointerException here instead of reaching any caller of provide
        // or get.
        Preconditions.checkNotNull(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
