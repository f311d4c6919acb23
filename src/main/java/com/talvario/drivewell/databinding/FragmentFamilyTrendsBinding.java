/*
 * Binds the family trends layout to typed references for a loading progress bar, a no-data notice
 * container and text, and the app's GraphListView for trend data. inflate creates the tree and
 * passes its root to bind. bind checks each required child in a set order and builds the binding
 * only when all four are present. Otherwise it reports the first missing id by resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.GraphListView;

/**
 * Binding for the fragment_family_trends layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentFamilyTrendsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final LinearLayout frmNoDataNoticeContainer;

    @NonNull
    public final TextView txtNoDataNotice;

    @NonNull
    public final GraphListView trendsList;

    private FragmentFamilyTrendsBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout frmNoDataNoticeContainer, @NonNull TextView txtNoDataNotice, @NonNull GraphListView trendsList) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.frmNoDataNoticeContainer = frmNoDataNoticeContainer;
        this.txtNoDataNotice = txtNoDataNotice;
        this.trendsList = trendsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFamilyTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFamilyTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the layout root handed to bind.
        // Attachment to parent, if requested, happens separately through addView and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_family_trends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFamilyTrendsBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so a break out of this block leaves id naming the
        // view that was not found. Later lookups are skipped once one fails.
        missingId: {
            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.frm_no_data_notice_container;
            LinearLayout frmNoDataNoticeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (frmNoDataNoticeContainer == null) {
                break missingId;
            }

            id = R.id.txt_no_data_notice;
            TextView txtNoDataNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtNoDataNotice == null) {
                break missingId;
            }

            id = R.id.trends_list;
            // The cast to GraphListView throws ClassCastException, rather than reaching the
            // missing-view path, if a view of another class holds this id.
            GraphListView trendsList = (GraphListView) ViewBindings.findChildViewById(rootView, id);
            if (trendsList == null) {
                break missingId;
            }

            return new FragmentFamilyTrendsBinding((LinearLayout) rootView, loadingProgressBar, frmNoDataNoticeContainer, txtNoDataNotice, trendsList);
        }
        // getResourceName turns the numeric id into its package, type and entry name for the
        // message. The failure surfaces as NullPointerException, not as a resource lookup error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
