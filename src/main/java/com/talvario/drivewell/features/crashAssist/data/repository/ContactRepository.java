/*
 * Declares the repository view of contacts: list all, remove by number, save one, each a
 * suspending call whose result returns through the Continuation.
 */
package com.talvario.drivewell.features.crashAssist.data.repository;

import com.talvario.drivewell.features.crashAssist.data.model.Contact;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContactRepository {

    Object getAllContacts(Continuation<? super List<Contact>> continuation);

    Object removeContactByNumber(String number, Continuation<? super Boolean> continuation);

    Object saveContact(Contact contact, Continuation<? super Boolean> continuation);
}
