package app.download.storage.db.task;

/**
 * One download, as a row of table_download (DownloadDbHelper): the id, sizes, URL, target file and
 * status.
 */
public class DownloadTask {

    public static final int STATUS_DOWNLOADING = 1;
    public static final int STATUS_COMPLETED = 2;
    public static final int STATUS_FAILED = 3;

    public String downloadId;
    public long totalSize;
    public long completedSize;
    public String url;
    public String saveDirPath;
    public String fileName;
    public int downloadStatus;

    /** Percent done, 0 while the size is unknown. */
    public float getProgress() {
        return totalSize > 0 ? completedSize * 100f / totalSize : 0f;
    }
}
