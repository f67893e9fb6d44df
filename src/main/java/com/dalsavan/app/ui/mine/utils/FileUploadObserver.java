/*
 * Base upload observer that reports progress to the abstract onProgress as a whole percent.
 */
package com.dalsavan.app.ui.mine.utils;

import com.dalsavan.app.net.BaseObserver;

/** @noinspection ALL*/
public abstract class FileUploadObserver<T> extends BaseObserver<T> {

    public abstract void onProgress(int progress);

    public void onProgressChange(long bytesWritten, long contentLength) {
        // Multiplying before dividing keeps precision: 512 of 2048 bytes gives 51200 / 2048 = 25.
        onProgress((int) (100 * bytesWritten / contentLength));
    }
}
