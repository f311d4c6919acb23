/*
 * Prepares CrashAssistTowComposeFragment for Hilt injection on attach. Whichever onAttach overload
 * runs first creates the component context wrapper. Each overload then calls inject(), which runs
 * the injector only while the injected flag is still false. The wrapper, built only once, is what
 * getContext() returns and what onGetLayoutInflater clones the inflater with, so inflated views
 * reach this fragment's component.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talvario.drivewell.common.ui.BaseComposeDwFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_CrashAssistTowComposeFragment extends BaseComposeDwFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_CrashAssistTowComposeFragment() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A second attach must target the same activity as the existing wrapper. If it does not, the
    // fragment was kept across hosts, and this check throws.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // This is checked alongside the first wrap. If the fix is disabled, getContext() keeps
      // returning the cached wrapper even after the base context is gone.
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A null base context means the fragment is detached. By default this returns null instead of
    // handing out a wrapper around an activity that is gone.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    // The flag is set before the injector call, so a repeat onAttach or a direct inject() call
    // does nothing.
    if (!injected) {
      injected = true;
      ((CrashAssistTowComposeFragment_GeneratedInjector) generatedComponent()).injectCrashAssistTowComposeFragment((CrashAssistTowComposeFragment) Hilt_CrashAssistTowComposeFragment.this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Without the clone, inflated views would carry the plain host context and could not reach
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
