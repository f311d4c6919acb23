/*
 * Binds the user consent layout to typed fields so callers can use its views without their own
 * lookups. inflate builds the tree from R.layout.fragment_user_consent and passes the root to
 * bind. bind looks up nineteen child ids in a fixed order and builds the binding only when every
 * one is found. The first id with no view ends the search, and bind throws a NullPointerException
 * naming that resource. All fields are final and non-null once built, and getRoot returns the
 * ScrollView they were found under.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

/**
 * Immutable holder: a new view tree needs a new instance from inflate or bind, because nothing
 * here can repoint the fields.
 */
public final class FragmentUserConsentBinding {
  public final ProgressBar consentProgressBar;

  /**
   * Typed as plain View because bind stores whatever the lookup returns without a cast, so any
   * view class under consent_progress_bg is accepted.
   */
  public final View consentProgressBg;

  /**
   * A ConstraintLayout Group, so setting its visibility shows or hides every view it references
   * together.
   */
  public final Group consentProgressGroup;

  /**
   * The four margin fields are ConstraintLayout Guidelines, which take part in layout but draw
   * nothing.
   */
  public final Guideline defaultMarginBottom;

  public final Guideline defaultMarginEnd;

  public final Guideline defaultMarginStart;

  public final Guideline defaultMarginTop;

  public final AppCompatTextView fragmentUserConsentClickLabel;

  public final AppCompatButton fragmentUserConsentContinueBtn;

  public final AppCompatTextView fragmentUserConsentDescLabel;

  public final RecyclerView fragmentUserConsentList;

  /**
   * Barrier positions are computed from the views they reference, so changing those views in the
   * layout moves whatever is constrained to the barrier.
   */
  public final Barrier fragmentUserConsentListBarrier;

  public final Barrier fragmentUserConsentLockoutBarrier;

  public final AppCompatTextView fragmentUserConsentLockoutLabel;

  public final AppCompatTextView fragmentUserConsentSettingsDescLabel;

  public final AppCompatTextView fragmentUserConsentWelcomeLabel;

  /**
   * registrationConsent and settingsConsent are separate Groups, so each set of views can be shown
   * or hidden as one unit.
   */
  public final Group registrationConsent;

  public final Group settingsConsent;

  public final AppCompatButton signOutButton;

