/*
 * Builds typed, final references to the dashboard layout's required views, so callers never look
 * them up by id. Either inflate overload builds the layout and hands its root to bind. bind looks
 * up each id in a fixed order and casts it to the expected type. Three of the subviews are wrapped
 * in nested bindings instead: two GroupSwitchBinding objects and one
 * FragmentDashboardScoreBinding. Instances come only from bind, through the private constructor.
 * If any id is missing, bind stops at the first one and throws a NullPointerException that names
 * it.
 */
package com.talvario.drivewell.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.BatteryWarningTextView;
import com.talvario.drivewell.widgets.BluetoothWarningTextView;
import com.talvario.drivewell.widgets.GpsWarningTextView;
import com.talvario.drivewell.widgets.PhysicalActivityWarningTextView;
import com.talvario.drivewell.widgets.TagConnectionStateTextView;

public final class FragmentDashboardBinding {
    /**
     * Root of the bound tree, kept private; getRoot and getRootScrollView both return this same
     * instance.
     */
    private final NestedScrollView rootView;

    /**
     * Like every view field, this was checked non-null in bind, so callers can use it without null
     * checks.
     */
    public final TextView challengeAvailableMessage;

    /**
     * Not a view but the binding of a nested layout, built by GroupSwitchBinding.bind from the
     * subview found under this id; its own views are reached through this object.
     */
    public final GroupSwitchBinding cumulativeScoreToggle;

    public final BatteryWarningTextView dashBatteryWarningTextView;

    public final BluetoothWarningTextView dashBluetoothWarningTextView;

    public final GpsWarningTextView dashGpsWarningTextView;

    public final TextView dashGyroWarningTextView;

    public final TextView dashLinkingRequiredTextView;

    public final TextView dashLowBatteryTextView;

    public final TextView dashOffDutyTextView;

    /**
     * Binding of the nested score layout, built by FragmentDashboardScoreBinding.bind from the
     * subview with this id, so all of its fields were checked present as well.
     */
    public final FragmentDashboardScoreBinding dashScoreLayout;

    public final TextView dashSuspendTextView;

    public final TagConnectionStateTextView dashTagConnectionStateTextView;

    public final TextView dashTrialEndingTextView;

    /**
     * Typed as LinearLayout because bind casts the found view to that class; changing the layout's
     * view type requires changing this field and that cast together.
     */
    public final LinearLayout dashTripCard;

    public final LinearLayout dashboardContainer;

    public final LinearLayout dashboardWarnings;

    public final LinearLayout engagementBanners;

    public final TextView lowScoreStateBanner;

    public final TextView phoneDistractionStateBanner;

    public final PhysicalActivityWarningTextView physActivityWarningTextView;

    public final TextView tagErrorStateBanner;

    /**
     * A second GroupSwitchBinding, separate from cumulativeScoreToggle and built the same way from
     * its own subview.
     */
    public final GroupSwitchBinding youFleetToggle;

