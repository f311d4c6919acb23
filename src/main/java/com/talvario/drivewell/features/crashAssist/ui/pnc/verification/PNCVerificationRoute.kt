/*
 * Describes the PNC verification destination, whose path template holds a mobile-number
 * placeholder. The number also goes into the arguments bundle under the same key.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification

import android.os.Bundle
import androidx.core.os.bundleOf
import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class PNCVerificationRoute(
    val mobileNumber: String
) : Route(Companion) {

    override fun getArgumentsBundle(): Bundle {
        return super.getArgumentsBundle().apply {
            putAll(
                bundleOf(
                    "PNC_MOBILE_ARG_KEY" to mobileNumber
                )
            )
        }
    }

    override fun pathToNavigate(): String {
        // Fills the placeholder with the number, e.g. mobileNumber "12345" gives
        // "PNCVerification/12345".
        return PNCVerificationRoute.path.replace(MOBILE_NAV_ARG_ID, mobileNumber)
    }

    companion object : Factory<PNCVerificationRoute>() {
        private const val MOBILE_NAV_ARG_ID = "{PNC_MOBILE_ARG_KEY}"

        /**
         * The placeholder text must match MOBILE_NAV_ARG_ID exactly, or pathToNavigate leaves it
         * unreplaced.
         */
        override val path: String = "PNCVerification/$MOBILE_NAV_ARG_ID"
    }
}