  /**
   * Private and exposed only through getRoot, which keeps the root typed as ScrollView for
   * callers.
   */
  private final ScrollView rootView;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup has returned
   * non-null.
   */
  private FragmentUserConsentBinding(@NonNull ScrollView rootView,
      @NonNull ProgressBar consentProgressBar, @NonNull View consentProgressBg,
      @NonNull Group consentProgressGroup, @NonNull Guideline defaultMarginBottom,
      @NonNull Guideline defaultMarginEnd, @NonNull Guideline defaultMarginStart,
      @NonNull Guideline defaultMarginTop, @NonNull AppCompatTextView fragmentUserConsentClickLabel,
      @NonNull AppCompatButton fragmentUserConsentContinueBtn,
      @NonNull AppCompatTextView fragmentUserConsentDescLabel,
      @NonNull RecyclerView fragmentUserConsentList,
      @NonNull Barrier fragmentUserConsentListBarrier,
      @NonNull Barrier fragmentUserConsentLockoutBarrier,
      @NonNull AppCompatTextView fragmentUserConsentLockoutLabel,
      @NonNull AppCompatTextView fragmentUserConsentSettingsDescLabel,
      @NonNull AppCompatTextView fragmentUserConsentWelcomeLabel,
      @NonNull Group registrationConsent, @NonNull Group settingsConsent,
      @NonNull AppCompatButton signOutButton) {
    this.rootView = rootView;
    this.consentProgressBar = consentProgressBar;
    this.consentProgressBg = consentProgressBg;
    this.consentProgressGroup = consentProgressGroup;
    this.defaultMarginBottom = defaultMarginBottom;
    this.defaultMarginEnd = defaultMarginEnd;
    this.defaultMarginStart = defaultMarginStart;
    this.defaultMarginTop = defaultMarginTop;
    this.fragmentUserConsentClickLabel = fragmentUserConsentClickLabel;
    this.fragmentUserConsentContinueBtn = fragmentUserConsentContinueBtn;
    this.fragmentUserConsentDescLabel = fragmentUserConsentDescLabel;
    this.fragmentUserConsentList = fragmentUserConsentList;
    this.fragmentUserConsentListBarrier = fragmentUserConsentListBarrier;
    this.fragmentUserConsentLockoutBarrier = fragmentUserConsentLockoutBarrier;
    this.fragmentUserConsentLockoutLabel = fragmentUserConsentLockoutLabel;
    this.fragmentUserConsentSettingsDescLabel = fragmentUserConsentSettingsDescLabel;
    this.fragmentUserConsentWelcomeLabel = fragmentUserConsentWelcomeLabel;
    this.registrationConsent = registrationConsent;
    this.settingsConsent = settingsConsent;
    this.signOutButton = signOutButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static FragmentUserConsentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it directly
   * and a null parent throws NullPointerException.
   */
  @NonNull
  public static FragmentUserConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent supplies LayoutParams for the root's layout attributes, and passing false
    // makes the inflater return the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_user_consent, parent, false);
    if (attachToParent) {
      // Attaching here instead of through the inflater keeps the returned view equal to the root
      // that bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ScrollView, or the cast at construction throws ClassCastException after all
   * lookups have succeeded.
   */
  @NonNull
  public static FragmentUserConsentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and reaches the error path with id still
    // holding the id that failed.
    missingId: {
      id = R.id.consent_progress_bar;
      // If a view with this id exists but is of another class, the cast throws ClassCastException
      // instead of the missing-view error.
      ProgressBar consentProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (consentProgressBar == null) {
        break missingId;
      }

      id = R.id.consent_progress_bg;
      View consentProgressBg = ViewBindings.findChildViewById(rootView, id);
      if (consentProgressBg == null) {
        break missingId;
      }

      id = R.id.consent_progress_group;
      Group consentProgressGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (consentProgressGroup == null) {
        break missingId;
      }

      id = R.id.default_margin_bottom;
      Guideline defaultMarginBottom = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (defaultMarginBottom == null) {
        break missingId;
      }

      id = R.id.default_margin_end;
      Guideline defaultMarginEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (defaultMarginEnd == null) {
        break missingId;
      }

      id = R.id.default_margin_start;
      Guideline defaultMarginStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (defaultMarginStart == null) {
        break missingId;
      }

      id = R.id.default_margin_top;
      Guideline defaultMarginTop = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (defaultMarginTop == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_click_label;
      AppCompatTextView fragmentUserConsentClickLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentClickLabel == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_continue_btn;
      AppCompatButton fragmentUserConsentContinueBtn = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentContinueBtn == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_desc_label;
      AppCompatTextView fragmentUserConsentDescLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentDescLabel == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_list;
      RecyclerView fragmentUserConsentList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentList == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_list_barrier;
      Barrier fragmentUserConsentListBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentListBarrier == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_lockout_barrier;
      Barrier fragmentUserConsentLockoutBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentLockoutBarrier == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_lockout_label;
      AppCompatTextView fragmentUserConsentLockoutLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentLockoutLabel == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_settings_desc_label;
      AppCompatTextView fragmentUserConsentSettingsDescLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentSettingsDescLabel == null) {
        break missingId;
      }

      id = R.id.fragment_user_consent_welcome_label;
      AppCompatTextView fragmentUserConsentWelcomeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentUserConsentWelcomeLabel == null) {
        break missingId;
      }

      id = R.id.registration_consent;
      Group registrationConsent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (registrationConsent == null) {
        break missingId;
      }

      id = R.id.settings_consent;
      Group settingsConsent = (Group) ViewBindings.findChildViewById(rootView, id);
      if (settingsConsent == null) {
        break missingId;
      }

      // Last lookup: reaching the return means all nineteen were found, and the order only decides
      // which missing id is reported first.
      id = R.id.sign_out_button;
      AppCompatButton signOutButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }

      return new FragmentUserConsentBinding((ScrollView) rootView, consentProgressBar,
          consentProgressBg, consentProgressGroup, defaultMarginBottom, defaultMarginEnd,
          defaultMarginStart, defaultMarginTop, fragmentUserConsentClickLabel,
          fragmentUserConsentContinueBtn, fragmentUserConsentDescLabel, fragmentUserConsentList,
          fragmentUserConsentListBarrier, fragmentUserConsentLockoutBarrier,
          fragmentUserConsentLockoutLabel, fragmentUserConsentSettingsDescLabel,
          fragmentUserConsentWelcomeLabel, registrationConsent, settingsConsent, signOutButton);
    }
    // getResourceName turns the numeric id back into its full resource name, for example one
    // ending in id/sign_out_button when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown only on this path; on success the method has already returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
