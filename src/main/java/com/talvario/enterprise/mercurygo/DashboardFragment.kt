package com.talvario.enterprise.mercurygo

import com.talvario.sdk.CLog

/**
 * A [DashboardFragment] subclass.
 * Use the [DashboardFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DashboardFragment : com.talvario.drivewell.app.DashboardFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): DashboardFragment {
            val fragment = DashboardFragment()
            CLog.v("DashboardFragment", "DashboardFragment newInstance");
            return fragment
        }
    }


    override fun addCustomTopCard() {
        // Keyed by the localized header text, so an entry with the same text is replaced.
        mDashboardCardMap[getString(R.string.discount_header)] = DiscountCardManager()
    }
}
