/*
 * Parses a tag's raw status block into firmware and hardware versions and little-endian counters,
 * and carries the server's answer about that tag. A new status inherits the previous status's
 * server answer when both are of the same tag. setServerResponse replaces that answer all at once,
 * and firmwareUpdateReady reads it to decide whether a firmware image is due. nextByteIndex is the
 * one parsed field that stays writable.
 */
package com.talvario.sdk.internal.types;

import android.util.Base64;

import com.talvario.sdk.TagConstants;
import com.talvario.sdk.internal.tag.FirmwareUpdate;
import com.talvario.sdk.types.Version;

import java.util.List;
import java.util.Locale;

/**
 * A tag's status: the fields read from its status block (layout in TagConstants) and what the
 * server answered to the connection (desired firmware, instructions). Serialized with Gson as
 * the tag_status JSON entry and the TAG_STATUS intent extra.
 */
public class TagStatus {
    public final String tagMacAddress;
    public final int connectionNonce;
    /** Where the next pull of the trip log starts; advanced as the log is pulled. */
    public long nextByteIndex;
    private final LogChunk rawStatus;
    private final Version currentFirmwareVersion;
    private final Version hardwareVersion;
    private final int countConnections;
    private final long startOfLastTrip;
    private final int lastAbortReason;
    private final int lpwanDeviceType;
    private final int tripCount;
    private Version desiredFirmwareVersion;
    private String desiredFirmwareImage;
    private String desiredFirmwareCrc;
    private String desiredFirmwareCmac;
    private int desiredFirmwareDeliberateAbortCount;
    private List<TagInstruction> instructions;
    private TagSessionKey sessionKey;
    private String serverResponseSource;

    /**
     * The server's answer held by the previous status of the same tag stays until a new answer
     * comes.
     */
    public TagStatus(String tagMacAddress, LogChunk rawStatus, TagStatus previous) {
        // getData() is never null, but the block must reach every offset in TagConstants; a
        // shorter one, such as the empty array LogChunk keeps for null, throws
        // ArrayIndexOutOfBoundsException.
        byte[] data = rawStatus.getData();
        this.tagMacAddress = tagMacAddress;
        this.rawStatus = rawStatus;
        this.currentFirmwareVersion = version(data, TagConstants.STATUS_FIRMWARE_VERSION_OFFSET);
        this.hardwareVersion = version(data, TagConstants.STATUS_HARDWARE_VERSION_OFFSET);
        this.countConnections = int32(data, TagConstants.STATUS_COUNT_CONNECTIONS_OFFSET);
        // The 32-bit field is read as unsigned, as nextByteIndex is below: bytes FF FF FF FF give
        // int32 -1, and the mask turns that into 4294967295.
        this.startOfLastTrip = int32(data, TagConstants.STATUS_START_OF_LAST_TRIP_OFFSET) & 0xFFFFFFFFL;
        // Single-byte fields are masked to 0..255, so byte 0xC8 reads as 200, not -56.
        this.lastAbortReason = data[TagConstants.STATUS_LAST_ABORT_REASON_OFFSET] & 0xFF;
        this.lpwanDeviceType = data[TagConstants.STATUS_LPWAN_DEVICE_TYPE_OFFSET] & 0xFF;
        this.tripCount = int32(data, TagConstants.STATUS_TRIP_COUNT_OFFSET);
        this.nextByteIndex = int32(data, TagConstants.STATUS_NEXT_BYTE_INDEX_OFFSET) & 0xFFFFFFFFL;
        this.connectionNonce = int32(data, TagConstants.STATUS_CONNECTION_NONCE_OFFSET);
        // Only the server's answer is inherited, and only from a status with the same MAC ignoring
        // case; otherwise those fields stay null or 0 until setServerResponse. The parsed fields
        // and nextByteIndex always come from the new block.
        if (previous != null && tagMacAddress.equalsIgnoreCase(previous.tagMacAddress)) {
            this.desiredFirmwareVersion = previous.desiredFirmwareVersion;
            this.desiredFirmwareImage = previous.desiredFirmwareImage;
            this.desiredFirmwareCrc = previous.desiredFirmwareCrc;
            this.desiredFirmwareCmac = previous.desiredFirmwareCmac;
            this.desiredFirmwareDeliberateAbortCount = previous.desiredFirmwareDeliberateAbortCount;
            this.instructions = previous.instructions;
            this.sessionKey = previous.sessionKey;
            this.serverResponseSource = previous.serverResponseSource;
        }
    }

