package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.segment.analytics.Analytics;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.SplashActivity;
import com.talvario.drivewell.util.SegmentAnalyticsLogger;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;

/**
 * In a build that logs its analytics to Segment, the start of a signed-out user leaves Segment without a user
 * (the provider's reset), and an analytics call of the app (the welcome screen's login button) reaches Segment's own
 * integration, which queues it for its server.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.SegmentAnalyticsTest",
        shadows = SegmentAnalyticsTest.SegmentAnalyticsBuild.class)
public class SegmentAnalyticsTest extends FeaturesAppTest {
    /** A build of the app that logs its analytics to Segment (its switch read at the Application's start). */
    @Implements(android.content.res.Resources.class)
    public static class SegmentAnalyticsBuild extends Dashboards.FlavourResources {
        static {
            ON.add(R.bool.use_segment_analytics);
        }
    }

    @Test
    public void appAnalyticsGoToSegment() throws Exception {
        Analytics segment = Analytics.with(app);
        assertTrue(((DwApplication) app).getAppAnalyticsLogger() instanceof SegmentAnalyticsLogger);
        assertNull(segment.getAnalyticsContext().traits().userId());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppStartTest.idleUntil(splash::isFinishing);
        DwApp main = Robolectric.buildActivity(DwApp.class, shadowOf(app).getNextStartedActivity()).setup().get();
        AppStartTest.idleUntil(() -> screenView(main, R.id.login) != null);
        // (the start's own events settle first)
        long[] seen = {-1};
        AppStartTest.idleUntil(() -> {
            long now = segment.getSnapshot().integrationOperationCount;
            boolean settled = now == seen[0];
            seen[0] = now;
            return settled;
        });
        // the welcome screen's login button logs the returning user's event, which Segment's integration takes
        long before = segment.getSnapshot().integrationOperationCount;
        screenView(main, R.id.login).performClick();
        AppStartTest.idleUntil(() -> segment.getSnapshot().integrationOperationCount > before);
        assertTrue(segment.getSnapshot().integrationOperationCount > before);
    }
}
