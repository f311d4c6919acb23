package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.EditProfileFragment;

import appserver.AppServer;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * P10-11: the profile tab shows the user's profile from the server; a tap on the first name opens its edit screen,
 * whose save sends the new name to the server and goes back to the profile, which shows it.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.AppProfileTest")
public class AppProfileTest extends AppTest {
    @Test
    public void profileTabShowsAndEditsTheProfile() throws Exception {
        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(3).view.performClick();
        AppStartTest.idleUntil(() -> EMAIL.equals(value(main, "Email")));
        assertEquals(EMAIL, value(main, "Email"));

        row(main, "First name").performClick();
        idle();
        assertTrue(screen(main) instanceof EditProfileFragment);
        ((TextView) screenView(main, R.id.editTextField)).setText("Alex");
        screenView(main, R.id.saveProfileLayout).performClick();
        AppStartTest.idleUntil(() -> !(screen(main) instanceof EditProfileFragment) && "Alex".equals(value(main, "First name")));

        AppServer.Request update = null;
        for (AppServer.Request request : server.received()) {
            if (request.path.equals("/mobile/v3/update_profile")) {
                update = request;
            }
        }
        assertTrue(update.bodyText().contains("\"first_name\":\"Alex\""));
        assertEquals("Alex", value(main, "First name"));
    }

    /** The profile row with the header. */
    private static View row(DwApp main, String header) {
        ViewGroup rows = main.findViewById(R.id.profile_rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.header);
            if (title != null && header.contentEquals(title.getText())) {
                return rows.getChildAt(i).findViewById(R.id.item_profile);
            }
        }
        throw new AssertionError("no profile row " + header);
    }

    private static String value(DwApp main, String header) {
        if (main.findViewById(R.id.profile_rows) == null) {
            return null;
        }
        View row = (View) row(main, header).getParent();
        return ((TextView) row.findViewById(R.id.tv_profileItem_value)).getText().toString();
    }
}
