/*
 * Tests NonStartManagerImpl with every collaborator replaced by an interface proxy from stub().
 * The proxies answer by method name from one shared map, so each test sets only the answers it
 * needs. manager() attaches the user and profile stubs to UserManager before building the impl.
 * The first test expects four phone-only reasons in check order and recording disabled. The second
 * expects the Bluetooth reasons under the tag detector to depend on persistent scanning, with
 * NOAUTH always last because isAuthenticated is left unset.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.internal.battery.BatteryMonitorInterface;
import com.talvario.sdk.internal.countrymonitor.CountryMonitor;
import com.talvario.sdk.internal.nonstart.NonStartManagerImpl;
import com.talvario.sdk.internal.profile.ProfileManager;
import com.talvario.sdk.internal.standby.StandbyModeManagerInterface;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.internal.util.LocationEnv;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.DriveDetectorType;
import com.talvario.sdk.types.NonStartReasons;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Why recording can't start: every check runs and the reasons come in check order; the trial end counts from 0 days. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NonStartReasonsTest {

    /**
     * Keyed by method name only, so one entry answers for any stubbed interface that declares that
     * method. The proxies read the map on every call, so a change mid-test reaches the existing
     * manager.
     */
    private final Map<String, Object> answers = new HashMap<>();

    /** An interface whose methods answer from the map by name (false, 0 or null when absent). */
    @SuppressWarnings("unchecked")
    private <T> T stub(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Object answer = answers.get(method.getName());
            if (answer != null) return answer;
            Class<?> r = method.getReturnType();
            // Unset methods return false, 0 or 0L for primitives and null otherwise, so an unset
            // enum getter such as getActiveDriveDetector returns null.
            return r == boolean.class ? Boolean.FALSE : r == int.class ? 0 : r == long.class ? 0L : null;
        });
    }

    private NonStartManagerImpl manager(Context context) {
        // Attach runs before the constructor call, so the UserManager.get(context) in its last
        // argument is the one attached with these stubs.
        UserManager.attach(context, stub(UserManagerInterface.class), stub(ProfileManager.class));
        return new NonStartManagerImpl(context, stub(BatteryMonitorInterface.class), stub(StandbyModeManagerInterface.class),
                stub(LocationEnv.class), stub(CountryMonitor.class), stub(BtPersistentScanState.class),
                stub(Configuration.class), UserManager.get(context));
    }

    @Test
    public void phoneOnlyReasonsComeTogetherAndTheTrialEndsAtZeroDays() {
        Context context = ApplicationProvider.getApplicationContext();
        answers.put("isAirplaneModeOn", true);
        answers.put("isValidCountry", true);
        answers.put("isAfterStartRecordingDate", true);
        // Zero days left counts as the trial's end and yields USER_AFTER_EXPIRED_DATE, even though
        // isAfterStartRecordingDate is true.
        answers.put("getDaysRemainingInTrial", 0);
        answers.put("isDriveDetectionAllowedByServer", true);
        answers.put("isDriveDetectionAllowedByClient", true);
        answers.put("getActiveDriveDetector", DriveDetectorType.PHONE_ONLY);
        answers.put("isInStandby", true);
        answers.put("isBatteryOkToRecordDrive", false);
        answers.put("isAuthenticated", true);
        NonStartManagerImpl manager = manager(context);

        // Each answer maps to one reason. Airplane mode on gives AIRPLANE_MODE, zero trial days
        // give USER_AFTER_EXPIRED_DATE, standby gives STANDBY_ENABLED, and a battery not OK gives
        // LOW_BATTERY. Authentication is set, so NOAUTH is absent. Under PHONE_ONLY no Bluetooth
        // reason appears, even though no Bluetooth permission is granted.
        assertEquals(Arrays.asList(NonStartReasons.AIRPLANE_MODE, NonStartReasons.USER_AFTER_EXPIRED_DATE,
                NonStartReasons.STANDBY_ENABLED, NonStartReasons.LOW_BATTERY), manager.getNonStartReasons());
        assertFalse(manager.isTripRecordingEnabled());
    }

    @Test
    public void tagDetectorInPersistentScanAsksOnlyForTheConnectPermission() {
        Context context = ApplicationProvider.getApplicationContext();
        // The adapter is switched off on the real shadow, not through a stub, so the manager reads
        // it from the system service.
        shadowOf(context.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        answers.put("isValidCountry", true);
        answers.put("isAfterStartRecordingDate", true);
        answers.put("getDaysRemainingInTrial", 30);
        answers.put("isDriveDetectionAllowedByServer", true);
        answers.put("isDriveDetectionAllowedByClient", true);
        answers.put("getActiveDriveDetector", DriveDetectorType.TAG);
        answers.put("isBtPersistentScanEnabled", true);
        NonStartManagerImpl manager = manager(context);

        // Bluetooth off and no permissions; not signed in.
        assertEquals(Arrays.asList(NonStartReasons.BT_PERMISSION, NonStartReasons.NOAUTH), manager.getNonStartReasons());
        // Turning persistent scanning off in the map changes the answer on the same manager.
        // BT_DISABLED then comes first, ahead of BT_PERMISSION.
        answers.put("isBtPersistentScanEnabled", false);
        assertEquals(Arrays.asList(NonStartReasons.BT_DISABLED, NonStartReasons.BT_PERMISSION, NonStartReasons.NOAUTH),
                manager.getNonStartReasons());
    }
}
