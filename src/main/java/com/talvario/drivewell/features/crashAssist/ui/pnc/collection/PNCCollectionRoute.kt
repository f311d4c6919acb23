/*
 * Routes to the PNC collection screen, carrying a mobile number both as a bundle argument and
 * inside the path template. The companion is the route's Factory and supplies that template.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection

import android.os.Bundle
import androidx.core.os.bundleOf
import com.talvario.drivewell.common.navigation.Route
import kotlinx.serialization.Serializable

@Serializable
data class PNCCollectionRoute(
    val mobileNumber: String = ""
) : Route(PNCCollectionRoute) {
    override fun getArgumentsBundle(): Bundle {
        // Keeps the base Route's arguments, then adds the number.
        return super.getArgumentsBundle().apply {
            putAll(
                bundleOf("PNC_MOBILE_ARG_KEY" to mobileNumber)
            )
        }
    }

    override fun pathToNavigate(): String {
        // For example, mobileNumber 5551234 turns PNCCollection/{PNC_MOBILE_ARG_KEY} into
        // PNCCollection/5551234.
        return path.replace(MOBILE_NAV_ARG_ID, mobileNumber)
    }

    companion object : Factory<PNCCollectionRoute>() {
        override val path: String
            get() = PATH

        private const val MOBILE_NAV_ARG_ID = "{PNC_MOBILE_ARG_KEY}"
        private const val PATH = "PNCCollection/$MOBILE_NAV_ARG_ID"
    }
}
