/*
 * Describes one download: a url, the uri of the target file or of its directory, an optional
 * filename and a priority. It is the download library's task (the library decides the parent
 * directory, target file, filename and id from these, as this class once did by hand), so the
 * library's dispatcher runs it: enqueue hands it over with the listener, and a task that is already
 * complete, or that collides with a ready or running one, is skipped there.
 */
package download;

import android.net.Uri;

import com.dalsavan.download.listener.DownLoadFileListener;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;

public final class DownloadTask extends com.liulishuo.okdownload.DownloadTask {
    /**
     * The breakpoint record a listener looked up for this task, kept here for its progress
     * reports; the library does not set it.
     */
    public BreakpointInfo breakpointInfo;

    /**
     * @param url      download url
     * @param uri      the uri of the file or of its parent directory.
     *                 <p>
     *                 For a "file" uri whose target does not exist, the uri path is taken as the
     *                 parent path when a filename is given, otherwise its last segment is the filename.
     *                 <p>
     *                 If the file already exists and a different non-empty filename is given,
     *                 an {@link IllegalArgumentException} is thrown.
     * @param filename the name of the file, may be {@code null} or empty.
     * @param priority the task priority.
     */
    public DownloadTask(String url, Uri uri, String filename, Integer priority) {
        super(url, uri, priority, Builder.DEFAULT_READ_BUFFER_SIZE, Builder.DEFAULT_FLUSH_BUFFER_SIZE,
                Builder.DEFAULT_SYNC_BUFFER_SIZE, Builder.DEFAULT_SYNC_BUFFER_INTERVAL_MILLIS,
                Builder.DEFAULT_AUTO_CALLBACK_TO_UI_THREAD, Builder.DEFAULT_MIN_INTERVAL_MILLIS_CALLBACK_PROCESS,
                null, filename, Builder.DEFAULT_PASS_IF_ALREADY_COMPLETED, Builder.DEFAULT_IS_WIFI_REQUIRED,
                null, null, null);
    }

    public void enqueue(DownLoadFileListener listener) {
        super.enqueue(listener);
    }
}
