/*
 * A fragment base that swaps in a Hilt component context and injects the fragment when it
 * attaches. Both onAttach overloads create the context wrapper once and then inject. A flag keeps
 * injection to one run per instance. getContext and onGetLayoutInflater both return wrapped
 * contexts, so lookups through the fragment's context reach its component.
 */
package com.talvario.drivewell.features.crashAssist.ui.feedback;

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

public abstract class Hilt_CrashAssistFeedbackComposeFragment extends BaseComposeDwFragment {
  /**
   * Created on first use and then reused for the life of the fragment instance.
   */
  private ContextWrapper componentContext;

  /**
   * Read once, when the wrapper is created. When true, getContext keeps returning the wrapper even
   * after the base context has gone.
   */
  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_CrashAssistFeedbackComposeFragment() {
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
    // Re-attaching is allowed only to the same activity, because the wrapper is kept from the
    // first attach and is never rebuilt.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      // Both fields are set together, only while componentContext is still null, so later attaches
      // keep the first wrapper and the first flag value.
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null when the base context is gone, unless the flag disables that behavior.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before the injector runs, so a second onAttach, or a nested call, does not
      // inject again.
      injected = true;
      ((CrashAssistFeedbackComposeFragment_GeneratedInjector) generatedComponent()).injectCrashAssistFeedbackComposeFragment((CrashAssistFeedbackComposeFragment) this);
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated for this fragment go through a clone bound to a new FragmentContextWrapper around the original
    // inflater, not through the original itself.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
