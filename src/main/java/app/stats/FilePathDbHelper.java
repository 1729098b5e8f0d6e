package app.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FilePathDbHelper extends SQLiteOpenHelper {
    public FilePathDbHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        // The version is prefixed to the file name. With version 10 and "chache.db" the file is
        // "10chache.db". A new version opens a new file and runs onCreate, never onUpgrade.
        super(context, version + name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table table_filepath (filepath char(400) primary key , actionpath char(20), steppath char(20), usid char(40), zc char(5))");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
