/*
 * Holds typed references to every view of the settings screen layout, so callers reach each one
 * without their own id lookups. An instance comes from one of the two inflate overloads, which
 * inflate R.layout.fragment_settings and then call bind, or from bind directly when the view tree
 * already exists. bind resolves all 54 required ids below the root in a fixed order and wraps the
 * three included rows in ItemSimpleSettingsBinding objects. It then passes everything to the
 * private constructor, which only stores it. The instance holds nothing but these final references
 * to the one tree it was bound to.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.SwitchWithText;

/**
 * Instances can only come from bind, since the constructor is private. Every public field is final
 * and set exactly once. Each field is non-null because bind throws before construction when any
 * lookup fails.
 */
public final class FragmentSettingsBinding {
  @NonNull
  public final TextView aboutDeviceIdValue;

  @NonNull
  public final TextView aboutDriveDetectorValue;

  @NonNull
  public final TextView aboutServerURLHeader;

  @NonNull
  public final TextView aboutServerURLValue;

  @NonNull
  public final TextView aboutUserIdValue;

  @NonNull
  public final TextView aboutVersionValue;

  @NonNull
  public final LinearLayout accountManagementBlock;

  @NonNull
  public final TextView accountManagementHeader;

  /**
   * Typed as a nested binding rather than a raw view: bind finds the included row under
   * account_settings_item and wraps it, so the row's own views are reached through this object.
   */
  @NonNull
  public final ItemSimpleSettingsBinding accountSettingsItem;

  /**
   * Another included row held as a nested binding. It is built the same way as
   * accountSettingsItem, from the view found under audio_alerts_layout.
   */
  @NonNull
  public final ItemSimpleSettingsBinding audioAlertsLayout;

  @NonNull
  public final Button deregisterButton;

  @NonNull
  public final ConstraintLayout deviceInfo;

  /**
   * Declared as plain View because bind never casts the dividers. Any view class carrying this id
   * satisfies the lookup; only its presence is required.
   */
  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView driveDetectorSubHeader;

  @NonNull
  public final RelativeLayout driveDetectorValueContainer;

  @NonNull
  public final Button editDriveDetectorButton;

  /**
   * A ConstraintLayout helper found by id like any other child. bind fails if the layout no longer
   * declares it, even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView headerPreferences;

  /**
   * Third included row held as a nested binding, built from the view under manage_consents_item.
   */
  @NonNull
  public final ItemSimpleSettingsBinding manageConsentsItem;

  @NonNull
  public final TextView notificationPermissionBannerView;

  @NonNull
  public final TextView notificationsTitle;

  @NonNull
  public final RelativeLayout notifyMeWhenResultReady;

  @NonNull
  public final TextView notifyMeWhenResultReadyText;

  @NonNull
  public final SwitchCompat settingsCrashAssist;

  @NonNull
  public final TextView settingsCrashAssistKey;

  @NonNull
  public final RelativeLayout settingsCrashAssistLayout;

  @NonNull
  public final SwitchCompat settingsForegroundService;

  @NonNull
  public final TextView settingsForegroundServiceKey;

  @NonNull
  public final RelativeLayout settingsForegroundServiceLayout;

  @NonNull
  public final TextView settingsHeader;

  @NonNull
  public final SwitchCompat settingsNotifyNewFriendRequests;

  @NonNull
  public final RelativeLayout settingsNotifyNewFriendRequestsLayout;

  @NonNull
  public final SwitchCompat settingsNotifyNewResults;

  @NonNull
  public final SwitchCompat settingsRecordBicycle;

  @NonNull
  public final RelativeLayout settingsRecordBicycleLayout;

  @NonNull
  public final TextView settingsSdkHeader;

  @NonNull
  public final TextView settingsSdkValue;

  /**
   * The cast in bind requires the view with id settings_suspend to be a Spinner or a subclass of
   * it.
   */
  @NonNull
  public final Spinner settingsSuspend;

  @NonNull
  public final RelativeLayout settingsSuspendContainer;

