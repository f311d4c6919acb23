/*
 * Adapts a Context into a CoreEnv by resolving each collaborator on every call through the SDK's
 * static accessors, such as UserManager.get, Fe.get, Sp.get and SdkComponentImpl.getInstance().
 * Nothing is cached except the context, so each call reflects whatever those accessors currently
 * return. Some getters go through SdkComponentImpl rather than the context. Among the getters,
 * only getTupleWriter checks SDK initialization first.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.engine.FeTimeLogger;
import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.internal.tuplewriter.TupleWriter;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.NonStartReasons;
import com.talvario.sdk.util.Sp;

import java.util.List;

/*
Adapter to create a CoreEnv from the context
 */
@Deprecated
public class DefaultCoreEnv implements CoreEnv {
    private final Context context;

    public DefaultCoreEnv(Context context) {
        this.context = context;
    }

    @Override
    public CircuitBreaker getCircuitBreaker() {
        // The circuit breaker is built from the internal configuration that SdkComponentImpl
        // holds, not from the context.
        return CircuitBreaker.get(SdkComponentImpl.getInstance().getInternalConfiguration());
    }

    @Deprecated
    @Override
    public Configuration getConfiguration() {
        return AppConfiguration.getConfiguration(context);
    }

    @Deprecated
    @Override
    public ConnectionManager getConnectionManager() {
        return ConnectionManager.get(context);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Deprecated
    @Override
    public DeviceEventsManager getEventsManager() {
        return DeviceEventsManager.getInstance(context);
    }

    @Deprecated
    @Override
    public FilterEngineInterface getFilterEngine() {
        return Fe.get(context);
    }

    @Deprecated
    @Override
    public FeTimeLogger getFilterEngineTimeLogger() {
        return Fe.getTimeLogger(context);
    }

    @Deprecated
    @Override
    public InternalConfiguration getInternalConfiguration() {
        return SdkComponentImpl.getInstance().getInternalConfiguration();
    }

    @Deprecated
    @Override
    public androidx.localbroadcastmanager.content.LocalBroadcastManager getLocalBroadcastManager() {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
    }

    @Deprecated
    @Override
    public List<NonStartReasons> getNonStartReasons() {
        return ServiceUtils.getNonStartReasons(context);
    }

    @Deprecated
    @Override
    public SharedPreferences getPersistedSp() {
        return Sp.getPersisted(context);
    }

    @Deprecated
    @Override
    public SecretsProvider getSecretsProvider() {
        return UserManager.get(context).getSecretsProvider();
    }

    @Deprecated
    @Override
    public SharedPreferences getSp() {
        return Sp.get(context);
    }

    @Deprecated
    @Override
    public TupleWriter getTupleWriter() {
        // Checks that the SDK is initialized before reaching into the component graph.
        Sdk.throwIfNotInitialized();
        return SdkComponentImpl.getInstance().getTupleWriter();
    }

    @Deprecated
    @Override
    public UserManager getUserManager() {
        return UserManager.get(context);
    }

    @Deprecated
    @Override
    public boolean isTripRecordingEnabled() {
        return ServiceUtils.isTripRecordingEnabled(context);
    }
}
