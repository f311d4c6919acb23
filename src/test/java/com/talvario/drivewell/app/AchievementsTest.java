package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.BadgeAdapter;
import com.talvario.drivewell.widgets.BadgeDialog;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import appserver.ContentApi;
import appserver.CoreApi;
import appserver.RewardsApi;

/**
 * With badges on, the dashboard's achievements card opens the achievements screen, which lists the
 * user's badges from the server in the configured order under the titles of the marketing materials fetched at the
 * start; the marketing content's periodic refresh (the work the start enqueued) brings a changed title; a tap on a
 * badge opens its badge dialog. Without an order in the configuration, the screen lists the badges of the kinds
 * the app shows.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.app.AchievementsTest")
public class AchievementsTest extends AppTest {
    @Test
    public void achievementsCardListsTheBadgesAndATapOpensOne() throws Exception {
        JsonObject order = new JsonObject();
        JsonArray handles = new JsonArray();
        handles.add("smooth");
        handles.add("safe");
        order.add(app.getString(R.string.achievements_badges_utils_badges_to_display_7f120797), handles);
        Dashboards.configure(app, server, new int[]{R.string.dashboard_card_achievements}, R.string.hideBadgeKey, false,
                R.string.achievements_badges_utils_badges_to_display, order);
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        long user = CoreApi.of(server).shortUserId(EMAIL);
        RewardsApi.of(server).putBadge(user, badge("safe1", 100, "2026-01-05T10:00:00Z", "Ten trips without a hard brake"));
        RewardsApi.of(server).putBadge(user, badge("smooth1", 40, null, "Smooth turns on ten trips"));
        ContentApi content = ContentApi.of(server);
        content.putMaterial("BADGE_TITLE_safe1", text("Safe driver"));
        content.putMaterial("BADGE_SUMMARY_safe1", text("You drove safely"));
        content.putMaterial("BADGE_ACHIEVED_ICON_safe1", new JsonObject());
        content.putMaterial("BADGE_TITLE_smooth1", text("Smooth driver"));
        content.putMaterial("BADGE_SUMMARY_smooth1", text("Keep turning smoothly"));
        content.putMaterial("BADGE_ACHIEVED_ICON_smooth1", new JsonObject());
        // badges of two kinds that the configured order leaves out
        RewardsApi.of(server).putBadge(user, badge("turn1", 30, null, "Smooth turns on five trips"));
        RewardsApi.of(server).putBadge(user, badge("brake2", 100, "2026-01-06T10:00:00Z", "Twenty trips without a hard brake"));
        for (String[] kind : new String[][]{{"turn1", "Smooth cornering"}, {"brake2", "Gentle braking"}}) {
            content.putMaterial("BADGE_TITLE_" + kind[0], text(kind[1]));
            content.putMaterial("BADGE_SUMMARY_" + kind[0], text(kind[1]));
            content.putMaterial("BADGE_ACHIEVED_ICON_" + kind[0], new JsonObject());
        }

        DwApp main = startLoggedIn();
        idleUntil(() -> Dashboards.card(main, R.string.dashboard_card_achievements) != null);
        Dashboards.card(main, R.string.dashboard_card_achievements).findViewById(R.id.disabled_overlay).performClick();
        idleUntil(() -> screen(main) instanceof AchievementsFragment && titles(main).size() == 2);

        // the configured order, the titles of the marketing materials
        assertEquals(List.of("Smooth driver", "Safe driver"), titles(main));

        // the periodic refresh that the start enqueued fetches the changed title
        content.putMaterial("BADGE_TITLE_smooth1", text("Smoothest driver"));
        WorkInfo refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ServerContentRefreshService.TAG).get().get(0);
        WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(refresh.getId());
        WorkManagerTestInitHelper.getTestDriver(app).setPeriodDelayMet(refresh.getId());
        idleUntil(() -> titles(main).get(0).equals("Smoothest driver"));
        assertEquals(List.of("Smoothest driver", "Safe driver"), titles(main));

        // a tap on the achieved badge opens its dialog
        ListView list = (ListView) screenView(main, R.id.achievements_list);
        list.getAdapter().getView(1, null, list).performClick();
        idle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(BadgeAdapter.TAG);
        assertTrue(dialog instanceof BadgeDialog);
        Dialog shown = dialog.getDialog();
        assertEquals("Safe driver", ((TextView) shown.findViewById(R.id.dialog_badge_title)).getText().toString());
        assertEquals("Ten trips without a hard brake", ((TextView) shown.findViewById(R.id.dialog_badge_message)).getText().toString());
        assertEquals("You drove safely", ((TextView) shown.findViewById(R.id.dialog_badge_summary)).getText().toString());

        // at the app's next start the configuration gives no order: past the day's safety reminder, the screen lists
        // the badges of the kinds the app shows, in its order
        Dashboards.configure(app, server, new int[]{R.string.dashboard_card_achievements}, R.string.hideBadgeKey, false,
                R.string.achievements_badges_utils_badges_to_display, new JsonObject());
        dialog.dismiss();
        main.finish();
        shadowOf(app).clearNextStartedActivities();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleUntil(splash::isFinishing);
        DwApp next = Robolectric.buildActivity(DwApp.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idleUntil(() -> screen(next) instanceof SafetyReminderFragment && screen(next).isResumed());
        screenView(next, R.id.safety_reminder_button).performClick();
        idleUntil(() -> Dashboards.card(next, R.string.dashboard_card_achievements) != null);
        Dashboards.card(next, R.string.dashboard_card_achievements).findViewById(R.id.disabled_overlay).performClick();
        idleUntil(() -> screen(next) instanceof AchievementsFragment && titles(next).size() == 2
                && titles(next).get(0).equals("Gentle braking"));
        assertEquals(List.of("Gentle braking", "Smooth cornering"), titles(next));
    }

    /** The titles of the achievements screen's rows, in order. */
    private static List<String> titles(DwApp main) {
        List<String> titles = new ArrayList<>();
        ListView list = (ListView) screenView(main, R.id.achievements_list);
        if (list == null || list.getAdapter() == null) {
            return titles;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.badgeTitle)).getText().toString());
        }
        return titles;
    }

    private static JsonObject badge(String handle, int progress, String date, String text) {
        JsonObject badge = new JsonObject();
        badge.addProperty("handle", handle);
        badge.addProperty("progress", progress);
        if (date != null) {
            badge.addProperty("date", date);
        }
        badge.addProperty("text", text);
        return badge;
    }

    private static JsonObject text(String text) {
        JsonObject material = new JsonObject();
        material.addProperty("text", text);
        return material;
    }
}
