/*
 * Binds the family streaks layout to typed references for a loading progress bar, a no-data notice
 * container with its text, and a RecyclerView for the streak entries. inflate builds the tree and
 * delegates to bind, which resolves each child by id in order and either returns a complete
 * binding or throws for the first view it cannot find. The fields are final and set once, so they
 * reflect the tree as it was when bound.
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
 * Binding for the fragment_family_streaks layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentFamilyStreaksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final LinearLayout frmNoDataNoticeContainer;

    @NonNull
    public final TextView txtNoDataNotice;

    @NonNull
    public final RecyclerView streaksList;

    private FragmentFamilyStreaksBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout frmNoDataNoticeContainer, @NonNull TextView txtNoDataNotice, @NonNull RecyclerView streaksList) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.frmNoDataNoticeContainer = frmNoDataNoticeContainer;
        this.txtNoDataNotice = txtNoDataNotice;
        this.streaksList = streaksList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFamilyStreaksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFamilyStreaksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind requires.
        // When attachToParent is true, the root is added to parent afterwards, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.fragment_family_streaks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFamilyStreaksBinding bind(@NonNull View rootView) {
        int id;
        // The same ids are used by the trends binding. R.id values are shared across the app, but
        // each lookup is limited to the views under this rootView, so matching ids in other
        // layouts do not interfere.
        missingId: {
            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.frm_no_data_notice_container;
            // The notice container is resolved separately from its text, so the two can be shown
            // or hidden independently.
            LinearLayout frmNoDataNoticeContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (frmNoDataNoticeContainer == null) {
                break missingId;
            }

            id = R.id.txt_no_data_notice;
            TextView txtNoDataNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtNoDataNotice == null) {
                break missingId;
            }

            id = R.id.streaks_list;
            RecyclerView streaksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (streaksList == null) {
                break missingId;
            }

            return new FragmentFamilyStreaksBinding((LinearLayout) rootView, loadingProgressBar, frmNoDataNoticeContainer, txtNoDataNotice, streaksList);
        }
        // This point is reached only through a break, when id names the first view that was
        // missing. The error is raised as a NullPointerException carrying that resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
