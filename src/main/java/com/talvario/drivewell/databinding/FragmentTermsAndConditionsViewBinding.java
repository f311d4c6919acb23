/*
 * Binds the fragment_terms_and_conditions_view layout to its LinearLayout root and a single
 * WebView. inflate builds the tree, and bind looks up the WebView by id, throwing with the
 * resource name if it is absent. The binding only locates the view; loading content and
 * configuring the WebView happen outside it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_terms_and_conditions_view layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentTermsAndConditionsViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Holds the WebView found under terms_web_view. The binding loads no page and changes no
     * settings on it.
     */
    @NonNull
    public final WebView termsWebView;

    private FragmentTermsAndConditionsViewBinding(@NonNull LinearLayout rootView, @NonNull WebView termsWebView) {
        this.rootView = rootView;
        this.termsWebView = termsWebView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTermsAndConditionsViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTermsAndConditionsViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies the root's layout params. The root is
        // added afterwards when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_terms_and_conditions_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTermsAndConditionsViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.terms_web_view;
            WebView termsWebView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (termsWebView == null) {
                break missingId;
            }

            // The root cast to LinearLayout follows the successful lookup, so a missing WebView is
            // reported before a wrong root type.
            return new FragmentTermsAndConditionsViewBinding((LinearLayout) rootView, termsWebView);
        }
        // id still holds R.id.terms_web_view here, so the message names that entry via
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
