package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.talvario.drivewell.R;

import appserver.CoreApi;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The trial notice on the dashboard: the account's trial ends in three days (its profile's expiration date, which
 * the SDK's trial check reads), so after the login the dashboard counts the days left.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.TrialNoticeTest")
public class TrialNoticeTest extends AppTest {
    @Test
    public void dashboardCountsTheDaysLeftInTheTrial() throws Exception {
        CoreApi.of(server).setTrialLength(TimeUnit.DAYS.toMillis(3) - TimeUnit.HOURS.toMillis(1));
        DwApp main = startLoggedIn();

        AppStartTest.idleUntil(() -> {
            View notice = main.findViewById(R.id.dash_trial_ending_warning);
            return notice != null && notice.getVisibility() == View.VISIBLE;
        });
        TextView notice = main.findViewById(R.id.dash_trial_ending_warning);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("Your trial ends in 3 days", notice.getText().toString());
    }
}