    /**
     * Private so instances come only from bind, after every reference has been found non-null; the
     * constructor itself stores its arguments without checks.
     */
    private FragmentDashboardBinding(NestedScrollView rootView, TextView challengeAvailableMessage,
        GroupSwitchBinding cumulativeScoreToggle, BatteryWarningTextView dashBatteryWarningTextView,
        BluetoothWarningTextView dashBluetoothWarningTextView,
        GpsWarningTextView dashGpsWarningTextView, TextView dashGyroWarningTextView,
        TextView dashLinkingRequiredTextView, TextView dashLowBatteryTextView,
        TextView dashOffDutyTextView, FragmentDashboardScoreBinding dashScoreLayout,
        TextView dashSuspendTextView, TagConnectionStateTextView dashTagConnectionStateTextView,
        TextView dashTrialEndingTextView, LinearLayout dashTripCard, LinearLayout dashboardContainer,
        LinearLayout dashboardWarnings, LinearLayout engagementBanners, TextView lowScoreStateBanner,
        TextView phoneDistractionStateBanner, PhysicalActivityWarningTextView physActivityWarningTextView,
        TextView tagErrorStateBanner, GroupSwitchBinding youFleetToggle) {
        this.rootView = rootView;
        this.challengeAvailableMessage = challengeAvailableMessage;
        this.cumulativeScoreToggle = cumulativeScoreToggle;
        this.dashBatteryWarningTextView = dashBatteryWarningTextView;
        this.dashBluetoothWarningTextView = dashBluetoothWarningTextView;
        this.dashGpsWarningTextView = dashGpsWarningTextView;
        this.dashGyroWarningTextView = dashGyroWarningTextView;
        this.dashLinkingRequiredTextView = dashLinkingRequiredTextView;
        this.dashLowBatteryTextView = dashLowBatteryTextView;
        this.dashOffDutyTextView = dashOffDutyTextView;
        this.dashScoreLayout = dashScoreLayout;
        this.dashSuspendTextView = dashSuspendTextView;
        this.dashTagConnectionStateTextView = dashTagConnectionStateTextView;
        this.dashTrialEndingTextView = dashTrialEndingTextView;
        this.dashTripCard = dashTripCard;
        this.dashboardContainer = dashboardContainer;
        this.dashboardWarnings = dashboardWarnings;
        this.engagementBanners = engagementBanners;
        this.lowScoreStateBanner = lowScoreStateBanner;
        this.phoneDistractionStateBanner = phoneDistractionStateBanner;
        this.physActivityWarningTextView = physActivityWarningTextView;
        this.tagErrorStateBanner = tagErrorStateBanner;
        this.youFleetToggle = youFleetToggle;
    }

    /**
     * Returns the same object as getRootScrollView, typed as a plain View for callers that need no
     * scroll-specific calls.
     */
    public View getRoot() {
        return getRootScrollView();
    }

