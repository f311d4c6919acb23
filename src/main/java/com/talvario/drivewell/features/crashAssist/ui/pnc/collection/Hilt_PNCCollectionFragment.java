/*
 * Connects the fragment to its Hilt component before it is used. On attach,
 * initializeComponentContext wraps the host context in a component-aware ContextWrapper once, then
 * inject() casts generatedComponent() to PNCCollectionFragment_GeneratedInjector and injects this
 * instance as a PNCCollectionFragment. getContext() and onGetLayoutInflater() then hand out that
 * wrapped context, so later lookups and inflated views resolve through the same component.
 */
package com.talvario.drivewell.features.crashAssist.ui.pnc.collection;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.talvario.drivewell.common.ui.BaseComposeDwFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PNCCollectionFragment extends BaseComposeDwFragment {
    /**
     * Set before the injector call so that a second onAttach call never injects twice.
     */
    private boolean injected = false;
    /**
     * Created lazily on first attach and reused; it stays tied to the first host activity.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;

    public Hilt_PNCCollectionFragment() {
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
        ContextWrapper wrapper = this.componentContext;
        // If a wrapper already exists, the new activity must be the one it was built from;
        // otherwise checkState throws.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null while detached unless the fix is disabled, in which case the cached wrapper
        // is returned.
        if ((super.getContext() == null) && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void inject() {
        if (!(this.injected)) {
            this.injected = true;
            ((PNCCollectionFragment_GeneratedInjector) this.generatedComponent()).injectPNCCollectionFragment((PNCCollectionFragment) this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that views inflated by this fragment see the component-aware
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
