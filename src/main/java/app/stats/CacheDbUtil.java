package app.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.bean.MenuTableBean;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpRequest;
import config.Logger;
import app.util.CacheStore;
import config.DateUtil;
import config.AppConfig;

/** 缓存路径记录、菜单点击统计及相关本地数据库操作
 * */
public class CacheDbUtil {

    /** Writes a request (action, step, direct or cloud, cached or online, its key) to the current user's operation log at the current time: the rows loadOperationLogs reads. */
    public static void onLogAction(Context context, ZcrzRecord info) {
        CzrzDbHelper dbHelper = new CzrzDbHelper(context, "czrz.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        db.execSQL("replace into czrz_table values(?, ?, ?, ?, ?, ?, ?)", new Object[]{AppConfig.currentUser.userid, time,
                info.getAction(), info.getStep(), info.getSfzl(), info.getSfhc(), info.getUrl()});
    }

    /** Clears the current user's operation log (czrz_table), the rows loadOperationLogs reads. */
    public static void onReset(Context context) {
        CzrzDbHelper dbHelper = new CzrzDbHelper(context, "czrz.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from czrz_table where userid = ?", new Object[]{AppConfig.currentUser.userid});
    }

    /**
     * Clears the timetable note cache when now is outside startDay 00:01 to endDay 23:59. Both
     * ends are included in clearing, since the comparisons use <= and >=.
     */
    public static void clearOutsideDateRange(Context context, String startDay, String endDay) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        try {
            // Slashes become dashes, so dates written with either separator parse with the same
            // pattern.
            Date startDate = df.parse(startDay.replace("/", "-") + " 00:01");
            Date endDate = df.parse(endDay.replace("/", "-") + " 23:59");
            Date currDate = new Date();
            if (currDate.getTime() <= startDate.getTime() || currDate.getTime() >= endDate.getTime()) {
                clearKbCache(context);
            }

        } catch (Exception e) {
            // Any failure, including a null or unparsable day, clears the cache rather than
            // keeping it.
            clearKbCache(context);
            e.printStackTrace();
        }
    }

    public static void recordMenuClick(final Context context, String menucode) {
        // syncMenuRecords uploads only when BaseApplication.menuOperNum or z0 is set. With both empty,
        // clicks are not recorded at all.
        if (BaseApplication.menuOperNum.isEmpty() && BaseApplication.menuSepTime.isEmpty())
            return;

        // Time is cut to the minute, so clicks on one menu within the same minute share a row. The
        // third such click stores count 3.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String time = sdf.format(new Date());
        MenuDbHelper dbHelper = new MenuDbHelper(context, "menu.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String count = "";
        Cursor cursor = db.rawQuery("select * from menu_table where " +
                "menucode=? and usid=? and time=? ",
                new String[]{String.valueOf(menucode), String.valueOf(AppConfig.currentUser.userid), time});
        while (cursor.moveToNext()) {
            count = cursor.getString(cursor.getColumnIndex("count"));
        }
        cursor.close();
        String recount = "";
        // A missing row and a stored 0 both restart the count at 1.
        if (!count.isEmpty() && !count.equals("0")) {
            recount += (Integer.parseInt(count) + 1);
        } else {
            recount = "1";
        }

        // "replace into" relies on the (usid, time, menucode) primary key to overwrite the
        // existing row instead of adding one.
        db.execSQL("replace into menu_table values(?, ?, ?, ?)", new Object[]{AppConfig.currentUser.userid, time, menucode, Integer.parseInt(recount)});
        // Every recorded click checks the upload triggers.
        syncMenuRecords(context);
    }

    /**
     * After a change, removes the cached responses of the matching read action from cacheDatas and
     * drops their table_filepath rows. Action and step pairs not listed here change nothing.
     */
    public static void clearCacheForAction(Context context, String action, String step, CacheStore cacheDatas) {
        FilePathDbHelper dbHelper = new FilePathDbHelper(context, "chache.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        if (action.equals("addBlackList") || action.equals("deleteBlackList")) {//黑名单变更，清除黑名单缓存
            if (action.equals("addBlackList") || action.equals("deleteBlackList")) action = "getBlackList";

            Cursor cursor =
                    db.rawQuery("select filepath from table_filepath where " +
                            "actionpath=?", new String[]{action});
            while (cursor.moveToNext()) {
                String cache_key = cursor.getString(cursor.getColumnIndex("filepath"));
                if (cacheDatas.find(cache_key) != null) {
                    cacheDatas.remove(cache_key);
                }
            }
            cursor.close();
            deleteByAction(context, action);

        } else if ((action.equals("oriJkap") && step.equals("addCustomer"))
                || (action.equals("oriJkap") && step.equals("delCustomer"))) {//清除 oriJkap 的缓存

            Cursor cursor =
                    db.rawQuery("select filepath from table_filepath where " +
                            "actionpath=?", new String[]{action});
            while (cursor.moveToNext()) {
                String cache_key = cursor.getString(cursor.getColumnIndex("filepath"));
                if (cacheDatas.find(cache_key) != null) {
                    cacheDatas.remove(cache_key);
                }
            }
            cursor.close();
            deleteByAction(context, action);

        } else if (action.equals("setBatchConcernMenuThird")) {//清除常用功能菜单缓存

            // Changing the common menu makes the getconcerMenuAndAllThird responses stale.
            action = "getconcerMenuAndAllThird";

            Cursor cursor =
                    db.rawQuery("select filepath from table_filepath where " +
                            "actionpath=?", new String[]{action});
            while (cursor.moveToNext()) {
                String cache_key = cursor.getString(cursor.getColumnIndex("filepath"));
                if (cacheDatas.find(cache_key) != null) {
                    cacheDatas.remove(cache_key);
                }
            }
            cursor.close();
            deleteByAction(context, action);

        } else if ((action.equals("oriKsap") && step.equals("addCustomer"))
                || (action.equals("oriKsap") && step.equals("delCustomer"))) {  //清除 oriKsap 及考试倒计时缓存
            String daoItem = "";
            if (action.equals("oriKsap") && step.equals("addCustomer")) {
                daoItem += "oriKsap";
                action = "getKaoshidjs";
                step = "getSysCustomDjs";
            } else if (action.equals("oriKsap") && step.equals("delCustomer")) {
                daoItem += "oriKsap";
                action = "getKaoshidjs";
                step = "getSysCustomDjs";
            }


            // First clears every entry recorded under oriKsap, then only the
            // getKaoshidjs/getSysCustomDjs entries.
            Cursor cursor = db.rawQuery
                    ("select filepath from table_filepath where " +
                            "actionpath=?", new String[]{daoItem});
            while (cursor.moveToNext()) {
                String cache_key = cursor.getString(cursor.getColumnIndex("filepath"));
                if (cacheDatas.find(cache_key) != null) {
                    cacheDatas.remove(cache_key);
                }
            }
            cursor.close();
            deleteByAction(context, daoItem);


            Cursor cursor2 = db.rawQuery
                    ("select filepath from table_filepath where " +
                            "actionpath=? and steppath=?", new String[]{action, step});
            while (cursor2.moveToNext()) {
                String cache_key = cursor2.getString(cursor2.getColumnIndex("filepath"));
                if (cacheDatas.find(cache_key) != null) {
                    cacheDatas.remove(cache_key);
                }
            }
            cursor2.close();
            deleteByActionStep(context, action, step);

        } else if ((action.equals("getKb") && step.equals("add_bz"))
                || (action.equals("getKb") && step.equals("delete_bz"))
                || (action.equals("valvotor_course") && step.equals("course_shoucang"))
                || (action.equals("valvotor_course") && step.equals("course_shoucang_delete"))
                || (action.equals("valvotor_class_course") && step.equals("course_shoucang"))
                || (action.equals("valvotor_class_course") && step.equals("course_shoucang_delete"))
                ) {  //清除课表备注或课程收藏缓存
            String daoItem = "", daoItem_1 = "", step_1 = "";
            // For getKb both the kbdetail_bz and kbdetail_bz_1 entries are cleared. Course
            // favourites clear their course_shoucang_query entries.
            if ((action.equals("getKb") && step.equals("add_bz")) || (action.equals("getKb") && step.equals("delete_bz"))) {
                daoItem += "getKb";
                daoItem_1 = daoItem;

                step = "kbdetail_bz";
                step_1 = "kbdetail_bz_1";
            } else if ( (action.equals("valvotor_course") && step.equals("course_shoucang"))
                    || (action.equals("valvotor_course") && step.equals("course_shoucang_delete"))) {
                daoItem += "valvotor_course";
                step = "course_shoucang_query";
            } else if ((action.equals("valvotor_class_course") && step.equals("course_shoucang"))
                    || (action.equals("valvotor_class_course") && step.equals("course_shoucang_delete"))) {
                daoItem += "valvotor_class_course";
                step = "course_shoucang_query";
            } else {
                daoItem = action;
            }

            Cursor cursor = db.rawQuery
                    ("select filepath from table_filepath where " +
                            "actionpath=? and steppath=?", new String[]{daoItem, step});
            while (cursor.moveToNext()) {
                String cache_key = cursor.getString(cursor.getColumnIndex("filepath"));
                if (cacheDatas.find(cache_key) != null) {
                    cacheDatas.remove(cache_key);
                }
            }
            cursor.close();
            deleteByActionStep(context, daoItem, step);

            Cursor cursor2 = db.rawQuery
                    ("select filepath from table_filepath where " +
                            "actionpath=? and steppath=?", new String[]{daoItem_1, step_1});
            while (cursor2.moveToNext()) {
                String cache_key = cursor2.getString(cursor2.getColumnIndex("filepath"));
                if (cacheDatas.find(cache_key) != null) {
                    cacheDatas.remove(cache_key);
                }
            }
            cursor2.close();
            deleteByActionStep(context, daoItem_1, step_1);
        }
    }

    /**
     * Reads its keys from the ACacheLoginNotClear store. Only the current user's kbdetail_bz rows
     * with zc "0" are selected.
     */
    public static void clearKbCache(Context context) {
        CacheStore cacheIn = CacheStore.get(context, "ACacheLoginNotClear");
        FilePathDbHelper dbHelper = new FilePathDbHelper(context, "chache.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery
                ("select filepath from table_filepath where " +
                        "actionpath='getKb' and steppath='kbdetail_bz' and zc='0' and usid=?",
                        new String[]{String.valueOf(AppConfig.currentUser.userid)});
        while (cursor.moveToNext()) {
            String cache_key = cursor.getString(cursor.getColumnIndex("filepath"));
            if (cacheIn.find(cache_key) != null) {
                cacheIn.remove(cache_key);
            }
        }
        cursor.close();
        deleteByActionStepForUser(context, "getKb", "kbdetail_bz");

        Cursor cursor2 = db.rawQuery
                ("select filepath from table_filepath where " +
                        "actionpath='getKb' and steppath='kbdetail_bz_1' and zc='0' and usid=?",
                        new String[]{String.valueOf(AppConfig.currentUser.userid)});
        while (cursor2.moveToNext()) {
            String cache_key = cursor2.getString(cursor2.getColumnIndex("filepath"));
            if (cacheIn.find(cache_key) != null) {
                cacheIn.remove(cache_key);
            }
        }
        cursor2.close();
        deleteByActionStepForUser(context, "getKb", "kbdetail_bz_1");
    }

    public static void saveFilePath(Context context, String action, String step, String filepath) {
        try {
            FilePathDbHelper dbHelper = new FilePathDbHelper(context, "chache.db", null, 10);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL("replace into table_filepath values(?, ?, ?,?,?)", new Object[]{filepath, action, step, "", ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveFilePathWithZc(Context context, String filepath, String action, String step, String zc, String usid) {
        FilePathDbHelper dbHelper = new FilePathDbHelper(context, "chache.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // A blank or null zc is stored as "0", the value that clearKbCache and
        // deleteByActionStepForUser match on.
        if (zc == null || zc.trim().equals("")) zc = "0";

        // filepath is the primary key, so saving the same path again replaces its action, step,
        // user and zc.
        db.execSQL("replace into table_filepath values(?, ?, ?, ?, ?)", new Object[]{filepath, action, step, usid, zc});
    }

    public static void deleteByAction(Context context, String action) {
        FilePathDbHelper dbHelper = new FilePathDbHelper(context, "chache.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from table_filepath where actionpath = ?", new Object[]{action});
    }

    public static void deleteByActionStep(Context context, String action, String step) {
        FilePathDbHelper dbHelper = new FilePathDbHelper(context, "chache.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from table_filepath where actionpath = ? and steppath = ?", new Object[]{action, step});
    }

    /**
     * 仅删除当前用户 zc 为 "0" 的记录
     */
    public static void deleteByActionStepForUser(Context context, String action, String step) {
        FilePathDbHelper dbHelper = new FilePathDbHelper(context, "chache.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL("delete from table_filepath where actionpath = ? and steppath = ? and zc = ? and usid = ?", new Object[]{action, step,"0",AppConfig.currentUser.userid});
    }

    /**
     * 读取当前用户的操作日志
     */
    public static List<ZcrzRecord> loadOperationLogs(Context context) {
        List<ZcrzRecord> records = new ArrayList<>();
        Map map = new HashMap();
        CzrzDbHelper dbHelper = new CzrzDbHelper(context, "czrz.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Newest first. The order is by time string, which matches time order only while every row
        // uses one fixed-width format.
        Cursor cursor =
                db.rawQuery("select * from czrz_table  where userid=?" + " order by time desc",
                        new String[]{String.valueOf(AppConfig.currentUser.userid)});
        while (cursor.moveToNext()) {
            String usid = cursor.getString(cursor.getColumnIndex("userid"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String action = cursor.getString(cursor.getColumnIndex("actionname"));
            String step = cursor.getString(cursor.getColumnIndex("stepname"));
            String ljms = cursor.getString(cursor.getColumnIndex("ljms"));
            String sfhc = cursor.getString(cursor.getColumnIndex("sfhc"));
            String keyurl = cursor.getString(cursor.getColumnIndex("keyurl"));
            records.add(new ZcrzRecord(usid, action, step, time, ljms, sfhc, keyurl));
        }
        cursor.close();
        return records;
    }

    /**
     * 按用户、菜单和日期汇总菜单点击次数
     */
    public static List<MenuTableBean> loadMenuStats(Context context) {
        // Merges rows that share user, menu and the first 10 characters of time, which is the date
        // part of "yyyy-MM-dd HH:mm". The list follows HashMap order, not time order.
        List<MenuTableBean> records = new ArrayList<>();
        Map map = new HashMap();
        MenuDbHelper dbHelper = new MenuDbHelper(context, "menu.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from menu_table ", null);
        while (cursor.moveToNext()) {
            String usid = cursor.getString(cursor.getColumnIndex("usid"));
            String time = cursor.getString(cursor.getColumnIndex("time"));
            String menu = cursor.getString(cursor.getColumnIndex("menucode"));
            String count = cursor.getString(cursor.getColumnIndex("count"));

            // A time shorter than 10 characters would throw. Rows written by recordMenuClick are
            // always 16.
            if (map.containsKey(usid + menu + time.substring(0, 10))) {
                ((MenuTableBean) map.get(usid + menu + time.substring(0, 10))).addCount(count);
            } else
                map.put(usid + menu + time.substring(0, 10), new MenuTableBean(usid, time, menu, count));
        }
        cursor.close();
        Set<String> key = map.keySet();
        for (Iterator it = key.iterator(); it.hasNext(); ) {
            String keyStr = (String) it.next();
            records.add((MenuTableBean) map.get(keyStr));
        }
        return records;
    }

    @SuppressLint("Range")
    public static void syncMenuRecords(final Context context) {
        List<MenuTableBean> chache = new ArrayList<>();

        MenuDbHelper dbHelper = new MenuDbHelper(context, "menu.db", null, 10);
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        String count = "0";
        // sum() returns null on an empty table, so count falls back to "0" below.
        Cursor cursor1 = db.rawQuery("select sum(count) as count from menu_table ", null);
        while (cursor1.moveToNext()) {
            count = cursor1.getString(cursor1.getColumnIndex("count"));
        }
        if (count == null) {
            count = "0";
        }//给count赋值 避免为null
        cursor1.close();

        String time = "";
        // y0 must be numeric when set, or parseInt throws. Reaching the threshold uploads
        // regardless of age.
        if (!BaseApplication.menuOperNum.isEmpty() && Integer.parseInt(count) >= Integer.parseInt(BaseApplication.menuOperNum)) { //点击总数达到上传阈值
            chache = loadMenuStats(context);
        } else if (!BaseApplication.menuSepTime.isEmpty()) {//最早记录距今超过设定的分钟数
            // Oldest row first. Sorting the fixed-width "yyyy-MM-dd HH:mm" strings gives
            // chronological order.
            Cursor cursor2 = db.rawQuery("select time from menu_table order by time asc", null);
            if (cursor2.moveToNext()) {
                time = cursor2.getString(cursor2.getColumnIndex("time"));
            }
            cursor2.close();

            if (!time.isEmpty()) {
                // Uploads only when strictly more than z0 minutes have passed since the oldest
                // stored click.
                if (DateUtil.getMinutesSince(time) > Long.parseLong(BaseApplication.menuSepTime)) {
                    chache = loadMenuStats(context);
                }
            }
        }
        Logger.d("count=" + count);
        Logger.d("time=" + time);

        if (!chache.isEmpty()) {
            final String record = new Gson().toJson(chache);
            Logger.d("chache=" + chache.toString());
            // Rows stay in place until the server answers. A failed upload keeps the counts for
            // the next click to retry.
            uploadMenus(context, record, db);
        }
    }

    private static void uploadMenus(final Context context, String record, final SQLiteDatabase db) {
        final List<String[]> sent = new ArrayList<>();
        Cursor sentCursor = db.rawQuery("select usid, time, menucode, count from menu_table ", null);
        while (sentCursor.moveToNext()) {
            sent.add(new String[]{sentCursor.getString(0), sentCursor.getString(1), sentCursor.getString(2), sentCursor.getString(3)});
        }
        sentCursor.close();
        // The request goes to serviceUrl + "/wap/wapController.jsp" with action czrz and step
        // upload.
        String S_Server = AppConfig.currentUser.serviceUrl;
        String url = S_Server + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "czrz");
        params.put("step", "upload");
        params.put("menus", record);

        HttpRequest.HttpMode httpType = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context, "1");
        apiRequest.setUrl(url);
        apiRequest.setParams(params);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception exception) {
                if (exception instanceof JSONException) {
                }
            }

            @Override
            public void callback(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    // Only state "1" counts as accepted. Any other answer or unparsable JSON keeps
                    // the rows.
                    if (json.has("state") && json.getString("state").equals("1")) {
                        // Removes only the counts that were uploaded. Clicks recorded after the
                        // summary was built stay for the next upload.
                        for (String[] row : sent) {
                            db.execSQL("update menu_table set count = count - ? where usid = ? and time = ? and menucode = ?", new Object[]{row[3], row[0], row[1], row[2]});
                            db.execSQL("delete from menu_table where usid = ? and time = ? and menucode = ? and count <= 0", new Object[]{row[0], row[1], row[2]});
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        apiRequest.query(context, "hdb", httpType);
    }


    // 删除 sfhc 为 'f' 的文件记录及其对应文件
    public static void clearPeopleFiles(Context context) {
        // Opens "10people.db", separate from the cache path records.
        FileDbHelper dbHelper = new FileDbHelper(context, "people.db", null, 10);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor =
                db.rawQuery("select * from table_file where sfhc='f'", null);
        while (cursor.moveToNext()) {
            String filename = cursor.getString(cursor.getColumnIndex("filename"));
            String filehz = cursor.getString(cursor.getColumnIndex("fileysm"));
            String filepath = cursor.getString(cursor.getColumnIndex("filepath"));
            String sfhc = cursor.getString(cursor.getColumnIndex("sfhc"));
            Logger.e("MainActivity", "[" + filename + ", " + sfhc + "]");
            db.execSQL("delete from table_file where filename = ?", new Object[]{filename});
            // The filename column is itself used as the path of the first file deleted.
            File file = new File(filename);
            if (file.exists()) file.delete();
            // The second file is "temp" plus fileysm inside filepath. Directory "/a" with ".jpg"
            // gives "/a/temp.jpg".
            file = new File(filepath, "temp" + filehz);
            if (file.exists()) file.delete();
        }
        cursor.close();
    }
}
