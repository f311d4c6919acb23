/*
 * Binds the FAQ layout to a nested binding for an embedded contact-us section and to a ListView of
 * entries. The inflate overloads build the tree and forward to bind. bind finds the contact-us
 * view, wraps it with ContactUsViewBinding.bind, then finds the list, and throws naming the first
 * missing id if either lookup fails.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_faq layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentFaqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContactUsViewBinding contactUs;

    @NonNull
    public final ListView moreList;

    private FragmentFaqBinding(@NonNull LinearLayout rootView, @NonNull ContactUsViewBinding contactUs, @NonNull ListView moreList) {
        this.rootView = rootView;
        this.contactUs = contactUs;
        this.moreList = moreList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root, which is what bind
        // expects. parent must be non-null if attachToParent is true, since addView is then called
        // on it.
        View root = inflater.inflate(R.layout.fragment_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFaqBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contact_us;
            // The contact-us view is looked up as a plain View and checked for null before it is
            // wrapped. The nested bind call then runs before more_list is looked up, so it
            // executes even when the list is later found missing.
            View contactUsView = ViewBindings.findChildViewById(rootView, id);
            if (contactUsView == null) {
                break missingId;
            }
            ContactUsViewBinding contactUs = ContactUsViewBinding.bind(contactUsView);

            id = R.id.more_list;
            ListView moreList = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (moreList == null) {
                break missingId;
            }

            return new FragmentFaqBinding((LinearLayout) rootView, contactUs, moreList);
        }
        // Reached only by a break, with id naming the first missing view. That id is resolved to
        // its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
