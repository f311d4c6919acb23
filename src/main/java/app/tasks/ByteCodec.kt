package app.tasks

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await as awaitTask

/**
 * Suspends until a Play services task completes, under the name the callers use; it hands on to
 * kotlinx-coroutines-play-services.
 */
object ByteCodec {
    @JvmStatic
    suspend fun <T> await(task: Task<T>): T = task.awaitTask()
}
