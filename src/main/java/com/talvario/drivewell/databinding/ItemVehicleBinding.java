/*
 * Wraps the vehicle list item layout in a typed holder exposing a divider view, an image view and
 * two text views for score and title. Inflating and binding an existing root both go through bind,
 * which finds all four children by id once and rejects a layout missing any of them.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;

public final class ItemVehicleBinding {
    private final ConstraintLayout rootView;

    public final View divider;

    public final ImageView vehicleImage;

    public final TextView vehicleScore;

    public final TextView vehicleTitle;

    /**
     * Convenience form with no parent and no attaching.
     */
    @NonNull public static ItemVehicleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static ItemVehicleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflation never attaches. The parent only lends layout params, and the flag below adds
        // the root manually, which needs a non-null parent when true.
        View inflate = layoutInflater.inflate(R.layout.item_vehicle, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public ConstraintLayout getRootLayout() {
        return this.rootView;
    }

    private ItemVehicleBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.vehicleImage = imageView;
        this.vehicleScore = textView;
        this.vehicleTitle = textView2;
    }

    /**
     * Children are looked up in the order divider, image, score, title, and i is updated before
     * each lookup. So a missing vehicle_score gives a message naming that id even though the
     * divider and image were found. The root must be a ConstraintLayout for the final cast.
     */
    @NonNull public static ItemVehicleBinding bind(@NonNull View view) {
        int i = R.id.divider;
        View dividerView = ViewBindings.findChildViewById(view, i);
        if (dividerView != null) {
            i = R.id.vehicle_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.vehicle_score;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.vehicle_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new ItemVehicleBinding((ConstraintLayout) view, dividerView, imageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
