/*
 * ContentProvider used only as a startup hook: Android creates declared providers when the app
 * process starts, before Application.onCreate, so onCreate passes the application Context to
 * DdInitializer.kickoff. All data operations are stubs that check the uri is not null and then
 * return null or 0, so queries, inserts, updates and deletes through this provider have no effect.
 */
package com.talvario.mobilesdk.drivedetector.internal.init;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class DdInit extends ContentProvider {
    @Override // android.content.ContentProvider
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }

    @Override // android.content.ContentProvider
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public Uri insert(Uri uri, ContentValues contentValues) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        // getContext() can be null if the provider was not attached to a context; in that case
        // kickoff is skipped and initialization does not run from here.
        Context context = getContext();
        if (context != null) {
            DdInitializer ddInitializer = DdInitializer.INSTANCE;
            // The application Context is passed on instead of the provider's own context, so the
            // initializer holds a context that lives as long as the process.
            Context applicationContext = context.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            ddInitializer.kickoff(applicationContext);
        }
        // True is returned even when the context was null and kickoff was skipped, so the system
        // treats the provider as loaded either way.
        return true;
    }

    @Override // android.content.ContentProvider
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return null;
    }

    @Override // android.content.ContentProvider
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return 0;
    }
}
