/*
 * Binds the crash_assist_info layout, whose root is a ScrollView holding ten TextViews and four
 * ImageViews: title, techLink, the view with id d4, and numbered title, description and icon
 * views. Either inflate overload inflates the layout and passes its root to bind, and bind can
 * also wrap a tree inflated elsewhere. bind looks up all fourteen ids in a fixed order and
 * constructs the instance only when each one is found, so a binding never holds a null view. All
 * references are final and are set once in the constructor.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.drivewell.R;

public final class CrashAssistInfoBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView d4;

    /**
     * There are three description fields (one, two and three), while the title and icon fields run
     * to four.
     */
    @NonNull
    public final TextView descriptionOne;

    @NonNull
    public final TextView descriptionThree;

    @NonNull
    public final TextView descriptionTwo;

    @NonNull
    public final ImageView iconFour;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final ImageView iconThree;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView techLink;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleFour;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView titleThree;

    @NonNull
    public final TextView titleTwo;

    @NonNull
    public static CrashAssistInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the ScrollView root gets no container layout parameters and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public static CrashAssistInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the ScrollView itself, which bind casts.
        // With true it would return parent instead.
        View root = inflater.inflate(R.layout.crash_assist_info, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or this call throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public ScrollView getRootView() {
        return rootView;
    }

    private CrashAssistInfoBinding(@NonNull ScrollView rootView, @NonNull TextView d4,
            @NonNull TextView descriptionOne, @NonNull TextView descriptionThree, @NonNull TextView descriptionTwo,
            @NonNull ImageView iconFour, @NonNull ImageView iconOne, @NonNull ImageView iconThree,
            @NonNull ImageView iconTwo, @NonNull TextView techLink, @NonNull TextView title,
            @NonNull TextView titleFour, @NonNull TextView titleOne, @NonNull TextView titleThree,
            @NonNull TextView titleTwo) {
        // Stores each argument as given. The constructor is private, so instances come only from
        // bind.
        this.rootView = rootView;
        this.d4 = d4;
        this.descriptionOne = descriptionOne;
        this.descriptionThree = descriptionThree;
        this.descriptionTwo = descriptionTwo;
        this.iconFour = iconFour;
        this.iconOne = iconOne;
        this.iconThree = iconThree;
        this.iconTwo = iconTwo;
        this.techLink = techLink;
        this.title = title;
        this.titleFour = titleFour;
        this.titleOne = titleOne;
        this.titleThree = titleThree;
        this.titleTwo = titleTwo;
    }

    @NonNull
    public static CrashAssistInfoBinding bind(@NonNull View rootView) {
        // Updated before each of the fourteen lookups. After a failure it holds the id that was
        // not found.
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order: d4; descriptions one, three, two;
            // icons four, one, three, two; then techLink, title, and titles four, one, three, two.
            id = R.id.d4;
            // findChildViewById searches below rootView. If a view with this id has another class,
            // the cast throws ClassCastException rather than reaching the throw below.
            TextView d4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (d4 != null) {
                id = R.id.description_one;
                TextView descriptionOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (descriptionOne != null) {
                    id = R.id.description_three;
                    TextView descriptionThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (descriptionThree != null) {
                        id = R.id.description_two;
                        TextView descriptionTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (descriptionTwo != null) {
                            id = R.id.icon_four;
                            ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconFour != null) {
                                id = R.id.icon_one;
                                ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (iconOne != null) {
                                    id = R.id.icon_three;
                                    ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (iconThree != null) {
                                        id = R.id.icon_two;
                                        ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (iconTwo != null) {
                                            id = R.id.techLink;
                                            TextView techLink = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (techLink != null) {
                                                id = R.id.title;
                                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (title != null) {
                                                    id = R.id.title_four;
                                                    TextView titleFour = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (titleFour != null) {
                                                        id = R.id.title_one;
                                                        TextView titleOne = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (titleOne != null) {
                                                            id = R.id.title_three;
                                                            TextView titleThree = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (titleThree != null) {
                                                                id = R.id.title_two;
                                                                TextView titleTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (titleTwo != null) {
                                                                    // Reached only after all fourteen checks pass. The
                                                                    // cast throws ClassCastException if rootView is not
                                                                    // a ScrollView.
                                                                    return new CrashAssistInfoBinding((ScrollView) rootView,
                                                                            d4, descriptionOne,
                                                                            descriptionThree, descriptionTwo, iconFour,
                                                                            iconOne, iconThree, iconTwo, techLink,
                                                                            title, titleFour, titleOne, titleThree,
                                                                            titleTwo);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if icon_one and title_two are both absent, the chain stops at icon_one, the
        // sixth lookup. The message names icon_one, and title_two is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name, for example one ending in
        // id/icon_one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
