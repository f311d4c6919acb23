package com.talvario.sdk.internal.types;

/**
 * Result of a network attempt: its status, the number of bytes and the number of files.
 */
public class NetworkResult {
  /** The network status. */
  public final NetworkResultStatus status;
  /** Total bytes of the attempt. */
  public final long bytes;
  /** Number of files handled. */
  public final int fileCount;

  /**
   * The argument order is fileCount then bytes, which is the reverse of the field order.
   */
  public NetworkResult(final NetworkResultStatus status, final int fileCount, final long bytes) {
    this.status = status;
    this.bytes = bytes;
    this.fileCount = fileCount;
  }

  /**
   * Use for attempts that moved nothing: bytes and fileCount are both zero.
   */
  public NetworkResult(final NetworkResultStatus status) {
    this.status = status;
    this.bytes = 0;
    this.fileCount = 0;
  }

  @Override
  public String toString() {
    return "NetworkResult ["
        + "status="
        + status
        + ", bytes="
        + bytes
        + ", fileCount="
        + fileCount
        + "]";
  }
}
