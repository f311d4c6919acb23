/*
 * Runs as a crash recovery task that wipes every Room table when session info turns null, doing
 * the clear on the IO dispatcher.
 */
package com.talvario.mobilesdk.crash.internal

import androidx.room.RoomDatabase
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.withContext

public class LogoutDatabaseResetImpl(
    private val idProvider: IdProvider,
    private val database: RoomDatabase,
    private val dispatchers: Dispatchers,
) : CrashRecoveryTask {
    // clears the database whenever no id is available
    override suspend fun run() {
        // distinctUntilChanged stops repeated nulls from clearing twice in a row, and the collect
        // stays suspended for as long as the flow remains open.
        idProvider.sessionInfo.distinctUntilChanged().collect {
            if (it == null) {
                clearAllTables()
            }
        }
    }

    private suspend fun clearAllTables() {
        // Room's clearAllTables blocks and is rejected on the main thread, so it runs on the IO
        // dispatcher.
        withContext(dispatchers.io()) {
            database.clearAllTables()
        }
    }
}
