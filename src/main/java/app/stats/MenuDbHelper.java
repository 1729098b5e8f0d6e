package app.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MenuDbHelper extends SQLiteOpenHelper {
    public MenuDbHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        // The version prefixes the file name, so version 10 with "menu.db" opens "10menu.db".
        super(context, version + name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per user, minute string and menu code. recordMenuClick overwrites that row to
        // raise count.
        db.execSQL("create table menu_table (usid char(50) not null  , time char(20) not null , menucode char(50) not null, count integer,primary key(usid,time,menucode))");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
