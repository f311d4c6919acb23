/*
 * Reports the current default locale in its toString form, such as en_US, and reads it fresh on
 * each call.
 */
package com.talvario.mobilesdk.core.internal;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class LocaleProvider implements LocaleInfoProvider {
   @Override
   public String getLocale() {
      String locale = Locale.getDefault().toString();
      Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
      return locale;
   }
}
