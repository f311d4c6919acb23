/*
 * Wraps a leaderboard row. bind finds three required TextViews under the LinearLayout root and
 * stores them with it. The inflate overloads inflate the row layout, optionally attach it to a
 * parent, and then call bind; the object holds only these four view references.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;

public final class DashLeaderboardItemBinding {
    public final TextView leaderboardPercentile;
    public final TextView leaderboardRank;
    public final TextView leaderboardTitle;
    private final LinearLayout rootView;

    /**
     * Parameter order (percentile, rank, title) matches the lookup order in bind. All three are
     * TextViews, so a reordering would compile yet put text views in the wrong fields.
     */
    private DashLeaderboardItemBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.leaderboardPercentile = textView;
        this.leaderboardRank = textView2;
        this.leaderboardTitle = textView3;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DashLeaderboardItemBinding bind(View view) {
        // i follows the lookups, so the exception names the first missing of percentile, rank and
        // title, in that order.
        int i = R.id.leaderboard_percentile;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.leaderboard_percentile);
        if (textView != null) {
            i = R.id.leaderboard_rank;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.leaderboard_rank);
            if (textView2 != null) {
                i = R.id.leaderboard_title;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.leaderboard_title);
                if (textView3 != null) {
                    return new DashLeaderboardItemBinding((LinearLayout) view, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DashLeaderboardItemBinding inflate(LayoutInflater layoutInflater) {
        // The single-argument form inflates detached, leaving the caller to add getRoot to a
        // hierarchy.
        return inflate(layoutInflater, null, false);
    }

    public static DashLeaderboardItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dash_leaderboard_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind is called on the inflated layout, not on viewGroup, because attachToRoot was false.
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
