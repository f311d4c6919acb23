package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.TabFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A user who granted the permissions logs in: DwApp goes past the onboarding steps to the tabs, the dashboard first. */
@Config(instrumentedPackages = "com.talvario.drivewell.app.TabFragment")
public class AppOnboardingTest extends AppTest {
    @Test
    public void userWithPermissionsLogsInToTheDashboardTab() throws Exception {
        // the company configuration the app embeds gives no tab order: the app's default tabs
        DwApp main = startLoggedIn();

        // the tabs are shown, and their first tab, the dashboard, is drawn and resumed
        TabFragment tabs = tabs(main);
        assertTrue(tabs.isResumed());
        Fragment first = tabs.getSelectedFragment();
        assertTrue(first instanceof DashboardFragment);
        assertTrue(first.isResumed() && first.getView().findViewById(R.id.dash_info_container) != null);
    }

    @Test
    @Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppOnboardingDialogTest")
    public void playServicesErrorDialogLeavesWhenDismissed() throws Exception {
        DwApp main = startLoggedIn();
        // a device without Play services: the connection fails with no resolution, the error dialog shows
        main.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING));
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("errordialog");
        assertNotNull(dialog);
        dialog.requireDialog().cancel(); // Back
        idle();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("errordialog"));
    }
}
