/*
 * Shows a bottom-anchored dialog whose title and body text arrive through fragment arguments; the
 * close button dismisses it. newInstance stores both strings under the title and description keys,
 * onCreate reads them back, and onViewCreated copies them into the bound views. Because the text
 * lives in the arguments bundle, which the fragment framework keeps, it survives the fragment
 * being recreated.
 */
package com.talvario.drivewell.features.userConsent.ui.presentation

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentUserConsentDescriptionDialogBinding
import com.talvario.sdk.CLog

class ConsentDescriptionDialogFragment : DialogFragment() {
    private var _binding: FragmentUserConsentDescriptionDialogBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it elsewhere throws.
     */
    private val binding get() = _binding!!
    private var title: String? = null
    private var description: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, both fields stay null and the labels show no text.
        arguments?.let {
            title = it.getString("title")
            description = it.getString("description")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserConsentDescriptionDialogBinding.inflate(inflater, container, false)
        dialog?.window?.setGravity(Gravity.BOTTOM or Gravity.CENTER)
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bottom_sheet_rectangle_rounded)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val sRect = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(sRect)
        val lp = dialog?.window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Height is 60% of the activity's visible display frame; for example, a 2000 px frame
        // gives 1200 px. Without an activity window, the rect stays empty and the height becomes
        // 0.
        lp?.height = (sRect.height() * 0.6f).toInt()
        lp?.dimAmount = 0.5f
        dialog?.window?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            userConsentDescriptionCloseBtn.setOnClickListener { onCloseClicked() }
            userConsentDescriptionTitleLabel.text = title
            userConsentDescriptionBody.text = description
        }
    }

    private fun dismissDialog() {
        dialog?.dismiss()
    }

    private fun onCloseClicked() {
        dismissDialog()
    }

    companion object {
        const val TAG = "ConsentDescriptionDialogFragment"
        @JvmStatic
        fun newInstance(
            title: String,
            description: String
        ): ConsentDescriptionDialogFragment {
            CLog.v(
                TAG,
                "ConsentDescriptionDialogFragment newInstance"
            )
            val fragment = ConsentDescriptionDialogFragment()
            val args = Bundle()
            // These keys must match the ones read back in onCreate.
            args.putString("title", title)
            args.putString("description", description)
            fragment.arguments = args
            return fragment
        }
    }
}
