/*
 * Helpers for the crash-assist feature. They map contacts, device contacts and menu items into
 * request bodies and tiles. They read CrashAssistConfig flags, where a null flag at any level
 * counts as off. They also gate the read-contacts permission, decode feedback survey content from
 * marketing materials, start the SMS and main activities, and keep the user's crash-assist toggle
 * in AppPrefs, which is the only state these functions hold.
 */
package com.talvario.drivewell.features.crashAssist.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.app.UserContactsService
import com.talvario.drivewell.common.data.model.NavTileData
import com.talvario.drivewell.common.devicecontacts.data.model.DeviceContactInfo
import com.talvario.drivewell.common.util.getMainActivityAction
import com.talvario.drivewell.common.util.hasReadContactsPermission
import com.talvario.drivewell.common.util.json
import com.talvario.drivewell.common.util.normalizePhoneNumber
import com.talvario.drivewell.common.util.requestReadContactsPermission
import com.talvario.drivewell.common.util.startSendMessageActivity
import com.talvario.drivewell.features.crashAssist.data.model.Contact
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistFeedbackContent
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistMoreItem
import com.talvario.drivewell.features.crashAssist.data.model.ECFSaveContactBody
import com.talvario.drivewell.util.replaceSingleQuotes
import com.talvario.drivewell.widgets.input_phone_number.Country
import com.talvario.sdk.CLog

private const val TAG = "CrashAssistUtils"

private const val PH_HELPLINE_NUMBER = "{{helpline_number}}"

/**
 * The space and last name are added only when lastName has non-blank text, so "Ana" with null or "
 * " gives "Ana" and "Ana" with "Lee" gives "Ana Lee".
 */
fun Contact.getFullName(): String {
    return "$firstName${if (lastName.isNullOrBlank()) "" else " $lastName"}"
}

/**
 * Builds the body with no user id; the overload below adds the id through copy, so both share this
 * field mapping.
 */
fun Contact.asECFSaveContactBodyDomain(timestamp: Long) =
    ECFSaveContactBody(
        firstName = this.firstName,
        lastName = this.lastName,
        contactNumber = this.phoneNumber,
        timestamp = timestamp
    )

/**
 * The save request of the emergency contact flow: the contact for the given user, stamped now.
 */
fun Contact.asECFSaveContactBodyDomain(userId: Long?, timestamp: Long = System.currentTimeMillis()) =
    asECFSaveContactBodyDomain(timestamp).copy(userId = userId)

/**
 * True only when enabled is exactly true and both contact name and number are present; a null
 * enabled counts as off.
 */
fun CrashAssistConfig.shouldDownloadContactProfile(): Boolean {
    return this.enabled == true && this.crashAssistContact?.contactName != null && this.crashAssistContact.contactNumber != null
}

/**
 * Each contact field replaces its default only when it is non-null, so a config with contactName
 * "Roadside" and no number gives ("Roadside", defNumber, photo or null); the photo has no default.
 */
fun CrashAssistConfig.getContactInfo(defName: String = "", defNumber: String = ""): UserContactsService.ContactInfo {
    var name: String = defName
    var number: String = defNumber

    if(this.crashAssistContact?.contactName != null)
        name = this.crashAssistContact.contactName

    if(this.crashAssistContact?.contactNumber != null)
        number = this.crashAssistContact.contactNumber

    val profilePhoto: String? = crashAssistContact?.contactProfilePhoto

    return UserContactsService.ContactInfo(name, number, profilePhoto)
}

fun canShowCrashAssistBanner(
    activity: ComponentActivity,
    contactInfo: UserContactsService.ContactInfo?,
    contactsService: UserContactsService?,
    isBannerEnabledInConfig: Boolean,
): Boolean {
    // The null checks come before the service calls, so those calls only get non-null arguments.
    // The banner shows only when read permission can still be requested and existingContact
    // reports false.
    return isBannerEnabledInConfig &&
        contactInfo != null &&
        contactsService != null &&
        contactsService.canRequestReadPermission(activity) &&
        !contactsService.existingContact(contactInfo)
}

fun Activity.checkContactPermissionForAction(
    requestCode: Int,
    onPermissionsAvailable: () -> Unit,
    onPermissionsNotAvailable: () -> Unit = {},
) {
    // When permission is missing, the callback runs before the request starts; the user's answer
    // comes back to the activity under requestCode, not through these callbacks.
    if (!hasReadContactsPermission(this)) {
        onPermissionsNotAvailable()
        requestReadContactsPermission(requestCode)
    } else {
        onPermissionsAvailable()
    }
}

/**
 * The same check for callers that hold the activity rather than run on it. Its own JVM name keeps it
 * apart from the extension above, which has the same JVM signature.
 */
