/*
 * Adds a phone number to the device contacts through the system insert screen and reports success
 * or failure once to a caller-supplied callback. A host builds the service with one of the create
 * factories, then registers it as a lifecycle observer so that onCreate can register the
 * permission and activity-result launchers. After that, addContact stores the contact and callback
 * and starts createContact. createContact checks for an existing entry, asks for READ and WRITE
 * contacts permissions when needed and then opens the insert screen. Each path ends in setResult,
 * which fires the callback and clears the pending state.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.common.data.service.ImageDownloadService
import com.talvario.drivewell.common.data.service.ImageResult
import com.talvario.drivewell.common.devicecontacts.data.servcie.DeviceContactsRetriever
import com.talvario.drivewell.common.devicecontacts.util.contactExistsSync
import com.talvario.drivewell.common.util.addContactProfilePhoto
import com.talvario.drivewell.common.util.ImageUtils
import com.talvario.sdk.CLog
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream

class UserContactsService (
    val context: Context,
    val registry: ActivityResultRegistry,
    val deviceContactsRetriever: DeviceContactsRetriever,
    private val imageDownloadService: ImageDownloadService
) : DefaultLifecycleObserver {

    companion object {
        private const val TAG = "UserContactsService"

        /**
         * Held in the companion, so these keys are shared by every instance, and the most recent
         * create call sets them; onCreate throws if neither factory ran first.
         */
        private lateinit var permissionLauncherKey: String
        private lateinit var activityLauncherKey: String

        private const val REQUESTED_READ_CONTACTS_PERMISSION_PREF_KEY = "requested_read_contacts_permission_key"
        private const val REQUESTED_WRITE_CONTACTS_PERMISSION_PREF_KEY = "requested_write_contacts_permission_key"
        fun create(
            activity: ComponentActivity,
            deviceContactsRetriever: DeviceContactsRetriever,
            imageDownloadService: ImageDownloadService
        ): UserContactsService {
            // The key is built from the host's simple class name, so different host classes
            // register under different keys.
            val activityTag = activity.javaClass.simpleName
            permissionLauncherKey = "{$activityTag}_contacts_permission_launcher_key"
            activityLauncherKey = "{$activityTag}_contacts_activity_result_launcher_key"
            return UserContactsService(activity, activity.activityResultRegistry,
                deviceContactsRetriever, imageDownloadService)
        }
        fun create(
            fragment: Fragment,
            deviceContactsRetriever: DeviceContactsRetriever,
            imageDownloadService: ImageDownloadService
        ): UserContactsService {
            val fragmentTag = fragment.javaClass.simpleName
            permissionLauncherKey = "{$fragmentTag}_contacts_permission_launcher_key"
            activityLauncherKey = "{$fragmentTag}_contacts_activity_result_launcher_key"

            return UserContactsService(
                fragment.requireContext(),
                fragment.requireActivity().activityResultRegistry,
                deviceContactsRetriever,
                imageDownloadService
            )

        }
    }

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Pending request state; it is non-null only between addContact and the setResult that ends
     * the request.
     */
    private var contactInfo: ContactInfo? = null
    private var contactCallback: ((Boolean) -> Unit)? = null

    data class ContactInfo(
        @SerializedName("contact_name") val name: String,
        @SerializedName("contact_number") val phoneNumber: String,
        @SerializedName("contact_profile_photo") val profilePhoto: String?
    )

    override fun onCreate(owner: LifecycleOwner) {

        /**
         * Registering against a LifecycleOwner has to happen before that owner is STARTED, which
         * is why this is done in onCreate; launching before this runs fails on the lateinit
         * fields.
         */
        requestPermissionLauncher = registry.register(
            permissionLauncherKey,
            owner,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissions ->
            permissions.entries.forEach {
                CLog.i(TAG, "Permission ${it.key} granted: ${it.value}")
                updatePermissionPreference(it.key)
                // Only the WRITE_CONTACTS entry decides the outcome; the READ entry only updates
                // its preference flag.
                if (it.key == Manifest.permission.WRITE_CONTACTS) {
                    if (it.value) {
                        // On grant, createContact runs again, which now passes the permission
                        // check and opens the insert screen.
                        createContact()
                    } else {
                        setResult(false)
                    }
                }
            }
        }

        activityResultLauncher =
            registry.register(
                activityLauncherKey,
                owner,
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    CLog.i(TAG, "New contact added")
                    setResult(true)
                } else {
                    CLog.i(TAG, "Add new contact cancelled")
                    setResult(false)
                }
            }
    }

    private fun createContact() {
        // With no pending contact, for example after a previous setResult cleared it, the request
        // ends with false at once.
        contactInfo?.let {
            // An existing matching contact counts as success and skips the insert screen, so no
            // duplicate is created.
            if (deviceContactsRetriever.contactExistsSync(it)) {
                CLog.i(TAG, "Contact already exists")
                setResult(true)
                return@let
            }
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                CLog.i(TAG, "Adding new contact")
                activityResultLauncher.launch(createAddContactIntent(it))
            } else {
                requestPermissions()
            }
        } ?: setResult(false)
    }

    /**
     * A second call before the first finishes replaces the stored contact and callback, so the
     * first callback is never invoked.
     */
    fun addContact(contact: ContactInfo, callback: (Boolean) -> Unit) {
        this.contactInfo = contact
        this.contactCallback = callback
        createContact()
    }

    fun canRequestReadPermission(activity: ComponentActivity?): Boolean {
        val prefs = AppPrefs.getRetainedSp()
        // Returns true when the app has never asked, already holds READ_CONTACTS, or the system
        // would show a rationale. For example, a flag that has been set, with no grant and no
        // rationale, gives false.
        return !prefs.getBoolean(REQUESTED_READ_CONTACTS_PERMISSION_PREF_KEY, false) ||
                readPermissionGranted() ||
                (activity != null && activity.shouldShowRequestPermissionRationale(
                    Manifest.permission.READ_CONTACTS
                ))
    }

    private fun createAddContactIntent(contact: ContactInfo): Intent {
        return Intent(
            Intent.ACTION_INSERT
        ).apply {
            type = ContactsContract.RawContacts.CONTENT_TYPE
            putExtra(ContactsContract.Intents.Insert.NAME, contact.name)
            putExtra(ContactsContract.Intents.Insert.PHONE, contact.phoneNumber)
            addContactProfilePhoto(context)
        }
    }

    fun downloadContactProfileImage() {
        // The URL is read before the coroutine starts, so clearing contactInfo later does not
        // affect this download.
        val imageUrl = this.contactInfo?.profilePhoto
        CoroutineScope(
            kotlinx.coroutines.Dispatchers.IO
        ).launch {
            val defaultImage = ImageUtils.getImageByteArrayFromDrawable(context, R.drawable.ca_icon_man_w)

            // With no photo URL, the bundled drawable is saved, so a profile image file always
            // gets written.
            if (imageUrl == null){
                processProfileImage(defaultImage)
                return@launch
            }

            imageDownloadService.downloadImage(imageUrl) { result ->
                when (result) {
                    is ImageResult.Success -> {
                        processProfileImage(result.data)
                    }

                    is ImageResult.Error -> {
                        CLog.e(
                            TAG,
                            "Failed to download image: ${result.exception.message}",
                        )
                        // A failed download also falls back to the default drawable rather than
                        // leaving the previous file.
                        processProfileImage(defaultImage)
                    }
                }
            }
        }

    }

    internal fun processProfileImage(imageBytes: ByteArray) {
        try {
            val file = File(context.filesDir, "ca_contact_profile_photo.png")
            // Comparing with the saved bytes skips the rewrite when the image has not changed; any
            // I/O error is only logged.
            if (file.exists() && imageBytes.contentEquals(file.readBytes())) {
                CLog.i(TAG, "Profile image is already up-to-date. No need to overwrite.")
                return
            }
            FileOutputStream(file).use { it.write(imageBytes) }
            CLog.i(TAG, "Profile image saved successfully.")
        } catch (e: Exception) {
            CLog.e(TAG, e.message.toString())
        }
    }

    private fun requestPermissions() {
        requestPermissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_CONTACTS,
                Manifest.permission.WRITE_CONTACTS
            )
        )
    }

    private fun readPermissionGranted(): Boolean{
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun existingContact(contactInfo: ContactInfo): Boolean{
        return deviceContactsRetriever.contactExistsSync(contactInfo)
    }

    /**
     * The callback is cleared after it runs, so each request is answered at most once.
     */
    private fun setResult(result: Boolean) {
        contactCallback?.invoke(result)
        contactCallback = null
        contactInfo = null
    }

    private fun updatePermissionPreference(permission: String) {
        val prefs = AppPrefs.getRetainedSp()
        when {
            // Each flag is written only the first time its permission result arrives; later
            // results leave the stored true as it is.
            permission == Manifest.permission.WRITE_CONTACTS &&
                    !prefs.getBoolean(REQUESTED_WRITE_CONTACTS_PERMISSION_PREF_KEY, false) -> {
                prefs.edit { putBoolean(REQUESTED_WRITE_CONTACTS_PERMISSION_PREF_KEY, true) }
            }
            permission == Manifest.permission.READ_CONTACTS &&
                    !prefs.getBoolean(REQUESTED_READ_CONTACTS_PERMISSION_PREF_KEY, false) -> {
                prefs.edit { putBoolean(REQUESTED_READ_CONTACTS_PERMISSION_PREF_KEY, true) }
            }
        }
    }
}
