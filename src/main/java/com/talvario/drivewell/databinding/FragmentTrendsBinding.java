/*
 * Holds typed references to the views of the fragment_trends layout, so callers can reach them
 * without doing their own lookups. A caller either inflates the layout through an inflate overload
 * or passes an already inflated root to bind. Both paths end in bind, which finds each required
 * child by id and throws on the first one that is absent. The nested trends_cumulative_switch view
 * is wrapped in its own TrendsCumulativeSwitchBinding. The fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_trends layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentTrendsBinding implements ViewBinding {
    /**
     * The outermost view of the layout, returned by getRoot. The public rootView field is a
     * different view: the descendant with id root_view, which the lookup in bind never matches to
     * the outer root itself.
     */
    @NonNull
    private final LinearLayout rootView_;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final LinearLayout cumulativeSwitchLayout;

    @NonNull
    public final TrendsCumulativeSwitchBinding trendsCumulativeSwitch;

    @NonNull
    public final ListView trendsList;

    @NonNull
    public final TextView txtEmpty;

    /**
     * The parameter order differs from the field order. The outer root comes first and the
     * root_view descendant third, matching the call at the end of bind.
     */
    private FragmentTrendsBinding(@NonNull LinearLayout rootView_, @NonNull ProgressBar loadingProgressBar, @NonNull LinearLayout rootView, @NonNull LinearLayout cumulativeSwitchLayout, @NonNull TrendsCumulativeSwitchBinding trendsCumulativeSwitch, @NonNull ListView trendsList, @NonNull TextView txtEmpty) {
        this.rootView_ = rootView_;
        this.rootView = rootView;
        this.loadingProgressBar = loadingProgressBar;
        this.cumulativeSwitchLayout = cumulativeSwitchLayout;
        this.trendsCumulativeSwitch = trendsCumulativeSwitch;
        this.trendsList = trendsList;
        this.txtEmpty = txtEmpty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView_;
    }

    @NonNull
    public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-generated layout params until
        // something adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes attachToRoot false so that inflate returns the layout's own root and not
        // the parent. The parent is still given, so the root receives layout params generated for
        // it.
        View root = inflater.inflate(R.layout.fragment_trends, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrendsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching. A break out of this block therefore
        // leaves id naming the first view not found, and the later views are never searched.
        missingId: {
            id = R.id.loading_progress_bar;
            // findChildViewById searches the root's descendants, not the root itself. The cast
            // throws ClassCastException if the view with this id has another type.
            ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingProgressBar == null) {
                break missingId;
            }

            id = R.id.root_view;
            LinearLayout rootView_1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootView_1 == null) {
                break missingId;
            }

            id = R.id.cumulative_switch_layout;
            LinearLayout cumulativeSwitchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (cumulativeSwitchLayout == null) {
                break missingId;
            }

            id = R.id.trends_cumulative_switch;
            View trendsCumulativeSwitchView = ViewBindings.findChildViewById(rootView, id);
            if (trendsCumulativeSwitchView == null) {
                break missingId;
            }
            // The child binding is built only after the null check passes. Its own bind may still
            // throw for views missing inside the switch layout.
            TrendsCumulativeSwitchBinding trendsCumulativeSwitch = TrendsCumulativeSwitchBinding.bind(trendsCumulativeSwitchView);

            id = R.id.trends_list;
            ListView trendsList = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (trendsList == null) {
                break missingId;
            }

            id = R.id.txt_empty;
            TextView txtEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtEmpty == null) {
                break missingId;
            }

            // The outer root is cast to LinearLayout, so binding a root of any other type throws
            // ClassCastException.
            return new FragmentTrendsBinding((LinearLayout) rootView, loadingProgressBar, rootView_1, cumulativeSwitchLayout, trendsCumulativeSwitch, trendsList, txtEmpty);
        }
        // getResourceName returns the name in package:type/entry form. For example, a missing
        // txt_empty yields a message ending in id/txt_empty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
