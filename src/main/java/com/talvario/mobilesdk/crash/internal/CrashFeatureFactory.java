/*
 * Abstract factory that turns an ImpactReporterImpl into a CrashSyncAction and an
 * ImpactUploaderImpl into a CrashSettingsHolder.
 */
package com.talvario.mobilesdk.crash.internal;

public abstract class CrashFeatureFactory {
    public abstract CrashSyncAction createCrashFeature(final ImpactReporterImpl crashWorkerHub);

    public abstract CrashSettingsHolder createUploader(final ImpactUploaderImpl impactUploader);
}
