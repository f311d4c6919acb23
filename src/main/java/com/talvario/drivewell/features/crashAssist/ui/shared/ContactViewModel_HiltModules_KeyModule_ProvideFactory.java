/*
 * Serves the ContactViewModel key string as a Dagger factory, with a single instance shared by all
 * callers. get() goes through provide(), which checks the key is not null before returning it.
 */
package com.talvario.drivewell.features.crashAssist.ui.shared;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class ContactViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {
    @Override
    public String get() {
        return provide();
    }

    public static ContactViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String key = ContactViewModel_HiltModules.KeyModule.provide();
        Preconditions.checkNotNull(key);
        return key;
    }

    /**
     * Holder idiom: INSTANCE is created on the first create() call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    public static final class InstanceHolder {
        private static final ContactViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContactViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static ContactViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
