/*
 * A ContentProvider used only for its onCreate hook, which hands the Context to FgsInitializer.
 * Every data operation is a no-op that returns null or zero.
 */
package com.talvario.mobilesdk.fgs.internal.init;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class FgsInit extends ContentProvider {
   @Override
   public int delete(Uri uri, String selection, String[] selectionArgs) {
      return 0;
   }

   @Override
   public String getType(Uri uri) {
      return null;
   }

   @Override
   public Uri insert(Uri uri, ContentValues values) {
      return null;
   }

   @Override
   public boolean onCreate() {
      Context context = this.getContext();
      // getContext() can return null. In that case nothing is saved, yet onCreate still reports
      // success by returning true.
      if (context != null) {
         FgsInitializer.INSTANCE.saveContext$fgs_impl_release(context);
      }

      return true;
   }

   @Override
   public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      return null;
   }

   @Override
   public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
      return 0;
   }
}
