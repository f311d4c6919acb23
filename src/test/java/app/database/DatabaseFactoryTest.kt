package app.database

import androidx.test.core.app.ApplicationProvider
import app.sensor.ModelListProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The engine database (ProviderFactory2 case 10) opens as a file with all of its tables. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseFactoryTest {
    @Test
    fun opensTheEngineDatabaseWithItsTables() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val database = DatabaseFactory.create(context, ModelListProvider { emptyList() })
        val db = database.openHelper.writableDatabase
        db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", arrayOf("HeartbeatData")).use {
            assertEquals(1, it.count)
        }
        assertTrue(database.isOpen)
        assertTrue(context.getDatabasePath(DatabaseFactory.DATABASE_NAME).exists())
        database.close()
    }
}
