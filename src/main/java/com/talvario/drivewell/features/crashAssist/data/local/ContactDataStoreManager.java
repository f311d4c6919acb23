/*
 * Declares a suspending contact store: read every saved Contact, delete one by its number, or save
 * one, with each result handed back through the Kotlin Continuation.
 */
package com.talvario.drivewell.features.crashAssist.data.local;

import com.talvario.drivewell.features.crashAssist.data.model.Contact;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ContactDataStoreManager {

   Object getAllContacts(Continuation<? super List<Contact>> continuation);

   Object removeContactByNumber(String number, Continuation<? super Boolean> continuation);

   Object saveContact(Contact contact, Continuation<? super Boolean> continuation);
}
