/*
 * Describes navigation to the PNC verification fragment by name, carrying a mobile number. The
 * number is added under "PNC_MOBILE_ARG_KEY" on top of the base route's own arguments bundle.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification

import android.os.Bundle
import androidx.core.os.bundleOf
import com.talvario.drivewell.common.navigation.FragmentRoute
import kotlinx.serialization.Serializable

@Serializable
class PNCVerificationFragmentRoute(
    private val mobileNumber: String
) : FragmentRoute("PNCVerificationFragment") {

    override fun getArgumentsBundle(): Bundle {
        return super.getArgumentsBundle().apply {
            putAll(
                bundleOf(
                    "PNC_MOBILE_ARG_KEY" to mobileNumber
                )
            )
        }
    }

}
