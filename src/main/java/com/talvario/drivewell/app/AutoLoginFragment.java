/*
 * Logs the user in from a deep link. The Uri passed to newInstance carries an email and an auth
 * code as query parameters, which are sent to UserManager as a PIN authentication request. A
 * missing argument, Uri or parameter, or an error from the request, opens ErrorDialogFragment,
 * whose dismissal moves the app to WelcomeFragment. The action bar is hidden while the fragment is
 * resumed, and onAuthPinResponse shows the same dialog for any response whose HTTP code isn't 200.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.AuthPinRequest;
import com.talvario.sdk.types.AuthPinResponse;
import com.talvario.sdk.types.CoreProfile;

import java.net.HttpURLConnection;

import com.squareup.otto.Subscribe;

public class AutoLoginFragment extends DwFragment {
    public static final String TAG = "AutoLoginFragment";
    public static final String DATA = "data";
    public static final String EMAIL = "email";
    public static final String AUTH_CODE = "auth_code";

    /**
     * The layout id is set in the constructor, so it is in place however the fragment is created.
     */
    public AutoLoginFragment() {
        mLayoutResId = R.layout.fragment_autologin;
    }

    private void showErrorMessage() {
        final FragmentManager fm = getFragmentManager();
        final ErrorDialogFragment df = new ErrorDialogFragment();
        df.show(fm, ErrorDialogFragment.TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            Uri data = getArguments().getParcelable(DATA);
            if (data != null) {
                String email = data.getQueryParameter(EMAIL);
                if (email == null) {
                    // fall back to the upper-case key
                    email = data.getQueryParameter(EMAIL.toUpperCase());
                }

                // Same lookup for the code, trying auth_code and then AUTH_CODE, so a link that
                // mixes the two cases still yields both values.
                String ac = data.getQueryParameter(AUTH_CODE);
                if (ac == null) {
                    ac = data.getQueryParameter(AUTH_CODE.toUpperCase());
                }

                if ((email != null) && (ac != null)) {
                    CLog.i(TAG, "Auto login");
                    // The auth code is the request's main value, and the email is attached with
                    // withEmail.
                    AuthPinRequest req = new AuthPinRequest(ac).withEmail(email);

                    // onNext does nothing with the response; only onError shows the dialog, and
                    // onComplete disposes and drops the kept subscription.
                    UserManager.get(requireContext()).authenticatePin(req, new io.reactivex.Observer<AuthPinResponse<CoreProfile>>() {
                        io.reactivex.disposables.Disposable disposable = null;

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                            this.disposable = disposable;
                        }

                        @Override
                        public void onNext(AuthPinResponse<CoreProfile> pin) {

                        }

                        @Override
                        public void onError(Throwable t) {
                            showErrorMessage();
                        }

                        @Override
                        public void onComplete() {
                            disposable.dispose();
                            disposable = null;
                        }
                    });


                } else {
                    showErrorMessage();
                    CLog.w(TAG, "Auto login: missing parameters");
                }
            } else {
                CLog.w(TAG, "Auto login: missing data");
                showErrorMessage();
            }
        } else {
            CLog.w(TAG, "Auto login: null arguments");
            showErrorMessage();
        }
    }

    @Subscribe
    public void onAuthPinResponse(AuthPinResponse response) {
        CLog.w(TAG, "onAuthPinResponse " + response);
        if (response.httpCode != HttpURLConnection.HTTP_OK) {
            showErrorMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Shows the action bar again that onResume hid, so the screens shown after this one have
        // it back.
        mActivity.getSupportActionBar().show();
    }

    @Override
    public void onResume() {
        super.onResume();

        mActivity.getSupportActionBar().hide();
    }

    /**
     * Packs the deep link Uri under DATA, which onActivityCreated reads back.
     */
    public static AutoLoginFragment newInstance(Uri data) {
        AutoLoginFragment fragment = new AutoLoginFragment();
        Bundle args = new Bundle();
        args.putParcelable(DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Shows msg_deep_link_error with an OK button that dismisses the dialog.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        public static final String TAG = "ErrorDialogFragment";

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getContext());
            builder.setMessage(R.string.msg_deep_link_error);
            builder.setPositiveButton(R.string.okLabel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ErrorDialogFragment.this.dismiss();
                        }
                    });

            return builder.create();
        }

        /**
         * Any dismissal, by OK or otherwise, opens WelcomeFragment; the cast means the dialog must
         * be hosted by a DwApp activity.
         */
        @Override
        public void onDismiss(DialogInterface dialog) {
            ((DwApp) getActivity()).showFragment("WelcomeFragment");
        }
    }
}
