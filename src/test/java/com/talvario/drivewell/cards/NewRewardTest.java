/*
 * Drives the dashboard's rewards card end to end against the test server. configureRewards
 * switches the rewards resource on, writes the reward settings and card config through
 * Dashboards.configure, creates the account and credits it 30, and brand() supplies a one-item
 * brand that the server then lists. Each test starts the logged-in app, waits for the rewards
 * card, taps it, and polls with Dashboards.idleUntil until the rewards list is filled, because the
 * screen fills in after the tap rather than at once. The first test then goes from brand tile to
 * amount button to confirm dialog, and checks both the claim the server stored and the balance
 * shown.
 */
package com.talvario.drivewell.cards;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvario.drivewell.R;
import com.talvario.drivewell.cards.new_reward.NewRewardFragment;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.enterprise.mercurygo.Dashboards;
import com.talvario.enterprise.mercurygo.DwApp;

import org.junit.Test;
import org.robolectric.annotation.Config;

import appserver.CoreApi;
import appserver.RewardsApi;

/**
 * In a build with the QTS rewards (the flavour's enable_qts_rewards), the dashboard's reward card opens the
 * new rewards screen; a brand and an amount the balance covers are claimed at the server, and the screen shows the
 * balance left.
 */
@Config(instrumentedPackages = "com.talvario.drivewell.cards.NewRewardTest", shadows = Dashboards.FlavourResources.class)
public class NewRewardTest extends AppTest {
    /** The string of the gift-card reward type, as NewRewardFragment holds it. */
    private static final int GIFT_CARDS = 2131888398;
    /** The string of the donation reward type, as NewRewardFragment holds it. */
    private static final int DONATIONS = 2131888396;
    /** A brand tile's image and an amount's button, at the ids NewRewardFragment holds. */
    private static final int BRAND_IMAGE = 2131428217;
    private static final int VALUE_BUTTON = 2131427557;

