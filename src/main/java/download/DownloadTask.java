/*
 * Describes one download. The constructor turns a url, a uri and an optional filename into a
 * parent directory, a target file and a filename holder, then takes its id from what
 * breakpointStore.j returns for it. enqueue hands the task to the shared dispatcher under the
 * dispatcher's lock, and skips it when it is already complete or collides with a ready or running
 * task. Equality holds on super.equals, on the same id or on matchesTask, and the TaskFileMatcher
 * accessors expose the directory, target file, filename and url.
 */
package download;

import android.net.Uri;

import app.task.FileUtils;
import app.task.TaskFileMatcher;

import com.dalsavan.download.listener.DownLoadFileListener;

import core.FilenameHolder;

import dispatch.DownloadDispatcher;

import java.io.File;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicLong;

public final class DownloadTask extends TaskFileMatcher implements Comparable {
    public final int id;
    public final String url;
    public final Uri uri;
    public final FilenameHolder filenameInfo;
    public final AtomicLong progress;
    public final boolean autoCreate;
    public final File parentFile;
    public final File file;
    public final boolean isDirectory;
    public final Integer priority;
    public com.liulishuo.okdownload.core.breakpoint.c_2 breakpointInfo;
    public volatile DownLoadFileListener listener;
    /**
     * Set by the constructor when a filename is given, otherwise filled in lazily by resolveFile.
     */
    public File resolvedFile;
    public String tag;

    // Tasks carry no ordering of their own; any two compare as equal.
    @Override
    public int compareTo(Object o) {
        ((DownloadTask) o).getClass();
        return 0;
    }

    @Override
    public int getVersion() {
        return id;
    }

    @Override
    public File getFile() {
        return parentFile;
    }

    @Override
    public File getBackupFile() {
        return file;
    }

    @Override
    public String getKey() {
        return filenameInfo.name;
    }

    @Override
    public String getName() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (super.equals(o)) {
            return true;
        } else if (o instanceof DownloadTask) {
            DownloadTask another = (DownloadTask) o;
            // The same id is enough; otherwise the inherited matchesTask decides.
            if (another.id == this.id) {
                return true;
            }
            return this.matchesTask(another);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the url, target file path and filename concatenated together.
        return (url + file.toString() + filenameInfo.name).hashCode();
    }

    @Override
    public String toString() {
        return super.toString() + "@" + id + "@" + url + "@" + parentFile.toString() + "/" + filenameInfo.name;
    }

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
        this.url = url;
        progress = new AtomicLong();
        this.autoCreate = true;
        this.uri = uri;
        this.priority = priority;
        // Only file uris are checked on disk; for any other scheme the uri path is taken as the
        // parent directory as it is.
        if (uri.getScheme().equals("file")) {
            File input = new File(uri.getPath());
            // An existing directory becomes the parent, and the given filename, even null, is
            // kept.
            if (input.exists() && input.isDirectory()) {
                this.isDirectory = true;
                this.parentFile = input;
            } else {
                this.isDirectory = false;
                if (!input.exists()) {
                    // With no name given, the last path segment becomes the name and its parent
                    // becomes the directory, or / at the root; /data/x/a.bin gives /data/x and
                    // a.bin.
                    if (FileUtils.isNullOrEmpty(filename)) {
                        filename = input.getName();
                        this.parentFile = input.getParentFile() == null
                                ? new File("/") : input.getParentFile();
                    } else {
                        // With a name given, the whole missing path is treated as the directory to
                        // put the file in.
                        this.parentFile = input;
                    }
                } else {
                    // An existing file keeps its own name, so a given name must match it or be
                    // empty.
                    if (FileUtils.isNullOrEmpty(filename) || input.getName().equals(filename)) {
                        filename = input.getName();
                        this.parentFile = input.getParentFile() == null
                                ? new File("/") : input.getParentFile();
                    } else {
                        throw new IllegalArgumentException("Uri already provided filename!");
                    }
                }
            }
        } else {
            isDirectory = false;
            parentFile = new File(uri.getPath());
        }

        // Without a filename the target file is the directory itself and resolvedFile stays null.
        if (FileUtils.isNullOrEmpty(filename)) {
            filenameInfo = new FilenameHolder();
            file = parentFile;
        } else {
            filenameInfo = new FilenameHolder(filename);
            resolvedFile = new File(parentFile, filename);
            file = resolvedFile;
        }
        // This runs last so the store receives a task with every other field already set.
        id = OkDownload.getInstance().breakpointStore.j(this);
    }

    public void enqueue(DownLoadFileListener listener) {
        // Stored before dispatch so the listener is in place once the task is picked up.
        this.listener = listener;
        DownloadDispatcher dispatcher = OkDownload.getInstance().dispatcher;
        // Counted outside the lock, so the counter also covers callers still waiting to enter it.
        dispatcher.pendingCalls.incrementAndGet();
        synchronized (dispatcher) {
            // Skip tasks that are already finished or queued/running elsewhere.
            if (!dispatcher.checkCompleted(this)
                    && !dispatcher.isConflicting(this, dispatcher.readyTasks)
                    && !dispatcher.isConflicting(this, dispatcher.runningAsyncTasks)
                    && !dispatcher.isConflicting(this, dispatcher.runningSyncTasks)) {
                int originalSize = dispatcher.readyTasks.size();
                dispatcher.enqueueLocked(this);
                // Sorts only when enqueueLocked grew readyTasks; since compareTo always returns 0
                // and the sort is stable, the tasks stay in the order they were added.
                if (originalSize != dispatcher.readyTasks.size()) {
                    Collections.sort(dispatcher.readyTasks);
                }
            }
        }
        dispatcher.pendingCalls.decrementAndGet();
    }

    public File resolveFile() {
        final String filename = this.filenameInfo.name;
        // Returns null when the task has no filename; otherwise the file is built once and cached.
        if (filename == null) return null;
        if (this.resolvedFile == null) this.resolvedFile = new File(this.parentFile, filename);
        return this.resolvedFile;
    }
}
