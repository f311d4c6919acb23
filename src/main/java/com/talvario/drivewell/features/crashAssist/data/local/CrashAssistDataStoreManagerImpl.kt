/*
 * Keeps a list of contacts as one JSON string and a feedback profile id as a decimal string, both
 * in a preferences DataStore. Reads take the first emission of the data flow and parse the stored
 * text with Gson. Writes go through edit blocks that read, change and rewrite the JSON list, so
 * each change to the list replaces the whole stored string. saveAllContacts empties the list
 * first, then appends each contact through saveContact.
 */
package com.talvario.drivewell.features.crashAssist.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.talvario.drivewell.common.di.AppUserPreferences
import com.talvario.drivewell.features.crashAssist.data.model.Contact
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

class CrashAssistDataStoreManagerImpl(@AppUserPreferences private val dataStore: DataStore<Preferences>) :
    CrashAssistDataStoreManager {

    private val gson = Gson()

    companion object {
        private const val EMPTY_LIST_STRING = "[]"
        private val CONTACT_LIST_KEY = stringPreferencesKey("contact_list_json")
        private val CA_FEEDBACK_PROFILE_KEY = stringPreferencesKey("ca_feedback_profile_id")
    }

    override suspend fun getAllContacts(): List<Contact> {
        return dataStore.data.map { preferences ->
            val jsonString = preferences[CONTACT_LIST_KEY] ?: EMPTY_LIST_STRING
            val type = object : TypeToken<List<Contact>>() {}.type
            // A missing key parses as "[]", an empty list; the emptyList fallback below covers
            // both a null parse result and a flow that emits nothing.
            gson.fromJson<List<Contact>?>(jsonString, type)
        }.firstOrNull() ?: emptyList()
    }

    override suspend fun getUserCAFeedbackProfileID(): Long {
        return dataStore.data.map { preferences ->
            preferences[CA_FEEDBACK_PROFILE_KEY]?.toLongOrNull() ?: -1L
        }.firstOrNull() ?: -1L
    }

    override suspend fun removeContactByNumber(contactNumber: String): Boolean {
        var isRemoved = false
        dataStore.edit { preferences ->
            val jsonString = preferences[CONTACT_LIST_KEY] ?: EMPTY_LIST_STRING
            val type = object : TypeToken<List<Contact>>() {}.type
            val contactList = gson.fromJson<List<Contact>>(jsonString, type)
            // This holds the list size before filtering, not an index; a smaller filtered size
            // means at least one match was found.
            val removedIndex = contactList.size
            // Every contact with that number is dropped, not just the first: with three contacts,
            // two of them matching, one remains and true is returned.
            val filteredContactList = contactList.filter {
                it.phoneNumber != contactNumber
            }
            // When nothing matches, the stored string is left untouched and false is returned.
            if (filteredContactList.size != removedIndex) {
                preferences[CONTACT_LIST_KEY] = gson.toJson(filteredContactList)
                isRemoved = true
            }
        }
        return isRemoved
    }

    override suspend fun saveAllContacts(contactList: List<Contact>): Boolean {
        // Clear the stored list before adding the given contacts one by one
        dataStore.edit { preferences ->
            val newJsonString = EMPTY_LIST_STRING
            preferences[CONTACT_LIST_KEY] = newJsonString
        }
        // Each contact is written in its own edit, so readers can see a partly filled list between
        // edits; duplicates are not checked.
        contactList.forEach { contact ->
            saveContact(contact)
        }
        return true
    }

    override suspend fun saveContact(contact: Contact): Boolean {
        var isAdded = false
        dataStore.edit { preferences ->
            val jsonString = preferences[CONTACT_LIST_KEY] ?: EMPTY_LIST_STRING

            val type = object : TypeToken<List<Contact>>() {}.type
            val mutableContactList =
                gson.fromJson<MutableList<Contact>>(jsonString, type)

            val index = mutableContactList.size
            mutableContactList.add(contact)
            val newJsonString = gson.toJson(mutableContactList)

            preferences[CONTACT_LIST_KEY] = newJsonString

            // After add the size is always one larger, so this is true whenever the edit block
            // completes.
            if (mutableContactList.size > index)
                isAdded = true
        }
        return isAdded
    }

    // Stores the profile id only if none has been saved yet
    override suspend fun saveUserCAFeedbackProfileID(profileID: Long) {
        try {
            // The read and the later edit are separate steps rather than one edit.
            val preferences = dataStore.data.firstOrNull()
            if (preferences?.get(CA_FEEDBACK_PROFILE_KEY) == null) {
                dataStore.edit { mutablePreferences ->
                    mutablePreferences[CA_FEEDBACK_PROFILE_KEY] = profileID.toString()
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so that the caller's coroutine cancellation still
            // propagates instead of being swallowed below.
            throw e
        } catch (e: Exception) {
            // Other failures are only printed: the callers run in their own scopes, where a
            // rethrown error would crash the app.
            e.printStackTrace()
        }
    }
}
