package com.talvario.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;
import com.talvario.sdk.types.NonStartReasons;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * The reasons recording can't start follow the battery's sticky broadcast (low and unplugged: no
 * recording; plugged in: recording). The standby, another reason, is tested from the settings' suspend choice
 * (AppSettingsTest).
 */
@Config(instrumentedPackages = "com.talvario.sdk.StandbyTest")
public class StandbyTest extends AppTest {

    private static Intent battery(int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 5)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_BATTERY_LOW, true);
    }

    @Test
    public void lowBatteryHoldsRecordingBack() throws Exception {
        signIn(EMAIL);
        NonStartManagerInterface nonStart = SdkComponentImpl.getInstance().getNonStartManager();

        app.sendStickyBroadcast(battery(0));
        assertTrue(nonStart.getNonStartReasons().contains(NonStartReasons.LOW_BATTERY));
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_PLUGGED_AC));
        assertFalse(nonStart.getNonStartReasons().contains(NonStartReasons.LOW_BATTERY));
    }
}
