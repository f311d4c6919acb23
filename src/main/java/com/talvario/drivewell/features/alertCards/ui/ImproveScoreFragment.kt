/*
 * Shows the low-score improvement card, reusing the tag-error-state layout with one of its two
 * buttons hidden. onCreateView inflates the binding and fills in the title, the description and
 * the button text. Each of these comes from a marketing-material override, falling back to a
 * string resource, and the description also gets the configured user score threshold. onResume
 * logs the appear event, sets the action bar title and wires the visible button to open the tips
 * pager. onPause logs the matching disappear event.
 */
package com.talvario.drivewell.features.alertCards.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.databinding.FragmentTagErrorStateBinding
import com.talvario.drivewell.features.alertCards.domain.AlertsCardRepo
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.fromHtmlModeCompact
import com.talvario.drivewell.util.getMarketingMaterialString

class ImproveScoreFragment : DwFragment() {

    private var _viewBinding: FragmentTagErrorStateBinding? = null
    /**
     * The binding exists only between onCreateView and onDestroyView, so reading it outside that
     * window throws.
     */
    private val viewBinding: FragmentTagErrorStateBinding
        get() = _viewBinding!!

    init {
        mLayoutResId = R.layout.fragment_tag_error_state
        mTitleResId = 2131887306
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logCustomEvent(
            AppAnalyticsScreenDw.IMPROVE_SCORE,
            "screen_disappear",
            AppAnalyticsScreenDw.IMPROVE_SCORE,
            null
        )
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logCustomEvent(
            AppAnalyticsScreenDw.IMPROVE_SCORE,
            "screen_appear",
            AppAnalyticsScreenDw.IMPROVE_SCORE,
            null
        )
        with (mActivity) {
            setActionBarTitle(
                getMarketingMaterialString(
                    "IMPROVE_SCORE_NAV_TITLE",
                    getString(2131887306),
                    this@with
                )
            )
        }
        // The listener is set again on every resume, and each call replaces the previous one, so a
        // tap still logs one event and opens one screen.
        viewBinding.button2.setOnClickListener {
            analyticsLogger.logCustomEvent(
                AppAnalyticsScreenDw.IMPROVE_SCORE,
                "button_tap",
                AppAnalyticsScreenDw.IMPROVE_SCORE_DETAILS_BUTTON,
                null
            )
            // go directly to tips vp screen
            mActivity.showFragment("TipsViewPagerFragment")
        }
    }

        override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentTagErrorStateBinding.inflate(inflater, container, false)
        // If the alerts config or its score threshold is absent, both format arguments below
        // become null instead of numbers.
        val cardsAlertConfig = AlertsCardRepo.mUserBehaviorAlertsConfig.value
        viewBinding.title.text = getMarketingMaterialString(
            "IMPROVE_SCORE_TITLE",
            mActivity.getString(R.string.cards_alert_low_score_card_title),
            mActivity
        )
        // The threshold is passed twice, once for each place the description template can use it.
        // It is converted with toInt before formatting.
        val description = String.format(
            getMarketingMaterialString(
                "IMPROVE_SCORE_DESCRIPTION",
                mActivity.getString(R.string.cards_alert_low_score_card_description),
                mActivity
            ),
            cardsAlertConfig?.userScore?.threshold?.toInt(),
            cardsAlertConfig?.userScore?.threshold?.toInt()
        )
        // The formatted text is parsed as HTML so the description template can carry markup.
        description.fromHtmlModeCompact().also { viewBinding.description.text = it }
        viewBinding.button2.text = getMarketingMaterialString(
            "IMPROVE_SCORE_TOP_BUTTON_TEXT",
            mActivity.getString(R.string.cards_alert_low_score_card_button_text),
            mActivity
        )
        // Only button2 is used on this card.
        viewBinding.button1.visibility = View.GONE
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view hierarchy after the view is destroyed. Any later
        // access through viewBinding then fails fast.
        _viewBinding = null
    }

    companion object {
        const val TAG = "ImproveScoreFragment"

        @JvmStatic
        fun newInstance() = ImproveScoreFragment()
    }
}
