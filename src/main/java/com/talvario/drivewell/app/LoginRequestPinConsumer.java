/*
 * RxJava Consumer that hands each emitted value, cast to String, to the LoginRequestPinFragment it
 * was built with: kind 0 opens the license agreement and any other kind opens the privacy policy.
 * A non-String emission throws ClassCastException.
 */
package com.talvario.drivewell.app;

public final class LoginRequestPinConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final LoginRequestPinFragment fragment;

    public LoginRequestPinConsumer(LoginRequestPinFragment loginRequestPinFragment, int kind) {
        this.kind = kind;
        this.fragment = loginRequestPinFragment;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                LoginRequestPinFragment.openLicenseAgreement(this.fragment, (String) value);
                return;
            default:
                LoginRequestPinFragment.openPrivacyPolicy(this.fragment, (String) value);
                return;
        }
    }
}
