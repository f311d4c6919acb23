/*
 * Empty holder class whose private constructor blocks any instance creation.
 */
package com.talvario.mobilesdk.drivedetector;

public final class ResourceIds {
  private ResourceIds() {}
}
