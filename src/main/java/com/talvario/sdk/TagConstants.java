package com.talvario.sdk;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Beacon identifiers of the tag and SVR devices, and the layout of the tag's status block.
 *
 * STAND-IN VALUES: the devices' real beacon UUIDs and the byte layout of the tag's status block
 * are shown by no code of this project (the code shows only that a status block has at least
 * 72 bytes and which fields it carries). The values below only stand in for them, so that scans,
 * filters, status parsing and the tests have something to work on; they are kept in this one
 * place so the device's values can replace them.
 */
public final class TagConstants {

    private TagConstants() {
    }

    /** iBeacon proximity UUID an SVR device sends while its vehicle drives (stand-in). */
    public static final UUID SVR_UUID_ACTIVE = UUID.fromString("00000000-0000-4000-8000-0000000000a1");

    /** iBeacon proximity UUID an SVR device sends while its vehicle is parked (stand-in). */
    public static final UUID SVR_UUID_PARKED = UUID.fromString("00000000-0000-4000-8000-0000000000a2");

    /** iBeacon proximity UUID an SVR device sends while inactive (stand-in). */
    public static final UUID SVR_UUID_INACTIVE = UUID.fromString("00000000-0000-4000-8000-0000000000a3");

    /** Service UUID of the tags' service beacon, scanned for in neverForLocation mode (stand-in). */
    public static final UUID DRIVEWELL_SERVICE_BEACON = UUID.fromString("00000000-0000-4000-8000-0000000000b1");

    /** The tag service's characteristic that carries log transfers (TagLogTransfer; stand-in). */
    public static final UUID TAG_LOG_CHARACTERISTIC = UUID.fromString("00000000-0000-4000-8000-0000000000d1");

    /** The tag service's characteristic that takes firmware images (TagOtaUpdater; stand-in). */
    public static final UUID TAG_OTA_CHARACTERISTIC = UUID.fromString("00000000-0000-4000-8000-0000000000d2");

    /** iBeacon proximity UUIDs a tag sends (stand-in). */
    public static final List<UUID> TAG_UUIDS = Collections.unmodifiableList(Arrays.asList(
            UUID.fromString("00000000-0000-4000-8000-0000000000c1")));

    /** Status block (stand-in layout, little-endian): tag MAC, 6 bytes. */
    public static final int STATUS_MAC_OFFSET = 0;
    /** Firmware version, 3 bytes: major, minor, beta. */
    public static final int STATUS_FIRMWARE_VERSION_OFFSET = 6;
    /** Hardware version, 3 bytes: major, minor, beta. */
    public static final int STATUS_HARDWARE_VERSION_OFFSET = 9;
    /** Number of connections so far, 4 bytes. */
    public static final int STATUS_COUNT_CONNECTIONS_OFFSET = 12;
    /** Log offset of the start of the last trip, 4 bytes (unsigned). */
    public static final int STATUS_START_OF_LAST_TRIP_OFFSET = 16;
    /** Reason the last trip was aborted, 1 byte. */
    public static final int STATUS_LAST_ABORT_REASON_OFFSET = 20;
    /** LPWAN device type (0: none), 1 byte. */
    public static final int STATUS_LPWAN_DEVICE_TYPE_OFFSET = 21;
    /** Number of trips recorded so far, 4 bytes. */
    public static final int STATUS_TRIP_COUNT_OFFSET = 22;
    /** Index of the first log byte the phone has not pulled yet, 4 bytes. */
    public static final int STATUS_NEXT_BYTE_INDEX_OFFSET = 26;
    /** The connection's nonce, which the clock command echoes, 4 bytes. */
    public static final int STATUS_CONNECTION_NONCE_OFFSET = 30;
    /** Shortest status block the code accepts. */
    public static final int STATUS_MIN_LENGTH = 72;
}
