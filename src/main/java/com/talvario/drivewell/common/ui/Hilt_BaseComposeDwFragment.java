/*
 * Hooks a DwFragment subclass into Hilt. Each onAttach overload calls the superclass, wraps the
 * host context once and then injects members once, with the injected flag as the guard. The
 * component comes from generatedComponent, inherited from DwFragment, so this class holds no
 * component manager of its own. getContext and onGetLayoutInflater return the wrapped context.
 */
package com.talvario.drivewell.common.ui;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_BaseComposeDwFragment extends DwFragment {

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

        ContextWrapper wrappedContext = componentContext;
        // Throws if the fragment is attached again to an activity other than the one its wrapped
        // context was built from.
        Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        initializeComponentContext();
        inject();
    }

    public Hilt_BaseComposeDwFragment() {
        super();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {

            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Read from the unwrapped super context. Until this runs the flag is false, which is
            // why getContext returns null before attach.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {

        // Returns null until the fragment is attached, unless the get-context fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!injected) {
            // Set before the cast and call, so a second onAttach sees true and skips injection;
            // the cast requires generatedComponent to return a
            // BaseComposeDwFragment_GeneratedInjector.
            injected = true;
            ((BaseComposeDwFragment_GeneratedInjector) generatedComponent()).injectBaseComposeDwFragment(((BaseComposeDwFragment) this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

}
