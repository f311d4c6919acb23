/*
 * Declares a suspending store contract for contacts (read all, save one, save a whole list, delete
 * by number) plus a feedback profile id stored as a Long, with each result returned through the
 * Continuation.
 */
package com.talvario.drivewell.features.crashAssist.data.local;

import kotlin.Unit;

import com.talvario.drivewell.features.crashAssist.data.model.Contact;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface CrashAssistDataStoreManager {
   Object getAllContacts(Continuation<? super List<Contact>> continuation);

   Object getUserCAFeedbackProfileID(Continuation<? super Long> continuation);

   Object removeContactByNumber(String number, Continuation<? super Boolean> continuation);


   Object saveAllContacts(List<Contact> contacts, Continuation<? super Boolean> continuation);

   Object saveContact(Contact contact, Continuation<? super Boolean> continuation);

   /**
    * Returns Unit, not a success flag, so unlike the contact writes it gives callers no Boolean
    * outcome.
    */
   Object saveUserCAFeedbackProfileID(long profileId, Continuation<? super Unit> continuation);
}
