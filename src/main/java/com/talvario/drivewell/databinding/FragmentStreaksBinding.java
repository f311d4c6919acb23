/*
 * Binds the fragment_streaks layout, a LinearLayout root holding a loading indicator, a list and
 * an empty-state label. bind resolves the three children in field order and throws on the first id
 * it cannot find. inflate builds the tree and defers to bind. The binding only locates the views;
 * switching between the loading, list and empty states is left to whoever holds it.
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
 * Binding for the fragment_streaks layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentStreaksBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    /**
     * Only the RecyclerView itself is found here; the binding attaches no adapter or layout
     * manager to it.
     */
    @NonNull
    public final RecyclerView streaksList;

    /**
     * Nothing in the binding changes the visibility of this label, the list or the progress bar,
     * so the layout's initial visibility holds until the caller changes it.
     */
    @NonNull
    public final TextView txtEmpty;

    private FragmentStreaksBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingProgressBar, @NonNull RecyclerView streaksList, @NonNull TextView txtEmpty) {
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.streaksList = streaksList;
        this.txtEmpty = txtEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStreaksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStreaksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view. The addView call runs only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_streaks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStreaksBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so that, when a lookup returns null and breaks out,
            // the error message can name exactly that view.
            id = R.id.loading_progress_bar;
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.streaks_list;
            RecyclerView streaksList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (streaksList == null) {
                break missingId;
            }

            id = R.id.txt_empty;
            TextView txtEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEmpty == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after all three children are found. A root of
            // another type throws ClassCastException here.
            return new FragmentStreaksBinding((LinearLayout) rootView, loadingProgressBar, streaksList, txtEmpty);
        }
        // For example, a layout with loading_progress_bar and streaks_list but no txt_empty leaves
        // id at R.id.txt_empty, and getResourceName puts that entry name into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
