/*
 * Builds and holds the object graph for the foreground-service feature from two caller-supplied
 * values, a Context and a CmtFgs.Configuration. The Builder collects both, and build() passes them
 * to FgsComponentImpl, whose constructor calls initialize to wire a chain of providers in
 * dependency order. A provider wrapped in DoubleCheck creates its object on the first get() and
 * returns that same object afterwards, so it is shared for the life of one component; an unwrapped
 * provider creates a fresh object per get(). Each accessor either reads one of these providers or
 * builds a new object directly from the bound values and the cached providers.
 */
package com.talvario.mobilesdk.fgs.internal;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talvario.mobilesdk.appstate.internal.appimportance.AppImportanceInfoImpl;
import com.talvario.mobilesdk.appstate.internal.appimportance.AppImportanceInfoImpl_Factory;
import com.talvario.mobilesdk.drivedetector.util.internal.buildversion.BuildVersionImpl_Factory;
import com.talvario.mobilesdk.drivedetector.util.internal.componentenabler.ComponentEnablerImpl;
import com.talvario.mobilesdk.drivedetector.util.internal.dispatchers.DispatchersImpl_Factory;
import com.talvario.mobilesdk.drivedetector.util.internal.manifestinfo.ManifestInfoImpl;
import com.talvario.mobilesdk.drivedetector.util.internal.manifestinfo.ManifestInfoImpl_Factory;
import com.talvario.mobilesdk.drivedetector.util.internal.permission.DefaultPermissionChecker;
import com.talvario.mobilesdk.drivedetector.util.internal.permission.DefaultPermissionChecker_Factory;
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;
import com.talvario.mobilesdk.drivedetector.util.tminternal.componentenabler.ComponentEnabler;
import com.talvario.mobilesdk.fgs.internal.autoexit.DelayedExit;
import com.talvario.mobilesdk.fgs.internal.autoexit.DelayedExitImpl;
import com.talvario.mobilesdk.fgs.internal.autoexit.ProcessExitExecutorImpl;
import com.talvario.mobilesdk.fgs.internal.controller.FgsController;
import com.talvario.mobilesdk.fgs.internal.controller.FgsControllerImpl_Factory;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggerReceiver;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.InstantTriggersImpl_Factory;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence.InstantGeofenceImpl_Factory;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantgeofence.InstantGeofencePlanterImpl_Factory;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat.InstantUatImpl_Factory;
import com.talvario.mobilesdk.fgs.internal.instanttriggers.instantuat.InstantUatRequesterImpl_Factory;
import com.talvario.mobilesdk.fgs.internal.notification.CmtNotificationManagerImpl_Factory;
import com.talvario.mobilesdk.fgs.internal.notification.InternalNotificationConfigurationFactory;
import com.talvario.mobilesdk.fgs.internal.notification.InternalNotificationConfigurationFactory_Factory;
import com.talvario.mobilesdk.fgs.internal.notification.InternalNotificationManager;
import com.talvario.mobilesdk.fgs.internal.notification.InternalNotificationManagerImpl_Factory;
import com.talvario.mobilesdk.fgs.internal.notification.NotificationBuilderFactory;
import com.talvario.mobilesdk.fgs.internal.notification.NotificationBuilderFactory_Factory;
import com.talvario.mobilesdk.fgs.internal.sdkconfiguration.FgsConfigurationModule_Companion_ProvideSdkConfigurationFactory;
import com.talvario.mobilesdk.fgs.internal.sdkconfiguration.SyncSdkConfiguration;
import com.talvario.mobilesdk.fgs.internal.sdkconfiguration.SyncSdkConfigurationImpl_Factory;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgs;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager;
import com.talvario.mobilesdk.fgs.tminternal.notification.CmtNotificationManager;

import java.util.Objects;

import dagger.internal.Preconditions;

public final class DaggerFgsComponent {
    private DaggerFgsComponent() {
    }

