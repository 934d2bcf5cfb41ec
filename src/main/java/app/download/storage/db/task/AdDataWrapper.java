package app.download.storage.db.task;

/**
 * Callbacks that each receive a DownloadTask, except the reset hook below, which concerns the
 * whole store.
 */
public interface AdDataWrapper {
    void onDatabaseReset();

    void onTaskInserted(DownloadTask task);

    void onTaskUpdated(DownloadTask task);

    void onTaskRemoved(DownloadTask task);

    void onTaskStarted(DownloadTask task);

    void onTaskProgress(DownloadTask task, int progress);

    void onTaskCompleted(DownloadTask task);

    void onTaskFailed(DownloadTask task);
}
