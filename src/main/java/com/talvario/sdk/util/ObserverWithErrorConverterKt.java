package com.talvario.sdk.util;

import H4.s_2;

public final class ObserverWithErrorConverterKt {
   /**
    * Errors sent to the returned observer are converted before they reach the given one.
    */
   public static final <T> s_2<T> withErrorConverter(s_2<? super T> observer, OneCmtErrorConverter errorConverter) {
      return new ObserverWithErrorConverter<T>(observer, errorConverter);
   }
}
