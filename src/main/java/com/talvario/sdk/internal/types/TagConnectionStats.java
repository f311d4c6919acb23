/*
 * Times one tag connection from start to disconnect, using Clock.getFilterEngineClock for every
 * reading. startConnection zeroes all counters and stamps the start time. Each later callback
 * measures against that time: onConnected, onServicesDiscovered and onInitialized record
 * latencies, onTagLogRead adds up bytes, and onDisconnect works out the total duration. The object
 * is an EventSource whose JSON entry comes from the default implementation, under the key
 * tag_disconnected.
 */
package com.talvario.sdk.internal.types;

import com.talvario.sdk.Clock;
import com.talvario.sdk.clog.JsonEntryEvent;
import com.talvario.sdk.util.DateTimeConstantsKt;

import java.util.Locale;
import java.util.UUID;

/** Records timing and transfer stats of a single tag connection. */
public final class TagConnectionStats implements EventSource {

  private long connectLatencyMs;
  /**
   * Marked transient, so serializers that honor it, Gson by default among them, leave it out and
   * keep only the seconds value below.
   */
  private transient long connectionDurationMs;
  private double connectionDurationSeconds;
  private long connectionTime;
  private long dailyTotalMuleTagBytesAllowedForAllTags;
  private long dailyTotalMuleTagBytesDownloadedForAllTags;
  private long discoverLatencyMs;
  private long initializeLatencyMs;
  private boolean mule;
  private boolean success;
  private long tagLogBytesDownloaded;
  private long tagLogBytesRemaining;
  private String tagMacAddress = "";
  private String uuid = "";
  private final transient String deviceLogKey = "tag_disconnected";
  private transient long startConnectionMs;

  /**
   * Stamping a start time here gives the callbacks a base even when startConnection is never
   * called.
   */
  public TagConnectionStats() {
    this.startConnectionMs = now();
  }

  private long now() {
    return Clock.getFilterEngineClock();
  }

  public final long getConnectionDurationMs() {
    return this.connectionDurationMs;
  }

  public final long getDailyTotalMuleTagBytesAllowedForAllTags() {
    return this.dailyTotalMuleTagBytesAllowedForAllTags;
  }

  public final long getDailyTotalMuleTagBytesDownloadedForAllTags() {
    return this.dailyTotalMuleTagBytesDownloadedForAllTags;
  }

  @Override
  public String getDeviceLogKey() {
    return this.deviceLogKey;
  }

  public final boolean getMule() {
    return this.mule;
  }

  public final long getStartConnectionMs() {
    return this.startConnectionMs;
  }

  public final boolean getSuccess() {
    return this.success;
  }

  public final long getTagLogBytesDownloaded() {
    return this.tagLogBytesDownloaded;
  }

  public final long getTagLogBytesRemaining() {
    return this.tagLogBytesRemaining;
  }

  public final String getTagMacAddress() {
    return this.tagMacAddress;
  }

  public final String getUuid() {
    return this.uuid;
  }

  public final void onConnected() {
    this.connectionTime = now();
    this.success = true;
    // Latency runs from the start stamp: a start at 1000 and a connection at 1350 give 350 ms.
    this.connectLatencyMs = this.connectionTime - this.startConnectionMs;
  }

  public final void onDisconnect() {
    // A negative start time yields -1 as a marker. Otherwise the elapsed time is used, so a start
    // at 2000 and a disconnect at 9500 give 7500 ms, which toFloatSeconds then converts to
    // seconds.
    this.connectionDurationMs = this.startConnectionMs < 0 ? -1 : now() - this.startConnectionMs;
    this.connectionDurationSeconds = DateTimeConstantsKt.toFloatSeconds(this.connectionDurationMs);
  }

  public final void onInitialized() {
    // Measured from the connection start, not from the previous step, so it includes the connect
    // and discover time before it.
    this.initializeLatencyMs = now() - this.startConnectionMs;
  }

  public final void onServicesDiscovered() {
    this.discoverLatencyMs = now() - this.startConnectionMs;
  }

  public final void onTagLogRead(final int bytesReadThisPass, final int bytesLeft) {
    // Downloaded bytes add up across passes, while the remaining count is overwritten with the
    // latest value; passes of 200 and 300 give 500.
    this.tagLogBytesDownloaded += bytesReadThisPass;
    this.tagLogBytesRemaining = bytesLeft;
  }

  public final void setMuleDailyTotals(final MuleDailyTotals muleDailyTotals) {
    this.dailyTotalMuleTagBytesAllowedForAllTags = muleDailyTotals.getAllowed();
    this.dailyTotalMuleTagBytesDownloadedForAllTags = muleDailyTotals.getDownloaded();
  }

  public final void startConnection(final TagConnectData connectData) {
    this.tagMacAddress = connectData.getMac();
    this.mule = connectData.isMule();
    this.success = false;
    // Every field is reset here, so a reused instance carries nothing over from its previous
    // connection.
    this.startConnectionMs = now();
    this.connectLatencyMs = 0;
    this.connectionTime = 0;
    this.discoverLatencyMs = 0;
    this.initializeLatencyMs = 0;
    this.tagLogBytesDownloaded = 0;
    this.tagLogBytesRemaining = 0;
    this.connectionDurationSeconds = 0.0;
    this.connectionDurationMs = 0;
    this.dailyTotalMuleTagBytesAllowedForAllTags = 0;
    this.dailyTotalMuleTagBytesDownloadedForAllTags = 0;
    // Each call gets a new upper-case random UUID, which tells separate connection attempts apart.
    final String randomUUID = UUID.randomUUID().toString();
    final String upperCase = randomUUID.toUpperCase(Locale.ROOT);
    this.uuid = upperCase;
  }

  @Override
  public JsonEntryEvent toJsonEntryEvent() {
    return EventSource.DefaultImpls.toJsonEntryEvent(this);
  }

  @Override
  public String toString() {
    return "[success="
        + this.success
        + ", discover/init/connect "
        + this.discoverLatencyMs
        + '/'
        + this.initializeLatencyMs
        + '/'
        + this.connectLatencyMs
        + ']';
  }

}
