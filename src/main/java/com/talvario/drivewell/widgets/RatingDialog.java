/*
 * Two-step in-app rating prompt. The first dialog asks whether the user loves the app: yes opens a
 * second dialog inviting a store rating, and no opens the email contact screen tagged as rating
 * feedback. Choosing to rate stores the current time under two preference keys, then opens the
 * store listing for this package. Both dialogs tint their buttons orange once shown.
 */
package com.talvario.drivewell.widgets;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.ContactUsByEmailFragment;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.FeedbackSource;

import java.util.Calendar;

/**
 * Asks the user if they love the app and based on their response will ask
 * them to rate the app on the Play store.
 */
public class RatingDialog extends DialogFragment {
    public static final String TAG = "RatingDialog";

    /**
     * Host activity, used as the dialog context and to open screens and read preferences.
     */
    private DwApp app;

    /**
     * Create only through here: app is not kept in arguments, so an instance rebuilt by the system
     * takes app from its activity.
     */
    public static RatingDialog newInstance(DwApp app) {
        RatingDialog ratingDialog = new RatingDialog();
        ratingDialog.app = app;

        return  ratingDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set by newInstance. After the system recreates the fragment it is null and is taken from
        // the attached activity, which must be a DwApp.
        if (app == null) {
            app = (DwApp) getActivity();
        }
        AlertDialog.Builder rateDialogBuilder = new AlertDialog.Builder(app);
        rateDialogBuilder.setTitle(R.string.inappdialog_do_you_love);

        rateDialogBuilder.setPositiveButton(R.string.common_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showRateDialog();
            }
        });

        rateDialogBuilder.setNegativeButton(R.string.common_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                ContactUsByEmailFragment contactUs = ContactUsByEmailFragment.newInstance(FeedbackSource.RATING);
                app.showFragment("ContactUsByEmailFragment", contactUs);
            }
        });

        return rateDialogBuilder.create();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Buttons exist only once the dialog is shown, which super.onStart does for a
        // DialogFragment, so the tinting must come after it.
        AlertDialog d = (AlertDialog)getDialog();
        TextView positiveButton = (TextView)d.getButton(Dialog.BUTTON_POSITIVE);
        TextView negativeButton = (TextView)d.getButton(Dialog.BUTTON_NEGATIVE);

        positiveButton.setTextColor(ContextCompat.getColor(app, R.color.DwOrange));
        negativeButton.setTextColor(ContextCompat.getColor(app, R.color.DwOrange));
    }

    /**
     * Built as a plain AlertDialog rather than a fragment, so it is not restored after a
     * configuration change.
     */
    public void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(app);

        builder.setTitle(R.string.inappdialog_rate_desc);

        builder.setPositiveButton(R.string.inappdialog_rate_title,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        // Both the badge and the promo prompt dates are set to now, whichever path
                        // led here.
                        SharedPreferences.Editor editor = app.getSharedPreferences().edit();
                        editor.putLong("PREF_IN_APP_RATING_SHOWN_FROM_BADGE_DATE", Calendar.getInstance().getTimeInMillis());
                        editor.putLong("PREF_IN_APP_RATING_SHOWN_FROM_PROMO_DATE", Calendar.getInstance().getTimeInMillis());
                        editor.apply();

                        Intent goToMarket = new Intent("android.intent.action.VIEW");
                        goToMarket.setData(Uri.parse("market://details?id=" + app.getPackageName()));
                        // If no app can open market: links, the tap only closes the dialog.
                        try {
                            app.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {
                            // No app can open the store link; nothing to open.
                        }
                    }
                });

        builder.setNegativeButton(R.string.common_no_thanks, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alert = builder.create();
        // getButton returns null before show(), so the tint comes after it.
        alert.show();

        alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(app, R.color.DwOrange));
        alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(app, R.color.DwOrange));
    }
}
