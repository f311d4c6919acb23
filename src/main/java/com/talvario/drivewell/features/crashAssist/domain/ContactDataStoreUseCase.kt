/*
 * Wraps ContactRepository reads, removals and saves on Dispatchers.IO, and refuses to save an
 * emergency contact whose phone number matches a stored one. saveEmergencyContact loads every
 * contact through getAllContacts, then compares numbers after normalizing both to E.164, using the
 * device locale's country as the default region, before it writes.
 */
package com.talvario.drivewell.features.crashAssist.domain

import com.talvario.drivewell.features.crashAssist.data.model.Contact
import com.talvario.drivewell.features.crashAssist.data.repository.ContactRepository
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class ContactDataStoreUseCase(
    private val contactRepository: ContactRepository
) {

    /**
     * Numbers match only when their normalized strings are equal, so "(202) 555-0100" and "+1
     * 202-555-0100" with region "US" both become "+12025550100" and count as duplicates.
     */
    private fun comparePhoneNumbers(number1: String, number2: String, defaultRegion: String): Boolean {
        val normalizedNumber1 = normalizePhoneNumber(number1, defaultRegion)
        val normalizedNumber2 = normalizePhoneNumber(number2, defaultRegion)

        return normalizedNumber1 == normalizedNumber2
    }

    /**
     * If parsing throws, the raw input comes back unchanged, so an unparseable number only matches
     * a stored number with exactly the same text.
     */
    private fun normalizePhoneNumber(number: String, defaultRegion: String): String {
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        return try {
            val phoneNumber = phoneNumberUtil.parse(number, defaultRegion)
            phoneNumberUtil.format(phoneNumber, PhoneNumberFormat.E164)
        } catch (e: Exception) {
            e.printStackTrace()
            // Handle errors (return the number as-is if invalid)
            number
        }
    }

    suspend fun getAllContacts(): List<Contact> {
        return withContext(Dispatchers.IO) {
            contactRepository.getAllContacts()
        }
    }

    suspend fun removeContactByNumber(contactNumber: String): Boolean {
        return withContext(Dispatchers.IO) {
            contactRepository.removeContactByNumber(contactNumber)
        }
    }

    suspend fun saveEmergencyContact(contact: Contact): Boolean {
        val contactList = getAllContacts()
        contactList.forEach {
            if (comparePhoneNumbers(it.phoneNumber, contact.phoneNumber, Locale.getDefault().country.uppercase())) {
                // The first match ends the call with false and the repository is never asked to
                // save; otherwise the result is whatever saveContact returns.
                return false
            }
        }
        return withContext(Dispatchers.IO) {
            contactRepository.saveContact(contact)
        }
    }
}
