/*
 * Builds the ConfigTuple that describes this client. It reads the user ID, device ID, time zone
 * with DST, client and SDK version, sensor-collection mode, stored config version and tag, and a
 * DeviceTuple built from the CMS provider.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.cms.CmsProvider;
import com.talvario.sdk.core.CoreResources;
import com.talvario.sdk.internal.di.SpPersistedSharedPreferences;
import com.talvario.sdk.internal.di.SpSharedPreferences;
import com.talvario.sdk.tuple.DeviceTuple;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.TimeZoneUtils;

public final class ConfigTupleFactoryImpl implements ConfigTupleFactory {
    private final UserManager userManager;
    private final Configuration configuration;
    private final SharedPreferences sp;
    private final SharedPreferences persistedSp;
    private final InternalConfiguration internalConfiguration;
    private final CmsProvider cmsProvider;
    private final Context context;

    public ConfigTupleFactoryImpl(UserManager userManager, Configuration configuration, @SpSharedPreferences SharedPreferences sp, @SpPersistedSharedPreferences SharedPreferences persistedSp, InternalConfiguration internalConfig, CmsProvider cmsProvider, Context context) {
        this.userManager = userManager;
        this.configuration = configuration;
        this.sp = sp;
        this.persistedSp = persistedSp;
        this.internalConfiguration = internalConfig;
        this.cmsProvider = cmsProvider;
        this.context = context;
    }

    @Override
    public ConfigTuple create() {
        String userId = String.valueOf(this.userManager.getUserID());
        String deviceId = this.configuration.getDeviceID();
        String timeZone = TimeZoneUtils.getTZStringWithDST(System.currentTimeMillis());
        // Joins the stored app version, "/android/", and the SDK version tag. For example,
        // app_version "3.2" gives "3.2/android/" followed by the tag. A missing value gives a
        // string that starts with "/android/".
        String clientVersion = String.valueOf(persistedSp.getString("app_version", "")) + "/android/" + context.getString(CoreResources.string.sdk_version_tag);//this is version of the client app

        // Encodes the Java-side sensor collection flag as 1 when enabled and 0 otherwise.
        int sensorDumpMode = internalConfiguration.isJavaSideSensorCollectionEnabled() ? 1 : 0;

        String configVersion = sp.getString("config_version", "1");
        // Falls back to "1" even if the preference yields null, so Config never receives a null
        // version.
        if (configVersion == null) {
            configVersion = "1";
        }
        String configTag = sp.getString("config_tag", "cmt");
        // Same null fallback as above, using "cmt" as the tag.
        if (configTag == null) {
            configTag = "cmt";
        }
        ConfigTuple.Config config = new ConfigTuple.Config(
                configVersion, //client config
                configTag
        );

        DeviceTuple deviceTuple = new DeviceTuple(cmsProvider);
        // The fields are passed in positional order, so reordering the constructor arguments would
        // silently swap values of the same type.
        return new ConfigTuple(
                "2",
                userId,
                deviceId,
                timeZone,
                clientVersion,
                sensorDumpMode,
                config,
                deviceTuple
        );
    }
}
