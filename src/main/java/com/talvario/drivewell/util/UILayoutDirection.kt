package com.talvario.drivewell.util

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.talvario.drivewell.R
import java.util.Locale

class UILayoutDirection {
    companion object {
        /**
         * Checks if layout direction needs to be right to left.
         * @returns true if the locale is right to left, arabic language is selected and the brand supports rtl mode
         */
        @JvmStatic
        fun isRTL(context: Context): Boolean {
            // All three must hold. An RTL locale whose language is not "ar" still gives false.
            return (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL &&
                    context.resources.getBoolean(R.bool.brand_supports_rtl_mode) && Locale.getDefault()
                .language == "ar")
        }
    }
}
