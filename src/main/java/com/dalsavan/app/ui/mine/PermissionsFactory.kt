/*
 * Builds the permission list for picking media. On API 33 (TIRAMISU) and above it asks for camera
 * access plus video and image read access. Below that it asks for camera access plus external
 * storage read and write.
 */
package com.dalsavan.app.ui.mine

import android.Manifest
import android.os.Build

internal object PermissionsFactory : Function0<Array<String>> {
    override fun invoke(): Array<String> {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
