/*
 * Stand-in for SQLCipher for Android (net.zetetic), whose native library can't load on the JVM and
 * whose jar is not in the build. It stands for the open helper factory that
 * EncryptedRoomDatabaseFactory hands to Room: the database is opened through the platform SQLite
 * (Robolectric's, via androidx.sqlite's FrameworkSQLiteOpenHelperFactory), so it really stores,
 * but the file is not encrypted; the passphrase is kept only so the call keeps its shape.
 */
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] password;
    private final SupportSQLiteOpenHelper.Factory platform = new FrameworkSQLiteOpenHelperFactory();

    public SupportOpenHelperFactory(byte[] password) {
        this.password = password;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return platform.create(configuration);
    }
}
