/*
 * Runs one Bluetooth LE connection at a time to a tag. connect() moves the shared state flow to
 * CONNECTING and posts a message to a dedicated handler thread, and the GATT callback object turns
 * each Bluetooth event into another message, so the setup steps run one after another on that
 * thread. Setup goes from the GATT connection through service discovery, characteristic lookup and
 * optional authorization to a start sequence of command writes, a status read, clock set, server
 * instructions and a firmware update. After that come repeated trip-log, missing-log and
 * impact-log pulls, each pushed into the filter engine. Connection state lives in connectionFlow
 * and is read from both threads; isAborting() treats DISCONNECTING and DISCONNECTED alike, and
 * most steps check it to stop early. Teardown goes through abort(), startDisconnect() and
 * closeGatt() and ends in finishDisconnect(), which resets per-connection fields, records
 * statistics and returns the state to DISCONNECTED.
 */
package com.talvario.sdk;

import io.reactivex.Observer;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import com.talvario.sdk.bluetooth.CmtBluetoothAdapter;
import com.talvario.sdk.bluetooth.CmtBluetoothDevice;
import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.bluetooth.CmtBluetoothGattCallback;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.tag.FirmwareUpdate;
import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.internal.tag.TagMuleManager;
import com.talvario.sdk.internal.types.EventSource;
import com.talvario.sdk.internal.types.FilterEngineException;
import com.talvario.sdk.internal.types.LogChunk;
import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.RegisterTagConnection;
import com.talvario.sdk.internal.types.TagConnectData;
import com.talvario.sdk.internal.types.TagConnectImpactData;
import com.talvario.sdk.internal.types.TagConnectedData;
import com.talvario.sdk.internal.types.TagConnectionAttemptStats;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionStats;
import com.talvario.sdk.internal.types.TagImpactData;
import com.talvario.sdk.internal.types.TagInstruction;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.tuple.DeviceEvent;
import com.talvario.sdk.tuple.DeviceEventTuple;
import com.talvario.sdk.tuple.Location;
import com.talvario.sdk.tuple.OtaResult;
import com.talvario.sdk.tuple.OtaStatus;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.types.TagEncryptionMode;
import com.talvario.sdk.util.ConcurrentUtils;
import com.talvario.sdk.util.DebugUtils;
import com.talvario.sdk.util.DispatchPolicyKt;
import com.talvario.sdk.util.Dispatchers;
import com.talvario.sdk.util.GsonHelper;
import com.talvario.sdk.util.ImpactUtil;
import com.talvario.sdk.util.MathUtil;
import com.talvario.sdk.util.RxUtilKt;
import com.talvario.sdk.util.Sp;
import com.talvario.sdk.util.StringUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import kotlinx.coroutines.CoroutineScope;

class TagConnectionManager {
    /**
     * Opcodes written as the first byte of commands (DEVICE_ID, KEEP_ALIVE, LOCATION,
     * SET_TIMESTAMP) or compared against the first byte of accel-stream notifications
     * (REQUEST_DISCONNECT, RESPONSE_NOTIFY_TELEMATICS).
     */
    public static final int DEVICE_ID = 4;
    public static final int KEEP_ALIVE = 16;
    public static final int LOCATION = 22;
    public static final int REQUEST_DISCONNECT = 5;
    public static final int RESPONSE_NOTIFY_TELEMATICS = 7;
    public static final int SET_TIMESTAMP = 2;
    /**
     * Service holding the command, auth and accel-stream characteristics; attemptInstructions
     * looks it up again for instructions that name their own characteristic.
     */
    static final UUID TAG_SERVICE_UUID = UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95");
    /**
     * Handler message codes. The connect, disconnect and Bluetooth-event codes 1000 to 1008 and
     * 1018 appear as literals in handleMessage and the callbacks instead of as named constants.
     */
    private static final int msg_ABORT_IMPACT_LOG = 1021;
    private static final int msg_KEEP_ALIVE_PERIODIC = 1006;
    private static final int msg_ONDESTROY = 1022;
    private static final int msg_ON_CONNECTED__PULL_MISSING_TRIP_LOG = 1013;
    private static final int msg_ON_CONNECTED__PULL_TRIP_LOG = 1012;
    private static final int msg_ON_CONNECTED__PULL_TRIP_LOG_PERIODIC = 1017;
    private static final int msg_ON_CONNECTED__SETUP_COMPLETED = 1016;
    private static final int msg_ON_REGISTER_TAG_CONNECTION_RESPONSE = 1009;
    private static final int msg_PULL_IMPACT_LOG = 1020;
    private static final int msg_UPDATE_TAG_CLOCK = 1019;
    private static final String myTag = "TagConnectionManager";
    /**
     * Accel-stream characteristic whose notifications initializeTag enables;
     * onCharacteristicChanged compares by reference against it to pick out telemetry packets.
     * Cleared in finishDisconnect.
     */
    private BluetoothGattCharacteristic accelCharacteristic = null;
    private final CoreEnv coreEnv;
    /**
     * Command characteristic found in initializeTag. Every command write, and every instruction
     * without its own characteristic, goes through it. It is null outside a set-up connection,
     * which several handler cases check before they write.
     */
    private BluetoothGattCharacteristic commandCharacteristic;
    /**
     * Target of the current or last connection. It starts with an empty mac, which
     * onServicesDiscovered2, onConnected2 and onImpactAlert treat as no active connection. It is
     * replaced only when connectGatt returns a non-null gatt.
     */
    private TagConnectData connectData = new TagConnectData("", false);
    private final TagConnectionStats connectionStats;
    private final TagConnectionFlow connectionFlow;
    private final TagConnectionWatchdog connectionWatchdog;
    private final ImpactRecordingManager impactRecorder;
    private final TagDb tagDb;
    private final TagEnv tagEnv;
    private final TagLogTransfer logXferSetup;
    private final TagConnectionListener listener;
    /**
     * GATT handle from connectGatt; startDisconnect and finishDisconnect clear it, and null checks
     * guard its use in the setup steps.
     */
    private CmtBluetoothGatt gatt;
    private final TagOtaUpdater otaUpdater;
    private final TagSynchronousAccess synchronousAccess;
    private final TagMuleManager muleManager;
    private final TagStatusManager tagStatusManager;
    /**
     * Counts connection attempts to one mac. It is incremented at each attempt and set to 0 when
     * the mac changes or a connection succeeded; scaleByFailures uses it to lengthen timeouts.
     */
    private int consecutiveFailures = 0;
    /**
     * One callback instance is passed to every connectGatt call and forwards Bluetooth events to
     * connectionHandler.
     */
    private final TagGattCallback gattCallback = new TagGattCallback();
    private final TagConnectionHandler connectionHandler;

    /**
     * Read position in the tag log for one impact alert. impactId and tag mac identify the impact,
     * so a repeated alert for the same impact, even after a reconnect, resumes where pulling
     * stopped.
     */
    public static class ImpactLogOffset {
        /**
         * Absolute byte offset in the tag log; after construction only advanceOffset changes it.
         */
        long offset;
        final int impactId;
        final String tagMac;

        public ImpactLogOffset(long offset2, int impactId2, String tagMac2) {
            this.offset = offset2;
            this.impactId = impactId2;
            this.tagMac = tagMac2;
        }

