/*
 * Deprecated interface that exposes shared SDK objects through getters, such as the context,
 * preferences, managers, configuration, filter engine, secrets provider, and tuple writer. Every
 * member carries @Deprecated.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.talvario.sdk.internal.engine.FeTimeLogger;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NonStartReasons;

import java.util.List;

@Deprecated
public interface CoreEnv {
    @Deprecated
    Context getContext();

    @Deprecated
    SharedPreferences getPersistedSp();

    @Deprecated
    ConnectionManager getConnectionManager();

    @Deprecated
    LocalBroadcastManager getLocalBroadcastManager();

    @Deprecated
    CircuitBreaker getCircuitBreaker();

    @Deprecated
    DeviceEventsManager getEventsManager();

    /**
     * A boolean query, unlike the other members, which return shared objects.
     */
    @Deprecated
    boolean isTripRecordingEnabled();

    @Deprecated
    InternalConfiguration getInternalConfiguration();

    @Deprecated
    FeTimeLogger getFilterEngineTimeLogger();

    @Deprecated
    Configuration getConfiguration();

    @Deprecated
    SecretsProvider getSecretsProvider();

    @Deprecated
    FilterEngineInterface getFilterEngine();

    @Deprecated
    UserManager getUserManager();

    @Deprecated
    TupleWriter getTupleWriter();

    /**
     * Returns a List of NonStartReasons values.
     */
    @Deprecated
    List<NonStartReasons> getNonStartReasons();

    /**
     * Kept separate from getPersistedSp, mirroring the two SharedPreferences that
     * ConfigTupleFactoryImpl receives.
     */
    @Deprecated
    SharedPreferences getSp();
}
