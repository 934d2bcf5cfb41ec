package app.download.storage.db.task;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {

    public DownloadDbHelper(Context context) {
        // Opens "file_download.db" at schema version 1; a higher version number would route
        // through onUpgrade.
        super(context, "file_download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Passes false, so plain CREATE TABLE is used; SQLiteOpenHelper calls onCreate only when
        // the database is first created.
        createTable(db, "table_download", false);
    }

    public void createTable(SQLiteDatabase db, String tableName, boolean isExists) {
        // With isExists true, IF NOT EXISTS makes repeat calls no-ops; DOWNLOAD_ID as primary key
        // rejects duplicate ids.
        String sql = "CREATE TABLE " + (isExists ? "IF NOT EXISTS " : "") + tableName + "(DOWNLOAD_ID TEXT PRIMARY KEY NOT NULL ,TOTAL_SIZE INTEGER,COMPLETED_SIZE INTEGER,URL TEXT,SAVE_DIR_PATH TEXT,FILE_NAME TEXT,DOWNLOAD_STATUS INTEGER);";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
