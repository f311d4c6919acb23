package com.talvario.drivewell.util

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.Profile

class AppUtils {
    companion object {

        /**
         * Converts a color to a 50% alpha hex string format
         */
        @JvmStatic
        fun convertTo50percentAlphaString(colorValue: Long): String {
            // toHexString drops leading zeros. The last six digits keep the RGB part, and 7F (127
            // of 255) sets about 50% alpha. Example: 0xFF1A2B3C gives "#7F1A2B3C". Values below
            // 0x100000 give fewer than six digits, so substring throws.
            val hex = java.lang.Long.toHexString(colorValue)
            return "#7F${
                hex.substring(hex.length - 6)
            }".uppercase()
        }

        /**
         * [Modifier.height] for Java callers, which can't name the Dp overload.
         */
        @JvmStatic
        fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

        /**
         * Convert [CoreProfile] to [Profile]
         */
        fun castingProfile(profile: CoreProfile): Profile {
            // An existing Profile is returned as is. Otherwise only the fields below are copied,
            // and the rest keep their Profile() defaults.
            return if (profile is Profile) {
                profile
            } else {
                Profile().apply {
                    email = profile.email
                    accountId = profile.accountId
                    shortUserId = profile.shortUserId
                    username = profile.username
                    firstName = profile.firstName
                    tagUser = profile.tagUser
                    registrationDate = profile.registrationDate
                    effectiveDate = profile.effectiveDate
                    freezeScoreDate = profile.freezeScoreDate
                    startRecordingDate = profile.startRecordingDate
                    expirationDate = profile.expirationDate
                    getDriveRecordingSchedule = profile.getDriveRecordingSchedule
                }
            }
        }
    }
}

/** Rounds down to a multiple of ten: 91 gives 90. */
fun Int.toLowerTenthInt(): Int = this / 10 * 10

/** Rounds up to a multiple of ten: 31 gives 40, 40 stays 40. */
fun Int.toUpperTenthInt(): Int = (this + 9) / 10 * 10

/** This many dp in whole pixels of the context's display. */
fun Int.dip(context: android.content.Context): Int =
    android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), context.resources.displayMetrics).toInt()
