/*
 * Matches a DownloadTask against the name, files and key that a subclass supplies.
 */
package app.task;

import download.DownloadTask;

import java.io.File;

abstract public class TaskFileMatcher {

    public static final File EMPTY_FILE = new File("");

    /**
     * getName must be non-null. A backup file equal to the task's file accepts at once. Otherwise
     * getFile must equal the task's parent file, and a non-null key must equal the task's filename.
     */
    public final boolean matchesTask(DownloadTask task) {
        if (!getName().equals(task.getUrl())) {
            return false;
        }

        if (getName().equals("") || getFile().equals(EMPTY_FILE)) {
            return false;
        }

        if (getBackupFile().equals(task.getFile())) {
            return true;
        }

        if (!getFile().equals(task.getParentFile())) {
            return false;
        }

        String key = getKey();
        String targetFileName = task.getFilename();
        return targetFileName != null && key != null && targetFileName.equals(key);
    }

    public abstract int getVersion();

    public abstract File getFile();

    public abstract File getBackupFile();

    public abstract String getName();

    public abstract String getKey();
}
