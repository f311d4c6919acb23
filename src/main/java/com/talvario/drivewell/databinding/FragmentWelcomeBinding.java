/*
 * Exposes the fragment_welcome layout's version text view and its four buttons as final fields.
 * Either inflate overload creates the view tree and passes its root to bind, which can also bind
 * an existing root. bind searches for the children in order and throws NullPointerException naming
 * the first one absent, so a constructed binding always holds non-null views.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talvario.drivewell.R;

/**
 * Binding for the fragment_welcome layout: a LinearLayout root holding the views its screen reads.
 */
public final class FragmentWelcomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView welcomeVersionTextView;

    @NonNull
    public final Button register;

    @NonNull
    public final Button login;

    @NonNull
    public final Button loginWithPhone;

    @NonNull
    public final Button loginWithEmail;

    private FragmentWelcomeBinding(@NonNull LinearLayout rootView, @NonNull TextView welcomeVersionTextView, @NonNull Button register, @NonNull Button login, @NonNull Button loginWithPhone, @NonNull Button loginWithEmail) {
        this.rootView = rootView;
        this.welcomeVersionTextView = welcomeVersionTextView;
        this.register = register;
        this.login = login;
        this.loginWithPhone = loginWithPhone;
        this.loginWithEmail = loginWithEmail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any container, so attaching the root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses attachToRoot false so that the layout root, not the parent, comes back for bind.
        // The optional parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.fragment_welcome, parent, false);
        // A true flag needs a non-null parent, since addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWelcomeBinding bind(@NonNull View rootView) {
        int id;
        // Setting id before each search means a break leaves id at the first missing view, and the
        // error path below reports exactly that one.
        missingId: {
            id = R.id.welcome_version_text_view;
            TextView welcomeVersionTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (welcomeVersionTextView == null) {
                break missingId;
            }

            id = R.id.register;
            // The lookup covers the root's descendants only. If register is declared as something
            // other than a Button, the cast throws ClassCastException instead of reaching the
            // error path.
            Button register = (Button) ViewBindings.findChildViewById(rootView, id);
            if (register == null) {
                break missingId;
            }

            id = R.id.login;
            Button login = (Button) ViewBindings.findChildViewById(rootView, id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_with_phone;
            Button loginWithPhone = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loginWithPhone == null) {
                break missingId;
            }

            id = R.id.login_with_email;
            Button loginWithEmail = (Button) ViewBindings.findChildViewById(rootView, id);
            if (loginWithEmail == null) {
                break missingId;
            }

            // The root is cast to LinearLayout here, which fails for any other root type.
            return new FragmentWelcomeBinding((LinearLayout) rootView, welcomeVersionTextView, register, login, loginWithPhone, loginWithEmail);
        }
        // Resolves the id to its full resource name for the message, for example one ending in
        // id/login_with_email when that button is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
