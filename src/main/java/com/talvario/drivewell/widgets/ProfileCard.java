/*
 * Profile header card that can paint a branded background image behind itself and behind the host
 * activity's top area. showBackground builds the image URL, makes the toolbar transparent and
 * loads the image through Picasso into a target. That target crops the image into two bands, one
 * for this card's background view and one for the activity's top view, then picks light or dark
 * toolbar tinting from the image. hideBackground undoes this: it cancels loads, collapses the app
 * bar and restores the plain toolbar colors, and it also runs when the load fails.
 */
package com.talvario.drivewell.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.AppModelActivity;
import com.talvario.drivewell.app.MarketingMaterialsManager;
import com.talvario.drivewell.types.BrandingFeatures;
import com.talvario.drivewell.types.MarketingMaterial;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.types.Profile;
import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class ProfileCard extends ConstraintLayout {

    private static final String TAG = "ProfileCard";
    private static final String BRAND_IMAGE_KEY = "brand_image_root";
    private Picasso picasso;

    public ProfileCard(Context context) {
        super(context);
        init();
    }

    public ProfileCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProfileCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors come here; the layout is inflated into this card before setupViews
     * looks up its children.
     */
    private void init() {
        View.inflate(getContext(), R.layout.profile_card_layout, this);
        picasso = Picasso.with(getContext());
        // turn off indicators by default
        picasso.setIndicatorsEnabled(false);
        setupViews();
    }

    /**
     * Hides the avatar parts and the star balance when their branding features are off. The flags
     * are read once, at inflation.
     */
    private void setupViews() {
        if (!ConfigUtils.isBrandingFeatureEnabled(getContext(), BrandingFeatures.AVATAR_RENDERING)) {
            // hide avatar layout
            View avatarLayout = findViewById(R.id.avatar_layout);
            ImageView avatarPhoto = findViewById(R.id.avatarPhoto);
            avatarLayout.setVisibility(GONE);
            avatarPhoto.setVisibility(GONE);
        }
        if (!ConfigUtils.isBrandingFeatureEnabled(getContext(), BrandingFeatures.STAR_BALANCE)) {
            View starsLayout = findViewById(R.id.star_balance_view);
            starsLayout.setVisibility(GONE);
        }
    }

    /**
     * Views are looked up in the activity, not in this card, and each is null-checked, so this
     * works on screens that lack any of them. Both the top view's own request and the Target kept
     * in its tag are cancelled, because a load started by showBackground is attached to the
     * target, not to the view.
     */
    public void hideBackground(AppModelActivity appModelActivity) {
        ImageView topBackgroundView = appModelActivity.findViewById(R.id.topBackgroundView);
        if (topBackgroundView != null) {
            topBackgroundView.setVisibility(GONE);
            picasso.cancelRequest(topBackgroundView);
            Object tag = topBackgroundView.getTag();
            if (tag instanceof Target) {
                picasso.cancelRequest((Target) tag);
            }
        }

        ImageView profileBackgroundView = appModelActivity.findViewById(R.id.profile_background_view);
        if (profileBackgroundView != null) {
            picasso.cancelRequest(profileBackgroundView);
        }

        AppBarLayout layout = appModelActivity.findViewById(R.id.app_bar_layout);
        FrameLayout frameLayout = appModelActivity.findViewById(R.id.parent_layout);

        if (layout != null && frameLayout != null) {
            // Clearing the frame's CoordinatorLayout behavior detaches it from the app bar, which
            // is then collapsed and hidden.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams();
            params.setBehavior(null);
            layout.setExpanded(false);
            layout.setVisibility(GONE);
        }

        resetToolbarColor(appModelActivity);
    }

    /**
     * Whether the last loaded background image was judged dark. It is true until an image has been
     * analysed and is only set from the load target.
     */
    private boolean isDarkBackground = true;

    public boolean isDarkBackground() {
        return isDarkBackground;
    }

    public void resetToolbarColor(Activity activity){
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Tint for the toolbar icons, title and divider in the plain state, while the toolbar
        // background goes back to the primary color. Nothing changes when the activity has no
        // toolbar.
        int color = R.color.dbNavigationBlueDark;
        if(toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.primaryColor));
            setToolbarColors(activity, toolbar, color);
            setDividerColor(activity, color);
        }
    }

    /**
     * Returns null when the brand path from the profile is empty, when it contains the non-empty
     * brand_cmb_technologies string, or when the brand_image_root material or its URL is missing.
     * Otherwise it returns the material's URL with the path appended, e.g. base/ and img.png give
     * base/img.png.
     */
    private String getBackgroundUrl(AppModelActivity appModelActivity, final Profile profile) {
        final MarketingMaterial brandImagePrefix = MarketingMaterialsManager.get(appModelActivity).resolve(BRAND_IMAGE_KEY);
        final String brandImageSuffix = ConfigUtils.getBrandImagePath(appModelActivity, profile);
        String cmtTechnologies = appModelActivity.getString(R.string.brand_cmb_technologies);
        String url;
        if (TextUtils.isEmpty(brandImageSuffix) || (!TextUtils.isEmpty(cmtTechnologies) && brandImageSuffix.contains(cmtTechnologies)) || brandImagePrefix == null || TextUtils.isEmpty(brandImagePrefix.getUrl()))
            url = null;
        else
            url = brandImagePrefix.getUrl() + brandImageSuffix;

        return url;
    }

    public void showBackground(final AppModelActivity appModelActivity, final Profile profile) {
        final String url = getBackgroundUrl(appModelActivity, profile);

        // With no URL, the card and toolbar are left as they are; nothing is hidden or reset here.
        if (url == null || url.isEmpty()) {
            return;
        }

        final Toolbar toolbar = appModelActivity.findViewById(R.id.toolbar);
        if(toolbar != null) {
            // Made transparent so the image shows through the toolbar.
            toolbar.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.transparentColor));
        }

        final ImageView topBackgroundView = appModelActivity.findViewById(R.id.topBackgroundView);
        topBackgroundView.setVisibility(VISIBLE);

        final ImageView backgroundImageView = findViewById(R.id.profile_background_view);
        final ImageView finalTopBackgroundView = topBackgroundView;

        final Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // If the card's view has not been laid out, the card gets the bottom half of the
                // image and the top view gets the top half. Otherwise the card takes a band as
                // tall as itself at the bottom of the image, and the top view takes a band of its
                // own height just above that. Example: an 800 px image, a 300 px card and a 200 px
                // top view give the card rows 500 to 799 and the top view rows 300 to 499.
                final int halfHeight = bitmap.getHeight() / 2;
                int height = halfHeight;
                int verticalPadding = bitmap.getHeight() / 2;

                if (backgroundImageView.getHeight() > 0) {
                    height = backgroundImageView.getHeight();
                    verticalPadding = bitmap.getHeight() - height;
                }

                Bitmap croppedImage = Bitmap.createBitmap(bitmap,
                        0,
                        verticalPadding,
                        bitmap.getWidth(),
                        height);
                backgroundImageView.setImageBitmap(croppedImage);

                int topHeight = halfHeight;
                int topPadding = 0;
                if (finalTopBackgroundView.getHeight() > 0) {
                    topHeight = finalTopBackgroundView.getHeight();
                    topPadding = verticalPadding - topHeight;
                }
                // Clamped so that a top view taller than the space above the card's band starts at
                // the image's first row.
                topPadding = Math.max(topPadding, 0);
                Bitmap topCrop = Bitmap.createBitmap(bitmap,
                        0,
                        topPadding,
                        bitmap.getWidth(),
                        topHeight);
                finalTopBackgroundView.setImageBitmap(topCrop);

                // A luminance below 0.5 at pixel (1,1), near the top-left corner, marks the image
                // as dark. Dark images get a white toolbar and divider, light ones the dark
                // divider color.
                setDarkBackground(ProfileCard.this, ColorUtils.calculateLuminance(bitmap.getPixel(1, 1)) < 0.5);
                applyToolbarColors(ProfileCard.this, appModelActivity, toolbar, isDarkBackground() ? R.color.dbWhite : R.color.dbDarkDivider);
                applyDividerColor(ProfileCard.this, appModelActivity, isDarkBackground() ? R.color.dbWhite : R.color.dbDarkDivider);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // A failed load falls back to the plain, collapsed header.
                hideBackground(appModelActivity);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };

        // The tags hold a strong reference to the target, which Picasso keeps only weakly, and let
        // hideBackground find it to cancel the load.
        finalTopBackgroundView.setTag(target);
        backgroundImageView.setTag(target);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        appModelActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;

        RequestCreator request;
        if (url.isEmpty()) {
            request = picasso.load(2131231042);
        } else {
            request = picasso.load(url);
        }
        // Resizing to the screen width with height 0 keeps the aspect ratio, so the crop sizes in
        // the target are pixels of the resized image.
        request.noFade().noPlaceholder().resize(screenWidth,0).into(target);
    }

    /**
     * Static accessors that the load target calls with ProfileCard.this to reach the card's state
     * and its private color methods.
     */
    public static void setDarkBackground(ProfileCard profileCard, boolean isDarkBackground) {
        profileCard.isDarkBackground = isDarkBackground;
    }

    public static boolean getDarkBackground(ProfileCard profileCard) {
        return profileCard.isDarkBackground;
    }

    public static void applyDividerColor(ProfileCard profileCard, AppModelActivity appModelActivity, int color) {
        profileCard.setDividerColor(appModelActivity, color);
    }

    public static void applyToolbarColors(ProfileCard profileCard, AppModelActivity appModelActivity, Toolbar toolbar, int color) {
        profileCard.setToolbarColors(appModelActivity, toolbar, color);
    }

    private void setToolbarColors(Activity activity, Toolbar toolbar, int color) {
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if(overflowIcon != null) {
            overflowIcon.setTint(ContextCompat.getColor(activity, color));
        }
        // The resolved color is given to the title text directly and to image buttons through a
        // MULTIPLY filter, which scales each drawable pixel by it, so white icons take the color
        // exactly.
        int colorFilter = activity.getResources().getColor(color);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        if(toolbarTitle != null) {
            toolbarTitle.setTextColor(colorFilter);
        }

        // tint the image buttons among the toolbar's children
        ColorFilter filter = new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.MULTIPLY);
        for(int idx=0; idx < toolbar.getChildCount(); idx++) {
            View v1 = toolbar.getChildAt(idx);
            if (v1 instanceof ImageButton) {
                ImageButton view = (ImageButton) v1;
                view.getDrawable().setColorFilter(filter);
            }
        }
    }

    private void setDividerColor(Activity activity, int color) {
        // Optional divider line below the toolbar; screens without it are skipped.
        View view = activity.findViewById(R.id.toolbar_divider_line);
        if(view != null) {
            view.setBackgroundColor(activity.getResources().getColor(color));
        }
    }
}
