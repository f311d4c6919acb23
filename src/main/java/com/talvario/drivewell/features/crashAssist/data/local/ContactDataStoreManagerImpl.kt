/*
 * Keeps a list of Contact objects as one JSON string in a Preferences DataStore, decoding it with
 * Gson on every read. Each write decodes the stored list, changes it and stores the re-encoded
 * list within a single DataStore.edit call. A missing key is treated as an empty JSON array.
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
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Implementation of [ContactDataStoreManager] that uses Preferences DataStore.
 * Contacts are stored as a JSON list under [CONTACT_LIST_KEY].
 */
class ContactDataStoreManagerImpl(
    @AppUserPreferences private val dataStore: DataStore<Preferences>
) : ContactDataStoreManager {

    private val gson = Gson()

    companion object {
        // Renaming this key string leaves any list saved under the old key unread.
        val CONTACT_LIST_KEY = stringPreferencesKey("contact_list_json")
    }

    override suspend fun getAllContacts(): List<Contact> {
        return dataStore.data.map { preferences ->
            val jsonList = preferences[CONTACT_LIST_KEY] ?: "[]"
            val type = object : TypeToken<List<Contact>>() {}.type
            // The elvis fallback below covers a null result from fromJson.
            gson.fromJson<List<Contact>>(jsonList, type)
        }.first() ?: emptyList()
    }


    override suspend fun removeContactByNumber(contactNumber: String): Boolean {
        var removed = false
        dataStore.edit { preferences ->
            val jsonList = preferences[CONTACT_LIST_KEY] ?: "[]"
            val type = object : TypeToken<List<Contact>>() {}.type
            val currentList = gson.fromJson<List<Contact>>(jsonList, type)
            val initialSize = currentList.size
            // Drops every contact whose phoneNumber exactly equals the argument, so two matching
            // entries out of three leave one.
            val updatedList = currentList.filterNot { it.phoneNumber == contactNumber }
            // With no match nothing is rewritten and the method returns false.
            if (updatedList.size != initialSize) {
                val newJson = gson.toJson(updatedList)
                preferences[CONTACT_LIST_KEY] = newJson
                removed = true
            }
        }
        return removed
    }

    override suspend fun saveContact(contact: Contact): Boolean {
        var added = false
        dataStore.edit { preferences ->
            val jsonList = preferences[CONTACT_LIST_KEY] ?: "[]"
            val type = object : TypeToken<MutableList<Contact>>() {}.type
            val currentList = gson.fromJson<MutableList<Contact>>(jsonList, type)
            val initialSize = currentList.size
            // Duplicates are not checked, so saving the same contact twice stores it twice.
            currentList.add(contact)
            preferences[CONTACT_LIST_KEY] = gson.toJson(currentList)
            // The list always grows by one here, so a completed edit returns true.
            if (currentList.size > initialSize) added = true
        }
        return added
    }

}
