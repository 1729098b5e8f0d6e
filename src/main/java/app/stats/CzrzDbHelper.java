package app.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CzrzDbHelper extends SQLiteOpenHelper {
    public CzrzDbHelper(Context context, String name,
            SQLiteDatabase.CursorFactory factory, int version) {
        // The version prefixes the file name, so version 10 with "czrz.db" opens "10czrz.db".
        super(context, version + name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is in the primary key, so a row counts as a duplicate only when all seven
        // values match.
        db.execSQL("create table czrz_table (userid char(50) not null  , time char(20) not null , actionname char(50) not null, stepname char(50) not null, ljms char(50) not null,sfhc char(50) not null, keyurl char(300) not null,primary key(userid,actionname,stepname,time,ljms,sfhc,keyurl))");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
