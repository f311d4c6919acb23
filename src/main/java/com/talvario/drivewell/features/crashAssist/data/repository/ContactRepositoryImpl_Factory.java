package com.talvario.drivewell.features.crashAssist.data.repository;

import F4.c_2;

import T4.a_2;

import com.talvario.drivewell.features.crashAssist.data.local.ContactDataStoreManager;

public final class ContactRepositoryImpl_Factory implements c_2 {
    private final a_2 contactDataStoreManagerProvider;

    public ContactRepositoryImpl_Factory(a_2 contactDataStoreManagerProvider) {
        this.contactDataStoreManagerProvider = contactDataStoreManagerProvider;
    }

    /**
     * Creates a new repository per call and pulls the manager from the provider each time. The
     * cast is unchecked.
     */
    @Override
    public ContactRepositoryImpl get() {
        return newInstance((ContactDataStoreManager) this.contactDataStoreManagerProvider.get());
    }

    public static ContactRepositoryImpl_Factory create(a_2 contactDataStoreManagerProvider) {
        return new ContactRepositoryImpl_Factory(contactDataStoreManagerProvider);
    }

    /**
     * Constructs directly from an already resolved manager, bypassing the provider.
     */
    public static ContactRepositoryImpl newInstance(ContactDataStoreManager contactDataStoreManager) {
        return new ContactRepositoryImpl(contactDataStoreManager);
    }
}
