/*
 * Sets up the welcome screen's two login buttons, each opening LoginRequestPinFragment with either
 * the EMAIL or the SMS login type. The same navigation is reachable in two ways: through the click
 * listeners set in onViewCreated, and through the static companion handlers, which do the same
 * work on a fragment passed to them.
 */
package com.talvario.enterprise.mercurygo

import android.os.Bundle
import android.view.View
import com.talvario.drivewell.types.LoginIdentifier
import com.talvario.sdk.CLog

/**
 * A [WelcomeFragment] subclass.
 * Use the [WelcomeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class WelcomeFragment : com.talvario.drivewell.app.WelcomeFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): WelcomeFragment {
            val fragment = WelcomeFragment()
            CLog.v("WelcomeFragment", "WelcomeFragment newInstance");
            return fragment
        }

        /** Entry points of WelcomeClickListener: the email and the phone login button. */
        @JvmStatic
        fun onEmailLoginClicked(fragment: WelcomeFragment, view: View) {
            fragment.mActivity.showFragment(
                "LoginRequestPinFragment",
                LoginRequestPinFragment.newInstance(LoginIdentifier.EMAIL.value)
            )
        }

        @JvmStatic
        fun onPhoneLoginClicked(fragment: WelcomeFragment, view: View) {
            fragment.mActivity.showFragment(
                "LoginRequestPinFragment",
                LoginRequestPinFragment.newInstance(LoginIdentifier.SMS.value)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after super.onViewCreated, so this label overrides whatever the base setup put
        // on the phone button.
        viewBinding.loginWithPhone.text = getString(2131888890)
        viewBinding.loginWithEmail.setOnClickListener {
            mActivity.showFragment(
                "LoginRequestPinFragment",
                LoginRequestPinFragment.newInstance(LoginIdentifier.EMAIL.value)
            )
        }
        // Both buttons use the same fragment name and differ only in the login type passed.
        // Downstream, that type selects SMS number formatting and the SMS field wording.
        viewBinding.loginWithPhone.setOnClickListener {
            mActivity.showFragment(
                "LoginRequestPinFragment",
                LoginRequestPinFragment.newInstance(LoginIdentifier.SMS.value)
            )
        }

    }
}
