/*
 * Builds the device-context upload worker the way WorkManager's test builder does and checks that
 * one direct doWork call returns success.
 */
package com.dratetec.mobilesdk.sensorengine.internal.uploader

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The device-context report worker, as WorkManager builds it, reports success. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceContextUploadWorkerTest {
    @Test
    fun workerReportsSuccess() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The builder makes the worker directly, with no queue and no constraints, so doWork runs
        // at once in this test.
        val worker = TestListenableWorkerBuilder.from(context, DeviceContextUploadWorker::class.java).build()
        // Result.success() with no output data must equal what the worker returns.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
    }
}
