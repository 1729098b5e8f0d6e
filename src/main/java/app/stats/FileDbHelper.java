package app.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FileDbHelper extends SQLiteOpenHelper {
    public FileDbHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        // The version prefixes the file name. "chache.db" at version 10 is the same file
        // FilePathDbHelper opens.
        super(context, version + name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // filename is the primary key, and clearPeopleFiles deletes rows by it.
        db.execSQL("create table table_file (filename char(100) primary key , fileysm char(20), filepath char(80), sfhc char(1))");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