    /**
     * Each call returns a new, empty Builder, so separate components never share cached objects.
     */
    public static FgsComponent.Builder builder() {
        return new Builder();
    }

    public static final class Builder implements FgsComponent.Builder {
        /**
         * Stays null until bindContext is called; build() refuses to proceed while it is null.
         */
        private Context bindContext;

        private CmtFgs.Configuration bindFgsConfiguration;

        private Builder() {
        }

        @Override
        public Builder bindContext(Context context) {
            // Objects.requireNonNull throws NullPointerException at once on a null context, so the
            // fault shows at this call rather than in build(); a second call replaces the earlier
            // value.
            this.bindContext = Objects.requireNonNull(context);
            return this;
        }

        @Override
        public Builder bindFgsConfiguration(CmtFgs.Configuration configuration) {
            this.bindFgsConfiguration = Objects.requireNonNull(
                    configuration);
            return this;
        }

        @Override
        public FgsComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the missing type if
            // either bind call was skipped; the context is checked first.
            Preconditions.checkBuilderRequirement(this.bindContext, Context.class);
            Preconditions.checkBuilderRequirement(this.bindFgsConfiguration,
                    CmtFgs.Configuration.class);
            // The Builder keeps its values after build(), so calling build() twice yields two
            // independent components, each with its own cached instances.
            return new FgsComponentImpl(this.bindContext, this.bindFgsConfiguration);
        }
    }

    public static final class FgsComponentImpl implements FgsComponent {
        /**
         * Kept alongside the providers for the methods that construct objects directly, such as
         * componentEnablerImpl and notificationBuilderFactory.
         */
        private final Context bindContext;

        private final CmtFgs.Configuration bindFgsConfiguration;

        /**
         * Every provider field is assigned once in initialize; whether it caches depends on
         * whether initialize wraps it in DoubleCheck, not on its name:
         * internalFgsManagerImplProvider caches, instantGeofenceImplProvider does not.
         */
        private Provider bindContextProvider;

        private Provider bindFgsConfigurationProvider;

        private Provider fgsTypeGetterImplProvider;

        private Provider defaultPermissionCheckerProvider;

        private Provider bind$util_releaseProvider;

        private Provider manifestInfoImplProvider;

        private Provider providePackageManager$fgs_impl_releaseProvider;

        private Provider provideNotificationManager$fgs_impl_releaseProvider;

        private Provider internalFgsManagerImplProvider;

        private Provider bindFgsManagerProvider;

        private Provider fgsControllerImplProvider;

        private Provider bindFgsControllerProvider;

        private Provider bindSyncSdkConfigurationProvider;

        private Provider cmtFgsManagerImplProvider;

        private Provider syncSdkConfigurationImplProvider;

        private Provider provideSdkConfigurationProvider;

        private Provider internalNotificationManagerImplProvider;

        private Provider bindInternalCmtNotificationManagerImplProvider;

        private Provider cmtNotificationManagerImplProvider;

        private Provider bindCmtNotificationManagerProvider;

        private Provider internalNotificationConfigurationFactoryProvider;

        private Provider notificationBuilderFactoryProvider;

        private Provider instantGeofenceImplProvider;

        private Provider bindInstantGeofenceProvider;

        private Provider instantUatImplProvider;

        private Provider bindInstantUatProvider;

        private Provider instantTriggersImplProvider;

        private Provider instantGeofencePlanterImplProvider;

        private Provider bindInstantGeofencePlanterProvider;

        private Provider provideGeofencingClient$fgs_impl_releaseProvider;

        private Provider instantUatRequesterImplProvider;

        private Provider bindInstantUatRequesterProvider;

        private Provider provideActivityRecognitionClient$fgs_impl_releaseProvider;

        private final FgsComponentImpl fgsComponentImpl = this;

        /**
         * The final fields are set before initialize assigns the providers; no accessor may run
         * before this constructor returns.
         */
        private FgsComponentImpl(Context bindContext, CmtFgs.Configuration bindFgsConfiguration) {
            this.bindContext = bindContext;
            this.bindFgsConfiguration = bindFgsConfiguration;
            initialize(bindContext, bindFgsConfiguration);
        }

        /**
         * A new ComponentEnablerImpl per call, but every one receives the same PackageManager from
         * the cached provider.
         */
        private ComponentEnablerImpl componentEnablerImpl() {
            return new ComponentEnablerImpl(this.bindContext, (PackageManager) this.providePackageManager$fgs_impl_releaseProvider.get());
        }

        private DefaultPermissionChecker defaultPermissionChecker() {
            return new DefaultPermissionChecker(this.bindContext);
        }

        /**
         * Each call builds a new DelayedExitImpl and ProcessExitExecutorImpl; the scope comes from
         * the static module method, not from a provider.
         */
        private DelayedExitImpl delayedExitImpl() {
            return new DelayedExitImpl(new ProcessExitExecutorImpl(),
                    FgsModule_Companion_ProvideGlobalScope$fgs_impl_releaseFactory.provideGlobalScope$fgs_impl_release());
        }

        /**
         * Mirrors fgsTypeGetterImplProvider by hand: the permission checker, AppImportanceInfoImpl
         * and ManifestInfoImpl are new per call, while BuildVersion is the component's cached
         * instance.
         */
        private FgsTypeGetterImpl fgsTypeGetterImpl() {
            return new FgsTypeGetterImpl(defaultPermissionChecker(), (BuildVersion)this.bind$util_releaseProvider.get(), new AppImportanceInfoImpl(), manifestInfoImpl());
        }

        private ManifestInfoImpl manifestInfoImpl() {
            return new ManifestInfoImpl((PackageManager) this.providePackageManager$fgs_impl_releaseProvider.get(), this.bindContext);
        }

        /**
         * Order matters: each create call keeps the provider references it is given at that
         * moment, so a provider must be assigned before any line passes it on; moving a line above
         * its dependencies would store a null that fails only when get() is later called.
         */
        private void initialize(final Context bindContext, final CmtFgs.Configuration bindFgsConfiguration) {
            // Every get() returns this same context; it feeds each Android-facing factory below.
            this.bindContextProvider = InstanceFactory.create(bindContext);
            // PackageManager, BuildVersion and the geofencing client are each cached once per
            // component and shared by every dependent.
            this.providePackageManager$fgs_impl_releaseProvider = DoubleCheck.provider(FgsAndroidModule_Companion_ProvidePackageManager$fgs_impl_releaseFactory.create(this.bindContextProvider));
            this.bind$util_releaseProvider = DoubleCheck.provider(BuildVersionImpl_Factory.create());
            this.provideGeofencingClient$fgs_impl_releaseProvider = DoubleCheck.provider(FgsAndroidModule_Companion_ProvideGeofencingClient$fgs_impl_releaseFactory.create(this.bindContextProvider));
            // Not wrapped, so the geofence and activity-recognition requesters each receive their
            // own DefaultPermissionChecker.
            this.defaultPermissionCheckerProvider = DefaultPermissionChecker_Factory.create(this.bindContextProvider);
            this.instantGeofencePlanterImplProvider = InstantGeofencePlanterImpl_Factory.create(this.bindContextProvider, this.bind$util_releaseProvider, this.provideGeofencingClient$fgs_impl_releaseProvider, this.defaultPermissionCheckerProvider);
            // DoubleCheck turns the uncached planter and geofence factories into one shared
            // instance each; the activity-recognition chain below repeats this pattern.
            this.bindInstantGeofencePlanterProvider = DoubleCheck.provider(this.instantGeofencePlanterImplProvider);
            this.instantGeofenceImplProvider = InstantGeofenceImpl_Factory.create(this.bindInstantGeofencePlanterProvider);
            this.bindInstantGeofenceProvider = DoubleCheck.provider(this.instantGeofenceImplProvider);
            this.provideActivityRecognitionClient$fgs_impl_releaseProvider = DoubleCheck.provider(FgsAndroidModule_Companion_ProvideActivityRecognitionClient$fgs_impl_releaseFactory.create(this.bindContextProvider));
            this.instantUatRequesterImplProvider = InstantUatRequesterImpl_Factory.create(this.bindContextProvider, this.bind$util_releaseProvider, this.provideActivityRecognitionClient$fgs_impl_releaseProvider, this.defaultPermissionCheckerProvider);
            this.bindInstantUatRequesterProvider = DoubleCheck.provider(this.instantUatRequesterImplProvider);
            this.instantUatImplProvider = InstantUatImpl_Factory.create(this.bindInstantUatRequesterProvider);
            this.bindInstantUatProvider = DoubleCheck.provider(this.instantUatImplProvider);
            // One InstantTriggersImpl per component; instantTriggerReceiver() and the internal FGS
            // manager provider both resolve this same cached object.
            this.instantTriggersImplProvider = DoubleCheck.provider(InstantTriggersImpl_Factory.create(this.bindInstantGeofenceProvider, this.bindInstantUatProvider));
            // Wrapped only here because nothing in the trigger chain above needs the
            // configuration.
            this.bindFgsConfigurationProvider = InstanceFactory.create(bindFgsConfiguration);
            // Unscoped: each dependent's get() runs the configuration module again on the bound
            // configuration.
            this.provideSdkConfigurationProvider = FgsConfigurationModule_Companion_ProvideSdkConfigurationFactory.create(this.bindFgsConfigurationProvider);
            this.internalFgsManagerImplProvider = DoubleCheck.provider(InternalFgsManagerImpl_Factory.create(this.bindContextProvider, this.instantTriggersImplProvider));
            // DispatchersImpl_Factory.create() makes a fresh factory here and again for the
            // notification manager; this component caches no dispatcher.
            this.fgsControllerImplProvider = FgsControllerImpl_Factory.create(this.provideSdkConfigurationProvider, this.internalFgsManagerImplProvider, DispatchersImpl_Factory.create());
            this.bindFgsControllerProvider = DoubleCheck.provider(this.fgsControllerImplProvider);
            // Receives the cached controller provider; the DoubleCheck wrapper on the next line is
            // what cmtFgsManager() returns.
            this.cmtFgsManagerImplProvider = CmtFgsManagerImpl_Factory.create(this.bindFgsControllerProvider);
            this.bindFgsManagerProvider = DoubleCheck.provider(this.cmtFgsManagerImplProvider);
            // The global-scope factory is created inline and not cached; SyncSdkConfigurationImpl
            // itself is cached on the next line.
            this.syncSdkConfigurationImplProvider = SyncSdkConfigurationImpl_Factory.create(FgsModule_Companion_ProvideGlobalScope$fgs_impl_releaseFactory.create(), this.provideSdkConfigurationProvider);
            this.bindSyncSdkConfigurationProvider = DoubleCheck.provider(this.syncSdkConfigurationImplProvider);
            this.internalNotificationConfigurationFactoryProvider = InternalNotificationConfigurationFactory_Factory.create(this.bindFgsConfigurationProvider);
            this.notificationBuilderFactoryProvider = NotificationBuilderFactory_Factory.create(this.bindContextProvider);
            this.manifestInfoImplProvider = ManifestInfoImpl_Factory.create(this.providePackageManager$fgs_impl_releaseProvider, this.bindContextProvider);
            // Feeds only the notification manager; the fgsTypeGetter() accessor builds its own
            // getter without this provider.
            this.fgsTypeGetterImplProvider = FgsTypeGetterImpl_Factory.create(this.defaultPermissionCheckerProvider, this.bind$util_releaseProvider, AppImportanceInfoImpl_Factory.create(), this.manifestInfoImplProvider);
            this.provideNotificationManager$fgs_impl_releaseProvider = DoubleCheck.provider(FgsAndroidModule_Companion_ProvideNotificationManager$fgs_impl_releaseFactory.create(this.bindContextProvider));
            // Captures the configuration factory, builder factory, BuildVersion, type getter and
            // NotificationManager providers, so every one of them must already be assigned.
            this.internalNotificationManagerImplProvider = InternalNotificationManagerImpl_Factory.create(this.bindContextProvider, this.internalNotificationConfigurationFactoryProvider, this.notificationBuilderFactoryProvider, this.bind$util_releaseProvider, this.fgsTypeGetterImplProvider, this.provideNotificationManager$fgs_impl_releaseProvider, this.bindFgsConfigurationProvider);
            this.bindInternalCmtNotificationManagerImplProvider = DoubleCheck.provider(this.internalNotificationManagerImplProvider);
            this.cmtNotificationManagerImplProvider = CmtNotificationManagerImpl_Factory.create(this.bindInternalCmtNotificationManagerImplProvider, DispatchersImpl_Factory.create());
            this.bindCmtNotificationManagerProvider = DoubleCheck.provider(this.cmtNotificationManagerImplProvider);
        }

        @Override
        public InstantTriggerReceiver instantTriggerReceiver() {
            // The raw Provider returns Object, hence the cast; this is the one cached
            // InstantTriggersImpl.
            return (InstantTriggerReceiver) this.instantTriggersImplProvider.get();
        }

        @Override
        public InternalFgsManager fgsManagerInternal() {
            // Returns the cached manager, whose factory was given the same trigger provider as the
            // accessor above.
            return (InternalFgsManager) this.internalFgsManagerImplProvider.get();
        }

        @Override
        public CmtFgsManager cmtFgsManager() {
            return (CmtFgsManager) this.bindFgsManagerProvider.get();
        }

        @Override
        public SyncSdkConfiguration syncSdkConfiguration() {
            return (SyncSdkConfiguration) this.bindSyncSdkConfigurationProvider.get();
        }

        @Override
        public FgsTypeGetter fgsTypeGetter() {
            // Unlike the provider-backed accessors, returns a new FgsTypeGetterImpl on every call.
            return fgsTypeGetterImpl();
        }

        @Override
        public BuildVersion buildVersion() {
            // The same cached BuildVersion that the trigger and notification chains receive.
            return (BuildVersion) this.bind$util_releaseProvider.get();
        }

        @Override
        public ComponentEnabler componentEnabler() {
            return componentEnablerImpl();
        }

        @Override
        public NotificationBuilderFactory notificationBuilderFactory() {
            // Built directly, so each call yields a new factory, distinct from those
            // notificationBuilderFactoryProvider creates.
            return new NotificationBuilderFactory(this.bindContext);
        }

        @Override
        public InternalNotificationConfigurationFactory internalNotificationConfigurationFactory() {
            return new InternalNotificationConfigurationFactory(this.bindFgsConfiguration);
        }

        @Override
        public FgsController fgsController() {
            // The cached controller, the same one CmtFgsManagerImpl is built from.
            return (FgsController) this.bindFgsControllerProvider.get();
        }

        @Override
        public CmtFgs.Configuration fgsConfiguration() {
            // Returns the exact object given to bindFgsConfiguration.
            return this.bindFgsConfiguration;
        }

        @Override
        public InternalNotificationManager internalNotificationManager() {
            // The cached instance that CmtNotificationManagerImpl is built from.
            return (InternalNotificationManager)this.bindInternalCmtNotificationManagerImplProvider.get();
        }

        @Override
        public CmtNotificationManager cmtNotificationManager() {
            return (CmtNotificationManager)this.bindCmtNotificationManagerProvider.get();
        }

        @Override
        public DelayedExit delayedExit() {
            // A new DelayedExitImpl per call.
            return delayedExitImpl();
        }
    }
}
