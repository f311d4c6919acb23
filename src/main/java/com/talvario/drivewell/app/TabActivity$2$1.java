/*
 * Records cancellation in a flag; the static map worker gives one to each request's observer and
 * checks it before delivering results.
 */
package com.talvario.drivewell.app;

class TabActivity$2$1 implements io.reactivex.disposables.Disposable {
   boolean _disposed;
   final TabActivity$2 this$1;

   public TabActivity$2$1(TabActivity$2 thread) {
      this.this$1 = thread;
      this._disposed = false;
   }

   @Override
   public void dispose() {
      this._disposed = true;
   }

   @Override
   public boolean isDisposed() {
      return this._disposed;
   }
}
