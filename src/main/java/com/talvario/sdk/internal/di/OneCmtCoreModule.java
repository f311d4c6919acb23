/*
 * Wires the core SDK into the dependency graph: three abstract methods bind interfaces to Impl
 * classes, and the Companion's provider methods create or expose core objects. provideCmtCore is
 * the root. It builds a CmtCoreConfiguration from the service configuration's API key and
 * endpoint, initializes CmtCore with a new CLogProxy, registers this SDK's version and returns the
 * CmtCore singleton. Providers taking CmtCore only null-check it and then read static CmtCore
 * accessors or the CoreFacade singleton, so the parameter puts initialization first. Providers
 * taking CoreFacade each hand out one of its components.
 */
package com.talvario.sdk.internal.di;

import android.content.Context;

import com.talvario.mobilesdk.core.api.CmtCertificatePinningConfig;
import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.CoreFacade;
import com.talvario.mobilesdk.core.internal.EventFlowSource;
import com.talvario.mobilesdk.core.internal.EventSender;
import com.talvario.mobilesdk.core.internal.SdkVersions;
import com.talvario.mobilesdk.core.internal.SessionFlowSource;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.sdk.internal.engine.ServerTimeUpdater;
import com.talvario.sdk.internal.engine.ServerTimeUpdaterImpl;
import com.talvario.sdk.internal.logger.CLogProxy;
import com.talvario.sdk.internal.user.OneCmtAuthStateChangeNotifier;
import com.talvario.sdk.internal.user.OneCmtAuthStateChangeNotifierImpl;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceConfiguration;
import com.talvario.sdk.util.OneCmtErrorConverter;
import com.talvario.sdk.util.OneCmtErrorConverterImpl;

import okhttp3.OkHttpClient;

import app.sensor.SensorHelpers;

public interface OneCmtCoreModule {
   /**
    * A field with the same name as the nested class; Companion.provideX calls, as made by the
    * factory classes, go through this single instance.
    */
   OneCmtCoreModule.Companion Companion = OneCmtCoreModule.Companion.instance;

   /**
    * Abstract bindings with no body: requests for ServerTimeUpdater, OneCmtErrorConverter and
    * OneCmtAuthStateChangeNotifier are met by the matching Impl classes.
    */
   ServerTimeUpdater bindServerTimeUpdater(ServerTimeUpdaterImpl impl);

   OneCmtErrorConverter bindOneCmtErrorConverter(OneCmtErrorConverterImpl impl);

   OneCmtAuthStateChangeNotifier bindOneCmtAuthStateChangeNotifier(OneCmtAuthStateChangeNotifierImpl impl);

   public static final class Companion {
      /**
       * The only instance, since the constructor is private.
       */
      static final OneCmtCoreModule.Companion instance = new OneCmtCoreModule.Companion();

      private Companion() {
      }

      /**
       * The steps run in a fixed order: inputs are null-checked, the configuration is built,
       * CmtCore.initialize runs, and only then is SdkVersions read from CoreFacade, so the version
       * lands in the initialized core. Calling this again runs initialize again.
       */
      public final CmtCore provideCmtCore(Context context, ServiceConfiguration serviceConfiguration, Configuration configuration) {
         SensorHelpers.checkParameterNotNull(context, "context");
         SensorHelpers.checkParameterNotNull(serviceConfiguration, "serviceConfiguration");
         SensorHelpers.checkParameterNotNull(configuration, "configuration");
         String cmtApiKey = serviceConfiguration.getCmtApiKey();
         SensorHelpers.checkNotNullMessage(cmtApiKey, "getCmtApiKey(...)");
         String endpoint = serviceConfiguration.getEndpoint();
         SensorHelpers.checkNotNullMessage(endpoint, "getEndpoint(...)");
         // Only the API key and endpoint come from the service configuration; the other three
         // value slots are null.
         CmtCoreConfiguration cmtCoreConfiguration = new CmtCoreConfiguration(
            null, null, cmtApiKey, endpoint, null, new CmtCertificatePinningConfig(false)
         );
         CLogProxy cmtLogger = new CLogProxy();
         CmtCore.initialize(context, cmtCoreConfiguration, cmtLogger);
         CoreFacade coreFacade = CoreFacade.INSTANCE;
         SdkVersions sdkVersions = coreFacade.getSdkVersions();
         // The version string comes from Configuration, not ServiceConfiguration, and is
         // null-checked before registration.
         String sdkVersion = configuration.getSdkVersion();
         SensorHelpers.checkNotNullMessage(sdkVersion, "getSdkVersion(...)");
         // Reports this SDK's version to the core
         sdkVersions.register("c-sdk", sdkVersion);
         // Returns the static CmtCore instance rather than a new object.
         return CmtCore.INSTANCE;
      }

