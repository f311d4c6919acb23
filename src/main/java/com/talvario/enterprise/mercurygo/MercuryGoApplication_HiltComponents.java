/*
 * Declares the abstract component types and builders of the app's dependency-injection graph, from
 * the application-wide SingletonC down to services, retained activity state, activities, view
 * models, fragments and views. Each parent exposes the builder of its children: SingletonC gives
 * the retained-activity and service builders, ActivityRetainedC gives the activity builder,
 * ActivityC gives the fragment, view and view-model builders, and FragmentC gives the builder for
 * views inside fragments. Each Builder takes the Android object its component belongs to before
 * build(), and each CBuilderModule binds a specific Builder to the library's general builder type.
 * Hilt_MercuryGoApplication builds the root through
 * DaggerMercuryGoApplication_HiltComponents_SingletonC.
 */
package com.talvario.enterprise.mercurygo;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.talvario.drivewell.app.AppModelActivity_GeneratedInjector;
import com.talvario.drivewell.app.CrashAssistFragment_GeneratedInjector;
import com.talvario.drivewell.app.DashboardFragment_GeneratedInjector;
import com.talvario.drivewell.app.DwApp_GeneratedInjector;
import com.talvario.drivewell.app.DwFragment_GeneratedInjector;
import com.talvario.drivewell.app.MoreFragment_GeneratedInjector;
import com.talvario.drivewell.app.SettingsFragment_GeneratedInjector;
import com.talvario.drivewell.app.TabActivity_GeneratedInjector;
import com.talvario.drivewell.app.TabFragment_GeneratedInjector;
import com.talvario.drivewell.app.TutorialActivity_GeneratedInjector;
import com.talvario.drivewell.common.ui.BaseComposeDialogFragment_GeneratedInjector;
import com.talvario.drivewell.common.ui.BaseComposeDwFragment_GeneratedInjector;
import com.talvario.drivewell.features.challenges.ui.details.ActiveChallengeFragment_GeneratedInjector;
import com.talvario.drivewell.features.challenges.ui.list.AllChallengesFragment_GeneratedInjector;
import com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactToDeviceFlowFragment_GeneratedInjector;
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoComposeFragment_GeneratedInjector;
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsComposeFragment_GeneratedInjector;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsComposeFragment_GeneratedInjector;
import com.talvario.drivewell.features.crashAssist.ui.assistance.tow.CrashAssistTowComposeFragment_GeneratedInjector;
import com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackComposeFragment_GeneratedInjector;
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragment_GeneratedInjector;
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationFragment_GeneratedInjector;
import com.talvario.drivewell.features.discount.ui.details.AboutDiscountFragment_GeneratedInjector;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberStreaksFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTrendsFragment_GeneratedInjector;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment_GeneratedInjector;
import com.talvario.drivewell.features.faq.ui.FAQFragment_GeneratedInjector;
import com.talvario.drivewell.features.faq.ui.FaqItemFragment_GeneratedInjector;
import com.talvario.drivewell.features.streaks.ui.details.StreaksFragment_GeneratedInjector;
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment_GeneratedInjector;
import com.talvario.drivewell.features.trends.ui.TrendsFragment_GeneratedInjector;
import com.talvario.drivewell.features.userConsent.ui.presentation.UserConsentFragment_GeneratedInjector;

import java.util.Map;
import java.util.Set;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;

public final class MercuryGoApplication_HiltComponents {
    /**
     * The constructor is private because the class only groups nested types and is never
     * instantiated.
     */
    private MercuryGoApplication_HiltComponents() {
    }

    /**
     * Binds ServiceC.Builder to the general ServiceComponentBuilder type, so code that asks for
     * the general type receives this builder.
     */
    public interface ServiceCBuilderModule {
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * Component scoped to a single Service, which exposes nothing beyond the library component
     * interfaces it implements.
     */
    public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
        public interface Builder extends ServiceComponentBuilder {
            ServiceComponent build();

