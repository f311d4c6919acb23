/*
 * Binds the member icon layout, a LinearLayout holding a RoundedImageView and two text views.
 * Unlike the other lookups, its root also serves as a named container: bind casts the passed view
 * once and stores it as both rootView and memberContainer. inflate inflates the layout and
 * delegates to bind.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

public final class DashboardMemberIconLayoutBinding {
    /**
     * Same object as the root, so changing its layout or visibility changes the whole layout
     * returned by getRoot.
     */
    public final LinearLayout memberContainer;
    public final RoundedImageView rimgProfilePhoto;
    private final LinearLayout rootView;
    public final TextView txtMemberNameAbv;
    public final TextView txtMemberUsername;

    private DashboardMemberIconLayoutBinding(LinearLayout linearLayout, LinearLayout linearLayout2, RoundedImageView roundedImageView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.memberContainer = linearLayout2;
        this.rimgProfilePhoto = roundedImageView;
        this.txtMemberNameAbv = textView;
        this.txtMemberUsername = textView2;
    }

    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    public static DashboardMemberIconLayoutBinding bind(View view) {
        // The cast happens before any lookup, so a root of the wrong type throws
        // ClassCastException ahead of any missing-view error.
        LinearLayout linearLayout = (LinearLayout) view;
        // i starts at the image ID. The exception reports rimg_profile_photo, txt_member_name_abv
        // or txt_member_username, whichever is first found missing.
        int i = R.id.rimg_profile_photo;
        RoundedImageView roundedImageView = (RoundedImageView) ViewBindings.findChildViewById(view, R.id.rimg_profile_photo);
        if (roundedImageView != null) {
            i = R.id.txt_member_name_abv;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_member_name_abv);
            if (textView != null) {
                i = R.id.txt_member_username;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.txt_member_username);
                if (textView2 != null) {
                    // The single linearLayout reference is passed twice, filling both rootView and
                    // memberContainer.
                    return new DashboardMemberIconLayoutBinding(linearLayout, linearLayout, roundedImageView, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DashboardMemberIconLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DashboardMemberIconLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so bind gets this layout; when z is true it is added to
        // viewGroup afterwards.
        View inflate = layoutInflater.inflate(R.layout.dashboard_member_icon_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public View getRoot() {
        return getRootLayout();
    }
}
