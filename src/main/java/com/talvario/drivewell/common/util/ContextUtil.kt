/*
 * Context extensions for dialing, finding the hosting AppCompatActivity through ContextWrapper
 * layers, building the main-activity action, registering receivers with an export flag, and
 * opening URLs. The file-wide SuppressLint covers registrations that pass no export flag.
 */
@file:SuppressLint("UnspecifiedRegisterReceiverFlag")

package com.talvario.drivewell.common.util

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.widget.Toast
import com.talvario.sdk.CLog
import androidx.appcompat.app.AppCompatActivity

fun Context.call(number: String = "911") {
    startActivity(createDialIntent(number))
}

inline fun <reified T : AppCompatActivity> Context.getActivity(): T? {
    var context = this
    // Follows baseContext links until the context is no longer a wrapper; reified T lets the
    // is-check test the real type, and null is returned when nothing matches.
    while (context is ContextWrapper) {
        if (context is T) {
            return context
        }
        context = context.baseContext
    }
    return null
}

inline fun <reified T : AppCompatActivity> Context.requireActivity(): T = requireNotNull(getActivity<T>())

fun Context.requireBaseActivity(): AppCompatActivity {
    var context = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    // requireNotNull(null) always throws IllegalArgumentException with this message. So the
    // function never returns when no AppCompatActivity is in the chain.
    throw requireNotNull(null) {
        "Required value was null."
    }
}

fun Context.getMainActivityAction(): String {
    // For package a.b this gives a.b.action.START_MAIN_ACTIVITY.
    return  "${packageName}.action.START_MAIN_ACTIVITY"
}

private fun getWithExportFlag(flags: Int?, exported: Boolean): Int {
    // ORs the export choice into the caller's flags, treating null as 0; exported false with no
    // flags gives only RECEIVER_NOT_EXPORTED.
    return (if (exported) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED) or (flags ?: 0)
}

fun Context.registerReceiverWithExport(receiver: BroadcastReceiver?,
                                       filter: IntentFilter,
                                       broadcastPermission: String? = null,
                                       scheduler: Handler? = null,
                                       flags: Int? = null,
                                       exported: Boolean = true) {
    val flagsUpdated = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getWithExportFlag(flags, exported)
    } else {
        flags
    }

    // From API 33 flagsUpdated is never null, so the five-argument overload always runs there;
    // older versions use the four-argument overload unless flags were given.
    if (flagsUpdated != null) {
        registerReceiver(receiver, filter, broadcastPermission, scheduler, flagsUpdated)
    } else {
        registerReceiver(receiver, filter, broadcastPermission, scheduler)
    }
}

fun Context.openUrl(url: String) {
    try {
        // Blank URLs return before any intent is built, and an unresolvable intent is skipped
        // without notice; only thrown exceptions are logged and shown as a toast.
        if (url.isBlank()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            startActivity(intent)
        }
    } catch (ex: Exception) {
        CLog.e("ContextUtil", "Unable to open url $url", ex)
        Toast.makeText(this, "Unable to open url", Toast.LENGTH_SHORT).show()
    }
}
