/*
 * Downloads one URL synchronously into a file path with a shared OkHttp client and reports the
 * outcome only through the request's status field. The single instance is created lazily through
 * the companion object. download blocks the calling thread: it marks the request DOWNLOADING,
 * fetches the body, streams it in 4 KB chunks to the file and logs progress. It then sets
 * DOWNLOAD_SUCCESS, or DOWNLOAD_FAIL on a non-2xx response, a missing body or an IOException.
 */
package com.dalsavan.app.pag.manager

import android.util.Log
import downloader.DownloadRequest
import downloader.DownloadStatus
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.BlockingQueue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadManager private constructor(){

    private val blockingQueue: BlockingQueue<DownloadRequest> = LinkedBlockingQueue()

    // 本例先采用固定3条的线程池
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)

    private val client: OkHttpClient

    /**
     * Connects within 10 seconds and allows 30 seconds between reads or writes; OkHttp retries a
     * failed connection attempt.
     */
    init {
        val builder = OkHttpClient.Builder().apply {
            writeTimeout(30, TimeUnit.SECONDS)
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            retryOnConnectionFailure(true)
        }
        client = builder.build()
    }

    companion object {
        /**
         * lazy uses synchronized initialisation by default, so concurrent callers share one
         * instance and one client.
         */
        val instance by lazy { DownloadManager() }
    }

    fun download(request: DownloadRequest){
        request.status = DownloadStatus.DOWNLOADING
        val url = request.url
        var outputStream : FileOutputStream?= null
        try {
            val httpRequest = Request.Builder().url(url).get().build()
            // execute() blocks the current thread until headers arrive, so callers must be off the
            // Android main thread; GiftEffectCache reaches this through the IO dispatcher.
            val response = client.newCall(httpRequest).execute()
            if (!response.isSuccessful){
                request.status = DownloadStatus.DOWNLOAD_FAIL
                response.close()
                return
            }
            val responseBody = response.body
            if (responseBody == null){
                request.status = DownloadStatus.DOWNLOAD_FAIL
                response.close()
                return
            }
            val output = request.filePath.let {
                File(it)
            }

            // FileOutputStream truncates any existing file at filePath before writing.
            outputStream = FileOutputStream(output)
            val input = responseBody.source()
            val byteArray = ByteArray(4096)

            val contentLength = responseBody.contentLength()

            var totalBytes = 0L

            while (true){
                val read = input.read(byteArray)
                if (read==-1){
                    break
                }
                outputStream.write(byteArray,0,read)
                totalBytes+=read
                // For example, 2048 bytes read of a contentLength of 8192 gives 2048*100/8192 =
                // 25.
                val percentage = (totalBytes * 100 /contentLength).toInt()
                Log.i("DownloadManager", "progress $percentage"+"url $url")
            }

            request.status= DownloadStatus.DOWNLOAD_SUCCESS
            outputStream.close()
        }catch (e: IOException){
            e.printStackTrace()
            request.status = DownloadStatus.DOWNLOAD_FAIL

        }finally {
            outputStream?.close()
        }
    }

}