  @NonNull
  public final RelativeLayout settingsSuspendModeLayout;

  @NonNull
  public final TextView settingsSuspendTextView;

  /**
   * A project widget class rather than a platform one. The cast in bind needs the view under
   * settings_units to be this class or a subclass.
   */
  @NonNull
  public final SwitchWithText settingsUnits;

  @NonNull
  public final RelativeLayout settingsUnitsLayout;

  @NonNull
  public final ImageView settingsWiFiOnlyAbout;

  @NonNull
  public final TextView settingsWiFiOnlyKey;

  @NonNull
  public final RelativeLayout settingsWiFiOnlyLayout;

  @NonNull
  public final SwitchCompat settingsWifiOnly;

  @NonNull
  public final View subDivider;

  @NonNull
  public final TextView suspendTextView;

  @NonNull
  public final TextView userIdKey;

  /**
   * The ScrollView that bind received, exposed only through getRoot. Every other field refers to a
   * view inside it.
   */
  @NonNull
  private final ScrollView rootView;

  private FragmentSettingsBinding(@NonNull ScrollView rootView,
      @NonNull TextView aboutDeviceIdValue, @NonNull TextView aboutDriveDetectorValue,
      @NonNull TextView aboutServerURLHeader, @NonNull TextView aboutServerURLValue,
      @NonNull TextView aboutUserIdValue, @NonNull TextView aboutVersionValue,
      @NonNull LinearLayout accountManagementBlock, @NonNull TextView accountManagementHeader,
      @NonNull ItemSimpleSettingsBinding accountSettingsItem,
      @NonNull ItemSimpleSettingsBinding audioAlertsLayout, @NonNull Button deregisterButton,
      @NonNull ConstraintLayout deviceInfo, @NonNull View dividerFive, @NonNull View dividerFour,
      @NonNull View dividerOne, @NonNull View dividerThree, @NonNull View dividerTwo,
      @NonNull TextView driveDetectorSubHeader,
      @NonNull RelativeLayout driveDetectorValueContainer, @NonNull Button editDriveDetectorButton,
      @NonNull Guideline guideline, @NonNull TextView headerPreferences,
      @NonNull ItemSimpleSettingsBinding manageConsentsItem,
      @NonNull TextView notificationPermissionBannerView, @NonNull TextView notificationsTitle,
      @NonNull RelativeLayout notifyMeWhenResultReady,
      @NonNull TextView notifyMeWhenResultReadyText, @NonNull SwitchCompat settingsCrashAssist,
      @NonNull TextView settingsCrashAssistKey,
      @NonNull RelativeLayout settingsCrashAssistLayout,
      @NonNull SwitchCompat settingsForegroundService,
      @NonNull TextView settingsForegroundServiceKey,
      @NonNull RelativeLayout settingsForegroundServiceLayout, @NonNull TextView settingsHeader,
      @NonNull SwitchCompat settingsNotifyNewFriendRequests,
      @NonNull RelativeLayout settingsNotifyNewFriendRequestsLayout,
      @NonNull SwitchCompat settingsNotifyNewResults, @NonNull SwitchCompat settingsRecordBicycle,
      @NonNull RelativeLayout settingsRecordBicycleLayout, @NonNull TextView settingsSdkHeader,
      @NonNull TextView settingsSdkValue, @NonNull Spinner settingsSuspend,
      @NonNull RelativeLayout settingsSuspendContainer,
      @NonNull RelativeLayout settingsSuspendModeLayout,
      @NonNull TextView settingsSuspendTextView, @NonNull SwitchWithText settingsUnits,
      @NonNull RelativeLayout settingsUnitsLayout, @NonNull ImageView settingsWiFiOnlyAbout,
      @NonNull TextView settingsWiFiOnlyKey, @NonNull RelativeLayout settingsWiFiOnlyLayout,
      @NonNull SwitchCompat settingsWifiOnly, @NonNull View subDivider,
      @NonNull TextView suspendTextView, @NonNull TextView userIdKey) {
    this.rootView = rootView;
    this.aboutDeviceIdValue = aboutDeviceIdValue;
    this.aboutDriveDetectorValue = aboutDriveDetectorValue;
    this.aboutServerURLHeader = aboutServerURLHeader;
    this.aboutServerURLValue = aboutServerURLValue;
    this.aboutUserIdValue = aboutUserIdValue;
    this.aboutVersionValue = aboutVersionValue;
    this.accountManagementBlock = accountManagementBlock;
    this.accountManagementHeader = accountManagementHeader;
    this.accountSettingsItem = accountSettingsItem;
    this.audioAlertsLayout = audioAlertsLayout;
    this.deregisterButton = deregisterButton;
    this.deviceInfo = deviceInfo;
    this.dividerFive = dividerFive;
    this.dividerFour = dividerFour;
    this.dividerOne = dividerOne;
    this.dividerThree = dividerThree;
    this.dividerTwo = dividerTwo;
    this.driveDetectorSubHeader = driveDetectorSubHeader;
    this.driveDetectorValueContainer = driveDetectorValueContainer;
    this.editDriveDetectorButton = editDriveDetectorButton;
    this.guideline = guideline;
    this.headerPreferences = headerPreferences;
    this.manageConsentsItem = manageConsentsItem;
    this.notificationPermissionBannerView = notificationPermissionBannerView;
    this.notificationsTitle = notificationsTitle;
    this.notifyMeWhenResultReady = notifyMeWhenResultReady;
    this.notifyMeWhenResultReadyText = notifyMeWhenResultReadyText;
    this.settingsCrashAssist = settingsCrashAssist;
    this.settingsCrashAssistKey = settingsCrashAssistKey;
    this.settingsCrashAssistLayout = settingsCrashAssistLayout;
    this.settingsForegroundService = settingsForegroundService;
    this.settingsForegroundServiceKey = settingsForegroundServiceKey;
    this.settingsForegroundServiceLayout = settingsForegroundServiceLayout;
    this.settingsHeader = settingsHeader;
    this.settingsNotifyNewFriendRequests = settingsNotifyNewFriendRequests;
    this.settingsNotifyNewFriendRequestsLayout = settingsNotifyNewFriendRequestsLayout;
    this.settingsNotifyNewResults = settingsNotifyNewResults;
    this.settingsRecordBicycle = settingsRecordBicycle;
    this.settingsRecordBicycleLayout = settingsRecordBicycleLayout;
    this.settingsSdkHeader = settingsSdkHeader;
    this.settingsSdkValue = settingsSdkValue;
    this.settingsSuspend = settingsSuspend;
    this.settingsSuspendContainer = settingsSuspendContainer;
    this.settingsSuspendModeLayout = settingsSuspendModeLayout;
    this.settingsSuspendTextView = settingsSuspendTextView;
    this.settingsUnits = settingsUnits;
    this.settingsUnitsLayout = settingsUnitsLayout;
    this.settingsWiFiOnlyAbout = settingsWiFiOnlyAbout;
    this.settingsWiFiOnlyKey = settingsWiFiOnlyKey;
    this.settingsWiFiOnlyLayout = settingsWiFiOnlyLayout;
    this.settingsWifiOnly = settingsWifiOnly;
    this.subDivider = subDivider;
    this.suspendTextView = suspendTextView;
    this.userIdKey = userIdKey;
  }

