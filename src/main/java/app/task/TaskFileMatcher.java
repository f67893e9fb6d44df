/*
 * Matches a DownloadTask against the name, files and key that a subclass supplies.
 */
package app.task;

import download.DownloadTask;

import java.io.File;

abstract public class TaskFileMatcher {

    public static final File EMPTY_FILE = new File("");

    /**
     * getName must be non-null. A backup file equal to task.file accepts at once. Otherwise
     * getFile must equal task.parentFile, and a non-null key must equal the task's filename.
     */
    public final boolean matchesTask(DownloadTask task) {
        if (!getName().equals(task.url)) {
            return false;
        }

        if (getName().equals("") || getFile().equals(EMPTY_FILE)) {
            return false;
        }

        if (getBackupFile().equals(task.file)) {
            return true;
        }

        if (!getFile().equals(task.parentFile)) {
            return false;
        }

        String key = getKey();
        String targetFileName = task.filenameInfo.filename;
        return targetFileName != null && key != null && targetFileName.equals(key);
    }

    public abstract int getVersion();

    public abstract File getFile();

    public abstract File getBackupFile();

    public abstract String getName();

    public abstract String getKey();
}
