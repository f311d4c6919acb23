/*
 * Looks up the app's historical process exit records through ActivityManager, using the package
 * name from Context. It converts the first record into a ProcessExitDetail made of a reason label,
 * a description and a timestamp. The injected ApplicationExitInfoReasonMapper turns the reason
 * code into text. The NewApi lint check is suppressed on the class, and LastProcessExitModule
 * selects this class only where isAndroid30OrNewer is true.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

import app.compose.support.SdkExtensionHelper;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint("NewApi")
public final class ProcessExitDetailProviderImpl implements ProcessExitDetailProvider {
   private final Context context;
   private final ActivityManager activityManager;
   private final ApplicationExitInfoReasonMapper applicationExitInfoReasonMapper;

   public ProcessExitDetailProviderImpl(Context context, ActivityManager activityManager,
                                        ApplicationExitInfoReasonMapper applicationExitInfoReasonMapper) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(activityManager, "activityManager");
      Intrinsics.checkNotNullParameter(applicationExitInfoReasonMapper, "applicationExitInfoReasonMapper");
      this.context = context;
      this.activityManager = activityManager;
      this.applicationExitInfoReasonMapper = applicationExitInfoReasonMapper;
   }

   private final ProcessExitDetail toProcessExitDetail(ApplicationExitInfo applicationExitInfo) {
      String mapReasonToString = this.applicationExitInfoReasonMapper.mapReasonToString(applicationExitInfo.getReason());
      String description = applicationExitInfo.getDescription();
      // A missing description becomes an empty string, so ProcessExitDetail always receives a
      // non-null description.
      if (description == null) {
         description = "";
      }
      // The timestamp is passed on as ApplicationExitInfo reports it, without conversion.
      return new ProcessExitDetail(mapReasonToString, description, applicationExitInfo.getTimestamp());
   }

   @Override
   public ProcessExitDetail getLastProcessExitDetail() {
      List historicalProcessExitReasonsForProcess = SdkExtensionHelper.getHistoricalProcessExitReasonsForProcess(this.activityManager, this.context.getPackageName());
      Intrinsics.checkNotNullExpressionValue(historicalProcessExitReasonsForProcess, "getHistoricalProcessExitReasons(...)");
      // Only the first entry of the list is used. An empty list gives null instead of an
      // exception.
      ApplicationExitInfo exitInfo = (ApplicationExitInfo) CollectionsKt.firstOrNull(historicalProcessExitReasonsForProcess);
      if (exitInfo != null) {
         return toProcessExitDetail(exitInfo);
      }
      return null;
   }
}
