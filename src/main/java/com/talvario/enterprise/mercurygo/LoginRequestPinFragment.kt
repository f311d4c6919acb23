/*
 * Customizes the shared PIN request screen. It bolds the forgot-password button and, after a PIN
 * request succeeds, opens LoginAuthPinFragment with the entered identifier and the current login
 * type. newInstance stores the requested type under the LoginType key, the same key
 * LoginAuthPinFragment reads.
 */
package com.talvario.enterprise.mercurygo

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.talvario.drivewell.types.LoginIdentifier
import com.talvario.drivewell.util.SMSUtils
import com.talvario.sdk.CLog

class LoginRequestPinFragment: com.talvario.drivewell.app.LoginRequestPinFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val forgotPassword = view.findViewById<TextView>(R.id.forgot_password_btn)
        // Passing the current typeface keeps the existing font family and only adds bold weight.
        forgotPassword.setTypeface(forgotPassword.getTypeface(), Typeface.BOLD);
    }
    override fun handleSuccessRequestPinResponse(identifier: String) {
        // SMS identifiers are reformatted as US/Canadian numbers before being passed on, while
        // email identifiers go through unchanged.
        val loginIdentifier = if (mLoginIdentifier == LoginIdentifier.SMS) {
            SMSUtils.formatInputToUSCanadianNumber(identifier)
        } else {
            identifier
        }
        mActivity.showFragment(
            "LoginRequestPinFragment", LoginAuthPinFragment.newInstance(
                loginIdentifier,
                mLoginIdentifier.value)
        )
    }

    companion object {
        fun newInstance(loginType: Int): LoginRequestPinFragment {
            val fragment = LoginRequestPinFragment()
            val bundle = Bundle()
            bundle.putInt("LoginType", loginType)
            fragment.arguments = bundle
            CLog.v("LoginRequestPinFragment", "LoginRequestPinFragment newInstance");
            return fragment
        }
    }
}
