/*
 * Interface with no methods, named as a callback for album upload results.
 */
package com.dalsavan.app.ui.regist;

public interface AlbumManager$AlbumUploadResultListener {
}
