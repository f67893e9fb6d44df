/*
 * File path checks plus a FileProvider URI builder that expects a provider declared under the
 * app's package name followed by ".fileprovider".
 */
package com.dalsavan.common

import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File

object FileUtils {

    fun isEmptyOrBlank(filePathString: String?): Boolean {
        // Null or empty returns true without looking for the file.
        return if (filePathString.isNullOrEmpty()) {
            true
        } else File(filePathString).exists()
    }

    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()

    //uri转换
    fun getFileUri(file: File?): Uri? {
        if (file == null) return null
        return FileProvider.getUriForFile(
            BaseApp.getAppContext(),
            BaseApp.getAppContext().packageName + ".fileprovider", file
        )
    }
}
