/*
 * Tests BtScan8ConnectionUtilityImpl against Robolectric's shadow LE scanner, with the adapter
 * enabled before each test. The utility is built with the real tag environment, scan extensions
 * and time provider, plus a proxied InternalConfiguration. run() calls its suspending start or
 * stop for TAG scans from Java inside runBlocking. With the scan and connect permissions granted,
 * a start leaves one active scan carrying one filter per tag UUID, and a stop clears it. Without
 * those permissions, a start returns false.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.talvario.sdk.bluetooth.CmtBluetoothProvider;
import com.talvario.sdk.util.TagUtils;

import java.lang.reflect.Proxy;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/** BT8 tag scans start and stop on the phone's LE scanner, with one iBeacon filter per tag UUID. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BtScan8ConnectionUtilityImplTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The provider's static state is cleared before each test. The shadow adapter is then
        // enabled so that a scan can start.
        CmtBluetoothProvider.reset();
        Shadows.shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
    }

    private BtScan8ConnectionUtilityImpl utility() {
        // Every InternalConfiguration method answers 0L, 0 or false for long, int and boolean
        // returns, and null for object returns. A proxy that returned null for a primitive return
        // type would throw when unboxed.
        InternalConfiguration config = (InternalConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InternalConfiguration.class}, (proxy, method, args) -> {
                    Class<?> t = method.getReturnType();
                    return t == long.class ? 0L : t == int.class ? 0 : t == boolean.class ? false : null;
                });
        return new BtScan8ConnectionUtilityImpl(app, new TagEnvImpl(app), new BtScanExtensionsImpl(app), config,
                new com.talvario.sdk.internal.util.TimeProviderImpl());
    }

    private static boolean run(BtScan8ConnectionUtilityImpl utility, boolean start) throws InterruptedException {
        // A Kotlin suspend function called from Java takes its continuation as the last argument.
        // The lambda passes the one runBlocking supplies, and runBlocking hands back the scan
        // call's Boolean result.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                start ? utility.startScan(BtScanType.TAG, continuation) : utility.stopScan(BtScanType.TAG, continuation));
    }

    private ShadowBluetoothLeScanner scanner() {
        return Shadows.shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner());
    }

    @Test
    public void tagScanStartsWithTheTagFiltersAndStops() throws Exception {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BtScan8ConnectionUtilityImpl utility = utility();

        assertTrue(run(utility, true));
        List<ShadowBluetoothLeScanner.ScanParams> scans = scanner().getActiveScans();
        assertEquals(1, scans.size());
        // The scan carries one filter per tag UUID: n entries in TAG_UUIDS give n filters. The
        // next check matches the first filter's manufacturer data to what TagUtils builds for the
        // first UUID.
        assertEquals(TagConstants.TAG_UUIDS.size(), scans.get(0).scanFilters().size());
        assertArrayEquals(TagUtils.getManufactureData(TagConstants.TAG_UUIDS.get(0)),
                scans.get(0).scanFilters().get(0).getManufacturerData());

        assertTrue(run(utility, false));
        assertTrue(scanner().getActiveScans().isEmpty());
    }

    @Test
    public void noScanWithoutBluetoothPermissions() throws Exception {
        // No permissions are granted in this test, so BLUETOOTH_SCAN and BLUETOOTH_CONNECT are
        // denied and the start reports false.
        assertFalse(run(utility(), true));
    }
}
