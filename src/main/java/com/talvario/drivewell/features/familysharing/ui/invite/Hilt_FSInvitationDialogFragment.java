package com.talvario.drivewell.features.familysharing.ui.invite;

import viewmodelcomponent.ViewModelComponentCreator;

import viewmodelfactory.FactoryEntryPoint;
import viewmodelfactory.InternalFactorySource;
import viewmodelfactory.KeyedViewModelFactory;

import fragmentcomponent.ComponentContextWrapper;
import fragmentcomponent.FragmentComponentHolder;

import componentholder.ComponentOwner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dialogs.BaseDialogFragment;

import hiltsupport.ContextFlags;
import hiltsupport.HiltHelpers;

import java.util.Set;

/**
 * A class extending {@link BaseDialogFragment} to be
 * used with Hilt.
 */
public abstract class Hilt_FSInvitationDialogFragment extends BaseDialogFragment implements ComponentOwner {
  private ContextWrapper componentContext;
  private boolean disableGetContextFix;
  /**
   * Volatile so that the double-checked locking in fragmentComponentManager makes a fully built
   * holder visible to other threads.
   */
  private volatile FragmentComponentHolder componentManager;
  private final Object componentManagerLock = new Object();
  /**
   * Lets inject() run once, even though both onAttach overloads call it.
   */
  private boolean injected = false;

  public Hilt_FSInvitationDialogFragment() {
    super();
  }

  public Hilt_FSInvitationDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public ComponentOwner componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Returns the value from {@link #createComponentManager}.
   */
  public final FragmentComponentHolder fragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so that two racing threads create only one holder.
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
    // A detached fragment yields null unless the flag read at attach disables this; that flag is
    // only set together with componentContext, so the wrapper then exists.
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
    ViewModelProvider.Factory defaultFactory = super.getDefaultViewModelProviderFactory();
    InternalFactorySource factorySource = ((FactoryEntryPoint) HiltHelpers.getEntryPoint(FactoryEntryPoint.class, this))
        .getHiltInternalFactoryFactory();
    Object creationKey = KeyedViewModelFactory.CREATION_KEY;
    ViewModelComponentCreator componentCreator = factorySource.componentCreator;
    Set viewModelKeys = factorySource.viewModelKeys;
    return new KeyedViewModelFactory(viewModelKeys, defaultFactory, componentCreator);
  }

  private void initializeComponentContext() {
    // Built once; later calls, including the second onAttach overload, reuse the first wrapper.
    if (componentContext == null) {
      Context context = super.getContext();
      componentContext = new ComponentContextWrapper(context, this);
      // The flag comes from the first attached context and is not re-read.
      disableGetContextFix = ContextFlags.isGetContextFixDisabled(super.getContext());
    }
  }

  public void inject() {
    if (!injected) {
      // Set before injecting, so an injection that throws is never retried.
      injected = true;
      ((FSInvitationDialogFragment_GeneratedInjector) generatedComponent()).injectFSInvitationDialogFragment((FSInvitationDialogFragment) this);
    }
  }

  /**
   * Creates the component manager for this fragment.
   */
  public FragmentComponentHolder createComponentManager() {
    return new FragmentComponentHolder(this);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onAttach(Context context) {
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
    // Null on the first attach, so the check passes then.
    ContextWrapper wrappedActivity = componentContext;
    // A later attach must reuse the same activity, because the stored wrapper and component belong
    // to the first one.
    HiltHelpers.checkState(
        wrappedActivity == null || FragmentComponentHolder.unwrapActivity(wrappedActivity) == activity,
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
    // Cloned so that views inflated for this dialog get the component-aware context.
    return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
  }
}
