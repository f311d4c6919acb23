package com.talvario.drivewell.features.familysharing.ui.common;

import androidx.collection.q_2;

import kotlinx.coroutines.channels.Channel;

import app.work.state.f_2;

public final class MapHandler {
  /**
   * Keep equal to the size passed to the cache below; the static block uses a literal, not this
   * constant.
   */
  public static final int STATIC_MAP_CACHE_SIZE_ITEMS = 120;

  public static final int $stable;

  public static final MapHandler INSTANCE;

  private static q_2 mCache;

  private static final Channel thumbnailRequests;

  static {
    MapHandler mapHandler = new MapHandler();
    INSTANCE = mapHandler;
    mCache = new q_2(120);
    thumbnailRequests = f_2.a(0, null, null, 7);
    $stable = 8;
  }

  private MapHandler() {}

  public final q_2 getMCache() {
    return mCache;
  }

  public final Channel getThumbnailRequests() {
    return thumbnailRequests;
  }

  /**
   * Replaces the shared cache; references already taken from getMCache() keep the old one.
   */
  public final void setMCache(q_2 cache) {
    MapHandler.mCache = cache;
  }
}
