/*
 * Keeps only the activities in a JSON array that have not yet ended, labels each with a "state"
 * string, and returns them ordered by begin time. Both methods parse "hdkssj" with the shared
 * minute-precision dateFormat, so every time string must match that pattern.
 */
package app.activity;

import com.dorlalia.activity_kb_common.ui.activity.ksap.KsapActivity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityTimeUtil {

    /**
     * Parsing stops after the minute field, so any trailing seconds in the data are ignored and
     * all comparisons below work on whole minutes.
     */
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static JSONArray addRemainingState(JSONArray array) {
        Date now = new Date();
        JSONArray newArray = new JSONArray();
        for (int j = 0; j < array.length(); j++) {
            try {
                JSONObject bean = array.getJSONObject(j);
                //活动开始时间
                String beginTimeStr = bean.getString("hdkssj");
                //活动结束时间
                String endTimeStr = bean.getString("hdjssj");
                Date beginTime = dateFormat.parse(beginTimeStr);
                Date endTime = dateFormat.parse(endTimeStr);
                // An activity is kept up to and including its end instant, and later ones are
                // dropped. At exactly the begin instant, the countdown branch runs with diff 0.
                if (now.getTime() <= endTime.getTime()) {
                    if (now.getTime() > beginTime.getTime()) {
                        bean.put("state", "进行中");
                        newArray.put(bean);
                    } else {
                        //比较时间
                        long diff = Math.abs(beginTime.getTime() - now.getTime());
                        if (KsapActivity.isSameDay(beginTime, now)) {
                            // Example: begin 14:30 and now 12:10 give diff 8,400,000 ms, so hour
                            // is 2 and only hours are shown. Begin 12:55 gives hour 0 and minute
                            // 45.
                            int hour = (int) ((diff % (24 * 3600 * 1000)) / (3600 * 1000));
                            int minute = (int) (((diff % (24 * 3600 * 1000)) % (3600 * 1000)) / (60 * 1000));
                            if (hour == 0) {
                                bean.put("state", "还剩" + minute + "分钟");
                            } else {
                                bean.put("state", "还剩" + hour + "小时");
                            }
                        } else {
                            // The day count comes from daysBetween and is not derived from diff.
                            bean.put("state", "还剩" + KsapActivity.daysBetween(now, beginTime) + "天");
                        }
                        newArray.put(bean);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //将新的列表根据活动开始时间进行升序排序，较早的在前面
        newArray = sortByStartTime(newArray);
        return newArray;
    }

    /**
     * Bubble sort that swaps entries of the passed array in place and returns that same array.
     * Equal begin times never swap, so they keep their input order.
     */
    private static JSONArray sortByStartTime(JSONArray array) {
        //气泡排序法
        for (int i = 0; i < array.length() - 1; i++) {
            for (int j = 0; j < array.length() - 1 - i; j++) {
                try {
                    long data1 = dateFormat.parse(array.getJSONObject(j).getString("hdkssj")).getTime();
                    long data2 = dateFormat.parse(array.getJSONObject(j + 1).getString("hdkssj")).getTime();
                    if (data1 > data2) {
                        JSONObject tmp = array.getJSONObject(j);
                        array.put(j, array.getJSONObject(j + 1));
                        array.put(j + 1, tmp);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array;
    }

}
