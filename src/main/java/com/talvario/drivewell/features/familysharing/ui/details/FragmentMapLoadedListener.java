/*
 * Forwards a map-loaded callback to a static handler on one of two fragments, using the fragment,
 * untyped argument and selector captured at construction. Type 0 calls
 * FamilySharingDetailsFragment with a MapModel; any other value calls FSMemberTripsFragment with a
 * MapArea.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import maps.MapArea;
import maps.MapLoadListener;
import maps.MapModel;

import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment;

public final class FragmentMapLoadedListener implements MapLoadListener {
    public final DwFragment fragment;
    public final Object argument;
    public final int type;
    public FragmentMapLoadedListener(DwFragment fragment, Object argument, int type) {
        this.type = type;
        this.fragment = fragment;
        this.argument = argument;
    }
    @Override
    public final void onMapLoaded() {
        int type = this.type;
        Object argument = this.argument;
        DwFragment fragment = this.fragment;

        // type selects which fragment handles the loaded map
        switch (type) {
            case 0:
                // Both casts trust the constructor caller to pair fragment and argument with the
                // matching type; a mismatch throws ClassCastException only when the map loads, not
                // when the listener is created.
                FamilySharingDetailsFragment.onDetailsMapLoaded((FamilySharingDetailsFragment) fragment, (MapModel) argument);
                break;
            default:
                FSMemberTripsFragment.onHiddenMapReady((FSMemberTripsFragment) fragment, (MapArea) argument);
                break;
        }
    }
}
