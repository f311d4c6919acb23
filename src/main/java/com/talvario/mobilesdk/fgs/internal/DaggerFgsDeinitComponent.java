/*
 * Builds a small component that needs only a Context and yields ComponentEnabler objects. The
 * Builder must receive bindContext before build(); the component then wires the context and a
 * cached PackageManager provider, and each componentEnabler() call builds a new enabler around
 * that shared PackageManager.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvario.mobilesdk.drivedetector.util.internal.componentenabler.ComponentEnablerImpl;
import com.talvario.mobilesdk.drivedetector.util.tminternal.componentenabler.ComponentEnabler;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class DaggerFgsDeinitComponent {
    private DaggerFgsDeinitComponent() {
    }

    public static FgsDeinitComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements FgsDeinitComponent.Builder {

        private Context bindContext;

        private Builder() {
        }

        @Override
        public Builder bindContext(Context context) {
            this.bindContext = Objects.requireNonNull(context);
            return this;
        }

        @Override
        public FgsDeinitComponent build() {
            // Throws IllegalStateException if bindContext was never called.
            Preconditions.checkBuilderRequirement(this.bindContext, Context.class);
            return new FgsDeinitComponentImpl(this.bindContext);
        }
    }

    public static final class FgsDeinitComponentImpl implements FgsDeinitComponent {
        private final FgsDeinitComponentImpl fgsDeinitComponentImpl = this;
        private final Context bindContext;
        private Provider bindContextProvider;
        /**
         * Wrapped in DoubleCheck, so one PackageManager serves every enabler this component
         * builds.
         */
        private Provider providePackageManager$fgs_impl_releaseProvider;

        private FgsDeinitComponentImpl(Context bindContext) {
            this.bindContext = bindContext;
            initialize(bindContext);
        }

        private void initialize(final Context bindContext) {
            // Assigned first because the PackageManager factory keeps this provider at creation.
            this.bindContextProvider = InstanceFactory.create(bindContext);
            this.providePackageManager$fgs_impl_releaseProvider = DoubleCheck.provider(FgsAndroidModule_Companion_ProvidePackageManager$fgs_impl_releaseFactory.create(this.bindContextProvider));
        }

        private ComponentEnablerImpl componentEnablerImpl() {
            return new ComponentEnablerImpl(this.bindContext, (PackageManager) this.providePackageManager$fgs_impl_releaseProvider.get());
        }

        @Override
        public ComponentEnabler componentEnabler() {
            // Returns a new ComponentEnablerImpl on every call.
            return componentEnablerImpl();
        }
    }
}
