package com.talvario.sdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Intent;
import android.os.BatteryManager;

import com.talvario.drivewell.app.DwApplication;
import com.talvario.enterprise.mercurygo.AppTest;
import com.talvario.sdk.internal.nonstart.NonStartManagerInterface;
import com.talvario.sdk.types.NonStartReasons;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * P7-17, P7-18, P7-16: a standby that the app's settings ask for (its ServiceManager) pauses recording until its end,
 * when its alarm, through the manifest's StandbyModeReceiver, ends it; the reasons recording can't start follow, as
 * they follow the battery's sticky broadcast (low and unplugged: no recording; plugged in: recording).
 */
@Config(instrumentedPackages = "com.talvario.sdk.StandbyTest")
public class StandbyTest extends AppTest {

    private static Intent battery(int plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 5)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_BATTERY_LOW, true);
    }

    @Test
    public void standbyAndLowBatteryHoldRecordingBack() throws Exception {
        signIn(EMAIL);
        NonStartManagerInterface nonStart = SdkComponentImpl.getInstance().getNonStartManager();

        ((DwApplication) app).getModel().getServiceManager().setStandbyDurationMinutes(30);
        assertTrue(nonStart.getNonStartReasons().contains(NonStartReasons.STANDBY_ENABLED));

        ShadowAlarmManager.ScheduledAlarm end = shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertTrue(end.getTriggerAtMs() > System.currentTimeMillis() + 29 * 60_000L);
        end.operation.send();
        idleUntil(() -> !nonStart.getNonStartReasons().contains(NonStartReasons.STANDBY_ENABLED));
        assertFalse(nonStart.getNonStartReasons().contains(NonStartReasons.STANDBY_ENABLED));

        app.sendStickyBroadcast(battery(0));
        assertTrue(nonStart.getNonStartReasons().contains(NonStartReasons.LOW_BATTERY));
        app.sendStickyBroadcast(battery(BatteryManager.BATTERY_PLUGGED_AC));
        assertFalse(nonStart.getNonStartReasons().contains(NonStartReasons.LOW_BATTERY));
    }
}