        public void advanceOffset(long offsetDelta) {
            this.offset += offsetDelta;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[impactId=");
            sb.append(this.impactId);
            sb.append(", offset=");
            sb.append(this.offset);
            sb.append(", ");
            sb.append(this.tagMac);
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * Outcome of one pullLog call: nextByteIndex is the log offset after the last chunk read, and
     * chunkCount is how many chunks arrived. With no chunks nextByteIndex is 0, so callers check
     * hasChunks before using it.
     */
    public static class LogPullResult {
        final long nextByteIndex;
        final int chunkCount;

        public LogPullResult(long nextByteIndex2, int chunkCount2) {
            this.nextByteIndex = nextByteIndex2;
            this.chunkCount = chunkCount2;
        }

        public boolean hasChunks() {
            return this.chunkCount > 0;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("[nextByteIndex=");
            sb.append(this.nextByteIndex);
            sb.append(", chunkCount=");
            sb.append(this.chunkCount);
            sb.append(']');
            return sb.toString();
        }
    }

    /**
     * Owns the connection sequence. Every message runs on the looper of the thread started in the
     * manager's constructor, so log pulls, the start sequence and clock writes run one at a time,
     * and Thread.sleep in the retry loops holds that thread.
     */
    public class TagConnectionHandler extends ConcurrentUtils.MonitoredHandler {
        /**
         * Status read in onAuthorizationComplete. It is null before that read and after
         * finishDisconnect, and the log-pull and register cases do nothing while it is null.
         */
        private TagStatus tagStatus;
        /**
         * Impact log position that survives a disconnect, because finishDisconnect does not clear
         * it; onImpactAlert compares against it to tell a continuing impact from a new one.
         */
        private ImpactLogOffset impactOffset;
        /**
         * Subscriptions made by the msg_ABORT_IMPACT_LOG case and disposed by msg_ONDESTROY.
         */
        private io.reactivex.disposables.Disposable impactSubscription;
        private io.reactivex.disposables.Disposable registerSubscription;
        /**
         * lastPullLogAllowed and logPullCount only choose the log level in canPullTagLog.
         */
        private boolean lastPullLogAllowed;
        private TagAuthorizer authorizer = null;
        /**
         * Log offset where the last trip began, taken from the tag status. -1 means unknown, and
         * impact alerts are ignored while it is -1.
         */
        private long lastTripStart = -1;
        /**
         * Set during setup to the result of attemptFirmwareUpdate, which is true whenever an image
         * was ready. This stops the register response from starting a second update in the same
         * connection.
         */
        private boolean otaInProgress = false;
        /**
         * Set when the GATT link reports connected and cleared in finishDisconnect;
         * startDisconnect uses it to choose a 30 s or a 5 s disconnect timeout.
         */
        private boolean gattConnected = false;
        /**
         * Overwritten from the internal configuration on each CONNECT message; a value of 0 or
         * less turns off the periodic keep-alive message.
         */
        private long keepAlivePeriod = 60000;
        private long lastLocationSentMillis = 0;
        /**
         * True when the tag status reports an LPWAN device type above 0. Location messages are
         * written to the tag only while it is true, and at most once every 10 s.
         */
        private boolean shouldPostLocation = false;
        private int logPullCount = 0;

        public TagConnectionHandler(Looper looper) {
            super("CmtTagConnectionManager", looper);
        }

        /**
         * Handles the service-discovered message. It drops the message while aborting, with no
         * active connection, or when it comes from a device other than connectData, so a late
         * event from an old link cannot start setup on a new one.
         */
        private void onServicesDiscovered2(String mac) {
            if (TagConnectionManager.this.isAborting()) {
                return;
            }
            if (connectData.getMac().isEmpty()) {
                CLog.e(myTag, "onConnected: no active connection");
                return;
            }
            if (!connectData.getMac().equals(mac)) {
                CLog.w(myTag, "onConnected: received SERVICES_DISCOVERED for unexpected device " + mac + " != " + connectData);
                return;
            }
            CLog.v(myTag, "onServicesDiscovered: starting connection");
            connectionStats.onServicesDiscovered();
            initializeTag();
        }

        /**
         * Handles the GATT-connected message. gattConnected is set before the checks, so
         * startDisconnect waits the longer timeout even if this event is rejected. Discovery
         * starts only when the mac matches and the state is still CONNECTING; the watchdog then
         * gets 6100 ms scaled by failures, e.g. 12200 ms when consecutiveFailures is 1.
         */
        private void onConnected2(String mac) {
            if (TagConnectionManager.this.isAborting()) {
                return;
            }
            this.gattConnected = true;
            if (connectData.getMac().isEmpty()) {
                CLog.e(myTag, "onConnected: no active connection");
            } else if (gatt == null) {
                CLog.w(myTag, "onConnected: Gatt is null");
            } else if (!connectData.getMac().equals(mac)) {
                CLog.w(myTag, "onConnected: received STATE_CONNECTED for unexpected device " + mac + " != " + connectData.getMac());
            } else if (TagConnectionManager.this.getConnectionState() != TagConnectionState.CONNECTING) {
                CLog.w(myTag, "Service discovery: " + TagConnectionManager.this.getConnectionState());
            } else {
                CLog.i(myTag, "Attempting to start service discovery:" + gatt.discoverServices());
                connectionWatchdog.arm(TagConnectionManager.this.scaleByFailures(6100), "discovering");
            }
        }

        public boolean isGattConnected() {
            return this.gattConnected;
        }

        /**
         * Writes the event object as JSON to the filter engine list named by name and logs it; a
         * filter engine failure is rethrown from pushTickEntry.
         */
        private void recordEvent(String name, String logLine, EventSource event) {
            pushTickEntry(name, event);
            CLog.i(myTag, logLine, event);
        }

        /**
         * Starts a GATT connection. consecutiveFailures is incremented first and reset to 0 only
         * when the target mac differs from the previous connectData, so repeated attempts at one
         * tag go 1, 2 and so on. The attempt is recorded before the device lookup, so attempts
         * that fail there are counted too. Returns false when no adapter, device or gatt is
         * available, and the CONNECT case then aborts.
         */
        private boolean attemptConnection(TagConnectData newConnectData) {
            consecutiveFailures++;
            String oldTag = TagConnectionManager.this.getMac2();
            connectionStats.startConnection(newConnectData);
            recordEvent("tag_connection_attempt", "Attempted to connect to tag", new TagConnectionAttemptStats(connectionStats, coreEnv.getContext()));
            CmtBluetoothDevice device = null;
            // Per-connection state from the previous link is cleared before the new link can
            // deliver events.
            this.tagStatus = null;
            this.authorizer = null;
            if (!newConnectData.getMac().equals(oldTag)) {
                consecutiveFailures = 0;
            }
            CmtBluetoothAdapter adapter = tagEnv.getCmtBluetoothAdapter();
            if (adapter != null) {
                // The mac is upper-cased for the adapter lookup; the callback lower-cases device
                // addresses before it compares them.
                device = adapter.getRemoteDevice(newConnectData.getMac().toUpperCase(Locale.US));
            }
            if (device == null) {
                CLog.w(myTag, "Device not found.  Unable to connect.");
                return false;
            }
            // autoConnect is false, so the platform makes one direct connection attempt, and its
            // results arrive on gattCallback.
            gatt = device.connectGatt(coreEnv.getContext(), false, gattCallback);
            CLog.v(myTag, "connectGatt");
            if (gatt != null) {
                CLog.v(myTag, "Gatt->connect");
                // connectData changes only after a gatt exists, so callbacks for this link compare
                // against the new mac.
                connectData = newConnectData;
                synchronousAccess.init(connectData.getMac(), gatt);
                // The 8000 ms base scales with failures: 8000, 16000, and at most 24000 ms.
                connectionWatchdog.arm(TagConnectionManager.this.scaleByFailures(8000), "init");
                CLog.i(myTag, "Initiate connection to " + newConnectData + " state=" + TagConnectionManager.this.getConnectionState());
                listener.onTagConnecting(connectData);
                return true;
            }
            CLog.w(myTag, "Gatt was null");
            return false;
        }

        /**
         * Trip-log pulls give way to impact-log pulls. This returns false while a PULL_IMPACT_LOG
         * message is queued, and the callers then retry after 10 s.
         */
        private boolean canPullTagLog() {
            boolean canPull = !hasMessages(msg_PULL_IMPACT_LOG);
            String reason = canPull ? "Can pull tag log" : "Cannot pull tag log due to on-going impact alert";
            // Log at info level every sixth call or when the answer changes
            if (this.logPullCount % 6 == 0 || this.lastPullLogAllowed != canPull) {
                CLog.i(myTag, "isOkToPullLog: " + reason);
            } else {
                CLog.v(myTag, "isOkToPullLog: " + reason);
            }
            this.logPullCount++;
            this.lastPullLogAllowed = canPull;
            return canPull;
        }

        /**
         * Sends the tag status, with the tag's challenge where allowed, to the server, then queues
         * the first trip-log pull. The challenge is read only when an authorizer exists. In
         * OPTIONAL encryption mode it is dropped when the tag does not require authorization, so
         * an open tag registers without one. Replies from the register subscription arrive as
         * msg_ON_REGISTER_TAG_CONNECTION_RESPONSE.
         */
        public void scheduleRegisterTagConnection(TagStatus status) throws TagConnectionAbortedException {
            checkAborted("scheduleRegisterTagConnection");
            byte[] serverChallenge = null;
            if (this.authorizer != null) {
                connectionWatchdog.kick("readTagChallenge");
                byte[] challenge = this.authorizer.readChallenge();
                if (challenge == null) {
                    serverChallenge = challenge;
                } else if (coreEnv.getConfiguration().getTagEncryptionMode() == TagEncryptionMode.OPTIONAL && !synchronousAccess.isTagAuthorizationRequired()) {
                    CLog.i(myTag, "Clearing challenge because tag is OPEN");
                } else {
                    CLog.i(myTag, "Including challenge because tag is SECURE");
                    serverChallenge = challenge;
                }
            }
            // The wait for the server gets a fixed 60000 ms that is not scaled by failures.
            connectionWatchdog.arm(60000L, "callRegisterTagConnection");
            tagStatusManager.registerTagConnection(new TagConnectionRequest(status, serverChallenge));
            // The pull is queued right after the request, so trip-log pulling does not wait for
            // the server reply.
            sendEmptyMessage(msg_ON_CONNECTED__PULL_TRIP_LOG);
        }

        /**
         * Sends one keep-alive and re-posts itself after keepAlivePeriod, so it repeats for as
         * long as the message keeps firing. Removing the queued message first keeps at most one
         * periodic message pending. Any non-start reason other than BACKGROUND_RESTRICTED aborts
         * the connection instead.
         */
        public void startKeepAlive(BluetoothGattCharacteristic commandCharacteristic) {
            removeMessages(msg_KEEP_ALIVE_PERIODIC);
            List<NonStartReasons> cmtNonStartReasons = coreEnv.getNonStartReasons();
            cmtNonStartReasons.remove(NonStartReasons.BACKGROUND_RESTRICTED);
            if (!cmtNonStartReasons.isEmpty()) {
                CLog.i(myTag, "Aborting connection " + StringUtils.getString(cmtNonStartReasons));
                TagConnectionManager.this.abort();
                return;
            }
            TagConnectionManager.this.sendKeepAlive(commandCharacteristic);
            if (keepAlivePeriod > 0) {
                sendEmptyMessageDelayed(msg_KEEP_ALIVE_PERIODIC, keepAlivePeriod);
            }
        }

        /**
         * Final teardown, run from the ON_DISCONNECTED message or from the disconnect timeout.
         * removeCallbacksAndMessages(null) drops every queued step, including a pending disconnect
         * timeout. A successful connection resets consecutiveFailures before the count is logged.
         * If the filter engine throws, the exception is rethrown, and the event record,
         * DISCONNECTED update and listener call after it do not run.
         */
        private void finishDisconnect() {
            CLog.v(myTag, "finishDisconnect");
            this.lastTripStart = -1;
            this.tagStatus = null;
            commandCharacteristic = null;
            accelCharacteristic = null;
            gatt = null;
            this.gattConnected = false;
            removeCallbacksAndMessages(null);
            connectionStats.onDisconnect();
            // Mule connections report the downloaded bytes to the mule manager and copy its daily
            // totals into the stats before the stats are recorded.
            if (connectData.isMule()) {
                muleManager.onEndTagConnection(connectionStats.getTagLogBytesDownloaded());
                connectionStats.setMuleDailyTotals(muleManager.getMuleDailyTotals());
            }
            if (connectionStats.getSuccess()) {
                consecutiveFailures = 0;
            }
            recordEvent("tag_connection", "Disconnected from tag, or failed to connect: consecutiveFailures=" + consecutiveFailures, connectionStats);
            try {
                coreEnv.getFilterEngine().tagDisconnected();
            } catch (Exception e) {
                CLog.e(myTag, "exception thrown when trying to inform filterengine of tag disconnection: " + e.getMessage());
                throw new FilterEngineException(e);
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("tag_mac_address", connectData.getMac());
            map.put("duration", connectionStats.getConnectionDurationMs());
            coreEnv.getEventsManager().record(new DeviceEventTuple(connectionStats.getSuccess() ? DeviceEvent.BTLE_CONNECT_SUCCESS : DeviceEvent.BTLE_CONNECT_FAILURE, map));
            TagConnectionManager.this.updateState(TagConnectionState.DISCONNECTED);
            tagStatusManager.onTagDisconnected();
            listener.onTagDisconnected(connectData);
        }

        /**
         * Handles an impact alert parsed from the accel stream. It needs a known trip start, a mac
         * and impact alerts enabled; mule connections notify the listener but pull no impact log.
         * The log position is lastTripStart plus the alert's log offset, e.g. 40000 + 512 = 40512.
         * An alert with the same impactId and mac keeps the saved offset: if a pull is already
         * queued nothing changes, and otherwise pulling restarts with counter 0.
         */
        public void onImpactAlert(TagImpactData impactData) {
            if (this.lastTripStart < 0) {
                CLog.w(myTag, "Tag sent IMPACT ALERT, but no start of last trip. impactCount=" + impactData.getCount() + ". Ignoring.");
                return;
            }
            String tagMac = connectData.getMac();
            if (tagMac.isEmpty()) {
                CLog.e(myTag, "Tag sent IMPACT ALERT, but no known tag mac address. Ignoring.");
                return;
            }
            if (!coreEnv.getInternalConfiguration().isImpactAlertEnabled()) {
                CLog.di(myTag, "start", "Received impact alert but impact alerts disabled");
                return;
            }
            listener.onImpact(new TagConnectImpactData(connectData, impactData));
            if (connectData.isMule()) {
                CLog.i(myTag, "Dropping impact data because connection in mule mode");
                return;
            }
            boolean impactContinues = this.impactOffset != null && this.impactOffset.impactId == impactData.getCount() && this.impactOffset.tagMac.equals(connectData.getMac());
            if (hasMessages(msg_PULL_IMPACT_LOG) && impactContinues) {
                CLog.i(myTag, "Tag sent IMPACT ALERT: continuing with impactId=" + impactData.getCount());
                return;
            }
            if (impactContinues) {
                CLog.i(myTag, "Tag sent IMPACT ALERT: continuing impact after disconnect " + this.impactOffset);
            } else {
                CLog.i(myTag, "Tag sent new IMPACT ALERT: starting impactId=" + impactData.getCount());
                this.impactOffset = new ImpactLogOffset(this.lastTripStart + ((long) impactData.getLogOffset()), impactData.getCount(), connectData.getMac());
            }
            // At most one impact pull message stays queued; arg1 carries the impactId, and arg2 is
            // a counter used only for log levels.
            removeMessages(msg_PULL_IMPACT_LOG);
            Message msg = Message.obtain();
            msg.what = msg_PULL_IMPACT_LOG;
            msg.arg1 = impactData.getCount();
            msg.arg2 = 0;
            sendMessage(msg);
        }

        /**
         * Writes a 13-byte little-endian LOCATION command: opcode, latitude and longitude in
         * millionths of a degree as ints, heading and speed as single bytes, and horizontal
         * accuracy as a short. A latitude of 12.345678, for example, becomes 12345678. Calls
         * within 10 s of the last write are skipped, and the timestamp is updated only after the
         * write call returns.
         */
        public void setTagLocation(Location location, BluetoothGattCharacteristic commandCharacteristic) {
            long now = Clock.uptimeMillis();
            if (now - this.lastLocationSentMillis < 10000) {
                CLog.v(myTag, "setTagLocation: skipping because recently set");
                return;
            }
            CLog.v(myTag, "setTagLocation: setting to " + location);
            int latMicro = (int) (location.getLat() * 1000000.0d);
            int lonMicro = (int) (location.getLon() * 1000000.0d);
            // The byte cast keeps the low eight bits, so values above 127 go out as negative
            // bytes, e.g. 200 as -56.
            byte headingDeg = (byte) ((int) location.getHeading());
            byte speedKPH = (byte) ((int) location.getSpeed());
            short horAccM = (short) ((int) location.getHorizontalAccuracy());
            ByteBuffer bb = ByteBuffer.allocate(13);
            bb.order(ByteOrder.LITTLE_ENDIAN);
            bb.put((byte) TagConnectionManager.LOCATION);
            bb.putInt(latMicro);
            bb.putInt(lonMicro);
            bb.put(headingDeg);
            bb.put(speedKPH);
            bb.putShort(horAccM);
            synchronousAccess.write(commandCharacteristic, bb.array(), TagSynchronousAccess.WriteMode.Authenticated);
            CLog.i(myTag, "setTagLocation: set to " + location);
            this.lastLocationSentMillis = now;
        }

        /**
         * Throws once the state is DISCONNECTING or DISCONNECTED, so long sequences stop between
         * blocking steps; callers catch TagConnectionAbortedException and only log it.
         */
        private void checkAborted(String where) throws TagConnectionAbortedException {
            if (TagConnectionManager.this.isAborting()) {
                throw new TagConnectionAbortedException("Tag Connection Thread aborting from " + where);
            }
        }

        /**
         * Reads the trip log from offset in up to four chunks of at most 1024 bytes each and
         * pushes each chunk's JSON to the filter engine list tag_log_chunks:2. Each chunk gets up
         * to three reads, 500 to 2499 ms apart, until one arrives with a good CRC. The loop stops
         * on an empty read, a used-up length or four chunks. For example, offset 5000 and length
         * 3000 read 1024, 1024 and 952 bytes and return nextByteIndex 8000 when every chunk comes
         * back full.
         */
        public LogPullResult pullLog(long offset, int length) throws TagConnectionAbortedException, InterruptedException {
            CLog.i(myTag, "pullLog attempt offset=" + offset + " length=" + length);
            long nextIndex = 0;
            int chunkCount = 0;
            int read;
            do {
                LogChunk logChunk = null;
                for (int attempt = 0; attempt < 3; attempt++) {
                    checkAborted("pullLog");
                    logChunk = synchronousAccess.readLog((byte) 1, offset, Math.min(length, 1024), false);
                    if (logChunk != null && logChunk.crcOk) {
                        break;
                    }
                    checkAborted("pullLog");
                    if (attempt < 2) {
                        Thread.sleep(MathUtil.getRandom().nextInt(2000) + 500);
                    }
                }
                if (logChunk != null) {
                    if (logChunk.xferOffset < offset) {
                        CLog.w(myTag, "Log Chunk returned offset predating request.. data from future? " + logChunk.xferOffset + " < " + offset);
                    }
                    read = logChunk.getData().length;
                    CLog.d(myTag, "get log chunk: start_of_log flag = " + logChunk.startOfLog + " XFerOffset = " + logChunk.xferOffset + " offset = " + offset + " read amount = " + read + " remain=" + logChunk.xferRemainTotal);
                    // A start-of-log chunk carries the tag's own offset, which replaces the
                    // requested one before the bytes read are added, so nextByteIndex follows the
                    // tag's numbering.
                    if (logChunk.startOfLog) {
                        CLog.i(myTag, "pullLog: changing offset: " + offset + "->" + logChunk.xferOffset);
                        offset = logChunk.xferOffset;
                    }
                    offset += (long) read;
                    length -= read;
                    String json = GsonHelper.getGson().toJson(logChunk);
                    try {
                        coreEnv.getFilterEngine().pushJSONListEntry("tag_log_chunks:2", json);
                    } catch (Exception e) {
                        CLog.e(myTag, "exception thrown when trying to push tag_log_chunks json entry to filterengine: " + e.getMessage());
                        throw new FilterEngineException(e);
                    }
                    CLog.d(myTag, "Tag log chunk JSON: " + json);
                    chunkCount++;
                    connectionStats.onTagLogRead(read, logChunk.xferRemainTotal);
                    // nextIndex moves only when a chunk arrives, so a call that gets no chunks
                    // returns 0.
                    nextIndex = offset;
                } else {
                    read = 0;
                }
            } while (read > 0 && length > 0 && chunkCount < 4);
            if (chunkCount > 0) {
                CLog.i(myTag, "pullLog success offset=" + offset + " length=" + length + " chunkCount=" + chunkCount);
            } else {
                CLog.e(myTag, "Could not read any trip log at offset " + offset);
            }
            return new LogPullResult(nextIndex, chunkCount);
        }

        /**
         * Reads one impact chunk of up to 2048 bytes at the saved offset, with the last readLog
         * argument set to true. It pushes non-empty data to impact_tag_log_chunks:1 and returns
         * the byte count, which is 0 when nothing came back. Unlike pullLog it tries once; the
         * PULL_IMPACT_LOG case retries after 3 s.
         */
        private int pullImpactLog(ImpactLogOffset logOffset) {
            CLog.i(myTag, "pullImpactLog: " + logOffset);
            LogChunk logChunk = synchronousAccess.readLog((byte) 1, logOffset.offset, 2048, true);
            int count = 0;
            if (logChunk != null && logChunk.getData().length > 0) {
                String json = GsonHelper.getGson().toJson(logChunk);
                try {
                    coreEnv.getFilterEngine().pushJSONListEntry("impact_tag_log_chunks:1", json);
                    CLog.d(myTag, "Tag log chunk JSON: " + json);
                } catch (Exception e) {
                    CLog.e(myTag, "exception thrown when trying to push impact_tag_log_chunks json entry to filterengine: " + e.getMessage());
                    throw new FilterEngineException(e);
                }
            }
            if (logChunk != null) {
                count = logChunk.getData().length;
            }
            CLog.i(myTag, "pullImpactLog: impactId=" + logOffset.impactId + " bytes read=" + count);
            return count;
        }

        /**
         * Marks the link CONNECTED once the status is read and records the connection in
         * connectionStats. The CONNECTED state is what lets the clock, location, register-response
         * and log-pull steps run. lastTripStart is taken from the status here, which enables
         * impact alerts.
         */
        public void onTagStatusRead(TagStatus tagStatus2) throws TagConnectionAbortedException {
            this.tagStatus = tagStatus2;
            checkAborted("status read");
            connectionWatchdog.kick("connected");
            connectionStats.onConnected();
            TagConnectionManager.this.updateState(TagConnectionState.CONNECTED);
            this.lastTripStart = tagStatus2.getStartOfLastTrip();
            CLog.i(myTag, "startOfLastTrip=" + this.lastTripStart + " lastAbort=" + tagStatus2.getLastAbortReasonMessage());
            tagStatusManager.updateTagStatus(tagStatus2);
            muleManager.onTagConnected(connectData.getMac(), connectData.isMule());
            listener.onTagConnected(new TagConnectedData(connectData, tagStatus2));
        }

        /**
         * Writes a 9-byte little-endian SET_TIMESTAMP command: opcode, the status's
         * connectionNonce, and the server time in whole seconds. The filter engine gives
         * microseconds, so 5000000250000 becomes 5000000 s. Returns false without writing when the
         * server time is not ready, status is null, reading the time fails or the time is 0;
         * updateTagClock then retries.
         */
        public boolean setTagClock(TagStatus status, BluetoothGattCharacteristic commandCharacteristic, FilterEngineInterface filterEngine) {
            boolean clockReady;
            try {
                clockReady = filterEngine.servtimeReady() && status != null;
            } catch (Exception e) {
                clockReady = false;
            }
            if (!clockReady) {
                CLog.w(myTag, "FAILED: could not prepare command for setting tag time because clock is not yet updated from server");
                return false;
            }
            long serverTime = 0;
            try {
                serverTime = filterEngine.servtimeMicros();
            } catch (Exception e) {
                // serverTime stays 0 and is rejected below
            }
            try {
                if (serverTime == 0) {
                    CLog.w(myTag, "setTagClock: could not set tag timestamp because epoch = 0");
                    return false;
                }
                CLog.v(myTag, "Prepare commands for setting tag time to " + serverTime);
                ByteBuffer bb = ByteBuffer.allocate(9);
                bb.order(ByteOrder.LITTLE_ENDIAN);
                bb.put((byte) TagConnectionManager.SET_TIMESTAMP);
                bb.putInt(status.connectionNonce);
                bb.putInt((int) (serverTime / 1000000));
                return synchronousAccess.write(commandCharacteristic, bb.array(), TagSynchronousAccess.WriteMode.Authenticated);
            } catch (Exception e2) {
                CLog.w(myTag, "setTagClock: failed to set clock " + e2.getMessage());
                return false;
            }
        }

        /**
         * Serializes value with Gson and appends it to the filter engine list called name; any
         * failure is wrapped in FilterEngineException and thrown to the caller.
         */
        private void pushTickEntry(String name, Object value) {
            try {
                String json = GsonHelper.getGson().toJson(value);
                CLog.v(myTag, "writing to ticks: " + name + " -> " + json);
                coreEnv.getFilterEngine().pushJSONListEntry(name, json);
            } catch (Exception e) {
                CLog.e(myTag, "exception thrown when trying to push " + name + " json entry to filterengine: " + e.getMessage());
                throw new FilterEngineException(e);
            }
        }

        /**
         * Start sequence, run after authorization or straight after setup when there is no
         * authorizer. It refuses tags that are not activated, and in ALWAYS mode it blacklists
         * tags that do not require authorization. It then initializes log transfer and OTA, writes
         * the device id, a two-byte command and a keep-alive, reads and parses the status block,
         * sets the clock, applies instructions, tries a firmware update and registers with the
         * server. Failures and aborts inside are thrown and then only logged in the catches at the
         * end.
         */
        private void onAuthorizationComplete() {
            try {
                if (gatt == null || commandCharacteristic == null) {
                    CLog.e(myTag, "onAuthorizationComplete: inconsistent setup");
                } else if (!synchronousAccess.isTagActivated()) {
                    CLog.e(myTag, "Connected tag is not activated. Probably hijacked from activation thread");
                } else if (!synchronousAccess.isTagAuthorizationRequired() && coreEnv.getConfiguration().getTagEncryptionMode() == TagEncryptionMode.ALWAYS) {
                    CLog.i(myTag, "Authorization not required for TagEncrytionMode.ALWAYS - blacklisting and disconnecting");
                    tagDb.blacklistTag(connectData.getMac(), coreEnv.getInternalConfiguration().getTagBlacklistTimeGeneralFailureSeconds());
                } else {
                    // A filter engine failure here is rethrown as FilterEngineException and ends
                    // the sequence in the final catch.
                    TagConnectionManager.this.flagTagSeriesBreak3();
                    if (!logXferSetup.initialize(gatt)) {
                        CLog.e(myTag, "Unable to initialise log xfer");
                    } else if (!otaUpdater.initialize(gatt)) {
                        CLog.e(myTag, "Unable to initialise OTA");
                    } else {
                        connectionStats.onInitialized();
                        CLog.i(myTag, "Running tag startsequence, KEEP_ALIVE_PERIOD=" + this.keepAlivePeriod);
                        if (TagConnectionManager.this.writeDeviceId(commandCharacteristic)) {
                            checkAborted("set device");
                            byte[] cmd = {18, 1};
                            synchronousAccess.write(commandCharacteristic, cmd, TagSynchronousAccess.WriteMode.Authenticated);
                            checkAborted("note version");
                            CLog.v(myTag, "KeepAlive: running");
                            TagConnectionManager.this.sendKeepAlive(commandCharacteristic);
                            checkAborted("keepalive");
                            // The periodic keep-alive is scheduled here, because startKeepAlive
                            // runs only from that message.
                            removeMessages(msg_KEEP_ALIVE_PERIODIC);
                            if (this.keepAlivePeriod > 0) {
                                sendEmptyMessageDelayed(msg_KEEP_ALIVE_PERIODIC, this.keepAlivePeriod);
                            }
                            // Without a valid status block the link is aborted, and the thrown
                            // exception only reaches the log in the catch below.
                            LogChunk stlog = pullTagStatus();
                            if (stlog == null) {
                                TagConnectionManager.this.abort();
                                throw new Exception("Log xfer failed");
                            }
                            if (!connectData.isMule()) {
                                // Mule connections skip status parsing in the filter engine; a
                                // nonzero result is only logged.
                                int status2 = coreEnv.getFilterEngine().pushRawTagStatus(stlog.getData());
                                if (status2 != 0) {
                                    CLog.e(myTag, "Nonzero status pushing status block to FIL to parse!");
                                }
                            }
                            // The tag mac is parsed from the status block itself, not taken from
                            // connectData, and the new status is built on the previous status for
                            // that mac.
                            String tagmac = TagStatus.parseMac(stlog.getData());
                            stlog.mule = connectData.isMule();
                            TagStatus status = new TagStatus(tagmac, stlog, tagStatusManager.getPreviousStatus(tagmac));
                            onTagStatusRead(status);
                            // The clock is set after onTagStatusRead because updateTagClock needs
                            // the CONNECTED state and a stored tagStatus; after a failure it
                            // re-posts itself every 10 s.
                            updateTagClock();
                            checkAborted("pre instructions");
                            if (TagConnectionManager.this.attemptInstructions(status, this.authorizer, commandCharacteristic, gatt)) {
                                tagStatusManager.onInstructionsApplied(status.getTagMacAddress());
                            }
                            checkAborted("pre fastOTA");
                            // attemptFirmwareUpdate runs the whole update on this thread before
                            // server registration starts.
                            this.otaInProgress = TagConnectionManager.this.attemptFirmwareUpdate(status, gatt);
                            scheduleRegisterTagConnection(status);
                            this.shouldPostLocation = status.getLpwanDeviceType() > 0;
                            CLog.i(myTag, "shouldPostLocationToTag=" + this.shouldPostLocation);
                            return;
                        }
                        throw new Exception("Failed to set device ID");
                    }
                }
            } catch (TagConnectionAbortedException ex) {
                CLog.i(myTag, "CheckAborted post-auth: " + ex.getMessage());
            } catch (InterruptedException e) {
                CLog.w(myTag, "Interrupted during post-auth start sequence");
            } catch (Exception ex2) {
                CLog.e(myTag, "onAuthorizationComplete", ex2);
            }
        }

        /**
         * Runs after services are found. It checks that the tag may connect, looks up the command,
         * optional auth and accel characteristics, and enables accel notifications. It writes a
         * stored negotiation command if one exists, then either authorizes in the background or
         * goes straight to onAuthorizationComplete. Each missing piece makes it return early, and
         * any exception is only logged.
         */
        private void initializeTag() {
            try {
                connectionWatchdog.kick("setup_start");
                CLog.d(myTag, "initialize");
                if (TagConnectionManager.this.isAborting() || TagConnectionManager.this.getConnectionState() != TagConnectionState.CONNECTING || gatt == null) {
                    CLog.w(myTag, "initialize: aborting " + TagConnectionManager.this.getConnectionState());
                    return;
                }
                DebugUtils.toast(coreEnv.getContext(), myTag, "Connected to tag: " + connectData, false);
                // A nonzero stored company id skips the connectable check, and only positive ids
                // are passed to tagStatusManager; with 0 the tag must pass isConnectable.
                short tagCompanyId = tagDb.getTagCompanyId(connectData.getMac());
                if (tagCompanyId != 0) {
                    if (tagCompanyId >= 0) {
                        tagStatusManager.setTagCompanyId(connectData.getMac(), tagCompanyId);
                    }
                    CLog.v(myTag, "queryIfConnectable tagCompanyId=" + ((int) tagCompanyId));
                } else if (!tagStatusManager.isConnectable(connectData.getMac())) {
                    CLog.i(myTag, "Not connectable " + connectData);
                    return;
                }
                // lastTripStart stays -1 until the status read, so impact alerts that arrive
                // during setup are ignored.
                this.lastTripStart = -1;
                BluetoothGattService tagService = gatt.getService(TAG_SERVICE_UUID);
                if (tagService == null) {
                    CLog.e(myTag, "Cannot find tag service");
                    return;
                }
                commandCharacteristic = tagService.getCharacteristic(UUID.fromString("EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C"));
                if (commandCharacteristic == null) {
                    CLog.e(myTag, "Cannot find tag command characteristic");
                    return;
                }
                TagEncryptionMode tagEncryptionMode = coreEnv.getConfiguration().getTagEncryptionMode();
                // NEVER mode skips the auth characteristic and leaves authorizer null, so setup
                // goes straight to onAuthorizationComplete. In other modes a tag without the
                // characteristic is blacklisted under ALWAYS and accepted without authorization
                // otherwise.
                if (tagEncryptionMode == TagEncryptionMode.NEVER) {
                    CLog.i(myTag, "TagEncryptionMode NEVER - not discovering auth characteristic");
                } else {
                    BluetoothGattCharacteristic authCharacteristic = tagService.getCharacteristic(UUID.fromString("9736cbd5-3f0c-476b-8a39-ed0c72885bce"));
                    if (authCharacteristic == null) {
                        if (tagEncryptionMode == TagEncryptionMode.ALWAYS) {
                            CLog.w(myTag, "No authcharacteristic with TagEncryptionMode.ALWAYS - adding to blacklist and disconnecting");
                            tagDb.blacklistTag(connectData.getMac(), coreEnv.getInternalConfiguration().getTagBlacklistTimeGeneralFailureSeconds());
                            return;
                        }
                        CLog.i(myTag, "No tag authcharacteristic - must be older firmware with encyption mode " + tagEncryptionMode);
                    } else {
                        this.authorizer = new TagAuthorizer(coreEnv.getContext(), connectData.getMac(), authCharacteristic, synchronousAccess);
                        CLog.i(myTag, "Created TagAuthorizer, encryptionMode=" + tagEncryptionMode);
                    }
                }
                accelCharacteristic = tagService.getCharacteristic(UUID.fromString("A5BC4B30-0D1E-4AB7-9C66-7C6E76398972"));
                if (accelCharacteristic == null) {
                    CLog.e(myTag, "Cannot find accel stream characteristic");
                    return;
                }
                // Accel-stream notifications feed onCharacteristicChanged with telemetry, impact
                // alerts and tag requests.
                if (!gatt.setCharacteristicNotification(accelCharacteristic, true)) {
                    CLog.e(myTag, "Cannot register for updates on accel stream characteristic");
                    return;
                }
                // When the negotiation_command preference is set, its bytes are sent after a
                // one-byte prefix as a server-signed write; a 10-character value, for example,
                // gives an 11-byte command.
                String cmm = Sp.get().getString("negotiation_command", null);
                if (cmm != null) {
                    int lk = cmm.length();
                    CLog.i(myTag, "Writing negotiation command len=" + lk);
                    byte[] cmmbyt = new byte[(lk + 1)];
                    cmmbyt[0] = 46;
                    byte[] an = cmm.getBytes();
                    for (int k = 0; k < lk; k++) {
                        cmmbyt[k + 1] = an[k];
                    }
                    synchronousAccess.write(commandCharacteristic, cmmbyt, TagSynchronousAccess.WriteMode.ServerSigned);
                }
                // Authorization runs in the background, and only its completion continues setup
                // through onAuthorizationComplete. An AuthorizeException blacklists the tag, for
                // the server-rejection time when the server refused and for the general-failure
                // time otherwise; other errors are only logged.
                if (this.authorizer != null) {
                    CLog.i(myTag, "Starting to authorize...");
                    this.authorizer.authorizeInBackground(new Observer() {
                        public void onValue(Void value) {
                        }

                        @Override
                        public void onComplete() {
                            CLog.d(myTag, "Authorization succeeded. Proceeding to next step");
                            TagConnectionHandler.this.onAuthorizationComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof TagAuthorizer.AuthorizeException) {
                                TagAuthorizer.AuthorizeException authEx = (TagAuthorizer.AuthorizeException) e;
                                if (authEx.getResult() == TagAuthorizer.AuthorizeResult.FAIL_SERVER_REJECTION) {
                                    CLog.i(myTag, "Auth failed due to server rejection: Blacklisting " + connectData.getMac() + " for " + coreEnv.getInternalConfiguration().getTagBlacklistTimeServerRejectionSeconds() + " seconds");
                                    tagDb.blacklistTag(connectData.getMac(), coreEnv.getInternalConfiguration().getTagBlacklistTimeServerRejectionSeconds());
                                    return;
                                }
                                CLog.i(myTag, "Unable to authorize... connection unlikely to work - blacklisting");
                                tagDb.blacklistTag(connectData.getMac(), coreEnv.getInternalConfiguration().getTagBlacklistTimeGeneralFailureSeconds());
                                return;
                            }
                            CLog.w(myTag, "Unable to authorize: " + e);
                        }

                        @Override
                        public void onNext(Object o) {
                            onValue((Void) o);
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable subscription) {
                        }
                    });
                    return;
                }
                CLog.d(myTag, "No authorization required. Proceeding to next step");
                onAuthorizationComplete();
            } catch (Exception ex) {
                CLog.e(myTag, "onBtConnection", ex);
            }
        }

        /**
         * Reads the status block (log type 2) up to twice, 500 to 2499 ms apart. A block counts
         * only when it is at least 72 bytes long with a good CRC; otherwise the method returns
         * null.
         */
        private LogChunk pullTagStatus() throws TagConnectionAbortedException, InterruptedException {
            for (int attempt = 0; attempt < 2; attempt++) {
                CLog.d(myTag, "pullTagStatus attempt=" + attempt);
                checkAborted("pullStatus");
                LogChunk logChunk = synchronousAccess.readLog((byte) 2, 0L, 0, false);
                if (logChunk != null) {
                    if (logChunk.getData().length >= 72 && logChunk.crcOk) {
                        return logChunk;
                    }
                    CLog.w(myTag, "pullTagStatus: short read, length=" + logChunk.getData().length);
                }
                checkAborted("pullStatus");
                if (attempt < 1) {
                    Thread.sleep(MathUtil.getRandom().nextInt(2000) + 500);
                }
            }
            return null;
        }

        /**
         * Begins a disconnect requested through abort(). It drops all queued steps, tells the
         * listener, asks the gatt to disconnect and arms message 1007, DISCONNECT_TIMEOUT: 30 s if
         * the link had connected and 5 s otherwise. The usual end is the disconnected callback,
         * whose closeGatt posts ON_DISCONNECTED; the timeout runs finishDisconnect if that
         * callback does not come.
         */
        private void startDisconnect() {
            CLog.i(myTag, "startDisconnect: closing connection to tag " + connectData);
            removeCallbacksAndMessages(null);
            listener.onTagDisconnecting(connectData);
            try {
                if (gatt != null) {
                    CLog.d(myTag, "Disconnecting GATT");
                    gatt.disconnect();
                    gatt = null;
                }
            } catch (Exception e) {
                CLog.e(myTag, "startDisconnect", e);
            }
            sendEmptyMessageDelayed(1007, isGattConnected() ? 30000 : 5000);
        }

        /**
         * Acts only while CONNECTED and not aborting, with a status and a command characteristic.
         * A failed write re-posts UPDATE_TAG_CLOCK for 10 s later and replaces any earlier one.
         */
        public void updateTagClock() {
            removeMessages(msg_UPDATE_TAG_CLOCK);
            TagConnectionState state = TagConnectionManager.this.getConnectionState();
            boolean connectionAborting = TagConnectionManager.this.isAborting();
            if (state != TagConnectionState.CONNECTED || connectionAborting || this.tagStatus == null || commandCharacteristic == null) {
                CLog.i(myTag, "updateTagClock skipped: state=" + state + " isAborting=" + connectionAborting);
                return;
            }
            boolean result = setTagClock(this.tagStatus, commandCharacteristic, coreEnv.getFilterEngine());
            if (result) {
                CLog.i(myTag, "Successfully set tag clock from server");
            } else {
                CLog.i(myTag, "Unable to set tag clock from server; trying again in 10 seconds");
                sendEmptyMessageDelayed(msg_UPDATE_TAG_CLOCK, 10000);
            }
        }

        /**
         * connectionState is read once before the switch, so cases that change state do not see
         * the new value.
         */
        @Override
        public void handleMessage(Message msg) {
            TagConnectionState connectionState = TagConnectionManager.this.getConnectionState();
            switch (msg.what) {
                // CONNECT, posted by connect(): resets per-connection flags, reloads the
                // keep-alive period and starts the GATT connection. A failed start aborts, which
                // moves the state to DISCONNECTING and posts DISCONNECT.
                case 1000:
                    setEvent("CONNECT");
                    this.otaInProgress = false;
                    this.shouldPostLocation = false;
                    this.lastLocationSentMillis = 0;
                    this.keepAlivePeriod = coreEnv.getInternalConfiguration().getTagKeepAlivePeriod();
                    removeMessages(1000);
                    if (connectionState != TagConnectionState.CONNECTING) {
                        CLog.w(myTag, "CONNECT: not expecting state " + connectionState);
                    }
                    if (!attemptConnection((TagConnectData) msg.obj)) {
                        TagConnectionManager.this.abort();
                        return;
                    }
                    return;
                // DISCONNECT, posted by abort().
                case 1001:
                    setEvent("DISCONNECT");
                    removeMessages(1001);
                    startDisconnect();
                    return;
                // ON_DISCONNECTED, posted by closeGatt after the gatt is closed.
                case 1002:
                    setEvent("ON_DISCONNECTED");
                    removeMessages(1002);
                    finishDisconnect();
                    return;
                case 1003:
                    setEvent("ON_SERVICES_DISCOVERED");
                    removeMessages(1003);
                    onServicesDiscovered2((String) msg.obj);
                    return;
                // Impact alerts are not de-duplicated in the queue; onImpactAlert decides whether
                // each one continues a pull or restarts it.
                case 1004:
                    setEvent("ON_TAG_NOTIFY_IMPACT");
                    onImpactAlert((TagImpactData) msg.obj);
                    return;
                // The keep-alive chain ends here once the link leaves CONNECTED, because only
                // startKeepAlive posts the next message.
                case msg_KEEP_ALIVE_PERIODIC:
                    CLog.i(myTag, "msg: KEEP_ALIVE_PERIODIC state=" + connectionState);
                    setEvent("KEEP_ALIVE_PERIODIC state=" + connectionState);
                    if (connectionState == TagConnectionState.CONNECTED && commandCharacteristic != null) {
                        startKeepAlive(commandCharacteristic);
                        return;
                    }
                    return;
                // Reached when no ON_DISCONNECTED arrived within the timeout set by
                // startDisconnect.
                case 1007:
                    setEvent("DISCONNECT_TIMEOUT");
                    CLog.w(myTag, "Disconnect timeout");
                    removeMessages(1007);
                    finishDisconnect();
                    return;
                case 1008:
                    setEvent("ON_CONNECTED__START_SETUP");
                    removeMessages(1008);
                    onConnected2((String) msg.obj);
                    return;
                // Server reply to a registration. It applies only to the tag that is still
                // connected, matched by mac ignoring case. Server instructions are then written,
                // and an update is attempted unless a firmware update was already tried in this
                // connection.
                case msg_ON_REGISTER_TAG_CONNECTION_RESPONSE:
                    setEvent("ON_REGISTER_TAG_CONNECTION_RESPONSE");
                    RegisterTagConnection resp = (RegisterTagConnection) msg.obj;
                    if (connectionState != TagConnectionState.CONNECTED || this.tagStatus == null || commandCharacteristic == null || gatt == null || !resp.getRequest().getTagMacAddress().equalsIgnoreCase(TagConnectionManager.this.getMac2())) {
                        CLog.i(myTag, "Received register_tag_connection when not connected to " + resp.getRequest().getTagMacAddress());
                        return;
                    }
                    CLog.i(myTag, "Received register_tag_connection for connected tag " + resp.getRequest().getTagMacAddress());
                    this.tagStatus.setServerResponse(resp.getResponse(), "remote");
                    if (TagConnectionManager.this.attemptInstructions(this.tagStatus, this.authorizer, commandCharacteristic, gatt)) {
                        CLog.i(myTag, "Applied tag instructions to " + this.tagStatus.getTagMacAddress());
                        tagStatusManager.onInstructionsApplied(this.tagStatus.getTagMacAddress());
                    }
                    if (!this.otaInProgress) {
                        connectionWatchdog.kick("OTA");
                        TagConnectionManager.this.attemptFirmwareUpdate(this.tagStatus, gatt);
                        return;
                    }
                    return;
                // Pulls one missing log range at a time, as LogChunkDesc objects from
                // tagStatusManager. A message that carries a range continues it, and one without a
                // range asks for the next. While an impact pull is queued, the same range is
                // retried after 10 s. When the ranges run out or a pull returns nothing, setup is
                // marked complete.
                case msg_ON_CONNECTED__PULL_MISSING_TRIP_LOG:
                    setEvent("ON_CONNECTED__PULL_MISSING_LOG");
                    if (connectionState != TagConnectionState.CONNECTED || this.tagStatus == null) {
                        return;
                    }
                    try {
                        connectionWatchdog.kick("pullMissingTripLogs");
                        LogChunkDesc missingLog = (LogChunkDesc) msg.obj;
                        if (!canPullTagLog()) {
                            CLog.i(myTag, "pullMissingLog skipped due to on-going alert");
                            Message newMsg = Message.obtain();
                            newMsg.what = msg_ON_CONNECTED__PULL_MISSING_TRIP_LOG;
                            newMsg.obj = missingLog;
                            sendMessageDelayed(newMsg, 10000);
                            return;
                        }
                        if (missingLog == null) {
                            missingLog = tagStatusManager.getNextMissingLog(this.tagStatus.getTagMacAddress());
                        } else {
                            CLog.v(myTag, "pullMissingTripLogs: continuing " + missingLog);
                        }
                        if (missingLog == null) {
                            CLog.i(myTag, "pullMissingTripLogs: finished");
                            sendEmptyMessage(msg_ON_CONNECTED__SETUP_COMPLETED);
                            return;
                        }
                        // Asks for the bytes still missing: startOffset 1000, length 5000 and
                        // currentOffset 3048 request 5000 - 2048 = 2952 bytes from 3048.
                        long toRequest = missingLog.currentOffset;
                        LogPullResult result = pullLog(toRequest, missingLog.length - ((int) (toRequest - missingLog.startOffset)));
                        if (result.hasChunks()) {
                            CLog.v(myTag, "pullMissingTripLogs: pulled " + missingLog + " " + result);
                            missingLog.currentOffset = result.nextByteIndex;
                            // A range is done once the pulled bytes reach its length; it is then
                            // reported and the next range is requested.
                            if (missingLog.currentOffset - missingLog.startOffset >= ((long) missingLog.length)) {
                                tagStatusManager.onMissingLogPulled(this.tagStatus.tagMacAddress, missingLog);
                                sendEmptyMessage(msg_ON_CONNECTED__PULL_MISSING_TRIP_LOG);
                                return;
                            }
                            Message newMsg2 = Message.obtain();
                            newMsg2.what = msg_ON_CONNECTED__PULL_MISSING_TRIP_LOG;
                            newMsg2.obj = missingLog;
                            sendMessage(newMsg2);
                        } else {
                            // A range that yields nothing ends the missing-log pass; it is not
                            // retried.
                            CLog.w(myTag, "pullMissingTripLogs: no data for " + missingLog);
                            sendEmptyMessage(msg_ON_CONNECTED__SETUP_COMPLETED);
                        }
                    } catch (InterruptedException | TagConnectionAbortedException e) {
                        CLog.w(myTag, "pullMissingTripLogs: failed " + e);
                    }
                    return;
                // Reads the trip log from the status's nextByteIndex. While each call moves the
                // index forward, the same message is posted again at once. When the index stops
                // moving, the first pull goes on to missing logs and the periodic pull waits 60 s
                // before it tries again.
                case msg_ON_CONNECTED__PULL_TRIP_LOG:
                case msg_ON_CONNECTED__PULL_TRIP_LOG_PERIODIC:
                    setEvent(msg.what == msg_ON_CONNECTED__PULL_TRIP_LOG ? "ON_CONNECTED__PULL_TRIP_LOG" : "ON_CONNECTED__PULL_TRIP_LOG_PERIODIC");
                    if (connectionState != TagConnectionState.CONNECTED || this.tagStatus == null) {
                        return;
                    }
                    try {
                        boolean pullSuccess = false;
                        CLog.d(myTag, "pullTripLogs start index=" + this.tagStatus.nextByteIndex);
                        if (!canPullTagLog()) {
                            CLog.i(myTag, "pullLog skipped due to on-going alert");
                            // Re-posting msg.what keeps the first pull and the periodic pull
                            // apart.
                            sendEmptyMessageDelayed(msg.what, 10000);
                            return;
                        }
                        // The very large length leaves pullLog's four-chunk cap as the only limit
                        // per call.
                        LogPullResult result2 = pullLog(this.tagStatus.nextByteIndex, 1073741824);
                        CLog.d(myTag, "pullTripLogs " + result2);
                        if (result2.hasChunks()) {
                            if (result2.nextByteIndex > this.tagStatus.nextByteIndex) {
                                pullSuccess = true;
                            }
                            // nextByteIndex is stored even when it did not grow; only growth
                            // counts as success.
                            this.tagStatus.nextByteIndex = result2.nextByteIndex;
                            CLog.d(myTag, "pullTripLogs start OK index=" + this.tagStatus.nextByteIndex);
                        } else {
                            CLog.w(myTag, "pullTripLogs start failed index=" + this.tagStatus.nextByteIndex);
                        }
                        connectionWatchdog.kick("pullTripLogs");
                        if (pullSuccess) {
                            sendEmptyMessage(msg.what);
                        } else {
                            CLog.v(myTag, "ON_CONNECTED__PULL_TRIP_LOG/PERIODIC completed");
                            if (msg.what == msg_ON_CONNECTED__PULL_TRIP_LOG) {
                                sendEmptyMessage(msg_ON_CONNECTED__PULL_MISSING_TRIP_LOG);
                            } else {
                                sendEmptyMessageDelayed(msg_ON_CONNECTED__PULL_TRIP_LOG_PERIODIC, 60000);
                            }
                        }
                        return;
                    } catch (InterruptedException | TagConnectionAbortedException e2) {
                        CLog.w(myTag, "pullTripLogs: failed " + e2);
                        return;
                    }
                // End of setup: starts the 60 s periodic trip-log pull and informs the listener.
                case msg_ON_CONNECTED__SETUP_COMPLETED:
                    setEvent("ON_CONNECTED__SETUP_COMPLETED");
                    sendEmptyMessageDelayed(msg_ON_CONNECTED__PULL_TRIP_LOG_PERIODIC, 60000);
                    connectionWatchdog.kick("setup_end");
                    listener.onSetupCompleted(connectData);
                    return;
                // ON_LOCATION_RECEIVED from onLocationReceived; dropped unless the link is
                // connected and the tag status asked for locations.
                case 1018:
                    setEvent("ON_LOCATION_RECEIVED state=" + connectionState);
                    if (connectionState == TagConnectionState.CONNECTED && commandCharacteristic != null && this.shouldPostLocation) {
                        setTagLocation((Location) msg.obj, commandCharacteristic);
                        return;
                    }
                    return;
                case msg_UPDATE_TAG_CLOCK:
                    setEvent("UPDATE_TAG_CLOCK");
                    updateTagClock();
                    return;
                // Impact log loop. Each run reads one chunk; when bytes come back the offset
                // advances and the next read follows at once, and otherwise it waits 3 s. The loop
                // stops when the link is not connected, when impact recording ends, or when a
                // disconnect removes all messages. arg2 counts runs, and every tenth run is logged
                // at info level.
                case msg_PULL_IMPACT_LOG:
                    int impactId = msg.arg1;
                    int counter = msg.arg2;
                    String info = "impactId=" + impactId + " counter=" + counter;
                    if (counter % 10 == 0) {
                        CLog.i(myTag, "msg: PULL_IMPACT_LOG " + info);
                    } else {
                        CLog.v(myTag, "msg: PULL_IMPACT_LOG " + info);
                    }
                    removeMessages(msg_PULL_IMPACT_LOG);
                    if (this.impactOffset == null) {
                        CLog.e(myTag, "Received PULL_IMPACT_LOG without any impact log offset " + info);
                        return;
                    } else if (connectionState != TagConnectionState.CONNECTED) {
                        CLog.i(myTag, "PULL_IMPACT_LOG: not connected - break " + info);
                        return;
                    } else {
                        int additionalBytes = pullImpactLog(this.impactOffset);
                        Message newMsg3 = Message.obtain();
                        newMsg3.what = msg_PULL_IMPACT_LOG;
                        newMsg3.arg1 = impactId;
                        newMsg3.arg2 = counter + 1;
                        if (additionalBytes > 0) {
                            this.impactOffset.advanceOffset((long) additionalBytes);
                            sendMessage(newMsg3);
                            return;
                        }
                        sendMessageDelayed(newMsg3, 3000);
                        return;
                    }
                // First message, posted by the constructor. It subscribes to impact recording,
                // which stops queued impact pulls when recording ends, and to register responses,
                // which are re-posted to this handler so they run on its thread. Both disposables
                // are kept for msg_ONDESTROY.
                case msg_ABORT_IMPACT_LOG:
                    impactRecorder.observeImpactRecording(new OnNextObserver() {
                        public void onRecordingChanged(Boolean recording) {
                            // Only a queued impact pull is removed; a pull already running on the
                            // handler thread finishes.
                            if (!recording && TagConnectionHandler.this.hasMessages(msg_PULL_IMPACT_LOG)) {
                                CLog.i(myTag, "Impact recording complete: stopping impact log read");
                                TagConnectionHandler.this.removeMessages(msg_PULL_IMPACT_LOG);
                            }
                        }

                        @Override
                        public void onNext(Object o) {
                            onRecordingChanged((Boolean) o);
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            TagConnectionHandler.this.impactSubscription = d;
                        }
                    });
                    tagStatusManager.subscribeToRegisterTagConnections(new OnNextObserver() {
                        public void onRegisterConnection(RegisterTagConnection value) {
                            Handler handler = TagConnectionHandler.this;
                            handler.sendMessage(handler.obtainMessage(msg_ON_REGISTER_TAG_CONNECTION_RESPONSE, value));
                        }

                        @Override
                        public void onNext(Object o) {
                            onRegisterConnection((RegisterTagConnection) o);
                        }

                        @Override
                        public void onSubscribe(io.reactivex.disposables.Disposable d) {
                            TagConnectionHandler.this.registerSubscription = d;
                        }
                    }, ConcurrentUtils.getScheduler());
                    return;
                // Disposes both subscriptions; each is checked for null in case its onSubscribe
                // never ran.
                case msg_ONDESTROY:
                    if (this.impactSubscription != null && !this.impactSubscription.isDisposed()) {
                        this.impactSubscription.dispose();
                    }
                    if (this.registerSubscription != null && !this.registerSubscription.isDisposed()) {
                        this.registerSubscription.dispose();
                    }
                    return;
                default:
                    CLog.w(myTag, "Received unknown message " + msg.what);
                    return;
            }
        }
    }

    /**
     * Rethrows any filter engine failure as FilterEngineException, which ends the calling start
     * sequence.
     */
    private void flagTagSeriesBreak3() {
        try {
            this.coreEnv.getFilterEngine().flagTagSeriesBreak();
        } catch (Exception e) {
            CLog.e(myTag, "exception thrown when trying to flag tag series break to filterengine: " + e.getMessage());
            throw new FilterEngineException(e);
        }
    }

    /**
     * Builds the default log transfer, OTA updater and statistics around the given synchronous
     * access.
     */
    public TagConnectionManager(CoreEnv coreEnv2, TagEnv tagEnv2, TagConnectionListener listener2, TagStatusManager tagStatusManager2, TagDb tagDb2, TagMuleManager muleManager2, TagSynchronousAccess synchronousAccess2, ImpactRecordingManager impactRecorder2, TagConnectionFlow connectionFlow2, Dispatchers dispatchers, CoroutineScope scope) {
        this(coreEnv2, tagEnv2, listener2, tagStatusManager2, tagDb2, muleManager2, synchronousAccess2, impactRecorder2, new TagLogTransfer(synchronousAccess2), new TagOtaUpdater(synchronousAccess2), new TagConnectionStats(), connectionFlow2, dispatchers, scope);
    }

    /**
     * Wires the collaborators, starts watching the state flow, starts the handler thread and
     * queues the subscription message. The fields the state observer uses, synchronousAccess and
     * connectionWatchdog, are assigned before the observer is registered.
     */
    public TagConnectionManager(CoreEnv coreEnv2, TagEnv tagEnv2, TagConnectionListener listener2, TagStatusManager tagStatusManager2, TagDb tagDb2, TagMuleManager muleManager2, TagSynchronousAccess synchronousAccess2, ImpactRecordingManager impactRecorder2, TagLogTransfer logXfer, TagOtaUpdater otaUpdater2, TagConnectionStats connectionStats2, TagConnectionFlow connectionFlow2, Dispatchers dispatchers, CoroutineScope scope) {
        this.coreEnv = coreEnv2;
        this.tagEnv = tagEnv2;
        this.tagStatusManager = tagStatusManager2;
        this.listener = listener2;
        this.tagDb = tagDb2;
        this.muleManager = muleManager2;
        this.impactRecorder = impactRecorder2;
        this.connectionWatchdog = new TagConnectionWatchdog(this);
        this.connectionStats = connectionStats2;
        this.connectionFlow = connectionFlow2;
        this.synchronousAccess = synchronousAccess2;
        // Whenever the state becomes DISCONNECTING, from any caller, synchronousAccess is reset
        // and the watchdog is stopped.
        RxUtilKt.observe(scope, new OnNextObserver() {
            public void onStateChanged(TagConnectionState state) {
                CLog.v("TagConnectionManager", "onNext " + state);
                if (state == TagConnectionState.DISCONNECTING) {
                    synchronousAccess.reset();
                    connectionWatchdog.stop();
                }
            }

            @Override
            public void onNext(Object o) {
                onStateChanged((TagConnectionState) o);
            }
        }, dispatchers, DispatchPolicyKt.defaultPolicy(Boolean.TRUE), this.connectionFlow.getState());
        this.logXferSetup = logXfer;
        this.otaUpdater = otaUpdater2;
        // The log transfer shares this synchronousAccess, which is told about it here.
        this.synchronousAccess.setLogTransfer(this.logXferSetup);
        ConcurrentUtils.MonitoredHandlerThread handlerThread = new ConcurrentUtils.MonitoredHandlerThread("CmtTagConnectionManager", false);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        this.connectionHandler = new TagConnectionHandler(looper);
        // Posted before any connect can be queued, so the subscriptions exist when the first
        // CONNECT runs.
        this.connectionHandler.sendEmptyMessage(msg_ABORT_IMPACT_LOG);
    }

    /**
     * DISCONNECTED also counts as aborting, so callbacks and setup steps are ignored whenever no
     * connection is active, not only during teardown.
     */
    public boolean isAborting() {
        TagConnectionState state = (TagConnectionState) this.connectionFlow.getState().getValue();
        return state == TagConnectionState.DISCONNECTING || state == TagConnectionState.DISCONNECTED;
    }

    // Packs the hex digits of the device id into a DEVICE_ID command
    private boolean writeDeviceId(BluetoothGattCharacteristic commandCharacteristic2) {
        // Hyphens are dropped, and each pair of hex digits becomes one byte after the opcode: 16
        // bytes from 32 digits, e.g. "0a1b" gives 0x0A, 0x1B. Bytes past the end of a shorter id
        // stay 0.
        String deviceId = this.coreEnv.getConfiguration().getDeviceID().replace("-", "");
        byte[] idbuf = new byte[17];
        CLog.i(myTag, "converting deviceid " + StringUtils.getShortenedString(deviceId) + " to binary");
        idbuf[0] = DEVICE_ID;
        int j = 1;
        for (int i = 0; i < 32; i += 2) {
            if (i < deviceId.length()) {
                idbuf[j] = (byte) ((Character.digit(deviceId.charAt(i), 16) << 4) + Character.digit(deviceId.charAt(i + 1), 16));
            }
            j++;
        }
        return this.synchronousAccess.write(commandCharacteristic2, idbuf, TagSynchronousAccess.WriteMode.Authenticated);
    }

    /**
     * Synchronized with connect() on this manager's monitor.
     */
    public synchronized String getMac2() {
        return this.connectData.getMac();
    }

    /**
     * Reads the shared flow directly, so any thread sees the latest state.
     */
    public TagConnectionState getConnectionState() {
        return (TagConnectionState) this.connectionFlow.getState().getValue();
    }

    /**
     * Accepted only from DISCONNECTED. The state moves to CONNECTING at once, so a second call is
     * ignored, and CONNECT is handled 1 s later on the handler thread.
     */
    public synchronized void connect(TagConnectData newConnectData) {
        TagConnectionState currentState = getConnectionState();
        if (currentState != TagConnectionState.DISCONNECTED) {
            CLog.w(myTag, "Ignoring connect request while " + currentState);
            return;
        }
        updateState(TagConnectionState.CONNECTING);
        Message msg = Message.obtain();
        msg.what = 1000;
        msg.obj = newConnectData;
        this.connectionHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Posted to the handler thread, where the ON_LOCATION_RECEIVED case decides whether to write
     * it.
     */
    public void onLocationReceived(Location location) {
        CLog.v(myTag, "onLocationReceived " + location);
        Message msg = Message.obtain();
        msg.what = 1018;
        msg.obj = location;
        this.connectionHandler.sendMessage(msg);
    }

    /**
     * The flow is updated even when the state does not change; only changes are logged.
     */
    public void updateState(TagConnectionState newState) {
        TagConnectionState previousState = getConnectionState();
        this.connectionFlow.update(newState);
        if (newState != previousState) {
            CLog.i(myTag, previousState + "->" + newState);
        }
    }

    /**
     * Does nothing while DISCONNECTING or DISCONNECTED, so repeated calls post one DISCONNECT.
     */
    public void abort() {
        if (!isAborting()) {
            CLog.i(myTag, "aborting connection from state " + getConnectionState());
            updateState(TagConnectionState.DISCONNECTING);
            this.connectionHandler.sendEmptyMessage(1001);
        }
    }

    /**
     * Writes a two-byte KEEP_ALIVE command only when the tag_send_keepalive preference is on and
     * the state is CONNECTED; exceptions are logged, not thrown.
     */
    private void sendKeepAlive(BluetoothGattCharacteristic characteristic) {
        try {
            boolean active = Sp.get().getBoolean("tag_send_keepalive", AppConfiguration.PREF_TAG_SEND_KEEPALIVE_DEFAULT);
            if (!active) {
                CLog.v(myTag, "keepalive not active");
            } else if (getConnectionState() == TagConnectionState.CONNECTED) {
                byte[] cmdbuf = {KEEP_ALIVE, 0};
                boolean res = this.synchronousAccess.write(characteristic, cmdbuf, TagSynchronousAccess.WriteMode.Authenticated);
                CLog.i(myTag, "sendKeepAliveInstruction success=" + res);
            }
        } catch (Exception e) {
            CLog.e(myTag, "sendKeepAliveInstruction", e);
        }
    }

    /**
     * Writes the server's instructions from the status. Instructions without a characteristic go
     * to the command characteristic. Those for the auth characteristic are collected and installed
     * with the session key through the authorizer. The rest go to the named characteristic,
     * Base64-decoded and server-signed. Returns false when there are none, the service is missing,
     * any write failed or key installation failed; a missing authorizer or session key is only
     * logged.
     */
    private boolean attemptInstructions(TagStatus tagStatus, TagAuthorizer authorizer, BluetoothGattCharacteristic commandCharacteristic2, CmtBluetoothGatt gatt2) {
        List<TagInstruction> instructions = tagStatus.getInstructions();
        if (instructions == null) {
            CLog.v(myTag, "attemptInstructions: none found");
            return false;
        }
        BluetoothGattService tagService = gatt2.getService(TAG_SERVICE_UUID);
        if (tagService == null) {
            CLog.e(myTag, "Could not find Service TAG_SERVICE_UUID");
            return false;
        }
        List<TagInstruction> authInstructions = new ArrayList<>();
        boolean success = true;
        // A failed write sets success to false, but the remaining instructions are still written.
        for (TagInstruction instruction : instructions) {
            BluetoothGattCharacteristic characteristic;
            if (instruction.getCharacteristic() == null) {
                characteristic = commandCharacteristic2;
            } else if ("9736cbd5-3f0c-476b-8a39-ed0c72885bce".equals(instruction.getCharacteristic())) {
                // Key installation entries are handled by the authorizer below
                authInstructions.add(instruction);
                continue;
            } else {
                characteristic = tagService.getCharacteristic(UUID.fromString(instruction.getCharacteristic()));
            }
            CLog.v(myTag, "writing server instruction " + instruction);
            // A named characteristic that is missing from the service counts as a failed write.
            if (characteristic == null || !this.synchronousAccess.write(characteristic, Base64.decode(instruction.getData(), 0), TagSynchronousAccess.WriteMode.ServerSigned)) {
                CLog.w(myTag, "Failed server instruction " + instruction);
                success = false;
            }
        }
        if (!authInstructions.isEmpty()) {
            CLog.i(myTag, "Instructions included " + authInstructions.size() + " key installation entries");
            if (authorizer == null) {
                CLog.w(myTag, "Auth not supported - ignoring key installation instructions");
            } else if (tagStatus.getSessionKey() == null) {
                CLog.w(myTag, "Null session key provided with auth instructions");
            } else {
                TagSessionKey sessionKey = tagStatus.getSessionKey();
                CLog.i(myTag, "Installing new session key for tag " + this.connectData.getMac() + " hash " + sessionKey);
                // A failed key installation returns false at once, even when every other write
                // succeeded.
                if (!authorizer.installSessionKey(sessionKey, authInstructions)) {
                    CLog.w(myTag, "Failed to install session key for tag " + this.connectData.getMac() + " hash " + sessionKey);
                    return false;
                }
            }
        }
        return success;
    }

    /**
     * Appends the OTA status as JSON to the tag_ota list; failures are rethrown as
     * FilterEngineException and so leave attemptFirmwareUpdate.
     */
    private void pushOtaStatus(OtaStatus status) {
        try {
            this.coreEnv.getFilterEngine().pushJSONListEntry("tag_ota", GsonHelper.getGson().toJson(status));
        } catch (Exception e) {
            CLog.e(myTag, "exception thrown when trying to push tag_ota json entry to filterengine: " + e.getMessage());
            throw new FilterEngineException(e);
        }
    }

    /**
     * Runs a firmware update when the status has one ready, pushing an OtaStatus to tag_ota before
     * the update and again with the result after it; an exception leaves the result UNKNOWN.
     * Returns true whenever an update was attempted, whatever its result, and false when none was
     * ready.
     */
    private boolean attemptFirmwareUpdate(TagStatus status, CmtBluetoothGatt gatt2) {
        FirmwareUpdate gbl = status.firmwareUpdateReady();
        if (gbl == null) {
            return false;
        }
        OtaStatus st = new OtaStatus(gbl.getImage().length, gbl.getDesiredVersion(), status.getCurrentFirmwareVersion(), status.getTagMacAddress());
        pushOtaStatus(st);
        OtaResult update_result = OtaResult.UNKNOWN;
        try {
            update_result = this.otaUpdater.performUpdate(gbl.getImage(), status.getCRC(), status.getCmac(), status.getDesiredFirmwareDeliberateAbortCount(), gatt2);
            if (update_result != OtaResult.SUCCESS) {
                StringBuilder sb = new StringBuilder();
                sb.append("OTAFU failed: result=");
                sb.append(update_result);
                CLog.e(myTag, sb.toString());
            }
        } catch (Exception e) {
            CLog.e(myTag, "OTAFU failed", e);
        }
        pushOtaStatus(new OtaStatus(st, update_result));
        return true;
    }

    /**
     * Receives the GATT events for connections this manager opens. Connection and discovery events
     * are posted to connectionHandler; read, write and notification events are passed to
     * synchronousAccess here.
     */
    public class TagGattCallback extends CmtBluetoothGattCallback {
        /**
         * Decides whether raw accel packets go to the filter engine; refreshed on each GATT
         * connect.
         */
        private boolean telematicsLoggingEnabled = true;

        private TagGattCallback() {
        }

        private void refreshLoggingFlag() {
            // Mule connections never log raw telemetry, whatever the preference says.
            this.telematicsLoggingEnabled = coreEnv.getSp().getBoolean("enable_tag_telematics_logging", AppConfiguration.PREF_ENABLE_TAG_TELEMATICS_LOGGING_DEFAULT) && !connectData.isMule();
        }

        /**
         * Lower-cased address of the gatt's device, or null; the handler compares it with
         * connectData's mac using case-sensitive equals.
         */
        private String getDeviceAddress(CmtBluetoothGatt gatt) {
            if (gatt != null) {
                CmtBluetoothDevice device = gatt.getDevice();
                if (device != null) {
                    return device.getAddress().toLowerCase(Locale.US);
                }
            }
            return null;
        }

        /**
         * Status 0 is success, and newState 2 and 0 are the platform's connected and disconnected
         * states. Any failure status or disconnect closes the gatt. A connect is passed on as
         * message 1008 only while CONNECTING, after 100 ms scaled by failures, and is closed
         * otherwise.
         */
        @Override
        public void onConnectionStateChange(CmtBluetoothGatt gatt, int status, int newState) {
            String mac = getDeviceAddress(gatt);
            if (mac == null) {
                CLog.e(myTag, "onConnectionStateChange: null device or address");
                return;
            }
            TagConnectionState state = TagConnectionManager.this.getConnectionState();
            CLog.v(myTag, "onConnectionStateChange status=" + status + " newState=" + newState + " connectionState=" + state);
            if (status != 0) {
                StringBuilder sb = new StringBuilder();
                sb.append("onConnectionStateChange: status not successful state=");
                sb.append(newState);
                sb.append(" status=");
                sb.append(status);
                sb.append(" currstate=");
                sb.append(TagConnectionManager.this.getConnectionState());
                CLog.w(myTag, sb.toString());
                closeGatt(gatt);
            } else if (newState == 2) {
                if (state == TagConnectionState.CONNECTING) {
                    CLog.i(myTag, "Connected to GATT server.");
                    refreshLoggingFlag();
                    Message msg = Message.obtain();
                    msg.what = 1008;
                    msg.obj = mac;
                    connectionHandler.sendMessageDelayed(msg, TagConnectionManager.this.scaleByFailures(100));
                    return;
                }
                CLog.w(myTag, "Received STATE_CONNECTED in state " + state + ". Closing connection.");
                closeGatt(gatt);
            } else if (newState == 0) {
                CLog.i(myTag, "onConnectionStateChange: disconnected in state=" + state);
                closeGatt(gatt);
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("onConnectionStateChange: ignoring profile state=");
                sb2.append(newState);
                sb2.append(" status=");
                sb2.append(status);
                sb2.append(" currstate=");
                sb2.append(TagConnectionManager.this.getConnectionState());
                CLog.i(myTag, sb2.toString());
            }
        }

        /**
         * Sets DISCONNECTING, which the constructor's observer answers by resetting
         * synchronousAccess and stopping the watchdog. It then closes the gatt, drops all queued
         * steps and posts ON_DISCONNECTED so that finishDisconnect runs next.
         */
        private void closeGatt(CmtBluetoothGatt gatt) {
            CLog.v(myTag, "closing GATT");
            TagConnectionManager.this.updateState(TagConnectionState.DISCONNECTING);
            gatt.close();
            connectionHandler.removeCallbacksAndMessages(null);
            connectionHandler.sendEmptyMessage(1002);
        }

        @Override
        public void onReadRemoteRssi(CmtBluetoothGatt gatt, int status, int rssi) {
            if (!TagConnectionManager.this.isAborting()) {
                CLog.i(myTag, "Got RSSI " + status + "," + rssi);
            }
        }

        /**
         * A failed discovery aborts; a successful one reaches onServicesDiscovered2 after 100 ms
         * scaled by failures.
         */
        @Override
        public void onServicesDiscovered(CmtBluetoothGatt gatt, int status) {
            if (!TagConnectionManager.this.isAborting()) {
                if (status == 0) {
                    String mac = getDeviceAddress(gatt);
                    if (mac == null) {
                        CLog.e(myTag, "onServicesDiscovered: null device or address");
                        return;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1003;
                    msg.obj = mac;
                    connectionHandler.sendMessageDelayed(msg, TagConnectionManager.this.scaleByFailures(100));
                    return;
                }
                CLog.w(myTag, "onServicesDiscovered received: " + status);
                TagConnectionManager.this.abort();
            }
        }

        /**
         * Completes the pending write in synchronousAccess and counts as activity for the
         * watchdog.
         */
        @Override
        public void onCharacteristicWrite(CmtBluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (!TagConnectionManager.this.isAborting()) {
                synchronousAccess.writeNotify(characteristic, status);
                connectionWatchdog.kick("write");
            }
        }

        /**
         * Every read is reported to synchronousAccess, but only a successful read kicks the
         * watchdog.
         */
        @Override
        public void onCharacteristicRead(CmtBluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (!TagConnectionManager.this.isAborting()) {
                synchronousAccess.readNotify(characteristic, status);
                if (status == 0) {
                    connectionWatchdog.kick("read");
                }
            }
        }

        /**
         * Every notification goes to synchronousAccess for decryption and write completion.
         * Accel-stream notifications are also pushed raw to the filter engine and dispatched by
         * their first byte: 2 is parsed as an impact alert, REQUEST_DISCONNECT aborts, and
         * RESPONSE_NOTIFY_TELEMATICS reports status outside mule mode.
         */
        @Override
        public void onCharacteristicChanged(CmtBluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (!TagConnectionManager.this.isAborting()) {
                if (TagConnectionManager.this.getConnectionState() == TagConnectionState.CONNECTED) {
                    connectionWatchdog.kick("charChanged");
                    if (!connectData.isMule()) {
                        listener.onDataReceived();
                    }
                }
                synchronousAccess.decryptNotification(characteristic);
                synchronousAccess.onWriteCompleted(characteristic);
                if (characteristic == accelCharacteristic) {
                    byte[] data = characteristic.getValue();
                    if (this.telematicsLoggingEnabled) {
                        try {
                            coreEnv.getFilterEngine().pushRawTagPacket(data, connectData.getMac());
                        } catch (Throwable throwable) {
                            CLog.e(myTag, "error thrown when trying to push raw tag packet to filterengine: " + throwable.getMessage());
                            // A filter engine error here aborts the whole connection.
                            TagConnectionManager.this.abort();
                        }
                    }
                    if (data[0] == 2) {
                        TagImpactData impactAlert = ImpactUtil.parseImpact(data);
                        // Parsed alerts are posted to the handler thread, because onImpactAlert
                        // reads and changes handler state.
                        if (impactAlert != null) {
                            Message msg = Message.obtain();
                            msg.what = 1004;
                            msg.obj = impactAlert;
                            connectionHandler.sendMessage(msg);
                        }
                    } else if (data[0] == TagConnectionManager.REQUEST_DISCONNECT) {
                        CLog.i(myTag, "Tag requested we close connection now");
                        TagConnectionManager.this.abort();
                    } else if (!connectData.isMule() && data[0] == TagConnectionManager.RESPONSE_NOTIFY_TELEMATICS) {
                        CLog.i(myTag, "Tag sent STATUS");
                        listener.onNotifyStatus(data);
                    }
                }
            }
        }
    }

    // Scales a timeout by the number of consecutive failures, capped at three times
    private int scaleByFailures(int i) {
        // With i = 8000 the result is 8000 at 0 failures, 16000 at 1, and 24000 at 2 or more; the
        // lower clamp keeps the factor at least 1.
        int i2 = this.consecutiveFailures;
        int j = i2 + 1;
        if (j > 3) {
            j = 3;
        }
        if (j < 1) {
            j = 1;
        }
        return i * j;
    }
}
