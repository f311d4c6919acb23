/*
 * Asks the user for an e-mail address and saves it to the user's profile on the server.
 * newInstance keeps the texts in the arguments, and keeps the activity and the callback in fields.
 * onCreateDialog builds an alert with a prefilled, scrubbed input field. Its positive button
 * checks the address and calls saveEmail. On success, saveEmail posts the server's profile to
 * DataCache, hands it to the callback and dismisses the dialog. onDestroy cancels a request that
 * is still pending.
 */
package com.talvario.drivewell.widgets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvario.drivewell.R;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.CoreProfile;
import com.talvario.sdk.types.Profile;

import java.lang.reflect.Type;
import java.util.function.Consumer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Asks the user for the e-mail address a screen needs (support mail, feedback): the address is
 * checked, stored in the user's profile, and the updated profile handed to the screen. The
 * negative button closes the dialog without a change.
 */
public class EmailDialog extends DialogFragment {
    public static final String TAG = "EmailDialog";
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_NEGATIVE = "negative";

    private Activity mActivity;
    private Consumer<Profile> mOnProfileUpdated;
    private Disposable mDisposable;

    public static EmailDialog newInstance(Activity activity, String title, String message, String negativeButtonText,
                                          Consumer<Profile> onProfileUpdated) {
        EmailDialog dialog = new EmailDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_MESSAGE, message);
        args.putString(ARG_NEGATIVE, negativeButtonText);
        dialog.setArguments(args);
        // The activity and the callback live only in fields, not in the arguments bundle.
        dialog.mActivity = activity;
        dialog.mOnProfileUpdated = onProfileUpdated;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // When no activity was passed, the dialog's host activity is used instead.
        Activity activity = mActivity != null ? mActivity : getActivity();
        Bundle args = getArguments();
        EditText emailEditText = new EditText(activity);
        emailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEditText.setHint(R.string.email_hint);
        emailEditText.addTextChangedListener(new EmailScrubbingTextWatcher(emailEditText));
        // The address that UserManager already knows is shown so the user can confirm or edit it.
        String known = UserManager.get(activity).getUserEmail();
        if (known != null) {
            emailEditText.setText(known);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(args != null ? args.getString(ARG_TITLE) : null)
                .setView(emailEditText)
                .setPositiveButton(R.string.alert_dialog_ok, null)
                .setNegativeButton(args != null ? args.getString(ARG_NEGATIVE) : null, (d, which) -> d.dismiss());
        if (args != null && args.getString(ARG_MESSAGE) != null) {
            builder.setMessage(args.getString(ARG_MESSAGE));
        }
        AlertDialog dialog = builder.create();
        // The positive button is bound on show, so that an invalid address keeps the dialog open.
        dialog.setOnShowListener(d -> {
            Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            ok.setOnClickListener(v -> {
                String email = emailEditText.getText().toString();
                // An invalid address shows an error on the field and returns before any request,
                // so the dialog stays open.
                if (!Utils.isValidEmail(email)) {
                    emailEditText.setError(getString(R.string.error_user_has_no_email_or_phone_has_been_added));
                    return;
                }
                // The button is disabled so that a second tap cannot send another request while
                // one is running; onError enables it again.
                ok.setEnabled(false);
                saveEmail(activity, email, ok);
            });
        });
        return dialog;
    }

    private void saveEmail(Activity activity, String email, Button ok) {
        Profile current = DataCache.get().currentProfile.getValue();
        // The Gson round trip makes a separate copy, so setting the e-mail leaves the cached
        // profile unchanged until the server answers. Without a cached profile, a new Profile
        // carries only the address.
        Profile profile = current != null ? new Gson().fromJson(new Gson().toJson(current), Profile.class) : new Profile();
        profile.email = email;
        // The profile is sent typed as a CoreProfile, and the answer is read as a full Profile.
        Type requestType = new TypeToken<CoreProfile>() {
        }.getType();
        Type responseType = new TypeToken<Profile>() {
        }.getType();
        UserManager.get(activity).setProfile(requestType, profile, responseType, new Observer<Profile>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is kept so that onDestroy can cancel the request.
                mDisposable = d;
            }

            @Override
            public void onNext(Profile updated) {
                // DataCache gets the server's version of the profile before the callback runs, so
                // the callback and the cache see the same data.
                DataCache.get().post(updated);
                if (mOnProfileUpdated != null) {
                    mOnProfileUpdated.accept(updated);
                }
                // The answer may arrive after the fragment's state was saved, which a plain
                // dismiss does not allow.
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e) {
                CLog.e(TAG, "SetProfileError " + e);
                // The dialog stays open and the button is enabled again, so the user can retry.
                ok.setEnabled(true);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops any later onNext from reaching this fragment after it is destroyed.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }
}
