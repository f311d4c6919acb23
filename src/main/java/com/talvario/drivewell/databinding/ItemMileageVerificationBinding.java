/*
 * Exposes the item_mileage_verification layout's progress container, six text views and a
 * no_drives view as final fields. Either inflate overload builds the tree and calls bind, which
 * can also bind an existing root. bind looks up each child in order and throws
 * NullPointerException naming the first missing id. A returned binding therefore has no null view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the item_mileage_verification layout: a LinearLayout root holding the views its screen reads.
 */
public final class ItemMileageVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as FrameLayout, not ProgressBar, so the view with this id must be a FrameLayout or a
     * subclass for the cast in bind to succeed.
     */
    @NonNull
    public final FrameLayout mileageProgressBar;

    @NonNull
    public final TextView progress;

    @NonNull
    public final TextView itemVerificationCardTitle;

    @NonNull
    public final TextView trialKms;

    @NonNull
    public final TextView earnedSavings;

    @NonNull
    public final TextView earnedSavingsDates;

    @NonNull
    public final TextView daysRemainingValue;

    /**
     * Typed as plain View, so any view type with id no_drives passes bind, and callers get only
     * generic View operations.
     */
    @NonNull
    public final View noDrives;

    private ItemMileageVerificationBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout mileageProgressBar, @NonNull TextView progress, @NonNull TextView itemVerificationCardTitle, @NonNull TextView trialKms, @NonNull TextView earnedSavings, @NonNull TextView earnedSavingsDates, @NonNull TextView daysRemainingValue, @NonNull View noDrives) {
        this.rootView = rootView;
        this.mileageProgressBar = mileageProgressBar;
        this.progress = progress;
        this.itemVerificationCardTitle = itemVerificationCardTitle;
        this.trialKms = trialKms;
        this.earnedSavings = earnedSavings;
        this.earnedSavingsDates = earnedSavingsDates;
        this.daysRemainingValue = daysRemainingValue;
        this.noDrives = noDrives;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMileageVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMileageVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the layout root is returned for bind. The parent, if
        // given, only supplies layout params.
        View root = inflater.inflate(R.layout.item_mileage_verification, parent, false);
        // When this is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMileageVerificationBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a break leaves id at the first missing
        // view and skips the rest.
        missingId: {
            id = R.id.mileage_progress_bar;
            // Searched among the root's descendants only. A wrong view type throws
            // ClassCastException rather than breaking out.
            FrameLayout mileageProgressBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mileageProgressBar == null) {
                break missingId;
            }

            id = R.id.progress;
            TextView progress = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.item_verification_card_title;
            TextView itemVerificationCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemVerificationCardTitle == null) {
                break missingId;
            }

            id = R.id.trial_kms;
            TextView trialKms = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (trialKms == null) {
                break missingId;
            }

            id = R.id.earned_savings;
            TextView earnedSavings = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (earnedSavings == null) {
                break missingId;
            }

            id = R.id.earned_savings_dates;
            TextView earnedSavingsDates = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (earnedSavingsDates == null) {
                break missingId;
            }

            id = R.id.days_remaining_value;
            TextView daysRemainingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (daysRemainingValue == null) {
                break missingId;
            }

            id = R.id.no_drives;
            // The cast to View cannot fail, so only absence rejects this lookup.
            View noDrives = (View) ViewBindings.findChildViewById(rootView, id);
            if (noDrives == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order. The root must be a
            // LinearLayout.
            return new ItemMileageVerificationBinding((LinearLayout) rootView, mileageProgressBar, progress, itemVerificationCardTitle, trialKms, earnedSavings, earnedSavingsDates, daysRemainingValue, noDrives);
        }
        // Converts the failed id to its resource name, for example one ending in id/no_drives, for
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
