/*
 * Owns the SQLite file holding per-thread download progress in a single thread_info table, shared
 * as one process-wide instance through getInstance. Each row stores a URL, a thread id, start and
 * end bounds, a finished amount and a save location.
 */
package app.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDbHelper extends SQLiteOpenHelper {
    
    //数据库版本号
	private final static int DB_VERSION = 1;
	// 数据库名称
	private final static String DB_NAME = "download.db";

	// 单例模式
	private volatile static DownloadDbHelper instance = null;

	/**
	 * 获取 DownloadDbHelper 单例
	 */
	public static DownloadDbHelper getInstance(Context context) {
		// Double-checked locking: the volatile field lets the unlocked first check see a fully
		// built helper. The application context keeps the singleton from holding the first
		// caller's context.
		if (instance == null) {
			synchronized (DownloadDbHelper.class) {
				if (instance == null) {
					instance = new DownloadDbHelper(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	private DownloadDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {//数据库创建时调用
		String sql = "create table thread_info(_id integer primary key autoincrement,"
		        + "thread_id integer,url text,thread_start integer,thread_end integer,finished integer,saveurl text)";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops the table and recreates it empty, so all stored progress is discarded.
		db.execSQL("drop table if exists thread_info");
		String sql = "create table thread_info(_id integer primary key autoincrement,"
		        + "thread_id integer,url text,thread_start integer,thread_end integer,finished integer,saveurl text)";
		db.execSQL(sql);
	}
}
