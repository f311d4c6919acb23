/*
 * Fills the shared discount information screen with HTML-formatted text from a string resource. It
 * then registers a URL click handler on that text view, which passes each URL to gotoExternalUrl
 * along with the hosting activity.
 */
package com.talvario.enterprise.mercurygo

import android.text.Html
import android.widget.TextView
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.sdk.CLog

class DiscountInformationFragment : com.talvario.drivewell.app.DiscountInformationFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DiscountInformationFragment {
            val fragment = DiscountInformationFragment()
            CLog.v("DiscountInformationFragment", "DiscountInformationFragment newInstance");
            return fragment
        }
    }

    override fun setupUI() {
        val body: TextView = viewBinding.aboutDiscount.body
        body.text = Html.fromHtml(getString(R.string.app_discount_information))
        FrontendUtilities.configureOnClickForUrls(body) { url ->
            FrontendUtilities.gotoExternalUrl(mActivity, url)
        }
    }
}
