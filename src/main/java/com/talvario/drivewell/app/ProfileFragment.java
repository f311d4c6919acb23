/*
 * Shows the signed-in user's profile as a column of editable or read-only rows, with an optional
 * photo header and an achievements card above them. onCreate reads resource config and restores
 * the photo handler, and onActivityCreated reads the badge setting before configureUI builds the
 * views and the row list. The row list follows the ordered R.array.profile_items labels. Each
 * resume fetches the profile through UserManager with an RxJava observer and registers an Otto
 * subscriber; onPause undoes both. Fetched profiles and bus Profile events both go through
 * processProfileChanges, which caches the profile, fills every row and loads the photo.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.talvario.drivewell.adapters.BadgeAdapter;
import com.talvario.drivewell.app.profileItems.ActivationCodeProfileItem;
import com.talvario.drivewell.app.profileItems.BirthdayProfileItem;
import com.talvario.drivewell.app.profileItems.CustomerKeyProfileItem;
import com.talvario.drivewell.app.profileItems.EmailProfileItem;
import com.talvario.drivewell.app.profileItems.FirstNameProfileItem;
import com.talvario.drivewell.app.profileItems.FleetNameProfileItem;
import com.talvario.drivewell.app.profileItems.GroupIdProfileItem;
import com.talvario.drivewell.app.profileItems.IDProfileItem;
import com.talvario.drivewell.app.profileItems.InternationalPhoneNumberProfileItem;
import com.talvario.drivewell.app.profileItems.LastNameProfileItem;
import com.talvario.drivewell.app.profileItems.LocalChapterProfileItem;
import com.talvario.drivewell.app.profileItems.MobileProfileItem;
import com.talvario.drivewell.app.profileItems.NamePrimaryProfileItem;
import com.talvario.drivewell.app.profileItems.NameSecondaryProfileItem;
import com.talvario.drivewell.app.profileItems.PolicyNumberProfileItem;
import com.talvario.drivewell.app.profileItems.ProfileItem;
import com.talvario.drivewell.app.profileItems.RegTokenProfileItem;
import com.talvario.drivewell.app.profileItems.USFormattedMobileProfileItem;
import com.talvario.drivewell.app.profileItems.UsernameProfileItem;
import com.talvario.drivewell.app.profileItems.ZipCodeProfileItem;
import com.talvario.drivewell.cards.AchievementsCardManager;
import com.talvario.drivewell.features.crashAssist.util.CrashAssistUtilsKt;
import com.talvario.drivewell.types.PermissionGranted;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.DataCache;
import com.talvario.drivewell.widgets.ProfilePhotoHandler;
import com.talvario.drivewell.widgets.RoundedImageView;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.ProfilePhotoResponse;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import com.squareup.otto.Subscribe;

public class ProfileFragment extends DwFragment
{
    /**
     * Self reference set in onCreate and handed to the photo handler and to every profile row
     * constructor.
     */
    protected ProfileFragment mFragment;
    protected BadgeAdapter mAdapter;
    /**
     * Read from R.bool.profile_photo_enabled; configureUI either initialises the photo handler or
     * hides the header, and processProfileChanges shows or hides the picture by it.
     */
    protected boolean mIsPhotoEnabled;
    protected RoundedImageView mProfilePic;
    protected View mHeader;
    public View mBadgesLayout;
    protected ProfilePhotoHandler mPhotoHandler;

    public static final String TAG = "ProfileFragment";
    /**
     * Ordered row labels from R.array.profile_items; addProfileItems compares each entry with a
     * string resource, so the screen's row order follows this array and unmatched entries produce
     * no row.
     */
    protected String[] profileItems;
    /**
     * Built fresh in configureUI and null before it; processProfileChanges walks it to push
     * profile values into each row.
     */
    protected List<ProfileItem> mProfileItems;
    /**
     * Registered in onResume and unregistered in onPause, so bus events reach the fragment only
     * while it is resumed.
     */
    BaseSubscriber mBaseSubscriber = new BaseSubscriber();
    /**
     * Starts true but is overwritten in onActivityCreated before configureUI runs; decides whether
     * the achievements card is added and whether the manager gets resume and pause calls.
     */
    private boolean mBadgesEnabled = true;
    /**
     * Handle of the running profile fetch, captured in the observer's onSubscribe and cleared on
     * completion or pause.
     */
    private io.reactivex.disposables.Disposable profileChangeDisposable = null;

    protected AchievementsCardManager achievementsCardManager;
    protected LinearLayout profileHeaderLayout;
    protected LinearLayout mProfileRowsLayout;

    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLayoutResId = R.layout.profile;
        mTitleResId = R.string.subtab_profile;
        // Read here so the label list is ready before onActivityCreated calls configureUI.
        profileItems = getResources().getStringArray(R.array.profile_items);
        mIsPhotoEnabled = getResources().getBoolean(R.bool.profile_photo_enabled);
        mFragment = this;
        mPhotoHandler = new ProfilePhotoHandler(mFragment);
        // Pairs with onSaveInstanceState below, which writes the handler's state into the same
        // bundle.
        mPhotoHandler.onRestoreInstanceState(savedInstanceState);
    }

    @Override public void onPause()
    {
        // The subscriber goes first, so no bus Profile event can call processProfileChanges while
        // the fragment is pausing.
        BusProvider.getInstance().unregister(mBaseSubscriber);
        if (mBadgesEnabled)
        {
            achievementsCardManager.onProfileAchievementPaused();
        }

        // Disposing a fetch that has not yet delivered stops its onNext from updating rows after
        // the fragment has paused; the null check covers a fetch that already completed.
        if (profileChangeDisposable != null)
        {
            profileChangeDisposable.dispose();
            profileChangeDisposable = null;
        }

        super.onPause();
    }
    
    @Override public void onResume()
    {
        super.onResume();
        // The profile is fetched on every resume, so rows show current server data after returning
        // to the screen; the bus is registered after the fetch starts.
        fetchProfile();
        BusProvider.getInstance().register(mBaseSubscriber);
        if (mBadgesEnabled)
        {
            achievementsCardManager.onProfileAchievementResumed();
        }
    }

    /**
     * Picks one of three mobile row types by precedence: the international flag wins, then the
     * US-formatted flag, otherwise the plain mobile row. With both flags true, only the
     * international row is added.
     */
    private void addMobileItemToProfile()
    {
        if (getResources().getBoolean(R.bool.profile_use_international_mobile)) {
            mProfileItems.add(new InternationalPhoneNumberProfileItem(mFragment,
                    R.string.mobile, R.string.mobile_e,
                    getResources().getBoolean(R.bool.profile_phone_enabled),
                    null, mProfileRowsLayout, null, mActivity));
        } else if (getResources().getBoolean(R.bool.config_use_US_formatted_mobile_number)) {
            mProfileItems.add(getUSFormattedMobileProfileItem());
        } else {
            mProfileItems.add(getMobileProfileItem());
        }
    }

    /**
     * The observer forwards each emitted Profile to processProfileChanges and only logs errors;
     * its subscription handle is the one onPause disposes.
     */
    private void fetchProfile()
    {
        io.reactivex.Observer<Profile> handler = new io.reactivex.Observer<Profile>() {

            @Override
            public void onNext(Profile profile) {
                processProfileChanges(profile);
            }

            @Override
            public void onError(Throwable throwable) {
                CLog.e(TAG, "GetProfileResponse" + throwable.toString());
            }

            @Override
            public void onComplete() {
                // Clearing the field here leaves onPause nothing to dispose once the fetch has
                // finished.
                profileChangeDisposable.dispose();
                profileChangeDisposable = null;
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) { profileChangeDisposable = disposable; }
        };

        // Profile.class tells UserManager which type to emit to the observer.
        UserManager.get(requireContext()).getProfile(Profile.class, handler);
    }

    /**
     * Called by the DataCache LiveData observer set up in configureUI whenever the cached profile
     * changes.
     */
    private void applyProfilePhoto(Profile profile) {
        mPhotoHandler.setProfilePhotoImage(profile.photoUrl);
    }

    public static ProfileFragment newInstance()
    {
        ProfileFragment fragment = new ProfileFragment();
        return fragment;
    }

    /**
     * Otto dispatches by parameter type: Profile, ProfilePhotoResponse and PermissionGranted posts
     * each reach the matching method while registered.
     */
    public class BaseSubscriber {
        @Subscribe
        public void onProfileChanged(Profile profile)
        {
            processProfileChanges(profile);
        }

        @Subscribe public void onProfilePhotoChanged(ProfilePhotoResponse response)
        {
            handleProfilePhotoChanged(response);
        }

        @Subscribe public void onPermissionGranted(PermissionGranted permission)
        {
            handlePermissionGranted(permission);
        }
    }

    /**
     * Only the bottom row loses its divider, so the list has no trailing line; an empty list is
     * left alone.
     */
    private void removeItemDividerForLastProfileItem() {
        if (mProfileItems.size() > 0) {
            mProfileItems.get(mProfileItems.size() - 1).removeItemDivider();
        }
    }

    /**
     * Appends one row per recognised label, in array order. Group ID and policy number can each
     * add two rows when both their editable and read-only flags are true. The mobile case is
     * tracked so that, when crash-assist phone collection is enabled and the array has no mobile
     * label, a mobile row is still appended after all others. For example, labels [first name,
     * email] with collection enabled give first name, email, mobile.
     */
    public void addProfileItems() {
        boolean mobileNumberShown = false;
        for (String str: profileItems) {
            if (str.equals(mActivity.getResources().getString(R.string.first_name))) {
                // With hide_first_name set, the row is built with false in place of the
                // profile_name_enabled flag.
                if (getResources().getBoolean(R.bool.hide_first_name)) {
                    mProfileItems.add(new FirstNameProfileItem(mFragment,
                            R.string.first_name, R.string.first_name_e,
                            false, null, mProfileRowsLayout, null,mActivity));
                } else {
                    mProfileItems.add(new FirstNameProfileItem(mFragment,
                            R.string.first_name, R.string.first_name_e,
                            getResources().getBoolean(R.bool.profile_name_enabled),
                            null, mProfileRowsLayout, null, mActivity));
                }
            } else if (str.equals(mActivity.getResources().getString(R.string.last_name))) {
                mProfileItems.add(new LastNameProfileItem(mFragment,
                        R.string.last_name, R.string.last_name_e,
                        getResources().getBoolean(R.bool.profile_name_enabled),
                        null, mProfileRowsLayout, null,mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.name_primary))) {
                mProfileItems.add(new NamePrimaryProfileItem(mFragment,
                        R.string.name_primary, R.string.name_primary_e,
                        getResources().getBoolean(R.bool.profile_name_enabled),
                        null, mProfileRowsLayout, null, mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.name_secondary))) {
                mProfileItems.add(new NameSecondaryProfileItem(mFragment,
                        R.string.name_secondary, R.string.name_secondary_e,
                        getResources().getBoolean(R.bool.profile_name_enabled),
                        null, mProfileRowsLayout, null, mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.username))) {
                mProfileItems.add(new UsernameProfileItem(mFragment,
                        R.string.username, R.string.username_e,
                        getResources().getBoolean(R.bool.profile_username_enabled),
                        null, mProfileRowsLayout, null, mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.mobile))) {
                // Mobile row selection is delegated so the same precedence applies here and in the
                // fallback below.
                addMobileItemToProfile();
                mobileNumberShown = true;
            } else if (str.equals(mActivity.getResources().getString(R.string.email))) {
                mProfileItems.add(new EmailProfileItem(mFragment,
                        R.string.email, R.string.email_e,
                        getResources().getBoolean(R.bool.profile_email_enabled),
                        null, mProfileRowsLayout, null,mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.birthday))) {
                // Birthday, ID, group ID and local chapter rows all take their fourth argument
                // from the shared profile_name_enabled flag.
                mProfileItems.add(new BirthdayProfileItem(mFragment,
                        R.string.birthday, R.string.birthday_e,
                        getResources().getBoolean(R.bool.profile_name_enabled),
                        null, mProfileRowsLayout, null,mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.id))) {
                mProfileItems.add(new IDProfileItem(mFragment,
                        R.string.id, R.string.id_e,
                        getResources().getBoolean(R.bool.profile_name_enabled),
                        null, mProfileRowsLayout, null,mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.token_items))) {
                mProfileItems.add(getTokenProfileItem());
            } else if (str.equals(mActivity.getResources().getString(R.string.zip_items))) {
                mProfileItems.add(getZipCodeProfileItem());
            } else if (str.equals(mActivity.getResources().getString(R.string.group_id))) {
                // The two group ID checks are independent, not an either/or; both true yields two
                // rows, both false yields none.
                if (mActivity.getResources().getBoolean(R.bool.profile_rewards_group_id_enabled)) {
                    mProfileItems.add(new GroupIdProfileItem(mFragment,
                            R.string.group_id, R.string.group_id_e,
                            getResources().getBoolean(R.bool.profile_name_enabled),
                            null, mProfileRowsLayout, null, mActivity));
                }
                if (mActivity.getResources().getBoolean(R.bool.profile_group_id_read_only)) {
                    mProfileItems.add(new GroupIdProfileItem(mFragment,
                            R.string.group_id, R.string.group_id_e,
                            false,
                            null, mProfileRowsLayout, null, mActivity));
                }
            } else if (str.equals(mActivity.getResources().getString(R.string.policy_number))) {
                // Same independent pair as group ID: the editable row takes
                // profile_policy_number_editable, and the read-only row always passes false.
                if (mActivity.getResources().getBoolean(R.bool.profile_policy_number_enabled)) {
                    mProfileItems.add(new PolicyNumberProfileItem(mFragment,
                            R.string.policy_number, R.string.policy_number_e,
                            getResources().getBoolean(R.bool.profile_policy_number_editable),
                            null, mProfileRowsLayout, null,mActivity));
                }
                if (mActivity.getResources().getBoolean(R.bool.profile_policy_number_read_only)) {
                    mProfileItems.add(new PolicyNumberProfileItem(mFragment,
                            R.string.policy_number, R.string.policy_number_e,
                            false,
                            null, mProfileRowsLayout, null,mActivity));
                }
            } else if (str.equals(mActivity.getResources().getString(R.string.local_chapter))) {
                mProfileItems.add(new LocalChapterProfileItem(mFragment,
                        R.string.local_chapter, R.string.local_chapter_e,
                        getResources().getBoolean(R.bool.profile_name_enabled),
                        null, mProfileRowsLayout, null,mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.customer_key))) {
                // Customer key, activation code and fleet name rows always pass false for the
                // fourth argument.
                mProfileItems.add(new CustomerKeyProfileItem(mFragment,
                        R.string.customer_key, R.string.customer_key_e,
                        false,
                        null, mProfileRowsLayout, null, mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.activation_code))) {
                mProfileItems.add(new ActivationCodeProfileItem(mFragment,
                        R.string.activation_code, R.string.activation_code,
                        false,
                        null, mProfileRowsLayout, null, mActivity));
            } else if (str.equals(mActivity.getResources().getString(R.string.fleet_name))) {
                mProfileItems.add(new FleetNameProfileItem(mFragment,
                        R.string.fleet_name, R.string.fleet_name,
                        false,
                        null, mProfileRowsLayout, null, mActivity));
            }
        }
        // Reads the crash configuration synchronously on this thread while the list is being
        // built.
        boolean phoneNumberEnabled = CrashAssistUtilsKt.isPhoneNumberCollectionEnabled(mActivity.crashConfigProvider.getConfigSynchronous());
        if (!mobileNumberShown && phoneNumberEnabled) {
            addMobileItemToProfile();
        }
    }
    
    /**
     * Must run after the fragment view exists, since it looks up child views. The rows layout is
     * found and cleared before any row is created because every row constructor receives it; the
     * divider removal comes last so it sees the final bottom row.
     */
    public void configureUI()
    {
        mProfileRowsLayout = mFragmentView.findViewById(R.id.profile_rows);
        // Clearing the container keeps a rebuild of the UI from stacking a second set of rows
        // under the first.
        mProfileRowsLayout.removeAllViews();

        mProfileItems = new ArrayList<>();
        // The manager is created even when badges are disabled, but only gets its view, resume and
        // pause calls when they are enabled.
        achievementsCardManager = new AchievementsCardManager(true);
        profileHeaderLayout = mFragmentView.findViewById(R.id.profile_header_achievements_layout);
        mHeader = (View) mFragmentView.findViewById(R.id.profile_header_layout);
        mProfilePic = (RoundedImageView) mFragmentView.findViewById(R.id.profile_pic);
        if (mIsPhotoEnabled)
        {
            ImageView uploadCameraImage = (ImageView) mFragmentView.findViewById(R.id.profile_camera_pic);
            // Backend upload is switched on by ConfigUtils, given the enable_backend_photo_upload
            // key and a boolean resource as its fallback.
            mPhotoHandler.photoInit(mProfilePic,uploadCameraImage, ConfigUtils.isConfigEnabled(
                    mActivity,
                    mActivity.getResources().getString(R.string.enable_backend_photo_upload),
                    R.bool.enable_backend_photo_upload
            ));

            mPhotoHandler.setDefaultPhoto(R.drawable.ic_placeholder);

            // Tied to the view lifecycle owner, so the observer is removed with the view and
            // updates the photo only while the view is alive.
            DataCache.get().currentProfile.observe(
                    mFragment.getViewLifecycleOwner(),
                    profile -> applyProfilePhoto(profile));
        }
        else
        {
            // Without photo support the whole header layout is hidden, not just the picture.
            mHeader.setVisibility(View.GONE);
        }
        if (!mBadgesEnabled) {
            CLog.v(TAG, "Hiding achievements in semi-live mode");
        } else {
            // The inner layout's background is recoloured before the card is attached to the
            // header.
            View achievementsLayout = achievementsCardManager.onActivityCreated(this, profileHeaderLayout);
            LinearLayout achievementsInnerLayout = achievementsLayout.findViewById(R.id.achievements_layout_inner_layout);
            achievementsInnerLayout.setBackgroundColor(ContextCompat.getColor(mActivity, R.color.colorSecondaryLight));
            profileHeaderLayout.addView(achievementsLayout);
        }

        addProfileItems();
        removeItemDividerForLastProfileItem();
    }

    public MobileProfileItem getMobileProfileItem() {
        return new MobileProfileItem(mFragment,
                R.string.mobile, R.string.mobile_e,
                getResources().getBoolean(R.bool.profile_phone_enabled),
                null, mProfileRowsLayout, null,mActivity);
    }

    /**
     * Registration token row, always built with false as its fourth argument.
     */
    public RegTokenProfileItem getTokenProfileItem() {
        return new RegTokenProfileItem(mFragment,
                R.string.regtoken, R.string.customer_key_e,
                false,
                null, mProfileRowsLayout, null, mActivity);
    }

    public USFormattedMobileProfileItem getUSFormattedMobileProfileItem() {
        return new USFormattedMobileProfileItem(mFragment,
                R.string.mobile, R.string.mobile_e,
                getResources().getBoolean(R.bool.profile_phone_enabled),
                null, mProfileRowsLayout, null,mActivity);
    }

    /**
     * The zip row takes profile_zip_code_mandatory as its fourth argument, unlike the other rows,
     * which take an enabled flag.
     */
    public ZipCodeProfileItem getZipCodeProfileItem() {
        return new ZipCodeProfileItem(mFragment,
                R.string.zip_items, R.string.zip_items_e,
                getResources().getBoolean(R.bool.profile_zip_code_mandatory),
                null, mProfileRowsLayout, null, mActivity);
    }

    /**
     * Reacts to a PermissionGranted bus event by opening the photo source dialog; the null check
     * skips this if onCreate has not set up the handler.
     */
    public void handlePermissionGranted(PermissionGranted permission)
    {
        CLog.v(TAG, "onPermissionGranted " + permission);
        if (mPhotoHandler != null) {
            mPhotoHandler.showImageIntentDialog();
        }
    }

    /**
     * Cached responses are ignored. An HTTP 200 with a null URL means the photo was removed: a
     * success toast is shown and the null URL is still passed on so the handler can reset the
     * image. Any other code, such as 500, shows the upload failure toast.
     */
    public void handleProfilePhotoChanged(ProfilePhotoResponse profilePhotoResponse)
    {
        CLog.v(TAG, "onProfilePhotoChanged "+profilePhotoResponse);
        if (profilePhotoResponse.isCached()) {
            CLog.e(TAG, "onProfilePhotoChanged: not loading cached");
            return;
        }
        if (profilePhotoResponse.httpCode == 200) {
            if (profilePhotoResponse.photoUrl==null) {
                mActivity.toast(TAG, getString(R.string.remove_prof_photo_success), Toast.LENGTH_LONG);
            }
            mPhotoHandler.setProfilePhotoImage(profilePhotoResponse.photoUrl);
        } else {
            toast(TAG, getString(R.string.upload_prof_photo_unsuccessful_errormsg), Toast.LENGTH_LONG);
        }
    }

    /**
     * The badge setting is read before configureUI, so both the UI build and later onResume and
     * onPause calls see the configured value.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        mBadgesEnabled = ConfigUtils.shouldEnableBadges(mActivity);
        configureUI();
    }

    @Override public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Stores the photo handler's state so onCreate can restore it after recreation.
        mPhotoHandler.onSaveInstanceState(outState);
    }

    /**
     * Profiles without isSuccess are dropped before any state changes. A good profile is posted to
     * DataCache, pushed into every row, and its photo loaded with Picasso using the placeholder
     * drawable. The picture is made visible even when photoUrl is null, leaving whatever image it
     * already holds.
     */
    public void processProfileChanges(Profile profile)
    {
        CLog.d(TAG, "onProfileChanged: " + profile);
        if (!profile.isSuccess) {
            return;
        }
        DataCache.get().post(profile);
        // Relies on configureUI having built the list; onResume, which triggers the fetch, runs
        // after onActivityCreated in the fragment lifecycle.
        for (ProfileItem row : mProfileItems) {
            row.set(profile);
        }

        if (mIsPhotoEnabled) {

            if(profile.photoUrl != null){
                RequestCreator rc = Picasso.with(mActivity).load(profile.photoUrl);
                // Picasso requests are tagged with TAG so they can be handled as a group by that
                // tag.
                rc.tag(TAG);
                rc.placeholder(R.drawable.ic_placeholder);
                rc.into(mProfilePic);
            }
            mProfilePic.setVisibility(View.VISIBLE);
        } else {
            mProfilePic.setVisibility(View.GONE);
        }
    }
}
