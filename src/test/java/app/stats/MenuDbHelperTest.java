package app.stats;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Menu click statistics (CacheDbUtil.recordMenuClick): one row per user, minute and menu. */
@RunWith(RobolectricTestRunner.class)
public class MenuDbHelperTest {
    @Test
    public void clicksOfOneMinuteOnOneMenuShareARow() {
        SQLiteDatabase db = new MenuDbHelper(RuntimeEnvironment.getApplication(), "menu.db", null, 10).getWritableDatabase();
        String replace = "replace into menu_table values(?, ?, ?, ?)";
        db.execSQL(replace, new Object[]{"2021001", "2024-09-02 08:00", "kb", 1});
        db.execSQL(replace, new Object[]{"2021001", "2024-09-02 08:00", "kb", 2});
        db.execSQL(replace, new Object[]{"2021001", "2024-09-02 08:01", "kb", 1});

        Cursor cursor = db.rawQuery("select time, count from menu_table order by time", null);
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        assertEquals(2, cursor.getInt(1));
        cursor.close();
    }
}
