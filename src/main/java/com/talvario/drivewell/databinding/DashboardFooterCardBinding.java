/*
 * Binds a footer card: a LinearLayout root holding a body text and a title, reachable through the
 * two public fields after bind or inflate.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;

public final class DashboardFooterCardBinding {
    public final TextView bodyText;
    public final TextView cardTitle;
    private final LinearLayout rootView;

    private DashboardFooterCardBinding(LinearLayout linearLayout, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.bodyText = textView;
        this.cardTitle = textView2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DashboardFooterCardBinding bind(View view) {
        // Body text is checked before the title, so a layout lacking both reports body_text.
        int i = R.id.body_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.body_text);
        if (textView != null) {
            i = R.id.card_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.card_title);
            if (textView2 != null) {
                // The constructor takes body text then title. Both are TextViews, so only this
                // order keeps each view in its matching field.
                return new DashboardFooterCardBinding((LinearLayout) view, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DashboardFooterCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DashboardFooterCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // A given parent only shapes the root's layout params here. Attaching happens below and
        // only when z is true, which then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.dashboard_footer_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
