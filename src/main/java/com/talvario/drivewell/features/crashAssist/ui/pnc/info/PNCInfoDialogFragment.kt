/*
 * Hosts the PNC info dialog as a Compose dialog fragment whose navigation graph holds one
 * destination, and that destination renders the view-model bound dialog. Callers create it through
 * newInstance, which stores the from-dash flag in the arguments. onCreate reads that flag back.
 * onDismiss first runs the optional listener, then, only for from-dash instances, posts an empty
 * fragment result to the parent.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.info

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.talvario.drivewell.R
import com.talvario.drivewell.common.ui.BaseComposeDialogFragment
import com.talvario.drivewell.features.crashAssist.ui.shared.route.CrashAssistanceMainNavGraph

/**
 * The primary constructor is private, so callers go through newInstance, which always writes the
 * from-dash flag into the arguments. The public no-argument constructor is for system recreation.
 */
class PNCInfoDialogFragment private constructor(
    private val onDismissListener: (() -> Unit)?
) : BaseComposeDialogFragment() {

    /**
     * Leaves the listener null, so a dialog built this way runs no callback on dismiss.
     */
    constructor() : this(null)

    override val composeViewIdRes: Int = R.id.ComposeViewPNCInfoDialog

    override val navGraphRoute: String = CrashAssistanceMainNavGraph.path

    override val startDestination: String = PNCInfoDialogRoute.path

    private var fromDash = false

    override fun NavGraphBuilder.navigation() {
        composable(PNCInfoDialogRoute.path, content = ComposableSingletonsPNCInfoDialogFragmentKt.lambda_1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key both give false, so only an explicit true enables the
        // dash result.
        fromDash = arguments?.getBoolean(FROM_DASH_ARG_KEY, false) ?: false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
        if (fromDash) {
            // Parent listeners registered for this key receive an empty bundle, and nothing is
            // sent when the flag is false.
            parentFragmentManager.setFragmentResult("dash_run_launch_items", Bundle(0))
        }
    }

    companion object {
        const val TAG = "PNCInfoDialogFragment"
        private const val FROM_DASH_ARG_KEY = "from_dash"

        @JvmStatic
        fun newInstance(onDismissListener: (() -> Unit)? = null): PNCInfoDialogFragment {
            return PNCInfoDialogFragment(onDismissListener).apply {
                // Behaves the same as the overload below called with fromDash false.
                arguments = bundleOf(FROM_DASH_ARG_KEY to false)
            }
        }

        @JvmStatic
        fun newInstance(fromDash: Boolean, onDismissListener: (() -> Unit)? = null): PNCInfoDialogFragment {
            return PNCInfoDialogFragment(onDismissListener).apply {
                arguments = bundleOf(FROM_DASH_ARG_KEY to fromDash)
            }
        }
    }
}
