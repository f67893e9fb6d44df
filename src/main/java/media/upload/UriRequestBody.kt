package media.upload

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

class UriRequestBody(
    val resolver: ContentResolver,
    val uri: Uri
) : RequestBody() {

    /**
     * Queries the resolver on every call and reads SIZE from the first row; with no cursor, no
     * row or no SIZE column, OkHttp's default of -1 marks the length as unknown.
     */
    override fun contentLength(): Long {
        val cursor = resolver.query(uri, null, null, null, null)
        return if (cursor != null) {
            cursor.use {
                val sizeColumnIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (cursor.moveToFirst() && sizeColumnIndex >= 0) cursor.getLong(sizeColumnIndex)
                else super.contentLength()
            }
        } else super.contentLength()
    }

    /**
     * Null when the resolver has no type or the string is not a valid media type.
     */
    override fun contentType(): MediaType? {
        val type = resolver.getType(uri)
        return type?.toMediaTypeOrNull()
    }

    /**
     * The stream is opened anew on each call, so the body can be written more than once; a null
     * stream writes nothing.
     */
    override fun writeTo(sink: BufferedSink) {
        resolver.openInputStream(uri)?.source()?.use { source -> sink.writeAll(source) }
    }

}
