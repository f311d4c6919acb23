/*
 * bind checks six required children one at a time with nested ifs. The variable i always holds the
 * id being checked, so the exception names the first one that is missing. inflate builds the
 * layout and hands its root to bind. This class carries no nullness annotations, but every field
 * is non-null in any instance bind returns, because construction happens only after all six
 * lookups succeed.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

/**
 * Binding for fragment_tag_error_state: title, description, an info web view with its text and
 * two buttons under a LinearLayout root (tag status screens of the alert cards).
 */
public final class FragmentTagErrorStateBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView title;
    public final TextView description;
    /**
     * Typed as DwWebView, so the view under info_image must be that class or a subclass, otherwise
     * the cast throws ClassCastException.
     */
    public final DwWebView infoImage;
    public final TextView infoText;
    public final Button button1;
    public final Button button2;

    private FragmentTagErrorStateBinding(LinearLayout rootView, TextView title, TextView description, DwWebView infoImage,
            TextView infoText, Button button1, Button button2) {
        this.rootView = rootView;
        this.title = title;
        this.description = description;
        this.infoImage = infoImage;
        this.infoText = infoText;
        this.button1 = button1;
        this.button2 = button2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTagErrorStateBinding bind(View view) {
        // i is assigned before each lookup, even though the lookups pass the R.id constant
        // directly; i exists only to name the failing view in the exception.
        int i = R.id.title;
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.title);
        if (title != null) {
            i = R.id.description;
            TextView description = (TextView) ViewBindings.findChildViewById(view, R.id.description);
            if (description != null) {
                // For example, if title and description are found but info_image returns null, i
                // stays at R.id.info_image and the exception names that entry.
                i = R.id.info_image;
                DwWebView infoImage = (DwWebView) ViewBindings.findChildViewById(view, R.id.info_image);
                if (infoImage != null) {
                    i = R.id.info_text;
                    TextView infoText = (TextView) ViewBindings.findChildViewById(view, R.id.info_text);
                    if (infoText != null) {
                        i = R.id.button1;
                        Button button1 = (Button) ViewBindings.findChildViewById(view, R.id.button1);
                        if (button1 != null) {
                            i = R.id.button2;
                            Button button2 = (Button) ViewBindings.findChildViewById(view, R.id.button2);
                            if (button2 != null) {
                                // The cast of the root to LinearLayout happens only in the
                                // innermost branch, once all six children are present.
                                return new FragmentTagErrorStateBinding((LinearLayout) view, title, description, infoImage,
                                        infoText, button1, button2);
                            }
                        }
                    }
                }
            }
        }
        // This line is reached whenever any nested check finds null. getResourceName converts the
        // tracked id into its entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentTagErrorStateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z requests attaching to viewGroup. Inflation itself passes false, so viewGroup only supplies
     * layout params unless z is true, in which case viewGroup must be non-null.
     */
    public static FragmentTagErrorStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_tag_error_state, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