@JvmName("checkContactPermissionForActivity")
fun checkContactPermissionForAction(
    activity: Activity,
    requestCode: Int,
    onPermissionGranted: () -> Unit,
    onPermissionRequestInitiated: () -> Unit = {},
) = activity.checkContactPermissionForAction(requestCode, onPermissionGranted, onPermissionRequestInitiated)

/**
 * Returns null when the country is null, the phone number is null or normalizePhoneNumber yields
 * null, so a Contact is built only with a normalized number.
 */
fun DeviceContactInfo.toCAContactDomain(contryISOCode: Country?): Contact? {

    var formattedNumb: String? = null

    if (contryISOCode != null) {
        phoneNumber?.let {
            formattedNumb = it.normalizePhoneNumber(contryISOCode)
        }
    }

    if (formattedNumb == null) {
        return null
    }

    return Contact(
        firstName = this.firstName,
        lastName = this.lastName,
        phoneNumber = formattedNumb
    )
}

/**
 * Both the feature flag and the nested collection flag must be true.
 */
fun CrashAssistConfig.isPhoneNumberCollectionEnabled(): Boolean {
    return this.enabled == true && this.phoneNumberCollection?.enabled == true
}

fun CrashAssistConfig.isFeedbackSurveyEnabled(): Boolean {
    // All three levels must be exactly true; a missing optOutConfig or surveyConfig turns the
    // survey off.
    return this.enabled == true && this.optOutConfig?.enabled == true && this.optOutConfig?.surveyConfig?.enabled == true
}

fun CrashAssistConfig.getFeedbackContent(
    marketingMaterialsManager: MarketingMaterialsManager
): CrashAssistFeedbackContent? {
    val contentKey = this.optOutConfig?.surveyConfig?.contentKey
    // contentKey may be null here; what resolve returns for it decides whether anything is
    // decoded.
    val marketingMaterial = marketingMaterialsManager.resolve(contentKey)
    val jsonString = marketingMaterial?.text
    var contentJson: CrashAssistFeedbackContent? = null

    // Gives null for a missing material, missing or empty text, or a decode failure. A failure is
    // logged under both tags and not rethrown, and single quotes are rewritten by
    // replaceSingleQuotes before decoding.
    try {
        if (jsonString?.isNotEmpty() == true) {
            contentJson = json.decodeFromString(
                CrashAssistFeedbackContent.serializer(),
                jsonString.replaceSingleQuotes()
            )
        }
    } catch (ex: Exception) {
        CLog.e(
            "SerializationError",
            "Unable to decode json string: $jsonString",
            ex
        )
        CLog.e(
            TAG,
            "Unable to decode crash assist feedback content: $jsonString",
            ex
        )
    }

    return contentJson
}

/**
 * Every contact's number goes into one compose request, and the result of startSendMessageActivity
 * is passed back to the caller.
 */
fun Activity.sendMessage(emergencyContactList: List<Contact>, emergencyMessage: String): Boolean {
    return startSendMessageActivity(
        emergencyContactList.map { it.phoneNumber }.toList(),
        emergencyMessage
    )
}

/**
 * Replaces every occurrence of the placeholder, and text without it comes back unchanged.
 */
fun String.replaceHelplinePlaceholders(helplineNumber: String): String {
    return this.replace(
        PH_HELPLINE_NUMBER,
        helplineNumber
    )
}

private const val PREF_CRASH_ASSIST_SETTING_ENABLED = "crash_assist_setting_enabled"

fun setCrashAssistSettingToggle(state: Boolean) {
    // apply() writes to disk in the background, but isCrashAssistSettingToggleOn sees the new
    // value at once.
    AppPrefs.get().edit().putBoolean(PREF_CRASH_ASSIST_SETTING_ENABLED, state).apply()
}

fun isCrashAssistSettingToggleOn(): Boolean {
    // Defaults to true, so the setting counts as on until it is first set to false.
    return AppPrefs.get().getBoolean(PREF_CRASH_ASSIST_SETTING_ENABLED, true)
}

fun CrashAssistMoreItem.asNavTileData(): NavTileData {
    return NavTileData(
        iconResId = this.iconResId,
        title = this.title,
        route = this.route
    )
}

/**
 * Only the phone number collection tab is gated, by its own flag and not by the top-level enabled;
 * every other tab counts as enabled.
 */
fun CrashAssistConfig.isTabMenuEnabled(menu: CrashAssistConfig.TabMenu): Boolean {
    return when (menu) {
        CrashAssistConfig.TabMenu.phoneNumberCollection -> {
            this.phoneNumberCollection?.enabled == true
        }
        else -> true
    }

}

fun Context.startMainActivityForCrash() {
    val mainIntent = Intent(getMainActivityAction()).apply {
        // NEW_TASK allows this to start from a context that is not an activity, such as a service.
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    startActivity(mainIntent)
}
