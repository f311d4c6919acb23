/*
 * Shows a bottom-sheet popup with an HTML title, an optional HTML body and a remote image, fully
 * expanded once shown, with a close control that runs a tap callback and then dismisses. Title,
 * body text and image URL are written into the fragment arguments in init and read back through
 * getters, while both callbacks are held only as constructor fields. onCreateView inflates the
 * binding, then onViewCreated fills the UI, sets up the dialog behavior, logs analytics and marks
 * the sheet as shown.
 */
package com.talvario.drivewell.features.challenges.ui.common

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.databinding.ChallengesBottomSheetBinding
import com.talvario.drivewell.util.loadImageWithPicasso
import com.talvario.drivewell.util.setBackgroundColor
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

class ChallengesBottomSheet(
    title: String = "",
    bodyText: String? = null,
    imageUrl: String = "",
    private val logAnalytics: () -> Unit = {},
    private val onButtonTap: () -> Unit = {},
) : BottomSheetDialogFragment() {
    init {
        // bodyText may be null here, in which case its getter returns null and the body view stays
        // hidden.
        arguments = bundleOf("title" to title, "bodyText" to bodyText, "imageUrl" to imageUrl)
    }
    // The !! relies on init always putting title and imageUrl as non-null strings.
    private val title get() = requireArguments().getString("title")!!
    private val bodyText get() = requireArguments().getString("bodyText")
    private val imageUrl get() = requireArguments().getString("imageUrl")!!
    private var _viewBinding: ChallengesBottomSheetBinding? = null
    // Only valid between onCreateView and onDestroy; any access outside that window throws.
    private val viewBinding get() = _viewBinding!!

    // Null before the view is first created, false once shown and true after dismissal, so callers
    // can tell a never-shown sheet from a closed one.
    var isDismissed: Boolean? = null
        private set

    private fun configureUI() {
        viewBinding.apply {
            this@ChallengesBottomSheet.setBackgroundColor(Color.WHITE)
            txtPopupTitle.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
            txtPopupTitle.typeface = Typeface.DEFAULT_BOLD
            // Hidden first so that a null bodyText leaves no empty text area.
            body.visibility = View.GONE
            bodyText?.let {
                body.text = Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
                body.visibility = View.VISIBLE
            }

            imgDismiss.setOnClickListener {
                // The tap callback runs before dismiss within one coroutine, so it completes while
                // the fragment is still attached.
                lifecycleScope.launch {
                    onButtonTap()
                    dismiss()
                }
            }

            // Image loading is skipped when the fragment has no context.
            context?.let {
                loadImageWithPicasso(it, imageUrl, 2131230905, imgPopup)
            }
        }
    }

    private fun onShow(bottomSheetDialog: BottomSheetDialog) {
        // Forces full expansion so the sheet does not stop at its peek height.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setBehaviour(dialog: BottomSheetDialog) {
        dialog.behavior.saveFlags = BottomSheetBehavior.SAVE_ALL
        // Expansion waits for the show listener, so the state is applied once the dialog is
        // displayed.
        dialog.setOnShowListener {
            onShow(dialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = ChallengesBottomSheetBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureUI()
        // dialog is null when the fragment is not shown as a dialog; the cast expects the
        // BottomSheetDialog built by BottomSheetDialogFragment.
        dialog?.let {
            setBehaviour(it as BottomSheetDialog)
        }
        // Runs on every view creation, so a recreated view logs again.
        logAnalytics()
        isDismissed = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isDismissed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
    }

    companion object {
        const val TAG = "ChallengesDialog"
    }
}
