/*
 * Binds the fragment_webview layout's navigation button row, its three image buttons, a DwWebView
 * and a loading spinner to final fields. inflate builds the view tree and hands its root to bind,
 * and bind can also be called directly on an existing root. bind checks the children in a fixed
 * order and throws NullPointerException naming the first missing id, so a returned binding never
 * holds a null view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

/**
 * Binding for the fragment_webview layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentWebviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout navButtonsLayout;

    @NonNull
    public final ImageButton backNav;

    @NonNull
    public final ImageButton forwardNav;

    @NonNull
    public final ImageButton reload;

    /**
     * Typed as the app's DwWebView, so the view with id web_view must be that class or a subclass,
     * or the cast in bind throws.
     */
    @NonNull
    public final DwWebView webView;

    @NonNull
    public final ProgressBar loadingSpinner;

    private FragmentWebviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navButtonsLayout, @NonNull ImageButton backNav, @NonNull ImageButton forwardNav, @NonNull ImageButton reload, @NonNull DwWebView webView, @NonNull ProgressBar loadingSpinner) {
        this.rootView = rootView;
        this.navButtonsLayout = navButtonsLayout;
        this.backNav = backNav;
        this.forwardNav = forwardNav;
        this.reload = reload;
        this.webView = webView;
        this.loadingSpinner = loadingSpinner;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which bind expects.
        // Passing the parent still lets the root get fitting layout params.
        View root = inflater.inflate(R.layout.fragment_webview, parent, false);
        // parent must be non-null when this is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebviewBinding bind(@NonNull View rootView) {
        int id;
        // On any break, id holds the id whose lookup failed, and the later lookups are skipped.
        missingId: {
            id = R.id.nav_buttons_layout;
            // The button row is looked up on its own. The buttons are still found by searching the
            // whole tree under the root, not only inside this row.
            LinearLayout navButtonsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (navButtonsLayout == null) {
                break missingId;
            }

            id = R.id.back_nav;
            ImageButton backNav = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (backNav == null) {
                break missingId;
            }

            id = R.id.forward_nav;
            ImageButton forwardNav = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (forwardNav == null) {
                break missingId;
            }

            id = R.id.reload;
            ImageButton reload = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (reload == null) {
                break missingId;
            }

            id = R.id.web_view;
            DwWebView webView = (DwWebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            id = R.id.loading_spinner;
            ProgressBar loadingSpinner = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, so a root of another type throws ClassCastException
            // after all the children have been found.
            return new FragmentWebviewBinding((LinearLayout) rootView, navButtonsLayout, backNav, forwardNav, reload, webView, loadingSpinner);
        }
        // Turns the numeric id into its package:type/entry resource name, so the exception message
        // is readable, for example one ending in id/web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
