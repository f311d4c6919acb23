/*
 * One listener class serves three FSMemberMapFragment buttons. The action code fixed at
 * construction chooses which static fragment handler onClick calls, and the handler receives both
 * the fragment and the clicked view.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import android.view.View;

public final class FSMemberMapClickListener implements View.OnClickListener {
   public final int action;
   public final FSMemberMapFragment fragment;

   public FSMemberMapClickListener(FSMemberMapFragment fragment, int action) {
      this.action = action;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      FSMemberMapFragment fSMemberMapFragment = this.fragment;
      switch (action) {
         case 0:
            FSMemberMapFragment.onPrevTripClicked(fSMemberMapFragment, view);
            return;
         case 1:
            FSMemberMapFragment.onNextTripClicked(fSMemberMapFragment, view);
            return;
         default:
            // Every code other than 0 and 1, for example 2 or -1, lands here and stops interactive
            // mode.
            FSMemberMapFragment.onStopInteractiveClicked(fSMemberMapFragment, view);
            return;
      }
   }
}
