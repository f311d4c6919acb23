/*
 * Sets up Hilt injection for AddContactToDeviceFlowFragment. On attach, the fragment wraps its
 * host context in a component-aware ContextWrapper and injects its dependencies once. getContext
 * and onGetLayoutInflater then hand out that wrapper, so code using the fragment's context or
 * inflater sees the fragment's component. The injected flag and the null check on componentContext
 * keep repeated attach calls from redoing work. onAttach(Activity) rejects re-attachment to a
 * different activity.
 */
package com.talvario.drivewell.features.crashAssist.ui.addcontactflow;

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

public abstract class Hilt_AddContactToDeviceFlowFragment extends BaseComposeDwFragment {
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    private boolean injected;

    public Hilt_AddContactToDeviceFlowFragment() {
        this.injected = false;
    }

    /**
     * The wrapper is built lazily and only once, and disableGetContextFix is read at the same
     * moment from the same host context.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            Context containerContext = super.getContext();
            this.componentContext = FragmentComponentManager.createContextWrapper(containerContext, this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // When the fragment has no host context and the fix flag is off, this returns null instead
        // of a wrapper left over from an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public void inject() {
        // The flag is set before injecting, so a nested call to inject during injection does not
        // run it a second time.
        if (!this.injected) {
            this.injected = true;
            ((AddContactToDeviceFlowFragment_GeneratedInjector) generatedComponent()).injectAddContactToDeviceFlowFragment((AddContactToDeviceFlowFragment) this);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the component wrapper, so views inflated through it resolve
        // their context to the fragment's component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Throws IllegalStateException when a wrapper already exists and belongs to a different
        // activity from the one now attaching.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
