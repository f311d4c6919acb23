/*
 * Base dialog fragment that ties FSInvitationDialogFragment to a Hilt fragment component. On
 * attach it wraps the host context, then injects the fragment once through the generated injector,
 * which reaches the component via a FragmentComponentManager created lazily under a lock.
 * getContext and the layout inflater hand out the component-wrapped context, and the default
 * view-model factory is wrapped so Hilt builds the fragment's view models.
 */
package com.talvario.drivewell.features.familysharing.ui.invite;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * A class extending {@link DialogFragment} to be
 * used with Hilt.
 */
public abstract class Hilt_FSInvitationDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  /**
   * Wrapper around the host context, built on first attach and returned by getContext from then
   * on.
   */
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  /**
   * Volatile so the double-checked creation in fragmentComponentManager makes the fully built
   * manager visible to other threads.
   */
  private volatile FragmentComponentManager componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Keeps inject to one run per instance even though onAttach can be called more than once.
   */
  private boolean injected = false;

  public Hilt_FSInvitationDialogFragment() {
    super();
  }

  public Hilt_FSInvitationDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public GeneratedComponentManager<?> componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Returns the value from {@link #createComponentManager}.
   */
  public final FragmentComponentManager fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock because another thread may have created the manager between
        // the unlocked check and taking the lock.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Context getContext() {
    // While the fragment is detached and the fix flag is off, getContext returns null rather than
    // building a wrapper around a missing context.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();

    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  /**
   * {@inheritDoc}
   * <p>
   * Wraps the default factory so that view models are created from the Hilt component.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  private void initializeComponentContext() {
    // Runs its body only once; the wrapper and flag from the first attach are kept for the life of
    // the instance.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(context, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((FSInvitationDialogFragment_GeneratedInjector) generatedComponent()).injectFSInvitationDialogFragment((FSInvitationDialogFragment) this);
    }
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onAttach(Context context) {
    // The base class attaches first so super.getContext returns the host before it is wrapped.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = componentContext;
    // On first attach componentContext is null and the check passes; on later attaches the wrapped
    // context must lead back to the same activity, otherwise checkState throws with this message.
    Preconditions.checkState(
        wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated by this dialog get a context wrapped with the Hilt fragment component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
