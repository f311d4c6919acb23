package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.engine.FeTimeLogger;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

/**
 * Exposes core dependencies as accessors.
 */
@U4.c_2
public interface CoreEnv {
    @U4.c_2
    Context getContext();

    /**
     * getPersistedSp and getSp return the same type. ConfigTupleFactoryImpl reads app_version from
     * the persisted store and config keys from the other, so callers must choose the matching one.
     */
    @U4.c_2
    SharedPreferences getPersistedSp();

    @U4.c_2
    ConnectionManager getConnectionManager();

    @U4.c_2
    P0.b getLocalBroadcastManager();

    @U4.c_2
    CircuitBreaker getCircuitBreaker();

    @U4.c_2
    DeviceEventsManager getEventsManager();

    @U4.c_2
    boolean isTripRecordingEnabled();

    @U4.c_2
    InternalConfiguration getInternalConfiguration();

    @U4.c_2
    FeTimeLogger getFilterEngineTimeLogger();

    @U4.c_2
    Configuration getConfiguration();

    @U4.c_2
    SecretsProvider getSecretsProvider();

    @U4.c_2
    FilterEngineInterface getFilterEngine();

    @U4.c_2
    UserManager getUserManager();

    @U4.c_2
    TupleWriter getTupleWriter();

    @U4.c_2
    List<NonStartReasons> getNonStartReasons();

    @U4.c_2
    SharedPreferences getSp();
}
