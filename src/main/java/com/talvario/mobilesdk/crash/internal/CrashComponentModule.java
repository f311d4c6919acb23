/*
 * Abstract module with eight bodiless methods, pairing seven interfaces from the public api
 * packages, plus the internal CrashSettingsRefreshable, with the implementation class each method
 * takes as its parameter.
 */
package com.talvario.mobilesdk.crash.internal;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.EmsService;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices;
import com.talvario.mobilesdk.crash.api.roadside.TowService;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;

public abstract class CrashComponentModule {

  public abstract CrashManager bindCrashManager(InitAwaitCrashManager crashManagerImpl);

  public abstract CrashSettingsManager bindCrashSettingsManager(
      InitAwaitCrashSettingsManager crashSettingsManagerImpl);

  public abstract CrashTriageManager bindCrashTriageManager(
      InitAwaitCrashTriageManager crashTriageManagerImpl);

  public abstract EmsService bindEmsService(InitAwaitEmsService emsService);

  /**
   * Unlike the other seven methods here, whose parameters are InitAwait classes, RoadsideServices
   * is paired with RoadsideServicesImpl2.
   */
  public abstract RoadsideServices bindRoadsideServices(
      RoadsideServicesImpl2 roadsideServicesImpl);

  public abstract RoadsideServiceManager bindRoadsideServiceManager(
      InitAwaitRoadsideServiceManager roadsideServiceManagerImpl);

  public abstract TowService bindTowService(InitAwaitTowService towService);

  /**
   * CrashApiProvider in this package is the factory that builds InitAwaitDailyRefresh, the class
   * paired here with CrashSettingsRefreshable.
   */
  public abstract CrashSettingsRefreshable bindCrashTriageApi(InitAwaitDailyRefresh crashTriageApi);
}