    /** The tag's MAC from a status block, upper-case with ':' separators, or null when too short. */
    public static String parseMac(byte[] data) {
        // Needs six bytes from STATUS_MAC_OFFSET; null data or a shorter array yields null instead
        // of throwing.
        if (data == null || data.length < TagConstants.STATUS_MAC_OFFSET + 6) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            if (i > 0) {
                sb.append(':');
            }
            // Formatter prints a negative byte as its unsigned value, so byte -85 becomes AB;
            // bytes go out in stored order, e.g. AA:BB:CC:01:02:03.
            sb.append(String.format(Locale.US, "%02X", data[TagConstants.STATUS_MAC_OFFSET + i]));
        }
        return sb.toString();
    }

    private static Version version(byte[] data, int offset) {
        // Three consecutive bytes starting at offset, passed to Version in order and without
        // masking.
        return new Version(data[offset], data[offset + 1], data[offset + 2]);
    }

    private static int int32(byte[] data, int offset) {
        // Little-endian: bytes 01 02 00 00 at offset give 0x0201 = 513. The result is signed, so
        // callers mask it with 0xFFFFFFFFL when they need the unsigned value.
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }

    /**
     * Replaces every server-answer field at once, so a response without a session key clears one
     * carried over from the previous status.
     */
    public void setServerResponse(TagConnectionResponse response, String source) {
        this.desiredFirmwareVersion = response.getDesiredFirmwareVersion();
        this.desiredFirmwareImage = response.getDesiredFirmwareImage();
        this.desiredFirmwareCrc = response.getDesiredFirmwareCrc();
        this.desiredFirmwareCmac = response.getDesiredFirmwareCmac();
        this.desiredFirmwareDeliberateAbortCount = response.getDesiredFirmwareDeliberateAbortCount();
        this.instructions = response.getInstructions();
        this.sessionKey = response.getSessionKey() == null ? null : new TagSessionKey(response.getSessionKey(), response.getSessionKeyHash());
        this.serverResponseSource = source;
    }

    /**
     * The firmware to install: the server's desired version with its image, when that differs
     * from the running version; null otherwise.
     */
    public FirmwareUpdate firmwareUpdateReady() {
        // No firmware is due without a desired version, or with a null or empty image.
        if (desiredFirmwareVersion == null || desiredFirmwareImage == null || desiredFirmwareImage.isEmpty()) {
            return null;
        }
        // Versions match by their text; when no current version is known, any desired version
        // counts as an update.
        if (currentFirmwareVersion != null && currentFirmwareVersion.toString().equals(desiredFirmwareVersion.toString())) {
            return null;
        }
        // Base64.DEFAULT accepts line breaks in the image; invalid Base64 makes decode throw
        // IllegalArgumentException.
        return new FirmwareUpdate(desiredFirmwareVersion, Base64.decode(desiredFirmwareImage, Base64.DEFAULT));
    }

    public String getTagMacAddress() {
        return tagMacAddress;
    }

    public LogChunk getRawStatus() {
        return rawStatus;
    }

    public Version getCurrentFirmwareVersion() {
        return currentFirmwareVersion;
    }

    public Version getHardwareVersion() {
        return hardwareVersion;
    }

    public int getCountConnections() {
        return countConnections;
    }

    public long getStartOfLastTrip() {
        return startOfLastTrip;
    }

    /**
     * Only the raw code is given, e.g. lastAbortReason 3 yields "abort reason 3".
     */
    public String getLastAbortReasonMessage() {
        return "abort reason " + lastAbortReason;
    }

    public int getLpwanDeviceType() {
        return lpwanDeviceType;
    }

    public int getTripCount() {
        return tripCount;
    }

    public List<TagInstruction> getInstructions() {
        return instructions;
    }

    public TagSessionKey getSessionKey() {
        return sessionKey;
    }

    public String getCRC() {
        return desiredFirmwareCrc;
    }

    public String getCmac() {
        return desiredFirmwareCmac;
    }

    public int getDesiredFirmwareDeliberateAbortCount() {
        return desiredFirmwareDeliberateAbortCount;
    }
}
