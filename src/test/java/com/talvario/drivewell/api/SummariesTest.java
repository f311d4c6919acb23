package com.talvario.drivewell.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.SummaryTripListFragment;
import com.talvario.drivewell.cards.DashboardCardsTest;
import com.talvario.drivewell.managers.DataCacheManager;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import appserver.AppServer;
import appserver.CoreApi;
import appserver.TripsApi;

/**
 * With summaries on in the company configuration, the trips tab is the summary trip list
 * (SummaryTripListFragment); opening it starts the summary handler, which asks the server for the user's trip metrics
 * and keeps the answer in the summaries cache. When the user comes back to the app, the trip list shown again makes
 * it ask again; while the answer stays the same it asks again with back-off, so a trip the server adds meanwhile
 * reaches the cache with no other trigger.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.api.SummariesTest")
public class SummariesTest extends AppTest {
    private static final long DAY = 86_400_000L;

    @Test
    public void tripsTabFetchesTheTripMetricsWithBackOff() throws Exception {
        Dashboards.configure(app, server, new int[0], R.string.drivemachine_enable_summaries, true);
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        long user = CoreApi.of(server).shortUserId(EMAIL);
        long now = System.currentTimeMillis();
        TripsApi.of(server).putTrip(user, DashboardCardsTest.trip(now - 2 * DAY, 12.5, 87));

        DwApp main = startLoggedIn();
        TabLayout tabLayout = tabs(main).getView().findViewById(R.id.sliding_tabs);
        tabLayout.getTabAt(1).view.performClick();
        idle();
        assertTrue(tabs(main).getSelectedFragment() instanceof SummaryTripListFragment);

        String path = "/api/v1/usertripmetrics/" + user;
        DataCacheManager cache = DataCacheManager.getDataCacheManagerInstance(app);
        idleUntil(() -> cached(cache) != null);
        assertTrue(cached(cache), cached(cache).contains("\"total_distance_km\":12.5"));

        // the user leaves the app and comes back: the trip list the tab shows again makes the handler ask again; the
        // same answer brings repeats with back-off, and a trip the server adds meanwhile reaches the cache
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
        idle();
        ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false), ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        idleUntil(() -> requests(path).size() >= 3);
        assertTrue(requests(path).size() >= 3);
        TripsApi.of(server).putTrip(user, DashboardCardsTest.trip(now - DAY, 30.0, 91));
        idleUntil(() -> cached(cache).contains("30.0"));
        assertTrue(cached(cache), cached(cache).contains("\"total_distance_km\":30.0"));
    }

    private static String cached(DataCacheManager cache) {
        try {
            return cache.loadJsonData(SummaryNetworkHandler.SUMMARIES_CACHE_FILENAME);
        } catch (Exception e) {
            return null;
        }
    }

    private List<AppServer.Request> requests(String path) {
        return server.received().stream().filter(r -> r.path.equals(path)).collect(Collectors.toList());
    }
}
