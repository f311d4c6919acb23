/*
 * Wraps the views of the more_item layout: row and section text, a row icon, a navigation arrow,
 * top and bottom dividers and an inner LinearLayout. Callers inflate through inflate or attach to
 * an existing tree through bind. bind resolves the seven child views one id at a time and builds
 * the binding only when all are present. Otherwise it throws with the name of the first missing
 * id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the more_item layout: a LinearLayout root holding the views its screen reads.
 */
public final class MoreItemBinding implements ViewBinding {
    /**
     * Returned unchanged by getRoot; the cast in bind fixes its type as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView rowName;

    @NonNull
    public final ImageView moreNavigateArrow;

    /**
     * Typed as plain View, so any widget class with this id is accepted.
     */
    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final LinearLayout moreLayout;

    @NonNull
    public final TextView sectionName;

    @NonNull
    public final ImageView rowIcon;

    /**
     * Private; bind is the sole caller and passes only non-null views.
     */
    private MoreItemBinding(@NonNull LinearLayout rootView, @NonNull TextView rowName, @NonNull ImageView moreNavigateArrow, @NonNull View dividerTop, @NonNull View dividerBottom, @NonNull LinearLayout moreLayout, @NonNull TextView sectionName, @NonNull ImageView rowIcon) {
        this.rootView = rootView;
        this.rowName = rowName;
        this.moreNavigateArrow = moreNavigateArrow;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.moreLayout = moreLayout;
        this.sectionName = sectionName;
        this.rowIcon = rowIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the root is left detached.
     */
    @NonNull
    public static MoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; when attachToParent is true, addView is called
     * afterwards so that bind still sees the layout root.
     */
    @NonNull
    public static MoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.more_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws unless rootView is a LinearLayout that contains all seven ids.
     */
    @NonNull
    public static MoreItemBinding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks to the throw below and skips every later lookup, so the message
        // names only the first view that is missing.
        missingId: {
            id = R.id.row_name;
            TextView rowName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rowName == null) {
                break missingId;
            }

            id = R.id.more_navigate_arrow;
            ImageView moreNavigateArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (moreNavigateArrow == null) {
                break missingId;
            }

            id = R.id.divider_top;
            // The cast to View cannot fail, so the only failure for a divider lookup is a null
            // result.
            View dividerTop = (View) ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = (View) ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.more_layout;
            LinearLayout moreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (moreLayout == null) {
                break missingId;
            }

            id = R.id.section_name;
            TextView sectionName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sectionName == null) {
                break missingId;
            }

            id = R.id.row_icon;
            ImageView rowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rowIcon == null) {
                break missingId;
            }

            // All seven lookups succeeded, so every field receives a non-null view.
            return new MoreItemBinding((LinearLayout) rootView, rowName, moreNavigateArrow, dividerTop, dividerBottom, moreLayout, sectionName, rowIcon);
        }
        // id still holds the value of the failed lookup; getResourceName converts it to a readable
        // name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
