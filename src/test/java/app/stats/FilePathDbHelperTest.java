package app.stats;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where cached replies are recorded (CacheDbUtil.saveFilePath*): one row per cache key. */
@RunWith(RobolectricTestRunner.class)
public class FilePathDbHelperTest {
    @Test
    public void savingTheSameCacheKeyAgainReplacesItsRecord() {
        SQLiteDatabase db = new FilePathDbHelper(RuntimeEnvironment.getApplication(), "chache.db", null, 10).getWritableDatabase();
        String replace = "replace into table_filepath values(?, ?, ?, ?, ?)";
        db.execSQL(replace, new Object[]{"key-1", "getKb", "kbdetail_bz", "2021001", "0"});
        db.execSQL(replace, new Object[]{"key-1", "getKb", "kbdetail_bz", "2021001", "3"});

        Cursor cursor = db.rawQuery("select zc from table_filepath where actionpath='getKb' and steppath='kbdetail_bz'", null);
        assertEquals(1, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("3", cursor.getString(0));
        cursor.close();
    }
}
