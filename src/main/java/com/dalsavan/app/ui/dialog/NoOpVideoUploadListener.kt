/*
 * An AlbumUploadResultListener that adds no code of its own; ConfirmUploadAction passes it to
 * uploadVideos.
 */
package com.dalsavan.app.ui.dialog

import com.dalsavan.app.ui.regist.AlbumManager.AlbumUploadResultListener

class NoOpVideoUploadListener : AlbumUploadResultListener
