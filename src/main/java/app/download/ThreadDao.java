/*
 * Reads and writes per-thread download records in thread_info through the shared DownloadDbHelper.
 * Each method opens the database, runs one statement and closes it, and all methods are
 * synchronized on the ThreadDao instance. Records are identified by url together with thread_id.
 * insert adds a row even when that pair already exists, and exists can be used to check first.
 */
package app.download;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import config.Logger;
import net.zendezo.ThreadInfo;

/**
 * 下载记录的数据库操作工具类
 */
public class ThreadDao {

	private DownloadDbHelper dbHelper = null;

	public ThreadDao(Context context) {
		dbHelper=DownloadDbHelper.getInstance(context);
	}

	/**
	 * Removes every thread row stored for the URL, whatever its thread id.
	 */
	public synchronized void deleteByUrl(String url) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.execSQL("delete from thread_info where url = ?", new Object[] { url });
		database.close();
	}

	public synchronized void insert(ThreadInfo threadInfo) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.execSQL("insert into thread_info(thread_id,url,thread_start,thread_end,finished,saveurl) values(?,?,?,?,?,?)",
		        new Object[] { threadInfo.id, threadInfo.url, threadInfo.threadStart, threadInfo.threadEnd, threadInfo.finished,threadInfo.saveUrl});
		database.close();
	}

	/**
	 * True when at least one row matches both the URL and the thread id. The id is bound as its
	 * decimal string.
	 */
	public synchronized boolean exists(String url, int thread_id) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from thread_info where url = ? and thread_id = ?",
		        new String[] { url, thread_id + "" });
		boolean isExist = cursor.moveToNext();
		cursor.close();
		database.close();
		return isExist;
	}

	public synchronized List<ThreadInfo> queryByUrl(String url) {
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		Cursor cursor = database.rawQuery("select * from thread_info where url = ?", new String[] { url });
		List<ThreadInfo> threadList = new ArrayList<ThreadInfo>();
		ThreadInfo thread = null;
		// ThreadInfo.id is filled from thread_id, not from the _id key. When nothing matches, the
		// result is an empty list, not null.
		while (cursor.moveToNext()) {
			thread = new ThreadInfo();
			thread.id = cursor.getInt(cursor.getColumnIndex("thread_id"));
			thread.url = cursor.getString(cursor.getColumnIndex("url"));
			thread.threadStart = cursor.getInt(cursor.getColumnIndex("thread_start"));
			thread.threadEnd = cursor.getInt(cursor.getColumnIndex("thread_end"));
			thread.finished = cursor.getInt(cursor.getColumnIndex("finished"));
			thread.saveUrl = cursor.getString(cursor.getColumnIndex("saveurl"));
			threadList.add(thread);
		}
		cursor.close();
		database.close();
		return threadList;
	}

	/**
	 * Overwrites only the finished column of the matching row. If no row matches, nothing changes.
	 */
	public synchronized void updateFinished(String url, int threadId, int finished) {
		Logger.e("progressBar", "updateThreadfinished="+finished);
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		database.execSQL("update thread_info set finished = ? where url = ? and thread_id = ?",
		        new Object[] { finished, url, threadId });
		database.close();
	}
}