  /**
   * Returns the same ScrollView on every call. This is the view to place in a hierarchy, since all
   * bound fields live beneath it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no container, the root's layout_ attributes
   * have nothing to build LayoutParams from, and the tree stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching by hand lets parent supply LayoutParams for the root while
    // keeping root as the inflated ScrollView. With true, LayoutInflater would return parent
    // itself, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      // addView with no index appends root as the last child of parent.
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required id is missing, the exception is thrown with
    // root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a tree that is already inflated and checks each required id in turn. A view found
   * under an id but of a different class throws ClassCastException at its cast instead of taking
   * the missing-id path.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and updated before each lookup. After a break it still
    // holds the id that failed, which the error path reports.
    int id;
    // The labeled block gives every failed lookup a single exit. A break skips the rest of the
    // lookups and the constructor and lands on the error path. Success returns from inside the
    // block.
    missingId: {
      id = R.id.about_device_id_value;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the id.
      TextView aboutDeviceIdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutDeviceIdValue == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so only the first absent id is reported. For example, if
      // both about_drive_detector_value and guideline were missing, the message names
      // about_drive_detector_value, and guideline shows up only after the first is restored.
      id = R.id.about_drive_detector_value;
      TextView aboutDriveDetectorValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutDriveDetectorValue == null) {
        break missingId;
      }

      id = R.id.about_server_URL_header;
      TextView aboutServerURLHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutServerURLHeader == null) {
        break missingId;
      }

      id = R.id.about_server_URL_value;
      TextView aboutServerURLValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutServerURLValue == null) {
        break missingId;
      }

      id = R.id.about_user_id_value;
      TextView aboutUserIdValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutUserIdValue == null) {
        break missingId;
      }

      id = R.id.about_version_value;
      TextView aboutVersionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aboutVersionValue == null) {
        break missingId;
      }

      id = R.id.account_management_block;
      LinearLayout accountManagementBlock = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountManagementBlock == null) {
        break missingId;
      }

      id = R.id.account_management_header;
      TextView accountManagementHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountManagementHeader == null) {
        break missingId;
      }

      id = R.id.account_settings_item;
      // Found as a plain View because it is the root of an included row. It is not cast here; it
      // is wrapped in a nested binding on the next step.
      View accountSettingsItem = ViewBindings.findChildViewById(rootView, id);
      if (accountSettingsItem == null) {
        break missingId;
      }
      // The nested bind runs as soon as its row is found, before any later id is checked. So an
      // exception from inside it surfaces ahead of any missing id further down the list.
      ItemSimpleSettingsBinding binding_accountSettingsItem = ItemSimpleSettingsBinding.bind(accountSettingsItem);

      id = R.id.audio_alerts_layout;
      View audioAlertsLayout = ViewBindings.findChildViewById(rootView, id);
      if (audioAlertsLayout == null) {
        break missingId;
      }
      // Same pattern as the account settings row: a presence check, then an immediate nested bind.
      ItemSimpleSettingsBinding binding_audioAlertsLayout = ItemSimpleSettingsBinding.bind(audioAlertsLayout);

      id = R.id.deregister_button;
      Button deregisterButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deregisterButton == null) {
        break missingId;
      }

      id = R.id.device_info;
      ConstraintLayout deviceInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (deviceInfo == null) {
        break missingId;
      }

      id = R.id.divider_five;
      // The five dividers are checked only for presence, with no cast, so changing their view
      // class in the layout does not affect this step.
      View dividerFive = ViewBindings.findChildViewById(rootView, id);
      if (dividerFive == null) {
        break missingId;
      }

      id = R.id.divider_four;
      View dividerFour = ViewBindings.findChildViewById(rootView, id);
      if (dividerFour == null) {
        break missingId;
      }

      id = R.id.divider_one;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.divider_three;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      id = R.id.divider_two;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.drive_detector_sub_header;
      TextView driveDetectorSubHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driveDetectorSubHeader == null) {
        break missingId;
      }

      id = R.id.drive_detector_value_container;
      RelativeLayout driveDetectorValueContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (driveDetectorValueContainer == null) {
        break missingId;
      }

      id = R.id.edit_drive_detector_button;
      Button editDriveDetectorButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (editDriveDetectorButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The cast needs the constraintlayout Guideline class. A plain View with this id would fail
      // here even though it is found.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.header_preferences;
      TextView headerPreferences = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerPreferences == null) {
        break missingId;
      }

      id = R.id.manage_consents_item;
      View manageConsentsItem = ViewBindings.findChildViewById(rootView, id);
      if (manageConsentsItem == null) {
        break missingId;
      }
      // Last of the three nested bindings. Any view under manage_consents_item is accepted here,
      // and everything else about it is left to ItemSimpleSettingsBinding.bind.
      ItemSimpleSettingsBinding binding_manageConsentsItem = ItemSimpleSettingsBinding.bind(manageConsentsItem);

      id = R.id.notification_permission_banner_view;
      TextView notificationPermissionBannerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationPermissionBannerView == null) {
        break missingId;
      }

      id = R.id.notifications_title;
      TextView notificationsTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notificationsTitle == null) {
        break missingId;
      }

      id = R.id.notify_me_when_result_ready;
      RelativeLayout notifyMeWhenResultReady = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (notifyMeWhenResultReady == null) {
        break missingId;
      }

      id = R.id.notify_me_when_result_ready_text;
      TextView notifyMeWhenResultReadyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyMeWhenResultReadyText == null) {
        break missingId;
      }

      id = R.id.settings_crash_assist;
      // The cast needs the appcompat SwitchCompat. A platform Switch carrying this id would throw
      // ClassCastException, because the two share only CompoundButton as an ancestor.
      SwitchCompat settingsCrashAssist = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsCrashAssist == null) {
        break missingId;
      }

      id = R.id.settings_crash_assist_key;
      TextView settingsCrashAssistKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsCrashAssistKey == null) {
        break missingId;
      }

      id = R.id.settings_crash_assist_layout;
      RelativeLayout settingsCrashAssistLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsCrashAssistLayout == null) {
        break missingId;
      }

      id = R.id.settings_foreground_service;
      SwitchCompat settingsForegroundService = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsForegroundService == null) {
        break missingId;
      }

      id = R.id.settings_foreground_service_key;
      TextView settingsForegroundServiceKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsForegroundServiceKey == null) {
        break missingId;
      }

      id = R.id.settings_foreground_service_layout;
      RelativeLayout settingsForegroundServiceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsForegroundServiceLayout == null) {
        break missingId;
      }

      id = R.id.settings_header;
      TextView settingsHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsHeader == null) {
        break missingId;
      }

      id = R.id.settings_notify_new_friend_requests;
      SwitchCompat settingsNotifyNewFriendRequests = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifyNewFriendRequests == null) {
        break missingId;
      }

      id = R.id.settings_notify_new_friend_requests_layout;
      RelativeLayout settingsNotifyNewFriendRequestsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifyNewFriendRequestsLayout == null) {
        break missingId;
      }

      id = R.id.settings_notify_new_results;
      SwitchCompat settingsNotifyNewResults = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsNotifyNewResults == null) {
        break missingId;
      }

      id = R.id.settings_record_bicycle;
      SwitchCompat settingsRecordBicycle = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsRecordBicycle == null) {
        break missingId;
      }

      id = R.id.settings_record_bicycle_layout;
      RelativeLayout settingsRecordBicycleLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsRecordBicycleLayout == null) {
        break missingId;
      }

      id = R.id.settings_sdk_header;
      TextView settingsSdkHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsSdkHeader == null) {
        break missingId;
      }

      id = R.id.settings_sdk_value;
      TextView settingsSdkValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsSdkValue == null) {
        break missingId;
      }

      id = R.id.settings_suspend;
      // The cast needs a Spinner here. Each setting row in this stretch is checked as its own
      // control, key label and container, and all of them are required.
      Spinner settingsSuspend = (Spinner) ViewBindings.findChildViewById(rootView, id);
      if (settingsSuspend == null) {
        break missingId;
      }

      id = R.id.settings_suspend_container;
      RelativeLayout settingsSuspendContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsSuspendContainer == null) {
        break missingId;
      }

      id = R.id.settings_suspend_mode_layout;
      RelativeLayout settingsSuspendModeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsSuspendModeLayout == null) {
        break missingId;
      }

      id = R.id.settings_suspend_text_view;
      TextView settingsSuspendTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsSuspendTextView == null) {
        break missingId;
      }

      id = R.id.settings_units;
      // The cast needs the view at settings_units to be a SwitchWithText or a subclass. A stock
      // switch under this id fails with ClassCastException.
      SwitchWithText settingsUnits = (SwitchWithText) ViewBindings.findChildViewById(rootView, id);
      if (settingsUnits == null) {
        break missingId;
      }

      id = R.id.settings_units_layout;
      RelativeLayout settingsUnitsLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsUnitsLayout == null) {
        break missingId;
      }

      // These ids use wi_fi while the switch below uses wifi. The field names follow each id
      // exactly as written, so both spellings must stay in the layout.
      id = R.id.settings_wi_fi_only_about;
      ImageView settingsWiFiOnlyAbout = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (settingsWiFiOnlyAbout == null) {
        break missingId;
      }

      id = R.id.settings_wi_fi_only_key;
      TextView settingsWiFiOnlyKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (settingsWiFiOnlyKey == null) {
        break missingId;
      }

      id = R.id.settings_wi_fi_only_layout;
      RelativeLayout settingsWiFiOnlyLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (settingsWiFiOnlyLayout == null) {
        break missingId;
      }

      // Checked separately from the wi_fi ids above. A layout that renames only one of the
      // spellings breaks at that lookup.
      id = R.id.settings_wifi_only;
      SwitchCompat settingsWifiOnly = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (settingsWifiOnly == null) {
        break missingId;
      }

      id = R.id.sub_divider;
      View subDivider = ViewBindings.findChildViewById(rootView, id);
      if (subDivider == null) {
        break missingId;
      }

      // Not the same id as settings_suspend_text_view above. Both TextViews are required, and
      // either one missing ends the bind.
      id = R.id.suspend_text_view;
      TextView suspendTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (suspendTextView == null) {
        break missingId;
      }

      // Last lookup in the sequence. Getting past it means all 54 ids resolved, and only the root
      // cast remains.
      id = R.id.user_id_key;
      TextView userIdKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userIdKey == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found. A tree whose root is not a
      // ScrollView therefore passes all the lookups and still fails with ClassCastException at
      // this point.
      return new FragmentSettingsBinding((ScrollView) rootView, aboutDeviceIdValue,
          aboutDriveDetectorValue, aboutServerURLHeader, aboutServerURLValue, aboutUserIdValue,
          aboutVersionValue, accountManagementBlock, accountManagementHeader,
          binding_accountSettingsItem, binding_audioAlertsLayout, deregisterButton, deviceInfo,
          dividerFive, dividerFour, dividerOne, dividerThree, dividerTwo, driveDetectorSubHeader,
          driveDetectorValueContainer, editDriveDetectorButton, guideline, headerPreferences,
          binding_manageConsentsItem, notificationPermissionBannerView, notificationsTitle,
          notifyMeWhenResultReady, notifyMeWhenResultReadyText, settingsCrashAssist,
          settingsCrashAssistKey, settingsCrashAssistLayout, settingsForegroundService,
          settingsForegroundServiceKey, settingsForegroundServiceLayout, settingsHeader,
          settingsNotifyNewFriendRequests, settingsNotifyNewFriendRequestsLayout,
          settingsNotifyNewResults, settingsRecordBicycle, settingsRecordBicycleLayout,
          settingsSdkHeader, settingsSdkValue, settingsSuspend, settingsSuspendContainer,
          settingsSuspendModeLayout, settingsSuspendTextView, settingsUnits, settingsUnitsLayout,
          settingsWiFiOnlyAbout, settingsWiFiOnlyKey, settingsWiFiOnlyLayout, settingsWifiOnly,
          subDivider, suspendTextView, userIdKey);
    }
    // Reached only through a break, when id still holds the failed lookup. getResourceName gives
    // the full package:type/entry name, so the message names the layout id itself; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind never returns a binding with some of its fields absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
