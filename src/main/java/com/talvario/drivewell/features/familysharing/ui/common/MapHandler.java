/*
 * Shares two process-wide objects for family-sharing map thumbnails: an LRU cache of bitmaps keyed
 * by string, and a channel that carries FSMemberTripsFragment.MapRequest values. Both are created
 * once when the class is loaded, and setMCache replaces the cache for every caller.
 */
package com.talvario.drivewell.features.familysharing.ui.common;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberTripsFragment;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.channels.ChannelKt;

public final class MapHandler {
  public static final int STATIC_MAP_CACHE_SIZE_ITEMS = 120;

  public static final int $stable;

  public static final MapHandler INSTANCE;

  public static LruCache<String, Bitmap> mCache;

  public static final Channel<FSMemberTripsFragment.MapRequest> thumbnailRequests;

  static {
    MapHandler mapHandler = new MapHandler();
    INSTANCE = mapHandler;
    mCache = new LruCache<>(120);
    // Capacity 0 makes this a rendezvous channel: a sender suspends until a receiver takes the
    // request, so requests never queue up.
    thumbnailRequests = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    $stable = 8;
  }

  private MapHandler() {}

  public final LruCache<String, Bitmap> getMCache() {
    return mCache;
  }

  public final Channel<FSMemberTripsFragment.MapRequest> getThumbnailRequests() {
    return thumbnailRequests;
  }

  public final void setMCache(LruCache<String, Bitmap> cache) {
    MapHandler.mCache = cache;
  }
}
