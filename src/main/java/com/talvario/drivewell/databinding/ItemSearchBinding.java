/*
 * Wraps the search item layout, a card holding a text entry field and an icon, in a typed holder.
 * Both inflate methods lead into bind, which finds the two children by id once and throws if
 * either is missing.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.talvario.drivewell.R;

public final class ItemSearchBinding {
    private final CardView rootView;

    public final EditText search;

    public final ImageView searchIcon;

    @NonNull public static ItemSearchBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull public View getRoot() {
        return getRootLayout();
    }

    @NonNull public static ItemSearchBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater never attaches. A given parent only supplies layout params, and a true flag
        // adds the root by hand, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.item_search, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull public CardView getRootLayout() {
        return this.rootView;
    }

    private ItemSearchBinding(@NonNull CardView cardView, @NonNull EditText editText, @NonNull ImageView imageView) {
        this.rootView = cardView;
        this.search = editText;
        this.searchIcon = imageView;
    }

    /**
     * The search field is checked before the icon, and i tracks the current id. So when only the
     * icon is absent, the message names search_icon. The root must be a CardView for the final
     * cast to succeed.
     */
    @NonNull public static ItemSearchBinding bind(@NonNull View view) {
        int i = R.id.search;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.search_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                return new ItemSearchBinding((CardView) view, editText, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
