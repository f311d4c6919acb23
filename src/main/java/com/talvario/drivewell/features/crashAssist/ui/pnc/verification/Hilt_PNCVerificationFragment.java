/*
 * Sets up Hilt injection for PNCVerificationFragment on top of BaseComposeDwFragment. Both
 * onAttach overloads build a component context wrapper around the host context once and then call
 * inject, which the injected flag limits to one run per instance. getContext returns that cached
 * wrapper instead of the raw context. onGetLayoutInflater clones the inflater around a fresh
 * wrapper, so inflated views also resolve through the fragment's component. The Activity overload
 * also checks that any later attach comes from the activity the cached wrapper was built for.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.verification;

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

public abstract class Hilt_PNCVerificationFragment extends BaseComposeDwFragment {
  /**
   * Built on first attach and never cleared or rebuilt; the Activity onAttach check depends on
   * this.
   */
  private ContextWrapper componentContext;

  /**
   * Read once from the host context when the wrapper is first built; it decides what getContext
   * returns after detach.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_PNCVerificationFragment() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, with the fix enabled, this returns null rather than the stale cached wrapper;
    // with the fix disabled, the cached wrapper is still returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      // Both onAttach overloads call inject, so setting the flag first makes only the first call
      // inject.
      injected = true;
      ((PNCVerificationFragment_GeneratedInjector) generatedComponent()).injectPNCVerificationFragment((PNCVerificationFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on first attach, when there is no wrapper yet. After that, the activity found from the cached
    // wrapper must be this same activity, because the wrapper is never rebuilt.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call builds a new wrapper around the inflater rather than reusing componentContext.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
