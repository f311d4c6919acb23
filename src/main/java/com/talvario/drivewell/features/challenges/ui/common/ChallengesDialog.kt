/*
 * Shows a centered popup with an HTML title and a remote image, whose close control runs a tap
 * callback and then dismisses. Unlike the bottom sheet, title and imageUrl are plain constructor
 * fields rather than fragment arguments. The UI is filled in onCreateView right after inflation,
 * and onStart widens the window. isDismissed goes from null to false to true.
 */
package com.talvario.drivewell.features.challenges.ui.common

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.talvario.drivewell.databinding.ChallengesDialogBinding
import com.talvario.drivewell.util.loadImageWithPicasso
import kotlinx.coroutines.launch

class ChallengesDialog(
    private val title: String = "",
    private val imageUrl: String = "",
    private val logAnalytics: () -> Unit = {},
    private val onButtonTap: () -> Unit = {},
) : DialogFragment() {
    private var _viewBinding: ChallengesDialogBinding? = null
    private val viewBinding get() = _viewBinding!!

    // Null until the view is created, false while shown, true after dismissal.
    var isDismissed: Boolean? = null
        private set

    private fun configureUI() {
        viewBinding.apply {
            txtPopupTitle.text = Html.fromHtml(title, Html.FROM_HTML_MODE_LEGACY)
            txtPopupTitle.typeface = Typeface.DEFAULT_BOLD

            imgDismiss.setOnClickListener {
                // onButtonTap finishes before dismiss runs in the same coroutine.
                lifecycleScope.launch {
                    onButtonTap()
                    dismiss()
                }
            }

            context?.let {
                loadImageWithPicasso(it, imageUrl, 2131230905, logo)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = ChallengesDialogBinding.inflate(inflater, container, false)
        // Must follow inflation, because configureUI reads through the binding getter, which
        // throws while the binding is null.
        configureUI()
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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

    override fun onStart() {
        super.onStart()
        // Sized in onStart, once the dialog window exists; the dialog's other window attributes
        // are kept.
        dialog?.window?.let { window ->
            val params = window.attributes
            // Width is 80% of the screen, truncated by toInt; for example, 1081 pixels gives
            // 864.8, stored as 864.
            params.width = (resources.displayMetrics.widthPixels * 0.8).toInt()
            window.attributes = params
        }
    }

    companion object {
        const val TAG = "ChallengesDialog"
    }
}