    /**
     * No parent is given, so the root gets no layout params from a container; the caller must add
     * getRoot() to a container itself.
     */
    public static FragmentDashboardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it.
     */
    public static FragmentDashboardBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // while still returning the layout's own root; attaching is then done by hand, so bind
        // always receives that root rather than parent.
        View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so the same root is bound whether or not it was
        // attached.
        return bind(root);
    }

    public static FragmentDashboardBinding bind(View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id of the
        // lookup that failed, which the error message needs.
        int id;
        // Every break skips the return at the end of this block, so leaving the block means a
        // required view was not found.
        missingId: {
            id = R.id.challengeAvailableMessage;
            // findChildViewById returns null when no descendant has this id. A view that has the
            // id but another type fails the cast with ClassCastException instead.
            TextView challengeAvailableMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (challengeAvailableMessage == null) {
                break missingId;
            }

            id = R.id.cumulativeScoreToggle;
            // Looked up as a plain View with no cast, because it is only handed to
            // GroupSwitchBinding.bind, which binds that subview's own children.
            View cumulativeScoreToggle = ViewBindings.findChildViewById(rootView, id);
            if (cumulativeScoreToggle == null) {
                break missingId;
            }
            // Bound at once, before the later ids are checked, so anything GroupSwitchBinding.bind
            // throws surfaces before a later missing id could be reported.
            GroupSwitchBinding binding_cumulativeScoreToggle = GroupSwitchBinding.bind(cumulativeScoreToggle);

            id = R.id.dashBatteryWarningTextView;
            BatteryWarningTextView dashBatteryWarningTextView = (BatteryWarningTextView) ViewBindings.findChildViewById(rootView, id);
            if (dashBatteryWarningTextView == null) {
                break missingId;
            }

            id = R.id.dashBluetoothWarningTextView;
            BluetoothWarningTextView dashBluetoothWarningTextView = (BluetoothWarningTextView) ViewBindings.findChildViewById(rootView, id);
            if (dashBluetoothWarningTextView == null) {
                break missingId;
            }

            id = R.id.dashGpsWarningTextView;
            GpsWarningTextView dashGpsWarningTextView = (GpsWarningTextView) ViewBindings.findChildViewById(rootView, id);
            if (dashGpsWarningTextView == null) {
                break missingId;
            }

            id = R.id.dashGyroWarningTextView;
            TextView dashGyroWarningTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dashGyroWarningTextView == null) {
                break missingId;
            }

            id = R.id.dashLinkingRequiredTextView;
            TextView dashLinkingRequiredTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dashLinkingRequiredTextView == null) {
                break missingId;
            }

            id = R.id.dashLowBatteryTextView;
            TextView dashLowBatteryTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dashLowBatteryTextView == null) {
                break missingId;
            }

            id = R.id.dashOffDutyTextView;
            TextView dashOffDutyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dashOffDutyTextView == null) {
                break missingId;
            }

            id = R.id.dashScoreLayout;
            View dashScoreLayout = ViewBindings.findChildViewById(rootView, id);
            if (dashScoreLayout == null) {
                break missingId;
            }
            // FragmentDashboardScoreBinding.bind throws its own NullPointerException for the first
            // missing child of the score layout. So an error raised here names an id from that
            // layout, not one from this list.
            FragmentDashboardScoreBinding binding_dashScoreLayout = FragmentDashboardScoreBinding.bind(dashScoreLayout);

            id = R.id.dashSuspendTextView;
            TextView dashSuspendTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dashSuspendTextView == null) {
                break missingId;
            }

            id = R.id.dashTagConnectionStateTextView;
            TagConnectionStateTextView dashTagConnectionStateTextView = (TagConnectionStateTextView) ViewBindings.findChildViewById(rootView, id);
            if (dashTagConnectionStateTextView == null) {
                break missingId;
            }

            id = R.id.dashTrialEndingTextView;
            TextView dashTrialEndingTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dashTrialEndingTextView == null) {
                break missingId;
            }

            id = R.id.dashTripCard;
            LinearLayout dashTripCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashTripCard == null) {
                break missingId;
            }

            id = R.id.dashboardContainer;
            LinearLayout dashboardContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashboardContainer == null) {
                break missingId;
            }

            id = R.id.dashboardWarnings;
            LinearLayout dashboardWarnings = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (dashboardWarnings == null) {
                break missingId;
            }

            id = R.id.engagementBanners;
            LinearLayout engagementBanners = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (engagementBanners == null) {
                break missingId;
            }

            id = R.id.lowScoreStateBanner;
            TextView lowScoreStateBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lowScoreStateBanner == null) {
                break missingId;
            }

            id = R.id.phoneDistractionStateBanner;
            TextView phoneDistractionStateBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (phoneDistractionStateBanner == null) {
                break missingId;
            }

            id = R.id.physActivityWarningTextView;
            PhysicalActivityWarningTextView physActivityWarningTextView = (PhysicalActivityWarningTextView) ViewBindings.findChildViewById(rootView, id);
            if (physActivityWarningTextView == null) {
                break missingId;
            }

            id = R.id.tagErrorStateBanner;
            TextView tagErrorStateBanner = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tagErrorStateBanner == null) {
                break missingId;
            }

            id = R.id.youFleetToggle;
            View youFleetToggle = ViewBindings.findChildViewById(rootView, id);
            if (youFleetToggle == null) {
                break missingId;
            }
            // The last nested binding; it is a separate instance from
            // binding_cumulativeScoreToggle even though both use the same binding class.
            GroupSwitchBinding binding_youFleetToggle = GroupSwitchBinding.bind(youFleetToggle);

            // The cast requires the bound root to be a NestedScrollView. Any other root type
            // throws ClassCastException here, even after every child has been found.
            return new FragmentDashboardBinding((NestedScrollView) rootView, challengeAvailableMessage,
                binding_cumulativeScoreToggle, dashBatteryWarningTextView, dashBluetoothWarningTextView,
                dashGpsWarningTextView, dashGyroWarningTextView, dashLinkingRequiredTextView,
                dashLowBatteryTextView, dashOffDutyTextView, binding_dashScoreLayout, dashSuspendTextView,
                dashTagConnectionStateTextView, dashTrialEndingTextView, dashTripCard, dashboardContainer,
                dashboardWarnings, engagementBanners, lowScoreStateBanner, phoneDistractionStateBanner,
                physActivityWarningTextView, tagErrorStateBanner, binding_youFleetToggle);
        }
        // Reached only through a break. For example, if dashGpsWarningTextView is absent, id still
        // equals R.id.dashGpsWarningTextView, and getResourceName turns it into its full
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // When several views are missing, the message names only the earliest one in the lookup
        // order above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Typed accessor for the same root that getRoot returns as a plain View.
     */
    public NestedScrollView getRootScrollView() {
        return rootView;
    }
}
