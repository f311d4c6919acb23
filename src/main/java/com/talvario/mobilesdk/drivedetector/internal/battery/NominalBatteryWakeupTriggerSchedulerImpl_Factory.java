/*
 * Dagger factory producing a NominalBatteryWakeupTriggerSchedulerImpl whose only dependency is a
 * WorkManager. get resolves the WorkManager provider on every call and passes the result to
 * newInstance, so each call builds a new scheduler.
 */
package com.talvario.mobilesdk.drivedetector.internal.battery;

import dagger.internal.Factory;

import javax.inject.Provider;

import androidx.work.WorkManager;

public final class NominalBatteryWakeupTriggerSchedulerImpl_Factory implements Factory<NominalBatteryWakeupTriggerSchedulerImpl> {
  private final Provider<WorkManager> workManagerProvider;

  public NominalBatteryWakeupTriggerSchedulerImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public NominalBatteryWakeupTriggerSchedulerImpl get() {
    return newInstance(workManagerProvider.get());
  }

  public static NominalBatteryWakeupTriggerSchedulerImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new NominalBatteryWakeupTriggerSchedulerImpl_Factory(workManagerProvider);
  }

  /**
   * Builds the scheduler directly from an existing WorkManager, with no provider involved.
   */
  public static NominalBatteryWakeupTriggerSchedulerImpl newInstance(WorkManager workManager) {
    return new NominalBatteryWakeupTriggerSchedulerImpl(workManager);
  }
}
