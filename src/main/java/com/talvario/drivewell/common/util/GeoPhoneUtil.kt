/*
 * Provides helpers for contact-insert intents and phone number text. The intent helper attaches a
 * saved profile photo, if one exists, as an insert data row. The number helpers add or strip a
 * country's dialing code and the leading "+". They also normalize numbers to E.164 with
 * libphonenumber, falling back to the input when parsing fails.
 */
package com.talvario.drivewell.common.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import com.talvario.drivewell.widgets.input_phone_number.Country
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.File
import java.util.Locale

// ----------------------------------------------------------------------------------------------------
// File Profile
// ----------------------------------------------------------------------------------------------------

fun Intent.addContactProfilePhoto(context: Context) {
    // Only this fixed file name in app-private storage is read. When it is absent, the intent is
    // left unchanged.
    val url = File(context.filesDir, "ca_contact_profile_photo.png")
    if (url.exists()) {
        val data = url.readBytes()

        val cv = ContentValues()

        cv.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
        cv.put(ContactsContract.CommonDataKinds.Photo.PHOTO, data)

        // The photo is the only row in this list, and putExtra replaces any DATA extra already on
        // the intent.
        putExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(cv))
    }
}
// ----------------------------------------------------------------------------------------------------
// Geonumber Phone Number Utility
// ----------------------------------------------------------------------------------------------------

private const val IDDCode = "+"

/**
 * For example, a country code of 44 gives "+44".
 */
fun Country.countryCodeWithIDDCode() = IDDCode + countryCode

fun String.normalizePhoneNumber(country: Country, withIDDCode: Boolean = false): String {
    return try {
        val util = PhoneNumberUtil.getInstance()
        // The country's ISO code is the default region, used when the input has no leading "+".
        util.parse(this, country.iso2.toString())
            .let {
                util.format(it, PhoneNumberUtil.PhoneNumberFormat.E164)
            }.let {
                if (withIDDCode) it else it.withoutIDDCode()
            }
    } catch (e: Exception) {
        e.printStackTrace()
        // On any parse or format failure, the original string is returned unchanged.
        this
    }
}

fun String.withCountryCode(country: Country?, withIDDCode: Boolean = false) =
    country?.countryCode?.toString()
        ?.let { (if (withIDDCode) IDDCode else "") + it + this }
        ?: this

fun String.withoutCountryCode(country: Country?): String =
    country?.countryCode?.toString()?.let { code ->
        when {
            // The bare code is checked first. "+44…" does not start with "44", so it falls through
            // to the next branch.
            this.startsWith(code) -> this.removePrefix(code)
            this.startsWith(country.countryCodeWithIDDCode()) -> {
                this.removePrefix(country.countryCodeWithIDDCode())
            }
            else -> this // Return the original string
        }
    } ?: this

fun String.withoutIDDCode(): String = this.removePrefix(IDDCode)
/**
 * The ISO code is used as both the language and the country.
 */
fun localeForCountryIso(countryIso: String) = Locale(countryIso, countryIso)
