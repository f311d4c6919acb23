/*
 * Blocks the app while location or motion (user activity) permission is missing, or while the host
 * activity reports that Bluetooth needs fixing. On each resume it sorts the unmet requirement into
 * a lockout type, logs analytics, and fills the title, detail and step texts with highlighted
 * words. The string resources are picked by lockout type, the HIG layout flag, the configured
 * program variant and whether precise-location wording applies. When nothing is missing, it asks
 * the activity to show a fragment chosen from the back stack. A bus subscriber, registered from
 * onStart to onStop, re-checks the state when Bluetooth changes.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.R;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.Group;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.PermissionVariantUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AppAnalyticsScreen;
import com.talvario.sdk.types.Device;
import com.talvario.sdk.util.PermissionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;
import com.squareup.otto.Subscribe;

public class PermissionLockoutFragment extends DwFragment {
    public static final String TAG = "PermissionsLockout";
    /**
     * Values for lockoutType, with -1 meaning nothing is locked out. An int field starts at 0, so
     * lockoutType reads as LOCKOUT_MOTION until updateLockoutState first assigns it.
     */
    static final int LOCKOUT_DISABLED_BLUETOOTH = 3;
    static final int LOCKOUT_LOCATION_AND_MOTION = 2;
    static final int LOCKOUT_LOCATION = 1;
    static final int LOCKOUT_MOTION = 0;
    /**
     * Recomputed at the start of each setupLockout. It must be set before getProgramDescription
     * runs, because selectLocationLockoutDetailResId and getComboLockoutLocationRes read it.
     */
    private boolean mShouldUsePreciseLocationLanguage = false;
    /**
     * SCREEN and EVENT are filled by logScreenAnalytics from the current lockout type and read
     * again by onSettingsFixClicked. They keep their last values between calls and stay null only
     * until a lockout is first logged.
     */
    private AppAnalyticsScreen SCREEN;
    private AppAnalyticsScreen EVENT;

    /**
     * Read once in onCreate. It chooses the layout, the highlight colour, the title text and which
     * family of message resources is used.
     */
    private boolean mIsHIGScreenEnabled = false;

    private TextView detailsView;
    private TextView mTitleView;
    private ImageView mImageView;

    /**
     * one of -1, LOCKOUT_MOTION, LOCKOUT_LOCATION, LOCKOUT_LOCATION_AND_MOTION, LOCKOUT_DISABLED_BLUETOOTH
     */
    private int lockoutType;
    /**
     * Registered in onCreate, as the AndroidX result API needs registration before the fragment is
     * started. onBluetoothFixClicked launches it with BLUETOOTH_CONNECT.
     */
    private ActivityResultLauncher<String> checkPermissionLauncher;

    /**
     * The arguments bundle is empty; nothing in this fragment reads arguments.
     */
    public static PermissionLockoutFragment newInstance() {
        PermissionLockoutFragment fragment = new PermissionLockoutFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mLayoutResId and mTitleResId are assigned here but not declared in this class, so the
        // base fragment defines and consumes them.
        mIsHIGScreenEnabled = ConfigUtils.isHIGPermissionScreenEnabled();
        mLayoutResId = mIsHIGScreenEnabled ? R.layout.fragment_lockout_permissions_hig : R.layout.fragment_lockout_permissions;
        mTitleResId = R.string.permission_lockout_title;

        subscriber = new Subscriber();

        checkPermissionLauncher =
                registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
                    // Continues onBluetoothFixClicked after the runtime permission dialog. The
                    // enable-Bluetooth request starts only if the dialog reported a grant and
                    // BLUETOOTH_CONNECT checks as granted. On a denial nothing happens, and the
                    // user can press the button again.
                    if (result && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                        mActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    }
                });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are looked up here, once mFragmentView exists. setupLockout, reached from
        // onResume, relies on these three fields being set.
        mTitleView = (TextView) mFragmentView.findViewById(R.id.subtitle_text_view);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);

        detailsView = (TextView) mFragmentView.findViewById(R.id.details_permission_text_view);
        mImageView = (ImageView) mFragmentView.findViewById(R.id.image_header);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the action bar again, undoing the hide in onResume. This is skipped if the
        // activity is already gone or being destroyed.
        if (null != mActivity && !mActivity.isDestroyed()) {
            if (mActivity.getSupportActionBar() != null) {
                mActivity.getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Logs with false on pause, while updateLockoutState logs with true; with no lockout (-1)
        // nothing is logged.
        logScreenAnalytics(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The lockout is re-evaluated on every resume, so returning from the settings screen or
        // the Bluetooth dialog picks up newly granted permissions.
        if (mActivity.getSupportActionBar() != null) {
            mActivity.getSupportActionBar().hide();
        }
        updateLockoutState();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop, so Bluetooth events reach this fragment only while
        // it is started.
        BusProvider.getInstance().register(subscriber);
    }

    @Override
    public void onStop() {
        super.onStop();
        BusProvider.getInstance().unregister(subscriber);
    }

    public class Subscriber {
        private Subscriber() {}

        @Subscribe
        public void onBluetoothStateChanged(Device.BluetoothState state) {
            CLog.v(TAG, "onBluetoothStateChanged " + state);
            // Only refresh the lockout state once the bluetooth lockout has been resolved
            if (isBluetoothLockout() && isPermissionGranted()) {
                // Other changes, such as Bluetooth events while a permission lockout is shown, are
                // ignored here; permission changes are picked up in onResume instead.
                updateLockoutState();
            }
        }
    }

    private Subscriber subscriber;

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press, so the lockout offers no back exit of its own.
        return true;
    }

    private boolean allPermissionsGranted() {
        // All three conditions must hold. Any single missing location or activity permission, or
        // an activity-reported Bluetooth lockout, keeps the lockout up.
        return (PermissionUtils.hasFullLocationPermissions(mActivity) && PermissionUtils.hasUserActivityPermissions(mActivity)
                && !mActivity.shouldShowBluetoothLockout());
    }

    /**
     * Picks the fragment tag to return to, treating the top back-stack entry as the current screen
     * and looking one entry below it. For example, with stack [TabFragment, SettingsFragment,
     * PermissionsLockout] the count is 3 and the top tag is non-null, so lastTag is
     * SettingsFragment and that is returned. An empty stack, a single entry, a null name, or a
     * lastTag that is TabFragment, a lockout or LoginAuthPinFragment (case-insensitive) all fall
     * back to TabFragment.
     */
    private String selectFragmentToDisplay() {
        int backStackEntryCount = mActivity.getSupportFragmentManager().getBackStackEntryCount();
        if (backStackEntryCount == 0) {
            return "TabFragment";
        }

        String backStackTag = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 1).getName();
        String lastTag;


        if (backStackEntryCount > 1)
            lastTag = mActivity.getSupportFragmentManager().getBackStackEntryAt(backStackEntryCount - 2).getName();
        else
            lastTag = null;


        if (backStackTag != null && lastTag != null) {
            if (!"TabFragment".equalsIgnoreCase(lastTag) && !mActivity.isLockoutFragment(lastTag) &&
                    !"LoginAuthPinFragment".equalsIgnoreCase(lastTag)) {
                return lastTag;
            } else {
                return "TabFragment";
            }
        }

        return "TabFragment";
    }

    /**
     * Decides the lockout type from the current permissions and either leaves the lockout or
     * redraws it. Analytics are logged before setupLockout so that SCREEN and EVENT already match
     * the type when the fix button is wired.
     */
    private void updateLockoutState() {
        if (allPermissionsGranted()) {
            // all cool! yay
            lockoutType = -1;
            // When the lockout is shown through the activity, no navigation happens here and
            // lockoutType simply becomes -1.
            if (!mActivity.isLockoutShownThroughActivity()) {
                mActivity.showFragment(selectFragmentToDisplay());
            }
            return;
        }

        // Order matters. Both permissions missing is tested first, so the single-permission
        // branches only see one missing permission, and Bluetooth is checked only once both
        // permissions are present.
        if (!PermissionUtils.hasFullLocationPermissions(mActivity) && !PermissionUtils.hasUserActivityPermissions(mActivity)) {
            lockoutType = LOCKOUT_LOCATION_AND_MOTION;
        } else if (!PermissionUtils.hasFullLocationPermissions(mActivity)) {
            lockoutType = LOCKOUT_LOCATION;
        } else if (!PermissionUtils.hasUserActivityPermissions(mActivity)) {
            lockoutType = LOCKOUT_MOTION;
        } else if (mActivity.shouldShowBluetoothLockout()) {
            lockoutType = LOCKOUT_DISABLED_BLUETOOTH;
        } else {
            // Reached only if the conditions change between the allPermissionsGranted call and
            // these checks; it then behaves like the all-granted path.
            lockoutType = -1;
            if (!mActivity.isLockoutShownThroughActivity()) {
                mActivity.showFragment(selectFragmentToDisplay());
            }
            return;
        }
        logScreenAnalytics(true);
        setupLockout();
    }

    /**
     * Formats the step-two template with the lockout word and highlights both stepTwoDetail and
     * that word. Only the first occurrence of each word is found; a word that is absent is logged
     * and skipped instead of spanned.
     */
    private void comboLockoutStepTwo(TextView container, String stepTwoDetail, ForegroundColorSpan fcSpan, StyleSpan sSpan) {
        // Used only for the combo lockout on the non-HIG layout.
        String lockoutText = getResources().getString(R.string.fix_lockout_step_two, getResources().getString(R.string.lockout));
        SpannableString ss = new SpannableString(lockoutText);

        List<String> wordsToBeHighlightedList = new ArrayList<>(Arrays.asList(stepTwoDetail, getResources().getString(R.string.lockout)));

        for (String str : wordsToBeHighlightedList) {
            int startIndexOfStr = lockoutText.indexOf(str);
            if (startIndexOfStr != -1) {
                ss.setSpan(fcSpan, startIndexOfStr, startIndexOfStr + str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(sSpan, startIndexOfStr, startIndexOfStr + str.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                CLog.e(TAG, "Word to be highlighted not in the parent string");
            }
        }
        container.setText(ss);
    }

    /**
     * Draws the Bluetooth variant. The detail template is formatted with appName and stepTwo, and
     * the span range is the first occurrence of stepTwo in the result. It also replaces any title
     * set earlier, hides the instruction steps and precise-location images, and wires the button
     * to the Bluetooth handler.
     */
    private void configureBtLockoutScreen(String appName, String stepTwo, int textBoxResId, ForegroundColorSpan fcSpan, StyleSpan sSpan) {
        // Detail text box with highlights
        String detailText = getResources().getString(textBoxResId, appName, stepTwo);
        SpannableString ss = new SpannableString(detailText);
        int startIndexOfStr = detailText.indexOf(stepTwo);
        ss.setSpan(fcSpan, startIndexOfStr, startIndexOfStr + stepTwo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(sSpan, startIndexOfStr, startIndexOfStr + stepTwo.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailsView.setText(ss);

        // Title text box
        mTitleView.setText(getString(R.string.lockout_fix_it_title_bluetooth, appName));

        // Dynamic view management
        Group stepsLayout = mFragmentView.findViewById(R.id.container_instruction_steps);
        // Both groups are set to GONE because setupLockout may have made them visible during an
        // earlier permission lockout.
        Group preciseLocationGroup = mFragmentView.findViewById(R.id.full_precise_location_selected);
        stepsLayout.setVisibility(View.GONE);
        preciseLocationGroup.setVisibility(View.GONE);

        // Restart button behavior
        mFragmentView.findViewById(R.id.button_restart_permission).setOnClickListener(this::onBluetoothFixClicked);
    }

    /*
        Picks the description text for the current lockout type and the configured program variant.
     */
    private int getProgramDescription() {
        // The HIG path also sets the title and header image, so calling it has view side effects
        // beyond returning an id.
        if (mIsHIGScreenEnabled)
            return getProgramDescriptionForHIGScreens();

        // For a Bluetooth lockout none of the branches below match, so this default location
        // description is used, or the variant's location description in the switch.
        int resId = R.string.description_location_program_default;
        if (isComboLockout()) {
            resId = R.string.description_combo_program_default;
        } else if (isMotionLockout()) {
            resId = R.string.description_motion_program_default;
        } else if (isLocationLockout()) {
            resId = selectLocationLockoutDetailResId("neutral");
        }

        Context context = getContext();
        // Without a context the variant is not looked up, and the neutral choice above is
        // returned.
        if (context == null) {
            return resId;
        }

        String variant = PermissionVariantUtils.getConfiguredVariant(context);
        // Unknown variants fall to the empty default and keep the neutral choice.
        // "text_without_score" has no final else, so a Bluetooth lockout keeps the neutral default
        // there.
        switch (variant) {
            case "mileage":
                if (isComboLockout()) {
                    resId = R.string.description_combo_program_mileage;
                } else if (isMotionLockout()) {
                    resId = R.string.description_motion_program_mileage;
                } else if (isLocationLockout()) {
                    resId = selectLocationLockoutDetailResId(variant);
                } else {
                    resId = R.string.description_location_program_mileage;
                }
                break;
            case "discount":
                if (isComboLockout()) {
                    resId = R.string.description_combo_program_discount;
                } else if (isMotionLockout()) {
                    resId = R.string.description_motion_program_discount;
                } else if (isLocationLockout()) {
                    resId = selectLocationLockoutDetailResId(variant);
                } else {
                    resId = R.string.description_location_program_discount;
                }
                break;
            case "rewards":
                if (isComboLockout()) {
                    resId = R.string.description_combo_program_rewards;
                } else if (isMotionLockout()) {
                    resId = R.string.description_motion_program_rewards;
                } else if (isLocationLockout()) {
                    resId = selectLocationLockoutDetailResId(variant);
                } else {
                    resId = R.string.description_location_program_rewards;
                }
                break;
            case "text_without_score":
                if (isComboLockout()) {
                    resId = R.string.description_combo_program_no_score;
                } else if (isMotionLockout()) {
                    resId = R.string.description_motion_program_no_score;
                } else if (isLocationLockout()) {
                    resId = selectLocationLockoutDetailResId(variant);
                }
                break;
            default:
        }
        return resId;
    }

    /**
     * HIG counterpart of getProgramDescription, and the only one with view side effects. It sets
     * the title, which replaces the subtitle set earlier in setupLockout, and the header image,
     * then returns a message id chosen the same way. For a Bluetooth lockout the title falls to
     * the location title, which configureBtLockoutScreen later replaces.
     */
    private int getProgramDescriptionForHIGScreens() {
        // Title text box
        mTitleView.setText(
                isComboLockout() ? getString(R.string.lockout_combo_title) :
                        isMotionLockout() ? getString(R.string.lockout_motion_title) : getString(R.string.lockout_location_title));

        int textBoxResId = R.string.lockout_message_location;

        if (isComboLockout()) {
            textBoxResId = R.string.lockout_message_fixit_2;
        } else if (isMotionLockout()) {
            textBoxResId = R.string.lockout_message_motion;
        } else if (isLocationLockout()) {
            textBoxResId = selectLocationLockoutDetailResId("neutral");
        }

        Drawable image;
        // Combo and location share the location icon, motion gets its own, and the remaining case
        // (Bluetooth) gets the day icon.
        if (isComboLockout() || isLocationLockout()) {
            image = mActivity.getDrawable(R.drawable.high_onboarding_location_icon);
        } else if (isMotionLockout()) {
            image = mActivity.getDrawable(R.drawable.high_permission_scoring_frequency_icon);
        } else {
            image = mActivity.getDrawable(R.drawable.high_permission_scoring_day_icon);
        }
        boolean isCapableOfBackgroundProcessing = getResources().getBoolean(R.bool.capable_of_background_processing);
        // The image is only applied when the resource flag allows background processing; otherwise
        // the layout's own image stays.
        if (isCapableOfBackgroundProcessing) {
            mImageView.setImageDrawable(image);
        }

        Context context = getContext();
        if (context == null) {
            return textBoxResId;
        }

        String variant = PermissionVariantUtils.getConfiguredVariant(context);
        switch (variant) {
            case "mileage":
                if (isComboLockout()) {
                    textBoxResId = R.string.lockout_message_fixit_2_mileage;
                } else if (isMotionLockout()) {
                    textBoxResId = R.string.lockout_message_motion_mileage;
                } else if (isLocationLockout()) {
                    textBoxResId = selectLocationLockoutDetailResId(variant);
                } else {
                    textBoxResId = R.string.lockout_message_location_mileage;
                }
                break;
            case "discount":
                if (isComboLockout()) {
                    textBoxResId = R.string.lockout_message_fixit_2_discount;
                } else if (isMotionLockout()) {
                    textBoxResId = R.string.lockout_message_motion_discount;
                } else if (isLocationLockout()) {
                    textBoxResId = selectLocationLockoutDetailResId(variant);
                } else {
                    textBoxResId = R.string.lockout_message_location_discount;
                }
                break;
            case "rewards":
                if (isComboLockout()) {
                    textBoxResId = R.string.lockout_message_fixit_2_rewards;
                } else if (isMotionLockout()) {
                    textBoxResId = R.string.lockout_message_motion_rewards;
                } else if (isLocationLockout()) {
                    textBoxResId = selectLocationLockoutDetailResId(variant);
                } else {
                    textBoxResId = R.string.lockout_message_location_rewards;
                }
                break;
            case "text_without_score":
                if (isComboLockout()) {
                    textBoxResId = R.string.lockout_message_fixit_2_no_score;
                } else if (isMotionLockout()) {
                    textBoxResId = R.string.lockout_message_motion_no_score;
                } else if (isLocationLockout()) {
                    textBoxResId = selectLocationLockoutDetailResId(variant);
                }
                break;
            // As in getProgramDescription, unknown variants keep the neutral id, and
            // "text_without_score" keeps the neutral id for a Bluetooth lockout.
            default: // already set to default
        }
        return textBoxResId;
    }

    /**
     * Builds the whole lockout screen for the current lockoutType. The same colour and bold span
     * objects are passed to every text below.
     */
    private void setupLockout() {
        ForegroundColorSpan fcSpan;
        StyleSpan sSpan = new StyleSpan(Typeface.BOLD);
        if (mIsHIGScreenEnabled) {
            fcSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.hig_primary));
        } else {
            fcSpan = new ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.copper));
        }

        // Determine which language to use
        mShouldUsePreciseLocationLanguage = Utils.shouldDisplayPreciseLocationLanguage(mActivity);

        mTitleView.setText(mIsHIGScreenEnabled ? getString(R.string.lockout_subtitle) : getString(R.string.permission_lockout_subtitle));

        String appName = getResources().getString(R.string.app_name_placeholder);
        // Location lockouts highlight the location word. Motion, combo and Bluetooth lockouts all
        // get the motion word here.
        String stepTwo = getResources().getString(isLocationLockout() ? R.string.location : R.string.motion);

        String appDescription;
        int textBoxResId = getProgramDescription();

        // Bluetooth stops here, so none of the instruction-step texts below are written for it.
        if (isBluetoothLockout()) {
            configureBtLockoutScreen(appName, stepTwo, textBoxResId, fcSpan, sSpan);
            return;
        }

        Group instructionGroup = mFragmentView.findViewById(R.id.container_instruction_steps);
        instructionGroup.setVisibility(View.VISIBLE);

        // The combo templates are formatted with appName only and get no highlight span; the
        // others also take stepTwo.
        if (isComboLockout()) {
            appDescription = getResources().getString(textBoxResId, appName);
        } else {
            appDescription = getResources().getString(textBoxResId, appName, stepTwo);
        }

        String description = appDescription;

        if (!isComboLockout()) {
            // Detail text box with highlights except for combo use case
            SpannableString ss = new SpannableString(description);
            // The highlight covers the first occurrence of stepTwo in the formatted description.
            int startIndexOfStr = description.indexOf(stepTwo);
            ss.setSpan(fcSpan, startIndexOfStr, startIndexOfStr + stepTwo.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(sSpan, startIndexOfStr, startIndexOfStr + stepTwo.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            detailsView.setText(ss);
        } else {
            detailsView.setText(description);
        }

        // Instruction text boxes
        TextView instructionTextContainer = (TextView) mFragmentView.findViewById(R.id.tv_detail_instruction_step_one);
        instructionTextContainer.setText(getResources().getString(R.string.fix_lockout_step_one, appName));

        TextView stepTwoDetailContainer = (TextView) mFragmentView.findViewById(R.id.tv_detail_instruction_step_two);
        // stepTwo is reused from here on as the highlight word for the instruction steps, no
        // longer the location or motion word.
        stepTwo = getResources().getString(R.string.step_two_highlight);

        // The combo step on the non-HIG layout also highlights the lockout word; every other case
        // highlights only the step-two word.
        if (isComboLockout() && !mIsHIGScreenEnabled) {
            comboLockoutStepTwo(stepTwoDetailContainer, stepTwo, fcSpan, sSpan);
        } else {
            setWordSpan(stepTwoDetailContainer, R.string.lockout_fix_it_step_two_title, R.string.step_two_highlight, fcSpan, sSpan);
        }

        TextView stepThreeDetailContainer = (TextView) mFragmentView.findViewById(R.id.tv_detail_instruction_step_three);
        // Step three per type: combo uses getComboLockoutLocationRes and highlights location,
        // motion highlights motion_service, and location highlights ios_fitness_program.
        int stepThreeDetailResId = isComboLockout() ? getComboLockoutLocationRes() : R.string.lockout_fix_it_step_two_title;
        setWordSpan(stepThreeDetailContainer, stepThreeDetailResId, isMotionLockout() ? R.string.motion_service : isComboLockout()
                ? R.string.location : R.string.ios_fitness_program, fcSpan, sSpan);

        TextView stepFourTextContainer = (TextView) mFragmentView.findViewById(R.id.tv_detail_instruction_step_four);
        // Step four per type: motion uses the step-two title, combo uses lockout_sub_title, and
        // location uses the step-one title. The highlight is location only for a location lockout
        // and motion otherwise.
        int stepFourTextResId = isMotionLockout() ? R.string.lockout_fix_it_step_two_title : isComboLockout() ? R.string.lockout_sub_title :
                R.string.lockout_fix_it_step_one_title;
        setWordSpan(stepFourTextContainer, stepFourTextResId, !isLocationLockout() ? R.string.motion : R.string.location, fcSpan, sSpan);

        // Check if precise location, only display images for precise location language.
        if (isLocationLockout() && mShouldUsePreciseLocationLanguage) {
            Group singleImageSelectedLocationGroup = mFragmentView.findViewById(R.id.full_precise_location_selected);
            singleImageSelectedLocationGroup.setVisibility(View.VISIBLE);
        }

        // Restart button behavior
        mFragmentView.findViewById(R.id.button_restart_permission).setOnClickListener(this::onSettingsFixClicked);
    }

    /**
     * Formats the template stepTwo with the highlight string, then colours and bolds the first
     * place that string occurs in the result.
     */
    private void setWordSpan(TextView container, int stepTwo, int hightlightResId, ForegroundColorSpan fcSpan, StyleSpan sSpan) {
        String detailText = getResources().getString(stepTwo, getResources().getString(hightlightResId));
        SpannableString ss = new SpannableString(detailText);
        int startIndexOfStr = detailText.indexOf(getResources().getString(hightlightResId));
        ss.setSpan(fcSpan, startIndexOfStr, startIndexOfStr + getResources().getString(hightlightResId).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(sSpan, startIndexOfStr, startIndexOfStr + getResources().getString(hightlightResId).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        container.setText(ss);
    }

    /**
     * Combo step-three wording depends on whether precise-location language applies.
     */
    private int getComboLockoutLocationRes() {
        if (mShouldUsePreciseLocationLanguage) {
            return R.string.lockout_fix_it_step_two_title_combo;
        }
        return R.string.lockout_fix_it_step_two_title_combo_first;
    }

    /**
     * Maps a variant to the location-lockout message. The HIG flag picks the message family and
     * the precise flag picks precise or coarse wording. "text_without_score" ignores the HIG flag,
     * and "neutral" or any unlisted variant takes the default branch.
     */
    private int selectLocationLockoutDetailResId(String variant) {
        int resId;
        switch (variant) {
            case "mileage":
                if (mIsHIGScreenEnabled) {
                    resId = mShouldUsePreciseLocationLanguage ? R.string.lockout_message_location_precise_mileage_hig : R.string.lockout_message_location_mileage_hig;
                } else {
                    resId = mShouldUsePreciseLocationLanguage ? R.string.description_location_program_precise_location_mileage : R.string.description_location_program_coarse_location_mileage;
                }
                break;
            case "discount":
                if (mIsHIGScreenEnabled) {
                    resId = mShouldUsePreciseLocationLanguage ? R.string.lockout_message_location_precise_discount_hig : R.string.lockout_message_location_discount_hig;
                } else {
                    resId = mShouldUsePreciseLocationLanguage ? R.string.description_location_program_precise_location_discount : R.string.description_location_program_coarse_location_discount;
                }
                break;
            case "rewards":
                if (mIsHIGScreenEnabled) {
                    resId = mShouldUsePreciseLocationLanguage ? R.string.lockout_message_location_precise_rewards_hig : R.string.lockout_message_location_rewards_hig;
                } else {
                    resId = mShouldUsePreciseLocationLanguage ? R.string.description_location_program_precise_location_rewards : R.string.description_location_program_coarse_location_rewards;
                }
                break;
            case "text_without_score":
                resId = mShouldUsePreciseLocationLanguage ? R.string.description_location_program_precise_location_no_score : R.string.description_location_program_coarse_location_no_score;
                break;
            default:  // "neutral" variant
                if (mIsHIGScreenEnabled) {
                    resId = mShouldUsePreciseLocationLanguage ? R.string.lockout_message_location_precise_hig : R.string.lockout_message_location_hig;
                } else {
                    resId = mShouldUsePreciseLocationLanguage ? R.string.description_location_program_precise_location : R.string.description_location_program_coarse_location;
                }
                break;
        }
        return resId;
    }

    /**
     * Tells whether the current lockout's own condition now holds. A combo lockout counts as
     * resolved once either permission is present. With -1 it returns false. It is called only from
     * the subscriber, and only when a Bluetooth lockout is showing.
     */
    private boolean isPermissionGranted() {
        switch (lockoutType) {
            case LOCKOUT_MOTION:
                return PermissionUtils.hasUserActivityPermissions(mActivity);
            case LOCKOUT_LOCATION:
                return PermissionUtils.hasFullLocationPermissions(mActivity);
            case LOCKOUT_LOCATION_AND_MOTION:
                return PermissionUtils.hasUserActivityPermissions(mActivity) || PermissionUtils.hasFullLocationPermissions(mActivity);
            case LOCKOUT_DISABLED_BLUETOOTH:
                return !mActivity.shouldShowBluetoothLockout();
        }
        return false;
    }

    private boolean isLocationLockout() {
        return lockoutType == LOCKOUT_LOCATION;
    }

    private boolean isMotionLockout() {
        return lockoutType == LOCKOUT_MOTION;
    }

    private boolean isComboLockout() {
        return lockoutType == LOCKOUT_LOCATION_AND_MOTION;
    }

    private boolean isBluetoothLockout() {
        return lockoutType == LOCKOUT_DISABLED_BLUETOOTH;
    }

    /**
     * Opens app settings and logs SCREEN and EVENT as last set by logScreenAnalytics.
     */
    private void onSettingsFixClicked(View view) {
        launchSettings();
        analyticsLogger.logEvent(SCREEN, EVENT);
    }

    private void onBluetoothFixClicked(View v) {
        // On Android 12 (S) and later, BLUETOOTH_CONNECT is requested first. The launcher's
        // callback in onCreate then sends the enable request, so this path returns without
        // starting it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            checkPermissionLauncher.launch(Manifest.permission.BLUETOOTH_CONNECT);
            return;
        }
        // Below S, or when the permission is already held, the system enable-Bluetooth request is
        // started directly.
        mActivity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
    }

    private void launchSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI points the details screen at this app.
        Uri uri = Uri.parse("package:" + mActivity.getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Maps lockoutType to the screen and fix-it event pairs; exactly one of the four blocks
     * matches each constant.
     */
    private void logScreenAnalytics(boolean shouldLogInitialAnalyticsEvent) {
        if (lockoutType == -1) {
            return;
        }

        if (LOCKOUT_MOTION == lockoutType) {
            SCREEN = AppAnalyticsScreenDw.MOTION_LOCKOUT;
            EVENT = AppAnalyticsScreenDw.MOTION_LOCKOUT_FIX_IT;
        }

        if (LOCKOUT_LOCATION == lockoutType) {
            SCREEN = AppAnalyticsScreenDw.LOCATION_LOCKOUT;
            EVENT = AppAnalyticsScreenDw.LOCATION_LOCKOUT_FIX_IT;
        }

        if (isComboLockout()) {
            SCREEN = AppAnalyticsScreenDw.COMBO_LOCKOUT;
            EVENT = AppAnalyticsScreenDw.COMBO_LOCKOUT_FIX_IT;
        }

        if (isBluetoothLockout()) {
            SCREEN = AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT;
            EVENT = AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT_FIX_IT;
        }

        // SCREEN can only be null here if lockoutType holds a value outside the four constants and
        // -1.
        if (null == SCREEN) {
            CLog.e(TAG, "Screen for analytics was null. Should not have happened");
            return;
        }

        analyticsLogger.logAnalytics(SCREEN, shouldLogInitialAnalyticsEvent);
    }

    // Entry points for PermissionLockoutClickListener.
    static void onBluetoothFixClicked(PermissionLockoutFragment target, View view) {
        // Lets code in the same package reach the private Bluetooth handler on a given instance.
        target.onBluetoothFixClicked(view);
    }

    static void onSettingsFixClicked(PermissionLockoutFragment target, View view) {
        // Same delegation for the settings handler.
        target.onSettingsFixClicked(view);
    }
}
