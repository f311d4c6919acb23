/*
 * Shows the tag-fix instruction screen. onCreateView inflates the shared tag error layout, fills
 * its texts from LINK_TAG_* keys, and stores the image base URL and path. onResume, which runs
 * after onCreateView, logs the appear event, loads the image HTML into infoImage and wires the
 * buttons. onPause logs the matching disappear event. The done button confirms in a dialog before
 * opening the dashboard.
 */
package com.talvario.drivewell.features.alertCards.ui

import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.databinding.FragmentTagErrorStateBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.getMarketingMaterialString

/**
 * Shows the instructions for fixing the tag, with an image, a done button and a help button.
 */
class TagFixDetailsFragment : DwFragment() {
    /**
     * Holds the binding only between onCreateView and onDestroyView, so the views are not kept
     * after the view is destroyed.
     */
    private var _viewBinding: FragmentTagErrorStateBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private inline val viewBinding get() = _viewBinding!!

    /**
     * Both lateinit strings are set in onCreateView and read in onResume, which the lifecycle
     * always runs later.
     */
    private lateinit var imageLocation: String
    private lateinit var imagePath: String
    init {
        mLayoutResId = R.layout.fragment_tag_error_state
        mTitleResId = R.string.tag_unknown_state_detailed_label
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.FIX_TAG_INSTRUCTION, "screen_disappear",
            AppAnalyticsScreenDw.FIX_TAG_INSTRUCTION, null)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.FIX_TAG_INSTRUCTION, "screen_appear",
            AppAnalyticsScreenDw.FIX_TAG_INSTRUCTION, null)

        // The up arrow is turned off here, while TagNotFixedFragment leaves it unchanged.
        mActivity.setDisplayHomeAsUpEnabled(false)
        mActivity.setActionBarTitle(getMarketingMaterialString("LINK_TAG_NAV_TITLE", mActivity.getString(R.string.tag_unknown_state_detailed_label), mActivity))

        viewBinding.apply {
            // A transparent background lets the layout show behind the image.
            infoImage.setBackgroundColor(Color.TRANSPARENT)
            // The base URL lets the relative imagePath resolve against imageLocation. The
            // max-width rule shrinks the image to the view's width while keeping its aspect ratio.
            infoImage.loadDataWithBaseURL(imageLocation, "<style>img{display: inline;height: auto;max-width: 100%;}</style><html><center><img src=\"$imagePath\"></html>", "text/html", "utf-8", "")
            // Both views are set visible explicitly because the layout is shared with
            // TagNotFixedFragment, which never touches them.
            infoImage.visibility = View.VISIBLE
            infoText.visibility = View.VISIBLE
            // Every resume sets the listeners again, replacing the old ones, so clicks are never
            // handled twice.
            button1.setOnClickListener {
                analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.FIX_TAG_INSTRUCTION,
                    "button_tap", AppAnalyticsScreenDw.FIX_TAG_SCREEN_BUTTON1, null)
                val builder = AlertDialog.Builder(mActivity).apply {
                    setMessage(getMarketingString("LINK_TAG_DONE_POPUP_TEXT", R.string.tag_fix_details_done_popup))
                    setPositiveButton(R.string.ok) { dialog, which ->
                        dialog.dismiss()
                        // The dialog is dismissed before moving to the dashboard.
                        mActivity.showFragment("DashboardFragment")
                    }
                }
                builder.create().show()
            }
            button2.setOnClickListener {
                analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.FIX_TAG_INSTRUCTION,
                    "button_tap", AppAnalyticsScreenDw.FIX_TAG_SCREEN_BUTTON2, null)
                mActivity.showFragment("HelpFragment")
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true on every back press and does nothing else here.
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _viewBinding = FragmentTagErrorStateBinding.inflate(inflater, container, false)
        viewBinding.title.text = getMarketingMaterialString("LINK_TAG_TITLE", mActivity.getString(R.string.tag_fix_details_title), mActivity)
        viewBinding.description.text = getMarketingMaterialString("LINK_TAG_DESCRIPTION", mActivity.getString(R.string.tag_fix_details_description), mActivity)
        viewBinding.infoText.text = getMarketingMaterialString("LINK_TAG_BOTTOM_TEXT", mActivity.getString(R.string.tag_fix_details_info_text), mActivity)
        viewBinding.button1.text = getMarketingMaterialString("LINK_TAG_DONE_BUTTON", mActivity.getString(R.string.tag_fix_details_done_button), mActivity)
        viewBinding.button2.text = getMarketingMaterialString("LINK_TAG_HELP_BUTTON", mActivity.getString(R.string.tag_fix_details_help_button), mActivity)
        imageLocation = mActivity.getString(R.string.webview_baseurl)
        imagePath = mActivity.getString(R.string.link_tag_image_path)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    companion object {
        /**
         * TagNotFixedFragment passes this string to showFragment, so renaming it changes where
         * that button leads.
         */
        const val TAG = "TagFixDetailsFragment"
        @JvmStatic
        fun newInstance(): TagFixDetailsFragment {
            return TagFixDetailsFragment()
        }
    }
}
