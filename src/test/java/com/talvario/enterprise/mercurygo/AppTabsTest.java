package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.CrashAssistFragment;
import com.talvario.drivewell.app.MoreFragment;
import com.talvario.drivewell.app.ProfileFragment;
import com.talvario.drivewell.app.TabFragment;
import com.talvario.drivewell.app.TripListFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * After a login with the configuration the app embeds, the tab host shows the default tabs in their order
 * (dashboard, trips, crash assist, profile, more), and a tap on each tab opens its screen.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppTabsTest")
public class AppTabsTest extends AppTest {
    @Test
    public void everyTabOpensItsScreen() throws Exception {
        DwApp main = startLoggedIn();
        TabFragment tabs = tabs(main);
        TabLayout tabLayout = tabs.getView().findViewById(R.id.sliding_tabs);
        Class<?>[] screens = {DashboardFragment.class, TripListFragment.class, CrashAssistFragment.class,
                ProfileFragment.class, MoreFragment.class};
        assertEquals(screens.length, tabLayout.getTabCount());
        for (int i = 0; i < screens.length; i++) {
            tabLayout.getTabAt(i).view.performClick();
            idle();
            Fragment screen = tabs.getSelectedFragment();
            assertEquals(screens[i], screen.getClass());
            assertTrue(screen.isResumed() && screen.getView() != null && screen.getView().isShown());
        }
    }
}
