/*
 * Dagger factory for ContactRepositoryImpl: create wraps a Provider of the contact store, and each
 * get asks that provider again and builds a new repository around the result.
 */
package com.talvario.drivewell.features.crashAssist.data.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.drivewell.features.crashAssist.data.local.ContactDataStoreManager;

public final class ContactRepositoryImpl_Factory implements Factory {
    private final Provider contactDataStoreManagerProvider;

    public ContactRepositoryImpl_Factory(Provider contactDataStoreManagerProvider) {
        this.contactDataStoreManagerProvider = contactDataStoreManagerProvider;
    }

    @Override
    public ContactRepositoryImpl get() {
        // Unchecked cast from the raw Provider; a null from the provider is rejected by the
        // repository constructor's not-null check.
        return newInstance((ContactDataStoreManager) this.contactDataStoreManagerProvider.get());
    }

    public static ContactRepositoryImpl_Factory create(Provider contactDataStoreManagerProvider) {
        return new ContactRepositoryImpl_Factory(contactDataStoreManagerProvider);
    }

    public static ContactRepositoryImpl newInstance(ContactDataStoreManager contactDataStoreManager) {
        return new ContactRepositoryImpl(contactDataStoreManager);
    }
}
