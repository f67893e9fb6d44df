/*
 * Freezes a DownloadTask's url, directory, target file and filename into final fields. It answers
 * the TaskFileMatcher accessors from them the same way the task does: getFile gives the directory
 * and getBackupFile gives the target file.
 */
package download;

import app.task.TaskFileMatcher;

import java.io.File;

public final class DownloadTaskSnapshot extends TaskFileMatcher {
    public final int id;
    public final String url;
    public final File parentFile;
    public final File file;
    public final String filename;

    /**
     * The id comes from the caller, not from task.id, and it is what getVersion reports.
     */
    public DownloadTaskSnapshot(int id, DownloadTask task) {
        this.id = id;
        url = task.getUrl();
        parentFile = task.getParentFile();
        file = task.getFile();
        filename = task.getFilename();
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
        return filename;
    }

    @Override
    public String getName() {
        return url;
    }
}
