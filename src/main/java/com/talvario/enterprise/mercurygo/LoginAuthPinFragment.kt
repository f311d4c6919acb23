/*
 * Customizes the PIN entry screen of the shared login flow. newInstance packs the login identifier
 * and the login type into the fragment arguments. Once the activity exists, the field description
 * is set to SMS or email wording based on that type.
 */
package com.talvario.enterprise.mercurygo

import android.os.Bundle
import android.widget.TextView
import com.talvario.drivewell.types.LoginIdentifier

class LoginAuthPinFragment : com.talvario.drivewell.app.LoginAuthPinFragment() {

    companion object {
        fun newInstance(
            loginIdentifier: String?,
            loginType: Int
        ): LoginAuthPinFragment {
            val f = LoginAuthPinFragment()
            val bundle = Bundle().apply {
                putString("LoginIdentifier", loginIdentifier)
                putInt("LoginType", loginType)
            }
            f.arguments = bundle
            return f
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireArguments throws when the fragment was built without arguments, so create it
        // through newInstance. A missing LoginType reads as 0.
        val checkMailEmail = requireArguments().getInt("LoginType")

        val fieldDescription = mFragmentView.findViewById<TextView>(R.id.text_pin_field_description)

        if(checkMailEmail ==  LoginIdentifier.SMS.value){
            fieldDescription.setText(R.string.sms_login)
        }else{
            fieldDescription.setText(R.string.email_login)
        }

    }
}
