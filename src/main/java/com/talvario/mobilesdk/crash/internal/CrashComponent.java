/*
 * Declares the dependency container for the crash feature. It exposes the Android context, the
 * core ID, preference, logger and install objects, an OkHttp client and a status-flow provider.
 * Alongside these it exposes four managers marked @PublicApi and two crash configuration objects.
 * Instances come only from the nested factory, whose createComponent call receives all nine
 * dependencies up front, so they must be ready before any getter can be reached.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.mobilesdk.util.internal.PublicApi;

import okhttp3.OkHttpClient;

import app.events.StatusFlowProvider;

public interface CrashComponent {

  Context getContext();

  IdProvider getCoreDataStore();

  PushDispatcher getCorePreferences();

  RemoteLoggerFactory getCoreStorage();

  InstallDto getCoreSensors();

  OkHttpClient getHttpClient();

  @PublicApi
  RoadsideServiceManager getRoadsideServiceManager();

  @PublicApi
  CrashSettingsManager getCrashSettingsManager();

  @PublicApi
  CrashTriageManager getCrashTriageManager();

  @PublicApi
  CrashManager getCrashManager();

  CrashSettingsRefreshable getCrashConfig();

  CrashConfiguration getCrashDispatcher();

  StatusFlowProvider getStatusFlowProvider();

  /**
   * This is the single entry point for building a component; it takes all nine dependencies in one
   * call, so a component is fully supplied when it is created.
   */
  interface CrashComponentFactory {

    CrashComponent createComponent(CrashEventHandler crashEventHandler,
      CrashConfiguration crashConfiguration,
      IdProvider idProvider,
      PushDispatcher corePreferences,
      RemoteLoggerFactory remoteLoggerFactory,
      InstallDto installDto,
      StatusFlowProvider statusFlowProvider,
      Context context,
      OkHttpClient httpClient
    );
  }
}
