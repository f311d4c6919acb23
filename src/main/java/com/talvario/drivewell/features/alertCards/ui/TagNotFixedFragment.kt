/*
 * Tells the user the tag is still not fixed, reusing the tag error layout with only its title,
 * description and two buttons filled. onCreateView sets the texts from TAG_NOT_FIXED_* keys, each
 * with a bundled string resource as the second argument. onResume logs the appear event, sets the
 * action bar title and wires the buttons. onPause logs the disappear event, so each visit produces
 * one appear and one disappear event.
 */
package com.talvario.drivewell.features.alertCards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.databinding.FragmentTagErrorStateBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.getMarketingMaterialString

/** Tells the user the tag is not fixed and offers the fix instructions or help. */
class TagNotFixedFragment : DwFragment() {
    private var _viewBinding: FragmentTagErrorStateBinding? = null
    /**
     * Throws if read outside the window between onCreateView and onDestroyView.
     */
    private inline val viewBinding get() = _viewBinding!!

    init {
        mLayoutResId = R.layout.fragment_tag_error_state
        mTitleResId = R.string.tag_status_screen_title
    }
    override fun onPause() {
        super.onPause()
        analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.TAG_STATUS_SCREEN, "screen_disappear",
            AppAnalyticsScreenDw.TAG_STATUS_SCREEN, null)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.TAG_STATUS_SCREEN, "screen_appear",
            AppAnalyticsScreenDw.TAG_STATUS_SCREEN, null)

        mActivity.setActionBarTitle(getMarketingMaterialString("TAG_NOT_FIXED_NAV_TITLE", mActivity.getString(R.string.tag_status_screen_title), mActivity))

        // Listeners are set on each resume, and each call replaces the previous listener instead
        // of adding one.
        viewBinding.apply {
            button2.setOnClickListener {
                analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.TAG_STATUS_SCREEN,
                        "button_tap",AppAnalyticsScreenDw.TAG_STATUS_SCREEN_BUTTON2, null)
                mActivity.showFragment("HelpFragment")
            }
            button1.setOnClickListener {
                analyticsLogger.logCustomEvent(AppAnalyticsScreenDw.TAG_STATUS_SCREEN,
                        "button_tap",AppAnalyticsScreenDw.TAG_STATUS_SCREEN_BUTTON1, null)
                // The fix-instructions screen is addressed by its companion TAG constant rather
                // than a literal string.
                mActivity.showFragment(TagFixDetailsFragment.TAG)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _viewBinding = FragmentTagErrorStateBinding.inflate(inflater, container, false)
        viewBinding.title.text = getMarketingMaterialString("TAG_NOT_FIXED_TITLE", mActivity.getString(R.string.tag_not_fixed_title), mActivity)
        viewBinding.description.text = getMarketingMaterialString("TAG_NOT_FIXED_DESCRIPTION", mActivity.getString(R.string.tag_not_fixed_description), mActivity)
        viewBinding.button1.text = getMarketingMaterialString("TAG_NOT_FIXED_TOP_BUTTON_TEXT", mActivity.getString(R.string.tag_not_fixed_top_button_text), mActivity)
        viewBinding.button2.text = getMarketingMaterialString("TAG_NOT_FIXED_BOTTOM_BUTTON_TEXT", mActivity.getString(R.string.tag_not_fixed_bottom_button_text), mActivity)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the destroyed view hierarchy be released while the
        // fragment instance lives on.
        _viewBinding = null
    }

    companion object {
        const val TAG = "TagNotFixedFragment"
        @JvmStatic
        fun newInstance(): TagNotFixedFragment {
            return TagNotFixedFragment()
        }
    }
}
