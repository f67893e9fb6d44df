/*
 * Produces a compressed copy of an image in a cache directory and returns that file, or returns
 * the source file when it is small enough. The source path is resolved from content, document,
 * media or file URIs. The source is then decoded with a sample size derived from its size and
 * aspect ratio, rotated by its Exif orientation and re-encoded at quality 60. The class also
 * serves as a Handler.Callback: it turns result messages into calls on `callback`.
 */
package app.util.compress

import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log

import com.dalsavan.app.util.MediaUtil.ImageCompress.CompressCallback

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Arrays

import top.zibin.luban.InputStreamProvider

import uri.UriPathResolver

class ImageCompressor : Handler.Callback {
    @JvmField
    var callback: CompressCallback? = null
    @JvmField
    var handler: Handler? = null
    @JvmField
    var cachePath: String? = null
    @JvmField
    var minSizeKb: Int = 0

    /**
     * Opens `src` several times: for the mime type, for the bounds, for the pixels and twice for
     * the Exif bytes. Each open must therefore yield a fresh stream from the start.
     */
    fun compressImage(context: Context, src: InputStreamProvider): File {
        var bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inJustDecodeBounds = true
        var imgType = ".jpg"
        val single = ExifUtils.SINGLE
        try {
            BitmapFactory.decodeStream(src.open(), null, bitmapOptions)
            // Turns the mime type into a file extension, so "image/png" becomes ".png". Any
            // failure leaves ".jpg".
            imgType = bitmapOptions.outMimeType.replace("image/", ".")
        } catch (e: Exception) { }
        if (TextUtils.isEmpty(cachePath)) {
            val cacheDir = context.externalCacheDir
            val cacheBuilder = if (cacheDir != null) {
                File(cacheDir, "luban_disk_cache").let {
                    if (!it.mkdirs() && (!it.exists() || !it.isDirectory)) null else it
                }
            } else {
                if (Log.isLoggable("Luban", Log.ERROR)) {
                    Log.e("Luban", "default disk cache dir is null")
                }
                null
            }
            cachePath = (cacheBuilder ?: context.cacheDir).absolutePath
        }
        // Names the file from the current millisecond plus a random 0–999 so that two quick calls
        // are unlikely to collide, for example ".../1700000000000" + "482" + ".jpg".
        val cacheFile = File(
            ((cachePath + "/"
                    + System.currentTimeMillis()
                    + (Math.random() * 1000.0).toInt()) + if (TextUtils.isEmpty(imgType)) ".jpg" else imgType)
        )
        val input = src.path
        // Resolves a filesystem path only so that the size check below can read the file length;
        // decoding always goes through `src.open()`.
        val outPath: String? = if (!input.isNullOrEmpty() && input.startsWith("content://")) {
            val uri = Uri.parse(src.path)
            val appContext = context.applicationContext
            val sdkInt = Build.VERSION.SDK_INT
            if (DocumentsContract.isDocumentUri(appContext, uri)) {
                if ("com.android.externalstorage.documents" == uri.authority) {
                    // A document id looks like "primary:DCIM/x.jpg"; `split[0]` selects the volume
                    // and `split[1]` is the relative path.
                    val split = DocumentsContract.getDocumentId(uri).split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        // On every API level, the relative path is placed under the shared
                        // external storage root.
                        if (sdkInt >= 29) {
                            "${Environment.getExternalStorageDirectory()}/${split[1]}"
                        } else {
                            "${Environment.getExternalStorageDirectory()}/${split[1]}"
                        }
                    } else {
                        ""
                    }
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    val documentId = DocumentsContract.getDocumentId(uri)
                    val rowId = documentId.toLongOrNull()
                    // For downloads, a numeric document id is taken as a row id, and that row
                    // is looked up in public_downloads. Any other id leaves the path empty.
                    if (rowId == null) "" else UriPathResolver.getDataColumn(
                        appContext,
                        ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"),
                            rowId
                        ),
                        null,
                        null
                    )
                } else if ("com.android.providers.media.documents" == uri.authority) {
                    // A media document id has the form "type:id". `type` picks the MediaStore
                    // table, and `id` fills the "_id=?" selection.
                    val split = DocumentsContract.getDocumentId(uri).split(":".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    UriPathResolver.getDataColumn(
                        appContext,
                        when (type) {
                            "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                            "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                            else -> null
                        },
                        "_id=?",
                        arrayOf(split[1])
                    )
                } else {
                    ""
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                // For this authority, the last path segment of the URI is used as the path.
                if ("com.google.android.apps.photos.content" == uri.authority) {
                    uri.lastPathSegment
                } else {
                    UriPathResolver.getDataColumn(appContext, uri, null, null)
                }
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                uri.path
            } else {
                ""
            }
        } else {
            src.path
        }
        if (minSizeKb > 0 && !outPath.isNullOrEmpty()) {
            val sourceFile = File(outPath)
            // `shl 10` multiplies by 1024, so a minSizeKb of 100 means 102400 bytes. A file at or
            // under that limit is returned as is and nothing is written; a missing file is
            // compressed through the stream.
            if (sourceFile.exists() && sourceFile.length() <= (minSizeKb.toLong() shl 10)) {
                return File(outPath)
            }
        }
        bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inJustDecodeBounds = true
        bitmapOptions.inSampleSize = 1
        BitmapFactory.decodeStream(src.open(), null, bitmapOptions)
        var width = bitmapOptions.outWidth
        var height = bitmapOptions.outHeight
        val decodeOptions = BitmapFactory.Options()
        // Dimensions are rounded up to even numbers before the ratio and sample size are computed.
        if (width % 2 == 1) width++
        if (height % 2 == 1) height++
        val maxSide = Math.max(width, height)
        // The ratio is short side over long side, so it lies in (0, 1].
        val ratio = Math.min(width, height).toFloat() / maxSide
        // For near-square images, sampling is based on the long side alone. For example, 3000×4000
        // gives a ratio of 0.75 and a long side of 4000, which is under 4990, so the sample size
        // is 2.
        val sampleSource = if (ratio <= 1.0f && ratio > 0.5625f) {
            if (maxSide < 1664) {
                1
            } else if (maxSide < 4990) {
                2
            } else if (maxSide > 4990 && maxSide < 10240) {
                4
            } else {
                maxSide / 1280
            }
        } else if (ratio <= 0.5625 && ratio > 0.5) {
            val scale = maxSide / 1280
            if (scale == 0) 1 else scale
        } else {
            // For long, thin images, the divisor grows as the ratio shrinks. For 1000×4000, the
            // ratio is 0.25, so the result is ceil(4000 / 5120) = 1.
            Math.ceil(maxSide / (1280.0 / ratio)).toInt()
        }
        decodeOptions.inSampleSize = sampleSource
        var tagBitmap = BitmapFactory.decodeStream(src.open(), null, decodeOptions)
        val bas = ByteArrayOutputStream()
        var orientation = 0
        val binaryExif = ExifUtils.readExifBytes(src.open())
        // The orientation is parsed only when the first three bytes read match `single.header`.
        val isExifAvailable = (binaryExif != null && binaryExif.size >= 3
                && Arrays.equals(single.header, byteArrayOf(binaryExif[0], binaryExif[1], binaryExif[2])))
        if (isExifAvailable) {
            val exif = ExifUtils.readExifBytes(src.open())
            if (exif != null) {
                // Walks the JPEG segments to the APP1 Exif block and reads its orientation tag
                parse@ do {
                    var offset = 0
                    var exifLength = 0
                    // Every segment must begin with 0xFF. A second 0xFF is a fill byte: continue
                    // reprocesses it as the next segment start.
                    while (offset + 3 < exif.size && (exif[offset++].toInt() and 0xff) == 255) {
                        val markerCode = exif[offset].toInt() and 0xff
                        if (markerCode == 255) {
                            continue
                        }
                        offset++
                        if (markerCode == 216 || markerCode == 1) {
                            continue
                        }
                        if (markerCode == 217 || markerCode == 218) {
                            break
                        }
                        // The big-endian 2-byte length counts its own two bytes, so anything below
                        // 2, or running past the buffer, is rejected.
                        exifLength = ExifUtils.readInt(exif, offset, 2, false /* littleEndian */)
                        if (exifLength < 2 || offset + exifLength > exif.size) {
                            Log.e("Luban", "Invalid length")
                            break@parse
                        }
                        // An APP1 segment qualifies only if its "Exif" identifier is followed by
                        // two zero bytes. Skipping 8 bytes (length 2, identifier 4, padding 2)
                        // puts `offset` at the TIFF header, and `exifLength` becomes the number of
                        // TIFF bytes.
                        if ((markerCode == 225) && exifLength >= 8
                            && ExifUtils.readInt(exif, offset + 2, 4, false /* littleEndian */) == 0x45786966
                            && ExifUtils.readInt(exif, offset + 6, 2, false /* littleEndian */) == 0
                        ) {
                            offset += 8
                            exifLength -= 8
                            break
                        }
                        offset += exifLength
                        // Resetting the length means that, if no Exif segment is found, the check
                        // below fails and the orientation stays 0.
                        exifLength = 0
                    }

                    if (exifLength > 8) {
                        var tag = ExifUtils.readInt(exif, offset, 4, false /* littleEndian */)
                        // The first 4 TIFF bytes, read big-endian, decide the byte order used for
                        // every later read.
                        val littleEndian: Boolean = if (tag == 0x49492A00) {
                            true
                        } else if (tag == 0x4D4D002A) {
                            false
                        } else {
                            Log.e("Luban", "Invalid byte order")
                            break@parse
                        }
                        // The IFD0 offset is relative to the TIFF start, plus 2 to step over the
                        // entry-count field. The smallest valid IFD0 offset is 8, so the lower
                        // bound is 10.
                        var count = ExifUtils.readInt(exif, offset + 4, 4, littleEndian) + 2
                        if (count < 10 || count > exifLength) {
                            Log.e("Luban", "Invalid offset")
                            break@parse
                        }
                        offset += count
                        exifLength -= count
                        // The entry count sits in the 2 bytes just before `offset`.
                        count = ExifUtils.readInt(exif, offset - 2, 2, littleEndian)
                        // Each directory entry is 12 bytes: tag (2), type (2), count (4) and value
                        // (4). The short value is read at offset + 8.
                        while ((count-- > 0) && exifLength >= 12) {
                            tag = ExifUtils.readInt(exif, offset, 2, littleEndian)
                            if (tag == 0x0112) {
                                val value = ExifUtils.readInt(exif, offset + 8, 2, littleEndian)
                                // Only the values 1, 3, 6 and 8 map to rotations of 0, 180, 90 and
                                // 270 degrees. Flipped orientations log an error and fall back to
                                // 0.
                                orientation = when (value) {
                                    1 -> 0
                                    3 -> 180
                                    6 -> 90
                                    8 -> 270
                                    else -> {
                                        Log.e("Luban", "Unsupported orientation")
                                        0
                                    }
                                }
                                break@parse
                            }
                            offset += 12
                            exifLength -= 12
                        }
                    }
                    Log.e("Luban", "Orientation not found")
                } while (false)
            }
            // Runs whenever the Exif check passed, so even an orientation of 0 produces a new
            // bitmap through createBitmap.
            val m = Matrix()
            m.postRotate(orientation.toFloat())
            tagBitmap = Bitmap.createBitmap(
                tagBitmap!!,
                0,
                0,
                tagBitmap.width,
                tagBitmap.height,
                m,
                true
            )
        }
        val alpha = tagBitmap!!.hasAlpha()
        // An image with alpha is written as PNG, which is lossless and ignores the quality value;
        // otherwise it is written as JPEG at quality 60. The file extension comes from the source
        // mime type, not from this choice.
        tagBitmap.compress(
            if (alpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG,
            60,
            bas
        )
        // The bitmap is recycled once its bytes are in `bas`, so it must not be used after this
        // line.
        tagBitmap.recycle()
        FileOutputStream(cacheFile).use {
            it.write(bas.toByteArray())
            it.flush()
        }
        bas.close()
        return cacheFile
    }

    /**
     * A `what` of 0 means success, with a File in `obj` and the source key under "source". A
     * `what` of 2 means failure, with a Throwable in `obj`. Every path returns false.
     */
    override fun handleMessage(msg: Message): Boolean {
        val what = msg.what
        val listener = callback
        return when (what) {
            0 -> {
                listener?.let {
                    val file = msg.obj as File
                    // A success message without a "source" string throws here.
                    val key = msg.data.getString("source")!!
                    Log.i("sendImageOrVideo", "compressListener source:$key")
                    Log.i("sendImageOrVideo", "compressListener File:" + file.path)
                    Log.i("sendImageOrVideo", "compressListener File:" + file.absolutePath)
                    // A result file that no longer exists is reported with a null path instead of
                    // being skipped.
                    if (file.exists()) {
                        it.listener?.onCallback(key, file.absolutePath)
                    } else {
                        it.listener?.onCallback(key, null)
                    }
                }
                false
            }

            2 -> {
                listener?.onError(msg.data.getString("source"), msg.obj as Throwable?)
                false
            }

            else -> false
        }
    }
}
