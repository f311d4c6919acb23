package com.talvario.drivewell.common.util

import android.os.Build

object VersionUtils {
    /** True on Android 13 (API 33) and above. */
    fun isAtLeastTiramisu(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
}
