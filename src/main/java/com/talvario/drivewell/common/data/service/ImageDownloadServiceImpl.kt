/*
 * Fetches the bytes at a URL over HTTP on the IO dispatcher and reports the outcome as an
 * ImageResult through the callback instead of a return value.
 */
package com.talvario.drivewell.common.data.service

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageDownloadServiceImpl : ImageDownloadService {

    override suspend fun downloadImage(
        url: String,
        callback: (ImageResult) -> Unit
    ) {
        // The callback is invoked inside this IO context, so a caller that updates UI must switch
        // threads itself.
        withContext(Dispatchers.IO) {
            var connection: HttpURLConnection? = null
            try {
                val requestUrl = URL(url)
                connection = requestUrl.openConnection() as HttpURLConnection
                connection.setDoInput(true)
                connection.connect()

                val imageData = connection.inputStream.use { stream ->
                    stream.readBytes()
                }

                callback(ImageResult.Success(imageData))
            } catch (e: Exception) {
                e.printStackTrace()
                callback(ImageResult.Error(e))
            } finally {
                // Runs on success and failure alike; connection stays null if building the URL
                // threw.
                connection?.disconnect()
            }
        }
    }

}
