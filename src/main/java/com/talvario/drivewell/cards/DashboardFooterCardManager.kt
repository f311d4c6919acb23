/*
 * Shows a footer card whose title and body text come from marketing materials under two fixed
 * keys. createView inflates the binding without attaching it and caches the title and body views.
 * configureUI fills them on every dashboard resume, so the text is resolved again each time. The
 * class is open for subclasses.
 */
package com.talvario.drivewell.cards

import android.content.Context
import android.graphics.Typeface
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DashboardFragment
import com.talvario.drivewell.databinding.DashboardFooterCardBinding
import com.talvario.drivewell.util.fromHtmlModeCompact

open class DashboardFooterCardManager : DashboardCardManager(R.layout.dashboard_footer_card) {

    public val GENERIC_BOTTOM_TEXT_KEY = "GENERIC_BOTTOM_TEXT"
    public val GENERIC_BOTTOM_TITLE_KEY = "GENERIC_BOTTOM_TITLE"
    private var cardTitle: TextView? = null
    private var cardFooter: TextView? = null
    /**
     * Must run after the binding is inflated; before that both fields stay null and configureUI
     * does nothing.
     */
    private fun setupView() {
        cardTitle = viewBinding?.cardTitle
        cardFooter = viewBinding?.bodyText
        cardTitle?.setTypeface(Typeface.DEFAULT_BOLD)
    }

    private var viewBinding: DashboardFooterCardBinding? = null

    /**
     * A missing key or missing text or html leaves the view empty. The body is parsed as HTML, and
     * LinkMovementMethod makes its links tappable.
     */
    fun configureUI() {
        cardTitle?.text = mMarketing.resolve(GENERIC_BOTTOM_TITLE_KEY)?.text ?: ""
        cardFooter?.  movementMethod = LinkMovementMethod.getInstance()
        cardFooter?.  setLinkTextColor(mActivity.getResources().getColor(R.color.themeColor, mActivity.getTheme()))
        cardFooter?.text = mMarketing.resolve(GENERIC_BOTTOM_TEXT_KEY)?.html?.fromHtmlModeCompact() ?: ""
    }


    override
    fun createView():View
    {
        super.createView()

        val inflater: LayoutInflater =
            mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false, so the host adds the returned root view itself.
        viewBinding = DashboardFooterCardBinding.inflate(inflater, mParentlayout, false)

        setupView()

        mCardView = viewBinding?.root
        return mCardView
    }

    override
    fun onActivityCreated( dashboard :DashboardFragment, parent : ViewGroup) : View
    {
        var res = super.onActivityCreated( dashboard, parent)

        return res

    }

    /**
     * The base class resumes first, then the marketing text is resolved again.
     */
    override fun onDashboardResumed() {
        super.onDashboardResumed()
        configureUI()
    }

    companion object
    {
        public const val TAG = "DashboardFooterCardManager"
    }
}
