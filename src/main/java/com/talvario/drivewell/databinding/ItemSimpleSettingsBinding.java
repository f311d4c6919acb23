/*
 * Wraps the simple settings row layout, whose root is a LinearLayout holding a text view and an
 * image view, in a typed holder. Every creation path ends in bind, which looks up both children by
 * id once.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class ItemSimpleSettingsBinding {
    private final LinearLayout rootView;

    public final ImageView settingsItemNextPointer;

    public final TextView settingsItemTextView;

    @NonNull public static ItemSimpleSettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static ItemSimpleSettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. A parent only lends layout params, and a true flag adds the
        // root manually, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_simple_settings, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public LinearLayout getRootLayout() {
        return this.rootView;
    }

    private ItemSimpleSettingsBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.rootView = linearLayout;
        this.settingsItemNextPointer = imageView;
        this.settingsItemTextView = textView;
    }

    /**
     * Lookups run image first, then text, and the first null stops the chain. The message names
     * the id held in i at that point, for example settings_item_text_view when only the text view
     * is absent. The root is cast to LinearLayout, so a root of another type throws instead.
     */
    @NonNull public static ItemSimpleSettingsBinding bind(@NonNull View view) {
        int i = R.id.settings_item_next_pointer;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.settings_item_text_view;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ItemSimpleSettingsBinding((LinearLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
