package com.talvario.drivewell.common.util

import android.app.Dialog
import android.view.WindowManager

// Kotlin spelling of DialogUtilsKt.getLayoutParamsFor (a Java file facade in this package).

fun getLayoutParamsFor(dialog: Dialog, widthPercent: Float): WindowManager.LayoutParams =
    DialogUtilsKt.getLayoutParamsFor(dialog, widthPercent)
