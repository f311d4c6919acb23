/*
 * Binds the FAQ screen's root LinearLayout to a DwWebView and to a nested ContactUsViewBinding
 * built over the view under contact_us. bind resolves the web view first, then the contact block,
 * and only then constructs the instance, so a failure at either step leaves no half-built binding.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

/**
 * Binding for the faq_web_layout layout: a LinearLayout root holding the views its screen reads.
 */
public final class FaqWebLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DwWebView faqWebView;

    /**
     * This holds a second binding rather than a raw view, and that binding's fields reach into the
     * contact_us subtree.
     */
    @NonNull
    public final ContactUsViewBinding contactUs;

    private FaqWebLayoutBinding(@NonNull LinearLayout rootView, @NonNull DwWebView faqWebView, @NonNull ContactUsViewBinding contactUs) {
        this.rootView = rootView;
        this.faqWebView = faqWebView;
        this.contactUs = contactUs;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FaqWebLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.faq_web_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FaqWebLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.faq_web_view;
            DwWebView faqWebView = (DwWebView) ViewBindings.findChildViewById(rootView, id);
            if (faqWebView == null) {
                break missingId;
            }

            id = R.id.contact_us;
            // The view is looked up untyped because the nested binding does the typing. Its bind
            // runs its own checks, so a view missing inside that subtree is reported by
            // ContactUsViewBinding under its own id, not as contact_us.
            View contactUsView = ViewBindings.findChildViewById(rootView, id);
            if (contactUsView == null) {
                break missingId;
            }
            ContactUsViewBinding contactUs = ContactUsViewBinding.bind(contactUsView);

            return new FaqWebLayoutBinding((LinearLayout) rootView, faqWebView, contactUs);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
