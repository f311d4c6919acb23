/*
 * Puts an account and two tips for it on the server, starts logged in, and opens the more tab's
 * driving tips entry. It then checks that the title bar changes from the dashboard's title to the
 * tips' title and that the pager holds one page per tip, in the order given. The helpers read the
 * toolbar's title text and each pager page's tip text.
 */
package com.talvario.enterprise.mercurygo;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.app.TipsViewPagerFragment;

import java.util.ArrayList;
import java.util.List;

import appserver.CoreApi;
import appserver.RewardsApi;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The more menu's driving tips page the user's tips from the server, one page each; the title bar shows the
 * dashboard's title, then the tips'.
 */
@Config(instrumentedPackages = "com.talvario.enterprise.mercurygo.DrivingTipsTest")
public class DrivingTipsTest extends FeaturesAppTest {
    @Test
    public void moreMenuDrivingTipsPagesTheUsersTips() throws Exception {
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        // The tips are filed under the short id the server derives from the account's email.
        long me = CoreApi.of(server).shortUserId(EMAIL);
        RewardsApi.of(server).putTip(me, tip("Brake earlier and more gently", "2"));
        RewardsApi.of(server).putTip(me, tip("Keep to the speed limit", "5"));
        DwApp main = startLoggedIn();
        assertEquals("Dashboard", title(main));

        moreEntry(main, "Driving tips").performClick();
        // pages reads the pager's child views, so the wait runs until both pages exist, not just
        // until the tips screen shows.
        idleUntil(() -> screen(main) instanceof TipsViewPagerFragment && pages(main).size() == 2);
        assertEquals("Driving tips", title(main));
        assertEquals(2, ((ViewPager) screenView(main, R.id.tips_view_pager)).getAdapter().getCount());
        assertEquals(List.of("Brake earlier and more gently", "Keep to the speed limit"), pages(main));
    }

    /** The text of the title bar's title when it shows, or null. */
    private static String title(DwApp main) {
        View bar = main.findViewById(R.id.ad_activity_toolbar);
        // An empty search text matches every text, so this takes the first visible text view under
        // the toolbar.
        TextView title = bar == null ? null : text(bar, "");
        return title == null || !title.isShown() ? null : title.getText().toString();
    }

    /** The tip texts of the pager's pages, in order. */
    private static List<String> pages(DwApp main) {
        List<String> texts = new ArrayList<>();
        ViewPager pager = (ViewPager) screenView(main, R.id.tips_view_pager);
        // A null pager ends the loop at once, so before the tips screen exists this returns an
        // empty list and the wait above keeps going.
        for (int i = 0; pager != null && i < pager.getChildCount(); i++) {
            texts.add(((TextView) pager.getChildAt(i).findViewById(R.id.tip_text)).getText().toString());
        }
        return texts;
    }

    private static JsonObject tip(String text, String type) {
        JsonObject tip = new JsonObject();
        tip.addProperty("tip_text", text);
        tip.addProperty("tip_type", type);
        return tip;
    }
}
