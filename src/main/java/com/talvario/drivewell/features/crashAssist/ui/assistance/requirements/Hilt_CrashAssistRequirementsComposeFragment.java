/*
 * Base fragment that hooks the crash assist requirements screen into Hilt: attaching wraps the
 * fragment's base context in a component context wrapper and injects the
 * CrashAssistRequirementsComposeFragment subclass once. Both getContext and onGetLayoutInflater
 * expose that wrapper, so dependency lookups and inflated views resolve against the fragment's
 * component.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talvario.drivewell.common.ui.BaseComposeDwFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_CrashAssistRequirementsComposeFragment extends BaseComposeDwFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    ContextWrapper wrappedActivity = componentContext;
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initializeComponentContext();
    inject();
  }

  public Hilt_CrashAssistRequirementsComposeFragment() {
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  private void initializeComponentContext() {
    // Creates the wrapper once and reads the context-fix flag at that moment; later calls reuse
    // both, even if the base context changes.
    if (componentContext == null) {
      Context base = super.getContext();
      componentContext = FragmentComponentManager.createContextWrapper(base, this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before the injector call, so a re-entrant inject or the second onAttach
      // overload skips injection.
      injected = true;
      ((CrashAssistRequirementsComposeFragment_GeneratedInjector) generatedComponent()).injectCrashAssistRequirementsComposeFragment((CrashAssistRequirementsComposeFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with the component wrapper, so views inflated by this fragment can reach
    // its Hilt component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
