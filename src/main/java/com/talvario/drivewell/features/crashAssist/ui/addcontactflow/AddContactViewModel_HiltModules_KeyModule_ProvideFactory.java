/*
 * Exposes AddContactViewModel's string key as a Dagger Factory. A single shared instance lives in
 * InstanceHolder, which the JVM initializes once, when create() first touches it. get() and the
 * static provide() both return KeyModule's class-name string after checking that it is non-null.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class AddContactViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {

    public static final class InstanceHolder {
        private static final AddContactViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AddContactViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static AddContactViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public static AddContactViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static String provide() {
        String key = AddContactViewModel_HiltModules.KeyModule.provide();
        // Throws a NullPointerException if KeyModule ever returns null, so callers of provide or
        // get never receive a null key.
        Preconditions.checkNotNull(key);
        return key;
    }

    @Override
    public String get() {
        return provide();
    }
}