            /**
             * Supplies the service instance, which must be given before build(); the returned
             * builder allows chaining.
             */
            ServiceComponentBuilder service(
                    Service service);
        }
    }

    /**
     * Follows the same binding pattern as ServiceCBuilderModule, here for components of views that
     * live inside fragments.
     */
    public interface ViewWithFragmentCBuilderModule {
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Innermost component in the graph, for a View inside a Fragment, whose builder FragmentC
     * hands out.
     */
    public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
        public interface Builder extends ViewWithFragmentComponentBuilder {
            ViewWithFragmentComponent build();

            /**
             * Takes the view that the component belongs to, which must be supplied before build().
             */
            ViewWithFragmentComponentBuilder view(View view);
        }
    }

    /**
     * Binds ViewC.Builder to the general ViewComponentBuilder type.
     */
    public interface ViewCBuilderModule {
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Component for a View attached directly to an activity, whose builder ActivityC hands out.
     */
    public static abstract class ViewC implements ViewComponent, GeneratedComponent {
        public interface Builder extends ViewComponentBuilder {
            ViewComponent build();

            ViewComponentBuilder view(View view);
        }
    }

    /**
     * Binds FragmentC.Builder to the general FragmentComponentBuilder type.
     */
    public interface FragmentCBuilderModule {
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * A single fragment component type serves every fragment listed here. Each injector interface
     * lets the component be cast to it to inject that fragment type, in the same way that
     * Hilt_MercuryGoApplication casts the root component to
     * MercuryGoApplication_GeneratedInjector.
     */
    public static abstract class FragmentC implements CrashAssistFragment_GeneratedInjector,
        DashboardFragment_GeneratedInjector,
        DwFragment_GeneratedInjector,
        MoreFragment_GeneratedInjector,
        SettingsFragment_GeneratedInjector,
        TabFragment_GeneratedInjector,
        BaseComposeDialogFragment_GeneratedInjector,
        BaseComposeDwFragment_GeneratedInjector,
        ActiveChallengeFragment_GeneratedInjector,
        AllChallengesFragment_GeneratedInjector,
        AddContactToDeviceFlowFragment_GeneratedInjector,
        CrashAssistInfoComposeFragment_GeneratedInjector,
        CrashAssistRequirementsComposeFragment_GeneratedInjector,
        CrashAssistTipsComposeFragment_GeneratedInjector,
        CrashAssistTowComposeFragment_GeneratedInjector,
        CrashAssistFeedbackComposeFragment_GeneratedInjector,
        PNCCollectionFragment_GeneratedInjector,
        PNCVerificationFragment_GeneratedInjector,
        AboutDiscountFragment_GeneratedInjector,
        VehicleClassFragment_GeneratedInjector,
        FamilyDecisionFragment_GeneratedInjector,
        FamilySharingDetailsFragment_GeneratedInjector,
        FSInvitationDialogFragment_GeneratedInjector,
        FamilyInviteNewMembersFragment_GeneratedInjector,
        FamilyJoinByCodeFragment_GeneratedInjector,
        FSMemberProfileFragment_GeneratedInjector,
        FSMemberStreaksFragment_GeneratedInjector,
        FSMemberTrendsFragment_GeneratedInjector,
        FSMemberTripsFragment_GeneratedInjector,
        FAQFragment_GeneratedInjector,
        FaqItemFragment_GeneratedInjector,
        StreaksFragment_GeneratedInjector,
        TermsAndConditionsViewFragment_GeneratedInjector,
        TrendsFragment_GeneratedInjector,
        UserConsentFragment_GeneratedInjector,
        FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        GeneratedComponent {
        // Entry point through which the library's DefaultViewModelFactories obtains its factory
        // for fragments.
        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        // Hands out the builder for ViewWithFragmentC, the child of this component.
        public abstract ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder();

        // Takes the fragment via fragment() before build(), and both methods return the library's
        // general interfaces.
        public interface Builder extends FragmentComponentBuilder {
            @Override
            FragmentComponent build();

            @Override
            FragmentComponentBuilder fragment(
                Fragment fragment);
        }
    }

