package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertTrue;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.TrialExpiredFragment;

import appserver.CoreApi;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The trial-expired screen: the account's trial ended two days ago (its profile's expiration date), so after the
 * login the dashboard and its tabs give way to the trial-expired screen and its button to support.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.TrialExpiredTest")
public class TrialExpiredTest extends AppTest {
    @Test
    public void anEndedTrialShowsTheExpiredScreen() throws Exception {
        CoreApi.of(server).setTrialLength(-TimeUnit.DAYS.toMillis(2));
        DwApp main = startLoggedIn();

        AppStartTest.idleUntil(() -> screen(main) instanceof TrialExpiredFragment && screen(main).getView() != null);
        assertTrue(screen(main) instanceof TrialExpiredFragment);
        // the dashboard and its tabs are gone
        assertTrue(tabs(main) == null || !tabs(main).isAdded());
        // its one button is the way to support
        assertTrue(screenView(main, R.id.contact_us).isShown());
    }
}
