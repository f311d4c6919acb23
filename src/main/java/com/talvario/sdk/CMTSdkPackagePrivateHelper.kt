@file:JvmName("CMTSdkPackagePrivateHelperKt")

package com.talvario.sdk

import android.content.Context

/**
 * Closes the tick file being written, so its data can be uploaded; used from the app's debug
 * menu. Returns the name of the file closed.
 */
fun tickUploaderRotate(context: Context): String {
    val name = SdkComponentImpl.getInstance().tickFileUploader.rotate()
    CLog.i("CMTSdkPackagePrivateHelper", "tick file rotated: $name")
    return name
}
