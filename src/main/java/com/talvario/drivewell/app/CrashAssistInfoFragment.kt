/*
 * Shows the crash assist information screen from a layout resource, with the emergency call title
 * and up navigation. It logs its analytics screen as shown on resume and as hidden on pause.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw

class CrashAssistInfoFragment : DwFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_crash_assist_information
        mTitleResId = R.string.emergency_call
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        setFragmentTitle(mTitleResId)
        // The current fragment, title and up button are set again on every resume, not only at
        // creation.
        mActivity.setCurrentFragment(this)
        mActivity.setDisplayHomeAsUpEnabled(true)
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Opens the requirements screen by its fragment name when the requirements row is tapped.
        mFragmentView.findViewById<View>(R.id.crash_assist_requirements).setOnClickListener {
            mActivity.showFragment("CrashRequirementsFragment")
        }
    }

    companion object {

        const val TAG = "CrashAssistInfoFragment"

        val SCREEN = AppAnalyticsScreenDw.CRASH_ASSIST_INFO

        @JvmStatic
        fun newInstance(): CrashAssistInfoFragment {
            return CrashAssistInfoFragment()
        }
    }
}