    /**
     * The balance of 30 covers the fixed amount of 25, so after the claim the balance on screen
     * drops from $30.00 to $5.00 (30 − 25).
     */
    @Test
    public void rewardCardClaimsABrandsAmount() throws Exception {
        // The card offers only the gift-card reward type, and brand()'s item is typed as a gift
        // card, so the wait below expects exactly one tile.
        JsonObject rewardCard = new JsonObject();
        JsonArray types = new JsonArray();
        types.add(app.getString(GIFT_CARDS));
        rewardCard.add("redeemable_reward_types", types);
        // The allowed amounts are 10 and 25, and the levels pay 5 at score 80 and 10 at score 90.
        // The returned id is needed later to read this user's claims.
        long user = configureRewards(new String[]{"10", "25"}, new JsonObject[]{level(80, 5), level(90, 10)}, rewardCard);
        // The brand is stored before the app starts, so the screen's first load can already list
        // it.
        RewardsApi.of(server).putBrand(brand());

        DwApp main = startLoggedIn();
        // The card is not there right after start, so the test polls for it before tapping.
        Dashboards.idleUntil(() -> Dashboards.card(main, R.string.dashboard_card_rewards) != null);
        Dashboards.card(main, R.string.dashboard_card_rewards).findViewById(R.id.rewards_view).performClick();
        // All of these must hold at once: the fragment, its list with one child, and the balance
        // text. Putting the balance in the wait keeps the assertion below from racing the balance
        // load.
        Dashboards.idleUntil(() -> screen(main) instanceof NewRewardFragment && list(main) != null && list(main).getChildCount() == 1
                && "$30.00".equals(((android.widget.TextView) screen(main).getView().findViewById(R.id.new_reward_fragment_balance_view)).getText().toString()));
        assertEquals("$30.00", ((android.widget.TextView) screen(main).getView().findViewById(R.id.new_reward_fragment_balance_view)).getText().toString());

        // the brand's tile, then its amount the balance covers, then the claim
        list(main).getChildAt(0).findViewById(BRAND_IMAGE).performClick();
        // After the tap the list still has one child, now the row with the amount button, so the
        // wait keys on that button being present.
        Dashboards.idleUntil(() -> list(main).getChildCount() == 1 && list(main).getChildAt(0).findViewById(VALUE_BUTTON) != null);
        android.widget.Button value = list(main).getChildAt(0).findViewById(VALUE_BUTTON);
        // The allowed amounts are 10 and 25, but the brand's item is fixed at 25 (face, min and
        // max), and the button is expected to read $25.00.
        assertEquals("$25.00", value.getText().toString());
        value.performClick();
        // The confirm dialog is found by its fragment tag. It is added after the click has been
        // handled, so the test waits for it.
        Dashboards.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("RewardsDialog") != null);
        // The positive button of this AlertDialog is the one that sends the claim.
        android.app.Dialog dialog = ((androidx.fragment.app.DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RewardsDialog")).getDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The balance view is fetched once, so the wait and the assertion read the same view.
        android.widget.TextView balance = screen(main).getView().findViewById(R.id.new_reward_fragment_balance_view);
        // Both the stored claim and the new balance text must arrive before anything is checked;
        // 30 − 25 = 5 gives $5.00.
        Dashboards.idleUntil(() -> RewardsApi.of(server).claims(user).size() == 1 && "$5.00".equals(balance.getText().toString()));
        // The claim must name the item by its utid and carry the chosen amount as value.
        JsonObject claim = RewardsApi.of(server).claims(user).get(0).getAsJsonObject();
        assertEquals("U123", claim.get("reward_name").getAsString());
        assertEquals(25.0, claim.get("value").getAsDouble(), 0.001);
        assertEquals("$5.00", balance.getText().toString());
    }

    /** With empty reward types hidden, a first type without brands leaves the next type's brands on screen. */
    @Test
    @Config(instrumentedPackages = "com.talvario.drivewell.cards.NewRewardHiddenEmptyTypeTest")
    public void hiddenEmptyTypeShowsTheNextTypesBrands() throws Exception {
        JsonObject rewardCard = new JsonObject();
        JsonArray types = new JsonArray();
        types.add(app.getString(GIFT_CARDS));
        // Gift cards come first and donations second; the only brand is made a donation below, so
        // the first type has no brands at all.
        types.add(app.getString(DONATIONS));
        rewardCard.add("redeemable_reward_types", types);
        rewardCard.addProperty("should_hide_empty_redeemable_reward_type", true);
        configureRewards(new String[]{"25"}, new JsonObject[]{level(80, 5)}, rewardCard);
        JsonObject donation = brand();
        // Retypes the single item as a donation, which leaves the gift-card type with nothing to
        // list.
        donation.getAsJsonArray("items").get(0).getAsJsonObject().addProperty("rewardType", "donation");
        RewardsApi.of(server).putBrand(donation);

        DwApp main = startLoggedIn();
        Dashboards.idleUntil(() -> Dashboards.card(main, R.string.dashboard_card_rewards) != null);
        Dashboards.card(main, R.string.dashboard_card_rewards).findViewById(R.id.rewards_view).performClick();
        // One child means the donation brand is on screen, not an empty gift-card list.
        Dashboards.idleUntil(() -> screen(main) instanceof NewRewardFragment && list(main) != null && list(main).getChildCount() == 1);
        assertEquals(1, list(main).getChildCount());
    }

    /**
     * Turns the rewards card on with these amounts, levels and card settings, and credits the account of {@code EMAIL}
     * with a balance of 30; returns that user's id.
     */
    private long configureRewards(String[] allowedAmounts, JsonObject[] rewardLevels, JsonObject rewardCard) {
        Dashboards.FlavourResources.ON.add(R.bool.enable_qts_rewards);
        // The unit $ is what the shown balances ($30.00, $5.00) are formatted with.
        JsonObject rewardSettings = new JsonObject();
        rewardSettings.addProperty("reward_units", "$");
        JsonArray amounts = new JsonArray();
        for (String amount : allowedAmounts) amounts.add(amount);
        rewardSettings.add("allowed_reward_amounts", amounts);
        rewardSettings.addProperty("program_start_date_time", "2026-01-01T00:00:00Z");
        // A 30-day reward interval counted from a fixed program start.
        rewardSettings.addProperty("reward_interval_days", 30);
        JsonArray levels = new JsonArray();
        for (JsonObject level : rewardLevels) levels.add(level);
        rewardSettings.add("reward_levels", levels);
        // Gives the dashboard this one card, then key and value pairs: two rewards toggles set to
        // true and the two JSON configs.
        Dashboards.configure(app, server, new int[]{R.string.dashboard_card_rewards},
                R.string.gt_enable_rewards_card_dashboard, true, R.string.sbc_rewards_enabled_key, true,
                R.string.reward_settings_config, rewardSettings, R.string.reward_card_config, rewardCard);
        JsonObject account = new JsonObject();
        account.addProperty("email", EMAIL);
        CoreApi.of(server).putAccount(account);
        // The account must exist before its short id can be looked up. The credit of 30 is the
        // balance the first test expects to see as $30.00.
        long user = CoreApi.of(server).shortUserId(EMAIL);
        RewardsApi.of(server).credit(user, 30);
        return user;
    }

    /**
     * Returns null while there is no screen or the screen has no view yet, so the idle conditions
     * can call it before the fragment is created.
     */
    private static RecyclerView list(DwApp main) {
        return screen(main) == null || screen(main).getView() == null ? null
                : (RecyclerView) screen(main).getView().findViewById(R.id.new_reward_fragment_list_view);
    }

    /**
     * Builds one entry of reward_levels: the score threshold and the amount paid at it.
     */
    private static JsonObject level(int scoreThreshold, int rewardAmount) {
        JsonObject level = new JsonObject();
        level.addProperty("score_threshold", scoreThreshold);
        level.addProperty("reward_amount", rewardAmount);
        return level;
    }

    /** A gift-card brand with one fixed amount of 25. */
    public static JsonObject brand() {
        // A FIXED_VALUE item whose face, min and max values are all 25, so exactly one amount can
        // be claimed for it.
        JsonObject item = new JsonObject();
        item.addProperty("rewardName", "Coffee card $25");
        item.addProperty("utid", "U123");
        item.addProperty("faceValue", 25);
        item.addProperty("minValue", 25);
        item.addProperty("maxValue", 25);
        item.addProperty("valueType", "FIXED_VALUE");
        item.addProperty("currencyCode", "USD");
        item.addProperty("status", "active");
        item.addProperty("rewardType", "gift card");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject brand = new JsonObject();
        brand.addProperty("brandKey", "B1");
        brand.addProperty("brandName", "Coffee");
        brand.addProperty("description", "Coffee to go");
        brand.addProperty("disclaimer", "Terms apply");
        brand.addProperty("status", "active");
        // imageUrls is an empty object, so the tile has no image address to load.
        brand.add("imageUrls", new JsonObject());
        brand.add("items", items);
        return brand;
    }
}
