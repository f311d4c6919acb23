/*
 * Checks RewardUtils' two reward-popup decisions against hand-built balances. The first-drive
 * popup needs an armed flag, which setShouldShowFirstDriveRewardDialog sets and clears, plus a
 * nonzero balance. The first-reward popup needs an ever-eligible user with no rewards claimed and
 * no stored shown-flag. The flags live in the application context's preferences, so the order of
 * assertions inside each test matters.
 */
package com.talvario.drivewell.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.drivewell.types.RewardBalance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The first-drive and first-reward popups of the dashboard (DwFragment.handleRewardBalanceResponse). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RewardUtilsTest {

    /**
     * Only the three fields the decisions read are set; the rest keep their defaults.
     */
    private static RewardBalance balance(float amount, boolean everEligible, int claimed) {
        RewardBalance balance = new RewardBalance();
        balance.balance = amount;
        balance.everEligible = everEligible;
        balance.numRewardsClaimed = claimed;
        return balance;
    }

    @Test
    public void firstDriveRewardIsDueOnlyWhileArmedAndOnceABalanceCame() {
        Context context = ApplicationProvider.getApplicationContext();
        // The flag is not armed yet, so even a positive balance yields false.
        assertFalse(RewardUtils.shouldShowFirstDriveRewardDialog(context, balance(5f, false, 0)));
        RewardUtils.setShouldShowFirstDriveRewardDialog(context, true);
        // Armed but with a zero balance, the result is still false, so the popup waits for a
        // balance to arrive.
        assertFalse(RewardUtils.shouldShowFirstDriveRewardDialog(context, balance(0f, false, 0)));
        assertTrue(RewardUtils.shouldShowFirstDriveRewardDialog(context, balance(5f, false, 0)));
        // Clearing the flag turns the popup off again for the same balance.
        RewardUtils.setShouldShowFirstDriveRewardDialog(context, false);
        assertFalse(RewardUtils.shouldShowFirstDriveRewardDialog(context, balance(5f, false, 0)));
    }

    @Test
    public void firstRewardIsDueForAnEligibleUserWhoClaimedNothingUntilDismissed() {
        Context context = ApplicationProvider.getApplicationContext();
        assertTrue(RewardUtils.shouldShowFirstRewardDialog(context, balance(5f, true, 0)));
        // Each false case changes one input from the true case above: one reward claimed here,
        // never eligible on the next line.
        assertFalse(RewardUtils.shouldShowFirstRewardDialog(context, balance(5f, true, 1)));
        assertFalse(RewardUtils.shouldShowFirstRewardDialog(context, balance(5f, false, 0)));
        // DwApp.setFirstRewardToRedeemDialogShown writes this flag when the popup is dismissed.
        com.talvario.drivewell.app.AppPrefs.get(context).edit()
                .putBoolean(RewardUtils.PREF_FIRST_REWARD_DIALOG_SHOWN, true).apply();
        // Once the shown-flag is stored, the same qualifying balance no longer shows the popup.
        assertFalse(RewardUtils.shouldShowFirstRewardDialog(context, balance(5f, true, 0)));
    }
}
