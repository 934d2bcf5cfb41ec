package app.download.storage.db.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DownloadDbHelperTest {

    @Test
    public void createsTheDownloadTableAndRefusesADuplicateId() {
        DownloadDbHelper helper = new DownloadDbHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        assertTrue(db.getPath().endsWith("file_download.db"));

        ContentValues row = new ContentValues();
        row.put("DOWNLOAD_ID", "a1");
        row.put("URL", "https://images.example/wallpapers/zrfg/136.jpg");
        assertTrue(db.insert("table_download", null, row) != -1);
        assertEquals(-1, db.insert("table_download", null, row));

        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM table_download", null)) {
            c.moveToFirst();
            assertEquals(1, c.getInt(0));
        }
        helper.close();
    }
}
