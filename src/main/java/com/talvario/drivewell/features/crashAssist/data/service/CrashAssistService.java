/*
 * Declares a suspending contact service: fetch all Contacts, delete one by number, save one, each
 * reporting through the Continuation, with remove and save yielding a Boolean.
 */
package com.talvario.drivewell.features.crashAssist.data.service;

import com.talvario.drivewell.features.crashAssist.data.model.Contact;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CrashAssistService {
    Object getAllContacts(Continuation<? super List<Contact>> continuation);

    Object removeContactByNumber(String number, Continuation<? super Boolean> continuation);

    Object saveContact(Contact contact, Continuation<? super Boolean> continuation);
}
