/*
 * Static entry point that wraps an observer so its errors pass through the given converter first.
 */
package com.talvario.sdk.util;

import io.reactivex.Observer;

public final class ObserverWithErrorConverterKt {
   public static final <T> Observer<T> withErrorConverter(Observer<? super T> observer, OneCmtErrorConverter errorConverter) {
      return new ObserverWithErrorConverter<T>(observer, errorConverter);
   }
}
