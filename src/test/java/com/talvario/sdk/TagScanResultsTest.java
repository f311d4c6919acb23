/*
 * Unit tests, run under Robolectric with a plain Application, for beacon routing, scan-failure
 * recovery and the session cipher. The first test builds advertisements with iBeacon, wraps them
 * in mock scan results through result, and feeds them to a TagScanCallback whose single group
 * collects MACs into a list. The second test drives a BtScanCallback's failure state against the
 * shadow clock, reading its interval from a proxy configuration. The third test compares cipher
 * outputs for repeated and opposite-direction packets. The tests share no state.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.talvario.sdk.bluetooth.CmtBluetoothDeviceMock;
import com.talvario.sdk.bluetooth.CmtScanRecordMock;
import com.talvario.sdk.bluetooth.CmtScanResultMock;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.TagUtils;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The BT4 scan routes results by beacon UUID; a failed scan may register again after the restart interval. (The
 * results' way to the tag controller, which needs the SDK, is TagScanTest's, from the start.) A connected tag's
 * packets are encrypted each with keystream of its own.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TagScanResultsTest {
    /** An advertisement holding one iBeacon with this UUID. */
    private static byte[] iBeacon(UUID uuid) {
        // The 30-byte buffer is filled in order with a fixed prefix, the manufacturer data
        // TagUtils derives from the UUID, and a fixed tail. array() returns the whole backing
        // buffer, so any room left unfilled stays zero.
        return ByteBuffer.allocate(30).put(new byte[]{0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00})
                .put(TagUtils.getManufactureData(uuid)).put(new byte[]{0, 1, 0, 2, (byte) 0xC5}).array();
    }

    private static CmtScanResultMock result(String mac, byte[] record) {
        // The record bytes are handed over unparsed, so the callback must find the beacon UUID in
        // them itself.
        return new CmtScanResultMock(new CmtScanRecordMock(record), -60, new CmtBluetoothDeviceMock(mac));
    }

    @Test
    public void bt4ScanRoutesByBeaconUuidUntilReleased() {
        List<String> svr = new ArrayList<>();
        // The single group lists only the two SVR UUIDs, and its handler appends each routed MAC
        // in arrival order.
        TagScanCallback callback = new TagScanCallback(Arrays.asList(
                new ScanGroup("svr", record -> svr.add(record.getTagMacAddress()),
                        Arrays.asList(TagConstants.SVR_UUID_ACTIVE, TagConstants.SVR_UUID_PARKED))));

        // "01" carries a listed UUID and is the only result the final assertion expects to be
        // routed.
        callback.onScanResult(1, result("01", iBeacon(TagConstants.SVR_UUID_PARKED)));
        // A random UUID matches no group's list, so nothing may be recorded.
        callback.onScanResult(1, result("02", iBeacon(UUID.randomUUID())));
        // This record holds only a flags structure and no beacon data at all.
        callback.onScanResult(1, result("03", new byte[]{0x02, 0x01, 0x06}));
        callback.release();
        // It carries a listed UUID but arrives after release, so the assertion expects it dropped.
        callback.onScanResult(1, result("04", iBeacon(TagConstants.SVR_UUID_ACTIVE)));

        assertEquals(Collections.singletonList("01"), svr);
    }

    @Test
    public void aFailedScanMayRegisterAgainAfterTheRestartInterval() {
        // The proxy answers 60000L for the restart interval and null for every other method; a
        // primitive-returning method answered with null would throw on unboxing.
        InternalConfiguration config = (InternalConfiguration) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{InternalConfiguration.class}, (proxy, method, args) ->
                        method.getName().equals("getBtScanMinRestartIntervalMs") ? 60000L : null);
        BtScanCallback callback = new BtScanCallback(BtScanType.TAG, record -> { }, config);

        callback.onScanFailed(2);
        assertTrue(callback.hasScanFailed());
        // Right after the failure, re-registration is refused.
        assertFalse(callback.canReregister());
        // One minute equals the configured 60000 ms, so re-registration is expected to be allowed
        // once exactly the interval has passed on the shadow clock.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        assertTrue(callback.canReregister());
        // Clearing resets only the failure flag checked below.
        callback.clearScanFailure();
        assertFalse(callback.hasScanFailed());
    }

    /** In one authorized session two equal packets to the tag, and a packet each way, are encrypted differently. */
    @Test
    public void sessionPacketsEncryptDifferently() {
        TagSessionCipher cipher = new TagSessionCipher();
        // The session key and the challenge are both set before any packet is encrypted, and the
        // key is then expected at index 0.
        cipher.addSessionKey(new TagSessionKey(Base64.encodeToString(new byte[16], Base64.DEFAULT), "key"));
        cipher.setChallenge(new byte[16]);
        assertTrue(cipher.hasSessionKey(0));
        byte[] packet = new byte[20];
        byte[] first = cipher.encryptPacketToTag(null, packet);
        // The same plaintext encrypted a second time must differ, so each outgoing packet uses
        // fresh keystream.
        assertFalse(Arrays.equals(first, cipher.encryptPacketToTag(null, packet)));
        // Decrypting the same bytes as an incoming packet must not match the first outgoing
        // result, so the two directions draw different keystream.
        assertFalse(Arrays.equals(first, cipher.decryptPacket(packet)));
    }
}