    /**
     * Binds ViewModelC.Builder to the general ViewModelComponentBuilder type.
     */
    public interface ViewModelCBuilderModule {
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Component created for each view model, which exposes the maps that the library's
     * HiltViewModelFactory reads.
     */
    public static abstract class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        /**
         * Declared as a raw Map, so its key and value types are not checked at compile time; it is
         * read alongside getHiltViewModelMap.
         */
        @Override
        public abstract Map getHiltViewModelAssistedMap();

        @Override
        public abstract Map getHiltViewModelMap();

        /**
         * A view-model component needs both a SavedStateHandle and a ViewModelLifecycle to be
         * supplied before build().
         */
        public interface Builder extends ViewModelComponentBuilder {
            @Override
            ViewModelComponent build();

            @Override
            ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle);

            @Override
            ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle);
        }
    }

    /**
     * Binds ActivityC.Builder to the general ActivityComponentBuilder type.
     */
    public interface ActivityCBuilderModule {
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * Activity component that can inject each activity whose injector it lists, including DwApp.
     * It also serves as the library entry point for fragment builders and view-model factories.
     */
    public static abstract class ActivityC implements AppModelActivity_GeneratedInjector, DwApp_GeneratedInjector, TabActivity_GeneratedInjector, TutorialActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
        /**
         * Hands out the builder for FragmentC, the fragment-level child of this component.
         */
        @Override
        public abstract FragmentComponentBuilder fragmentComponentBuilder();

        @Override
        public abstract DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

        /**
         * Exposes the ViewModelC builder to the library's view-model factory code.
         */
        @Override
        public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

        /**
         * Declared as a raw Map of view-model keys, so its types are not checked at compile time.
         */
        @Override
        public abstract Map getViewModelKeys();

        /**
         * Hands out the builder for ViewC, which covers views attached directly to the activity.
         */
        public abstract ViewComponentBuilder viewComponentBuilder();

        public interface Builder extends ActivityComponentBuilder {
            @Override
            ActivityComponent build();

            /**
             * Takes the activity that this component belongs to, which must be supplied before
             * build().
             */
            @Override
            ActivityComponentBuilder activity(Activity activity);
        }
    }

    /**
     * Binds ActivityRetainedC.Builder to the general ActivityRetainedComponentBuilder type.
     */
    public interface ActivityRetainedCBuilderModule {
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    /**
     * Sits between SingletonC and ActivityC, handing out the activity builder and exposing its
     * ActivityRetainedLifecycle.
     */
    public static abstract class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
        @Override
        public abstract ActivityComponentBuilder activityComponentBuilder();

        @Override
        public abstract ActivityRetainedLifecycle getActivityRetainedLifecycle();

        public interface Builder extends ActivityRetainedComponentBuilder {
            @Override
            ActivityRetainedComponent build();

            /**
             * Takes a SavedStateHandleHolder before build(); unlike ViewModelC, this builder
             * receives the holder rather than a SavedStateHandle itself.
             */
            @Override
            ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder);
        }
    }

    /**
     * Root of the graph, which injects MercuryGoApplication through
     * MercuryGoApplication_GeneratedInjector and hands out the builders for retained-activity and
     * service components.
     */
    public static abstract class SingletonC implements MercuryGoApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent {
        @Override
        public abstract ActivityRetainedComponentBuilder retainedComponentBuilder();

        /**
         * Hands out the ServiceC builder, one level below this root.
         */
        public abstract ServiceComponentBuilder serviceComponentBuilder();

        /**
         * Declared as a raw Set that is read through FragmentGetContextFix's entry point, so its
         * element type is not checked.
         */
        @Override
        public abstract Set getDisableFragmentGetContextFix();
    }
}
