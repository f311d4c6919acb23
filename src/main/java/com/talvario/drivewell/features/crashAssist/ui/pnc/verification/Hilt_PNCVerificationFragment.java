package com.talvario.drivewell.features.crashAssist.ui.pnc.verification;

import C4.j_2;
import C4.m_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talvario.drivewell.common.ui.BaseComposeDwFragment;

import app.sensor.G7;
import app.sensor.We;

/**
 * Attach-time setup for PNCVerificationFragment: it wraps the context and injects members at most
 * once.
 */
abstract class Hilt_PNCVerificationFragment extends BaseComposeDwFragment {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private boolean injected = false;

  public Hilt_PNCVerificationFragment() {
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The context wrapper is created before inject(). Both onAttach overloads do the same, and the
    // repeated calls are harmless.
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = new m_2(super.getContext(), this);
      // Set only once, together with the wrapper. Before that it stays false.
      disableGetContextFix = G7.u0(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, super.getContext() is null, and null is returned unless disableGetContextFix
    // was set. In that case the cached wrapper is returned.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so a second onAttach call never injects twice.
      injected = true;
      ((PNCVerificationFragment_GeneratedInjector) generatedComponent()).injectPNCVerificationFragment((PNCVerificationFragment) this);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = componentContext;
    // Passes on first attach, when there is no wrapper yet. After that, j_2.b of the cached
    // wrapper must be this same activity, because the wrapper is never rebuilt.
    We.j(contextWrapper == null || j_2.b(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned rather than modified, so the inflater passed in stays unchanged.
    return inflater.cloneInContext(new m_2(inflater, this));
  }
}
