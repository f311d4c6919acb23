/*
 * Activity and Context helpers that look up drawables by name, pop the fragment back stack and
 * finish once it is empty, query the display, request contact permission, and launch
 * contact-picker and SMS intents. Only the SMS helper writes a persisted flag.
 */
package com.talvario.drivewell.common.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.ContactsContract
import android.util.DisplayMetrics
import android.view.Display
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talvario.drivewell.app.AppModelActivity
import com.talvario.drivewell.common.data.model.TabOrderConfigInitData
import com.talvario.sdk.util.Sp

@Suppress("deprecation")
@SuppressLint("DiscouragedApi")
fun Context.getDrawable(name: String?): Int? {
    // A null name gives null, and a name with no matching drawable in this package gives 0, not
    // null.
    return name?.let { resources.getIdentifier(it, "drawable", packageName) }
}

fun AppModelActivity.getTabOrderConfigInitData(): TabOrderConfigInitData {
    return ApplicationUtilsKt.getTabOrderConfigInitData(dwApplication)
}

fun <T : FragmentActivity> T.popBackStack(
    inclusive: Boolean = false,
    onBackStackPopped: (() -> Unit)? = null
) {
    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; otherwise only the top entry is
    // popped.
    if (inclusive) {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    } else {
        supportFragmentManager.popBackStack()
    }
    // invoke() returns Unit, which is never null, so the run block runs only when no callback is
    // passed; a caller who passes one must finish the activity itself.
    onBackStackPopped?.invoke() ?: run {
        if (supportFragmentManager.backStackEntryCount == 0) finish()
    }
}

fun <T : FragmentActivity> T.popBackStackUntil(tag: String, inclusive: Boolean, onBackStackPopped: (() -> Unit)? = null) {
    // Pops back to the entry with this tag; inclusive removes that entry as well, flags 0 leaves
    // it on top.
    supportFragmentManager.popBackStack(tag, if(inclusive) FragmentManager.POP_BACK_STACK_INCLUSIVE else 0)
     onBackStackPopped?.invoke() ?: run {
        if (supportFragmentManager.backStackEntryCount == 0) finish()
    }
 }

fun Activity.requestReadContactsPermission(requestCode: Int) {
    ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.READ_CONTACTS), requestCode)
}

@Suppress("deprecation")
fun Activity.resolveDisplay(): Display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    display!!
} else {
    windowManager.defaultDisplay!!
}

fun Activity.resolveWindowWidth(): Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
    windowManager.maximumWindowMetrics.bounds.width()
} else {
    // Before API 30 the width is read from the display metrics.
    val displayMetrics = DisplayMetrics()
    resolveDisplay().getMetrics(displayMetrics)
    displayMetrics.widthPixels
}

fun <T: FragmentActivity> T.setDisplayHomeAsUpEnabled(enabled: Boolean) {
    actionBar?.let {
        it.setDisplayHomeAsUpEnabled(enabled)
    }
}

/*need to check why this is deprecated or look fot a suitable replacement*/
@Suppress("deprecation")
fun Activity.startPickContactActivity() {
    val pickContactIntent =
        Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
    // The picked contact comes back to this activity's onActivityResult with request code 103.
    ActivityCompat.startActivityForResult(
        this,
        pickContactIntent, 103, null
    )
}

/**
 * Invokes the messaging app with the given phone numbers and message. Return true
 * for success. There is no way to know if a user actually sent the message.
 */
fun Activity.startSendMessageActivity(numbers: List<String>, body: String): Boolean {
    // For numbers ["123", "456"] the URI is sms:123,456; an empty list leaves just sms:.
    val phoneNumbers = numbers.joinToString(",") { it }
    val smsIntent = Intent(Intent.ACTION_SENDTO)
    smsIntent.data = Uri.parse("sms:$phoneNumbers")
    smsIntent.putExtra("sms_body", body)
    // With no app able to handle SENDTO for this URI, resolveActivity gives null, so the flag
    // stays unchanged, a toast is shown and false is returned.
    if (smsIntent.resolveActivity(packageManager) != null) {
        // only do the following when we invoke a messaging app
        Sp.get().edit {
            putBoolean("SHOULD_SHOW_EMERGENCY_CONTACT_FLOW", false)
        }
        startActivity(smsIntent)
        return true
    } else {
        Toast.makeText(this, "No messaging app found", Toast.LENGTH_SHORT).show()
    }
    return false
}
