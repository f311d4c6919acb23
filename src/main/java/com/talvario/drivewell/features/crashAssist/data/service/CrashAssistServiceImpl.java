/*
 * Implements CrashAssistService by forwarding each contact call, continuation included, to an
 * injected CrashAssistDataStoreManager; only its three contact operations are exposed, so
 * saveAllContacts and the feedback profile id cannot be reached through this class.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManager;
import com.talvario.drivewell.features.crashAssist.data.model.Contact;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

public final class CrashAssistServiceImpl implements CrashAssistService {
    public static final int $stable = 8;
    private final CrashAssistDataStoreManager crashAssistDataStoreManager;

    public CrashAssistServiceImpl(CrashAssistDataStoreManager crashAssistDataStoreManager) {
        // A null store is rejected at construction, so a missing binding fails before any contact
        // call is made.
        Intrinsics.checkNotNullParameter(crashAssistDataStoreManager, "crashAssistDataStoreManager");
        this.crashAssistDataStoreManager = crashAssistDataStoreManager;
    }

    @Override
    public Object getAllContacts(Continuation<? super List<Contact>> continuation) {
        return this.crashAssistDataStoreManager.getAllContacts(continuation);
    }

    @Override
    public Object removeContactByNumber(String number, Continuation<? super Boolean> continuation) {
        // The store's Boolean or suspension marker is passed back untouched, and any exception the
        // store throws propagates unchanged.
        return this.crashAssistDataStoreManager.removeContactByNumber(number, continuation);
    }

    @Override
    public Object saveContact(Contact contact, Continuation<? super Boolean> continuation) {
        return this.crashAssistDataStoreManager.saveContact(contact, continuation);
    }
}
