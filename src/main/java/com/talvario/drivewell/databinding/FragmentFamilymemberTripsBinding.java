/*
 * Binds the family member trips layout to typed references for a no-data notice and its container,
 * a placeholder view, a loading progress bar and a RecyclerView of trips. The inflate overloads
 * inflate the layout and forward the root to bind. bind resolves the five children in order and
 * returns a full binding, or throws naming the first id it could not resolve. No field is ever
 * left null on a returned instance.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_familymember_trips layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentFamilymemberTripsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView txtNoDataNotice;

    @NonNull
    public final View tripPlaceholder;

    @NonNull
    public final LinearLayout frmNoDataNoticeContainer;

    @NonNull
    public final ProgressBar tripListLoading;

    @NonNull
    public final RecyclerView tripList;

    private FragmentFamilymemberTripsBinding(@NonNull LinearLayout rootView, @NonNull TextView txtNoDataNotice, @NonNull View tripPlaceholder, @NonNull LinearLayout frmNoDataNoticeContainer, @NonNull ProgressBar tripListLoading, @NonNull RecyclerView tripList) {
        this.rootView = rootView;
        this.txtNoDataNotice = txtNoDataNotice;
        this.tripPlaceholder = tripPlaceholder;
        this.frmNoDataNoticeContainer = frmNoDataNoticeContainer;
        this.tripListLoading = tripListLoading;
        this.tripList = tripList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFamilymemberTripsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFamilymemberTripsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params during inflation. bind needs the layout root,
        // which is what inflate returns when attachToRoot is false, so any attachment is done
        // afterwards with addView and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_familymember_trips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFamilymemberTripsBinding bind(@NonNull View rootView) {
        int id;
        // Labelled block with a single exit for failures. For example, if trip_placeholder is
        // absent, the notice lookup succeeds, id is set to R.id.trip_placeholder, its lookup
        // returns null, and control jumps past the return with that id kept.
        missingId: {
            id = R.id.txt_no_data_notice;
            TextView txtNoDataNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtNoDataNotice == null) {
                break missingId;
            }

            id = R.id.trip_placeholder;
            // The placeholder is held as a plain View, so only View members are available on it
            // without a further cast.
            View tripPlaceholder = (View) ViewBindings.findChildViewById(rootView, id);
            if (tripPlaceholder == null) {
                break missingId;
            }

            id = R.id.frm_no_data_notice_container;
            LinearLayout frmNoDataNoticeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (frmNoDataNoticeContainer == null) {
                break missingId;
            }

            id = R.id.trip_list_loading;
            ProgressBar tripListLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (tripListLoading == null) {
                break missingId;
            }

            id = R.id.trip_list;
            RecyclerView tripList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (tripList == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed, and the cast is reached
            // only after every child lookup has found its view.
            return new FragmentFamilymemberTripsBinding((LinearLayout) rootView, txtNoDataNotice, tripPlaceholder, frmNoDataNoticeContainer, tripListLoading, tripList);
        }
        // The numeric id is turned into its full resource name so the message names the missing
        // view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
