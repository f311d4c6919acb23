/*
 * Implements ContactRepository by handing every call, continuation included, straight to the
 * injected ContactDataStoreManager; nothing is cached, mapped or caught, so results, suspension
 * and errors are exactly the store's.
 */
package com.talvario.drivewell.features.crashAssist.data.repository;

import com.talvario.drivewell.features.crashAssist.data.local.ContactDataStoreManager;
import com.talvario.drivewell.features.crashAssist.data.model.Contact;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class ContactRepositoryImpl implements ContactRepository {
    public static final int $stable = 8;
    private final ContactDataStoreManager contactDataStoreManager;

    public ContactRepositoryImpl(ContactDataStoreManager contactDataStoreManager) {
        // Rejects a null store when the repository is built, so a missing binding fails at
        // construction rather than at the first contact call.
        Intrinsics.checkNotNullParameter(contactDataStoreManager, "contactDataStoreManager");
        this.contactDataStoreManager = contactDataStoreManager;
    }

    @Override
    public Object getAllContacts(Continuation<? super List<Contact>> continuation) {
        // The returned Object is either the list or the coroutine suspension marker, passed up
        // untouched so the caller resumes later.
        return this.contactDataStoreManager.getAllContacts(continuation);
    }

    @Override
    public Object removeContactByNumber(String number, Continuation<? super Boolean> continuation) {
        return this.contactDataStoreManager.removeContactByNumber(number, continuation);
    }

    @Override
    public Object saveContact(Contact contact, Continuation<? super Boolean> continuation) {
        return this.contactDataStoreManager.saveContact(contact, continuation);
    }
}
