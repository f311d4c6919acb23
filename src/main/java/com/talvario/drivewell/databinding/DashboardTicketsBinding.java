/*
 * Binds a tickets layout: a RelativeLayout root containing a LinearLayout and six TextViews, all
 * found by bind and held in public fields. The LinearLayout is looked up by its named R.id
 * constant, while the six TextViews use literal integer resource IDs. inflate inflates the layout
 * resource and passes its root to bind, which throws naming the first missing view.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;

public final class DashboardTicketsBinding {
    public final LinearLayout ticketNumbersLayout;
    /**
     * The six ticket fields are filled in the order bind finds them: the first literal ID lands in
     * tickets1, the next in tickets10, and so on up to tickets100000.
     */
    public final TextView tickets1;
    public final TextView tickets10;
    public final TextView tickets100;
    public final TextView tickets1000;
    public final TextView tickets10000;
    public final TextView tickets100000;
    private final RelativeLayout rootView;

    /**
     * Six consecutive TextView parameters share one type, so their positions alone decide which
     * field each view lands in.
     */
    private DashboardTicketsBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6) {
        this.rootView = relativeLayout;
        this.ticketNumbersLayout = linearLayout;
        this.tickets1 = textView;
        this.tickets10 = textView2;
        this.tickets100 = textView3;
        this.tickets1000 = textView4;
        this.tickets10000 = textView5;
        this.tickets100000 = textView6;
    }

    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    public static DashboardTicketsBinding bind(View view) {
        int i = R.id.ticket_numbers_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ticket_numbers_layout);
        if (linearLayout != null) {
            // The literal ID is stored in i exactly as passed to the lookup below. Both must stay
            // equal, or the error message would name a different resource than the missing one.
            i = 2131429193;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131429193);
            if (textView != null) {
                i = 2131429194;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131429194);
                if (textView2 != null) {
                    i = 2131429195;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131429195);
                    if (textView3 != null) {
                        i = 2131429196;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131429196);
                        if (textView4 != null) {
                            i = 2131429197;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131429197);
                            if (textView5 != null) {
                                i = 2131429198;
                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131429198);
                                if (textView6 != null) {
                                    // The root is cast to RelativeLayout only after all seven
                                    // lookups succeed, so a wrong root type surfaces as
                                    // ClassCastException rather than a missing-view error.
                                    return new DashboardTicketsBinding((RelativeLayout) view, linearLayout, textView, textView2, textView3, textView4, textView5, textView6);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName resolves the literal ID held in i into its resource name, so the message
        // is readable even for views looked up by number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DashboardTicketsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DashboardTicketsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dashboard_tickets, viewGroup, false);
        // viewGroup must be non-null when z is true; the one-argument overload passes false, so it
        // needs no parent.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