      /**
       * cmtCore is only null-checked; the client here, and the managers in the last two providers,
       * come from static CmtCore accessors.
       */
      public final OkHttpClient provideOkHttpClient(CmtCore cmtCore) {
         SensorHelpers.checkParameterNotNull(cmtCore, "cmtCore");
         return CmtCore.getOkHttpClient();
      }

      /**
       * Returns the CoreFacade singleton; because it depends on cmtCore, provideCmtCore runs
       * first.
       */
      public final CoreFacade provideCoreTmInternalApi(CmtCore cmtCore) {
         SensorHelpers.checkParameterNotNull(cmtCore, "cmtCore");
         return CoreFacade.INSTANCE;
      }

      /**
       * Each provider from here to provideAuthUserProfileManager returns one CoreFacade getter
       * under its declared type: logger, SDK versions, API logger factory, then app events as
       * IdProvider, device info as InstallDto, session preferences as SessionFlowSource,
       * authentication as EventSender and app info as EventFlowSource.
       */
      public final DiagnosticLogger provideCmtLogger(CoreFacade tmInternalApi) {
         SensorHelpers.checkParameterNotNull(tmInternalApi, "tmInternalApi");
         return tmInternalApi.getLoggerComponent();
      }

      public final SdkVersions provideSdkVersions(CoreFacade tmInternalApi) {
         SensorHelpers.checkParameterNotNull(tmInternalApi, "tmInternalApi");
         return tmInternalApi.getSdkVersions();
      }

      public final RemoteLoggerFactory provideCmtApiLoggerFactoryAdapter(CoreFacade tmInternalApi) {
         SensorHelpers.checkParameterNotNull(tmInternalApi, "tmInternalApi");
         return tmInternalApi.getApiLoggerFactory();
      }

      public final IdProvider provideCmtIdProvider(CoreFacade tmInternalApi) {
         SensorHelpers.checkParameterNotNull(tmInternalApi, "tmInternalApi");
         return tmInternalApi.getAppEvents();
      }

      public final InstallDto provideCmtNetworkErrorExtractor(CoreFacade tmInternalApi) {
         SensorHelpers.checkParameterNotNull(tmInternalApi, "tmInternalApi");
         return tmInternalApi.getDeviceInfo();
      }

      public final SessionFlowSource provideServerSync(CoreFacade tmInternalApi) {
         SensorHelpers.checkParameterNotNull(tmInternalApi, "tmInternalApi");
         return tmInternalApi.getSessionPreferences();
      }

      public final EventSender provideSessionActivator(CoreFacade tmInternalApi) {
         SensorHelpers.checkParameterNotNull(tmInternalApi, "tmInternalApi");
         return tmInternalApi.getAuthentication();
      }

      public final EventFlowSource provideAuthUserProfileManager(CoreFacade tmInternalApi) {
         SensorHelpers.checkParameterNotNull(tmInternalApi, "tmInternalApi");
         return tmInternalApi.getAppInfo();
      }

      public final AuthenticationManager provideAuthenticationManager(CmtCore cmtCore) {
         SensorHelpers.checkParameterNotNull(cmtCore, "cmtCore");
         return CmtCore.getAuthenticationManager();
      }

      public final AppInfoManager provideAppInfoManager(CmtCore cmtCore) {
         SensorHelpers.checkParameterNotNull(cmtCore, "cmtCore");
         return CmtCore.getAppInfo();
      }
   }
}
