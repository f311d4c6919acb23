/*
 * Shows the first screen of the app, with register and login buttons that lead either straight to
 * the registration or PIN-login screen or first to a user consent screen, depending on the consent
 * configuration. The support action bar is hidden while the screen is resumed and shown again in
 * onStop. Screen analytics are logged as visible in onResume and as hidden in onPause. The view
 * binding is valid only between onCreateView and onDestroyView.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentWelcomeBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog

open class WelcomeFragment  : DwFragment(), View.OnClickListener {


    private val SCREEN = AppAnalyticsScreenDw.WELCOME_SCREEN

    private var _viewBinding: FragmentWelcomeBinding? = null
    private var mForceShowVersionString = false


    // Set default configurations for Fragment
    init {
        // These values are handed to the DwFragment base class before any lifecycle callback runs.
        mLayoutResId = R.layout.fragment_welcome
        mTitleResId = R.string.app_name
    }

    // Lifecycle methods
    override fun onPause() {
        super.onPause()
        CLog.v(TAG, "onPause()")

        // Paired with the true logged in onResume, so analytics see when the screen is left.
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        mActivity.getSupportActionBar()?.hide()
        CLog.v(TAG, "onResume()")
        // The version text appears only outside release mode or when forced; otherwise it keeps
        // whatever visibility the layout gives it.
        if (!mActivity.dwApplication.isReleaseMode() || mForceShowVersionString) {
            viewBinding.welcomeVersionTextView.text = mConfig.appVersion
            viewBinding.welcomeVersionTextView.visibility = View.VISIBLE
        }
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onStop() {
        super.onStop()
        mActivity.getSupportActionBar()?.show()
    }

    // Class methods
    // View binding methods
    val viewBinding: FragmentWelcomeBinding
        get() = _viewBinding!!

    override fun onClick(view: View) {
        CLog.v(TAG, "onClick")
        when (view.id) {
            R.id.register -> {
                val configConsent = ConfigUtils.getConsentConfigEnabled(requireContext())
                // The explicit comparison with true treats a null flag as disabled.
                if (configConsent.enable == true) {
                    // go to user consent fragment
                    val nextFragmentArgs: Bundle = Bundle()
                    // The consent screen reads NextFragment to know where to go once consent is
                    // given; the new-user analytics event is not logged on this path.
                    nextFragmentArgs.putString("NextFragment",
                        "RegistrationFragment")
                    mActivity.showFragment("UserConsentFragment",
                        nextFragmentArgs)
                } else {
                    // log analytics here
                    analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.WELCOME_NEW_USER)
                    // continue to RegistrationFragment
                    mActivity.showFragment("RegistrationFragment")
                }
            }

            R.id.login -> {
                val configConsentLogin = ConfigUtils.getConsentConfigEnabled(requireContext())
                // Login needs both the general consent flag and the login-specific flag before it
                // routes through the consent screen.
                if (configConsentLogin.enable == true && configConsentLogin.enableLoginConsent == true) {
                    // go to user consent fragment
                    val nextFragmentArgs = Bundle()
                        nextFragmentArgs.putString("NextFragment",
                        "LoginRequestPinFragment")
                    mActivity.showFragment("UserConsentFragment",
                        nextFragmentArgs)
                } else {
                    // continue to Login fragment
                    analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.WELCOME_RETURNING_USER)
                    mActivity.showFragment("LoginRequestPinFragment")
                }
            }
        }
    }

    // Override Fragment methods
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // The base class's returned view is not used; the binding's root becomes this fragment's
        // view.
        super.onCreateView(inflater, container, savedInstanceState)

        _viewBinding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here prevents the fragment from holding the destroyed view.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.register.setOnClickListener(this)
        viewBinding.login.setOnClickListener(this)
        val legalTextView = mFragmentView.findViewById<TextView>(R.id.legal_consent)

        legalTextView?.let { consentText ->
            consentText.setMovementMethod(LinkMovementMethod.getInstance())
        }



    }


    // Statics
    companion object {
        const val TAG: String = "WelcomeFragment"

        // Factory method
        @JvmStatic
        fun newInstance(): WelcomeFragment {
            val fragment = WelcomeFragment()
            CLog.v(TAG, "WelcomeFragment newInstance")
            return fragment
        }
    }






}
