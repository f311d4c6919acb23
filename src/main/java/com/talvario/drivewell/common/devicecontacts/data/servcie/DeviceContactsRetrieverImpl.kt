/*
 * Reads the device address book in two directions, and every read requires the READ_CONTACTS
 * permission. Given a ContactInfo, it finds a contact by phone number and returns its lookup URI.
 * Given an intent carrying a selected contact's URI, it reads the contact's id and alternative
 * display name from one cursor. It then queries that contact's phone rows with a second cursor and
 * builds a DeviceContactInfo. Both paths take only the first row of each cursor and use `use` to
 * close every cursor they open.
 */
package com.talvario.drivewell.common.devicecontacts.data.servcie

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Contacts
import android.provider.ContactsContract.PhoneLookup

import androidx.core.content.ContextCompat

import com.talvario.drivewell.app.UserContactsService.ContactInfo
import com.talvario.drivewell.common.devicecontacts.data.model.DeviceContactInfo
import com.talvario.sdk.CLog

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class DeviceContactsRetrieverImpl(private val context: Context) : DeviceContactsRetriever {

    companion object {
        private const val TAG = "DeviceContactsRetrieverImpl"
        /**
         * CONTACT_ID_INDEX and CONTACT_KEY_INDEX are positions in the projection built by
         * queryContactFor (_ID, then LOOKUP_KEY), so reordering that array breaks
         * retrieveContactSync.
         */
        private const val CONTACT_ID_INDEX = 0
        private const val FIRST_NAME_INDEX = 1
        /**
         * FIRST_NAME_INDEX and LAST_NAME_INDEX index the list from splitNames: "Doe, Jane" splits
         * to ["Doe", "Jane"], giving last name Doe and first name Jane.
         */
        private const val LAST_NAME_INDEX = 0
        private const val CONTACT_KEY_INDEX = 1
        /**
         * Bound with the selected contact's _ID as the single selection argument, so only that
         * contact's phone rows come back.
         */
        private const val PHONE_NUMBER_QUERY_SELECTION = "${Phone.CONTACT_ID} = ?"

    }

    override fun canReadContacts(): Boolean {
        return readPermissionGranted()
    }

    override fun retrieveContact(contactInfo: ContactInfo): Flow<Uri?> {
        // Cold flow: the lookup runs again on each collection, in the collector's coroutine, and
        // emits exactly one value, possibly null.
        return flow {
            val result = retrieveContactSync(contactInfo)
            emit(result)
        }
    }

    override fun retrieveContactSync(contactInfo: ContactInfo): Uri? {
        // Permission is checked on every call rather than cached, so a grant or revoke takes
        // effect immediately.
        if (!readPermissionGranted()) {
            CLog.e(TAG, "Unable to retrieve contact as permission is not granted")
            return null
        }

        // When several contacts share the number only the first row is used; a null cursor or an
        // empty result also yields null.
        queryContactFor(context, contactInfo)?.use { cursor ->
            val hasContact = cursor.moveToFirst()
            return if (hasContact) {
                val contactId = cursor.getLong(CONTACT_ID_INDEX)
                val lookupKey = cursor.getString(CONTACT_KEY_INDEX)
                Contacts.getLookupUri(contactId, lookupKey)
            } else null
        }
        return null
    }

    override fun retrieveSelectedContactSync(intent: Intent): DeviceContactInfo? {
        try {
            val uri = intent.data ?: return null

            return queryContactFrom(context, uri)?.use { contactCursor ->
                val contactId = getContactId(contactCursor) ?: return null
                val splitNames = splitNames(contactCursor)
                // A name without ", " yields one element, e.g. ["Cher"], so firstName is null and
                // lastName is Cher; the constructor below moves it into firstName.
                val firstName = splitNames?.getOrNull(FIRST_NAME_INDEX)
                val lastName = splitNames?.getOrNull(LAST_NAME_INDEX)

                // Only the contact's first phone row is read; a contact with no number gives null
                // even when its names were found.
                queryPhoneNumberFrom(context, contactId)?.use { phoneNumberCursor ->
                    val phoneNumber = getPhoneNumber(phoneNumberCursor)
                    // A single name part is used as the first name
                    phoneNumber?.let {
                        DeviceContactInfo(firstName ?: lastName, if (firstName != null) lastName else null, it)
                    }
                }
            }

        } catch (e: Exception) {
            CLog.e(TAG, "Unable to fetch contact using intent: $intent", e)
            return null
        }
    }

    private fun readPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED


    private fun getContactId(cursor: Cursor): String? {
        return try {
            val hasContact = cursor.moveToFirst()
            if (hasContact) cursor.getString(cursor.getColumnIndex(Contacts._ID)) else null
        } catch (e: Exception) {
            CLog.e(TAG, "Unable to fetch contact id", e)
            null
        }
    }

    // The alternative display name has the form "last, first"
    private fun splitNames(cursor: Cursor): List<String>? {
        return try {
            val name = cursor.getString(cursor.getColumnIndexOrThrow(Contacts.DISPLAY_NAME_ALTERNATIVE))
            // A null display name throws here and is caught, so both names end up null; extra ", "
            // parts beyond the second are ignored.
            name.split(", ")
        } catch (e: Exception) {
            CLog.e(TAG, "Unable to split names", e)
            null
        }
    }

    private fun getPhoneNumber(cursor: Cursor): String? {
        return try {
            val isFound = cursor.moveToFirst()
            if (isFound) {
                cursor.getString(cursor.getColumnIndexOrThrow(Phone.NUMBER))
            } else null
        } catch (e: Exception) {
            CLog.e(TAG, "Unable to fetch phone number", e)
            null
        }
    }

    private fun queryContactFor(context: Context, contactInfo: ContactInfo): Cursor? {
        val projection = arrayOf(Contacts._ID, Contacts.LOOKUP_KEY)

        // The number is URI-encoded before it is appended, so characters such as + or spaces stay
        // inside one path segment.
        val selectionUri = Uri.withAppendedPath(
            PhoneLookup.CONTENT_FILTER_URI,
            Uri.encode(contactInfo.phoneNumber)
        )

        return context.contentResolver.query(selectionUri, projection, null, null, null)
    }

    private fun queryContactFrom(context: Context, uri: Uri): Cursor? {
        // A null projection returns all columns, which getContactId and splitNames look up by
        // name.
        return context.contentResolver.query(uri, null, null, null, null)
    }

    private fun queryPhoneNumberFrom(context: Context, contactId: String): Cursor? {
        return context.contentResolver.query(
            Phone.CONTENT_URI,
            null,
            PHONE_NUMBER_QUERY_SELECTION,
            arrayOf(contactId),
            null,
        )
    }
}
