/*
 * Reshapes JSON text from server responses into the forms the app's screens use: an array sorted
 * by a string field, classmate entries tagged with a prefixed uuid, loosely repaired JSON, and a
 * week timetable flattened to fixed, trimmed string fields. Each method works only on its
 * arguments and returns new JSON or text, and nothing is kept between calls. buildWeekSchedule
 * uses isValidJson as its gate and getStringOrDefault for every optional field, so a missing key
 * becomes "" instead of an exception. repairJson also reads SelectionCache.hasInfo and asks
 * ActionLoader before it touches the text.
 */
package app.util;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.http.ActionLoader;

import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

public class JsonUtil {
    /**
     * Copies the elements into a list, sorts the list by the string under key, and puts the result
     * into a new array, so jsonArr keeps its order. Every element must be a JSON object, or
     * getJSONObject throws. With isdes "des" the order is descending and with any other value it
     * is ascending: values "b", "a", "c" come out as c, b, a for "des" and as a, b, c otherwise.
     */
    public static JSONArray sortJsonArray(JSONArray jsonArr, final String key, String isdes) throws JSONException {
        JSONArray sortedJsonArray = new JSONArray();
        List<JSONObject> jsonValues = new ArrayList<>();
        for (int i = 0; i < jsonArr.length(); i++) {
            jsonValues.add(jsonArr.getJSONObject(i));
        }

        final String e = isdes;
        Collections.sort(jsonValues, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                String valA = new String();
                String valB = new String();

                // A missing key leaves the empty string in place, so such objects sort first when
                // ascending and last when descending.
                try {
                    valA = (String) a.get(key);
                } catch (JSONException e) {
                }
                try {
                    valB = (String) b.get(key);
                } catch (JSONException e) {
                }
                // Negating compareTo reverses the natural order, and negating the swapped
                // comparison restores it, so only "des" gives a descending sort.
                if (e.equals("des")) {
                    return -valA.compareTo(valB);
                } else {
                    return -valB.compareTo(valA);
                }

            }
        });

        for (int i = 0; i < jsonArr.length(); i++) {
            sortedJsonArray.put(jsonValues.get(i));
        }

        return sortedJsonArray;
    }

    /**
     * Parses responseBody, takes its classmatesList array and returns text of the form
     * {"resultSet": [...]}, where each entry gains a uuid derived from its compareProp value.
     * getJSONArray and getString throw JSONException when classmatesList or the compareProp field
     * is absent. An empty list yields an empty resultSet.
     */
    public static String addUuidToClassmates(String responseBody, String compareProp, String prefix) throws JSONException {
        List<String> sfzhList = new ArrayList<>();
        JSONObject jsonObjectClassmatesList = new JSONObject();
        JSONObject responseChat = new JSONObject(responseBody);
        JSONArray jsonArrayt = responseChat.getJSONArray("classmatesList");
        if (jsonArrayt != null && jsonArrayt.length() > 0) {
            int len = jsonArrayt.length();
            for (int i = 0; i < len; i++) {
                JSONObject line_data = jsonArrayt.getJSONObject(i);
                sfzhList.add(line_data.getString(compareProp));
            }

            //按前缀批量为对应的uuid赋值
            Map<String, String> sfzhToUuidMap = new HashMap<String, String>();
            if (sfzhList.size() > 0) {
                for (int i = 0; i < sfzhList.size(); i++) {
                    // A value that already has the prefix keeps it only once: with prefix "s",
                    // "123" maps to "s_123" and "s_123" stays "s_123". Duplicate values share one
                    // uuid, because the value itself is the map key.
                    if (sfzhList.get(i).startsWith(prefix + "_")) {
                        sfzhToUuidMap.put(sfzhList.get(i), sfzhList.get(i));
                    } else {
                        sfzhToUuidMap.put(sfzhList.get(i), prefix + "_" + sfzhList.get(i));
                    }

                }
            }
            JSONArray jsonArray = new JSONArray();
            int size = jsonArrayt.length(); //获取数组长度
            // Second pass over the same array: each entry is appended to the result and then given
            // its uuid from the map. getJSONObject(i) reads back the entry just appended, because
            // both arrays grow by one per step.
            for (int i = 0; i < size; i++) {
                JSONObject line_data = jsonArrayt.getJSONObject(i);
                String sfzh = line_data.getString(compareProp);
                jsonArray.put(line_data);
                if (sfzhToUuidMap.get(sfzh) == null) {
                    jsonArray.getJSONObject(i).put("uuid", "");
                } else {
                    jsonArray.getJSONObject(i).put("uuid", sfzhToUuidMap.get(sfzh));
                }


            }
            jsonObjectClassmatesList.put("resultSet", jsonArray);
        } else {
            jsonObjectClassmatesList.put("resultSet", new JSONArray());
        }
        return jsonObjectClassmatesList.toString();
    }


    /**
     * A number 2 under "xf" comes back as "2", and a missing key returns defaultValue. The try
     * discards the exception that get throws for an absent key, and has then decides which of the
     * two results is used.
     */
    public static String getStringOrDefault(JSONObject jsonObject, String jsonName, String defaultValue) {
        String value = "";
        try {
            value = jsonObject.get(jsonName).toString();
        } catch (Exception e) {
        }
        return jsonObject.has(jsonName) ? value : defaultValue;
    }
    /**
     * Returns jsonStr unchanged unless SelectionCache.hasInfo is "0" and params names an action
     * that ActionLoader.isActionAvailable accepts for mContext. Text that already parses as a JSON
     * object or array is also returned unchanged. Otherwise the text is patched in stages, and the
     * patched text is returned even if it still does not parse.
     */
    public static String repairJson(String jsonStr, String media, Map<String, String> params, Context mContext) {
        if (SelectionCache.hasInfo.equals("0")) {
            if (params.containsKey("action") && ActionLoader.isActionAvailable(mContext, params.get("action"))) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonStr);
                    return jsonStr;
                } catch (Exception e) {

                    try {
                        JSONArray jsonArray = new JSONArray(jsonStr);
                        return jsonStr;
                    } catch (Exception e1) {

                        // 规格混乱的JSON修复
                        jsonStr = jsonStr.replaceAll("([\\{\\,]+)(\\w+)(\\s*:\\s*)", "$1\"$2\"$3") // 修复key
                                .replace("{'", "{\"").replace("':", "\":").replace(":'", ":\"").replace("'}", "\"}")
                                .replace("['", "[\"").replace("']", "\"]")
                                .replace(",'", ",\"").replace("',", "\",")
                                .replace("\n", " ").replace("\0", " ").replace("\t", " ").replace("\r", " ");

                        // At this point bare keys after { or , are quoted, single quotes next to
                        // braces, brackets, colons and commas are double quotes, and line breaks,
                        // tabs and NUL are spaces. So {a:1,b:'x'} has become {"a":1,"b":"x"}, and
                        // the object parse, then the array parse, are tried again on it.
                        try {
                            JSONObject jsonObject = new JSONObject(jsonStr);
                            return jsonStr;
                        } catch (Exception e2) {
                        }

                        try {
                            JSONArray jsonArray = new JSONArray(jsonStr);
                            return jsonStr;
                        } catch (Exception e2) {
                        }

                        // 字符串中包含冒号的修复
                        String maskedJson = jsonStr.replaceAll("\":", "@sdhajfhjaksfhgjjsadasdasdas@");
                        // Colons inside values are the last thing handled. Each key-ending
                        // quote-colon pair is first swapped for a placeholder token; any colon
                        // still left becomes a fullwidth colon, and then the placeholders are
                        // turned back. So {"t":"10:30"} becomes {"t":"10：30"}. If no stray colon
                        // remains, the quote-repaired text is returned as it is.
                        if (maskedJson.contains(":")) {
                            // 值中的英文冒号换成中文冒号，再还原键后的冒号
                            jsonStr = maskedJson.replaceAll(":", "\uFF1A").replaceAll("@sdhajfhjaksfhgjjsadasdasdas@", "\":");
                        }
                    }
                }
            }
        }
        return jsonStr;
    }

    /**
     * The required term fields xn, xq, zc, maxjc, qssj and jssj are read with getString, which
     * throws JSONException if any is absent. All other fields fall back to "" and are trimmed.
     * Text that is not a JSON object, and input whose xn is blank, both give "{}". Each day key
     * week1 to week7 that exists is rebuilt with a fixed list of entry fields, and day keys that
     * are absent stay out of the result.
     */
    public static String buildWeekSchedule(String jsonStr,String flag,String xsid,boolean isNeedFqqd) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (isValidJson(jsonStr)) {
            JSONObject jsonPatten = new JSONObject(jsonStr);

            jsonObject.put("xn", jsonPatten.getString("xn"));
            jsonObject.put("xq", jsonPatten.getString("xq"));
            jsonObject.put("zc", jsonPatten.getString("zc"));
            jsonObject.put("maxjc", jsonPatten.getString("maxjc"));
            jsonObject.put("qssj", jsonPatten.getString("qssj"));
            jsonObject.put("jssj", jsonPatten.getString("jssj"));
            jsonObject.put("jcflag", getStringOrDefault(jsonPatten, "jcflag", "").trim());
            jsonObject.put("jcsw", getStringOrDefault(jsonPatten, "jcsw", "").trim());
            jsonObject.put("jczw", getStringOrDefault(jsonPatten, "jczw", "").trim());
            jsonObject.put("jcxw", getStringOrDefault(jsonPatten, "jcxw", "").trim());
            // jcws is kept only when it contains a comma, so a lone value such as "5" is stored as
            // "".
            if(getStringOrDefault(jsonPatten, "jcws", "").trim().contains(",")){
                jsonObject.put("jcws", getStringOrDefault(jsonPatten, "jcws", "").trim());
            }else{
                jsonObject.put("jcws", "");
            }
            jsonObject.put("jczs", getStringOrDefault(jsonPatten, "jczs", "").trim());
            jsonObject.put("jcbw", getStringOrDefault(jsonPatten, "jcbw", "").trim());

            if (jsonObject.getString("xn").trim().equals("")) {
                return "{}";
            } else {
                jsonObject.put("maxzc", getStringOrDefault(jsonPatten, "maxzc", "").trim());

                if (!jsonPatten.has("sjhjinfo")) {
                    jsonObject.put("sjhjinfo", new JSONArray());
                } else {
                    jsonObject.put("sjhjinfo", jsonPatten.get("sjhjinfo"));
                }

                HashMap<String, String> fqqdFlagMap  = new HashMap<>();
                String zhouci = jsonPatten.getString("zc");
                for (int i = 1; i < 8; i++) {
                    if (jsonPatten.has("week" + i)) {
                        JSONArray jsonArray = jsonPatten.getJSONArray("week" + i);
                        JSONArray jsonArray1 = new JSONArray();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            int size = jsonArray.length(); //获取数组长度

                            for (int j = 0; j < size; j++) {
                                JSONObject obj = new JSONObject();
                                JSONObject jsonObjectTemp = jsonArray.getJSONObject(j);
                                obj.put("kcmc", getStringOrDefault(jsonObjectTemp, "kcmc", "").trim());     //课程名称
                                obj.put("xf", getStringOrDefault(jsonObjectTemp, "xf", "").trim());         //学分
                                obj.put("skbh", getStringOrDefault(jsonObjectTemp, "skbh", "").trim());     //授课班号
                                obj.put("jcxx", getStringOrDefault(jsonObjectTemp, "jcxx", "").trim());     //节次信息
                                obj.put("xq", getStringOrDefault(jsonObjectTemp, "xq", "").trim());
                                obj.put("skdd", getStringOrDefault(jsonObjectTemp, "skdd", "").trim());     //授课地点
                                obj.put("skbj", getStringOrDefault(jsonObjectTemp, "skbj", "").trim());     //授课班级
                                obj.put("jcdm", getStringOrDefault(jsonObjectTemp, "jcdm", "").trim());     //节次代码
                                obj.put("skzs", getStringOrDefault(jsonObjectTemp, "skzs", "").trim());     //授课周数
                                obj.put("rkjs", getStringOrDefault(jsonObjectTemp, "rkjs", "").trim());     //任课教师
                                obj.put("dsz", getStringOrDefault(jsonObjectTemp, "dsz", "").trim());       //单双周
                                obj.put("rs", getStringOrDefault(jsonObjectTemp, "rs", "").trim());         //人数
                                obj.put("jsdm", getStringOrDefault(jsonObjectTemp, "jsdm", "").trim());     //教师代码
                                obj.put("skbjmc", getStringOrDefault(jsonObjectTemp, "skbjmc", "").trim()); //授课班级名称
                                obj.put("sftk", getStringOrDefault(jsonObjectTemp, "sftk", "").trim());     //是否停课
                                obj.put("txxx", getStringOrDefault(jsonObjectTemp, "txxx", "").trim());     //提醒信息
                                obj.put("bz", getStringOrDefault(jsonObjectTemp, "bz", "").trim());
                                obj.put("bzlx", getStringOrDefault(jsonObjectTemp, "bzlx", "").trim());
                                // kcdm and kcyhdm are written only when the source entry has them,
                                // while every other field is always present in the output.
                                if (jsonObjectTemp.has("kcdm")) {
                                    obj.put("kcdm", getStringOrDefault(jsonObjectTemp, "kcdm", "").trim());     //课程代码
                                }
                                if (jsonObjectTemp.has("kcyhdm")) {
                                    obj.put("kcyhdm", getStringOrDefault(jsonObjectTemp, "kcyhdm", "").trim());
                                }

                                // 直播课调试用
                                if (flag.equals("20000") && xsid.equals("100000000001") && i==3) {


                                    obj.put("rq", "2020-10-31");
                                    obj.put("beginTime", "09:00");
                                    obj.put("endTime", "10:10");
                                    obj.put("liveUrl", getStringOrDefault(jsonObjectTemp, "liveUrl", "").trim());     //直播课地址
                                    obj.put("liveType", "3");     //直播类型
                                    obj.put("meetingID", "xqertest");     //会议ID
                                    obj.put("attendeePW", "ATTENDEE_PASSWORD");     //用户参会密码
                                    obj.put("moderatorPW", "MODERATOR_PASSWORD");     //主持人密码
                                } else {
                                    obj.put("rq", getStringOrDefault(jsonObjectTemp, "rq", "").trim());     //日期
                                    obj.put("beginTime", getStringOrDefault(jsonObjectTemp, "beginTime", "").trim());     //开始时间
                                    obj.put("endTime", getStringOrDefault(jsonObjectTemp, "endTime", "").trim());     //结束时间
                                    obj.put("liveUrl", getStringOrDefault(jsonObjectTemp, "liveUrl", "").trim());     //直播课地址
                                    obj.put("liveType", getStringOrDefault(jsonObjectTemp, "liveType", "").trim());     //直播类型
                                    obj.put("meetingID", getStringOrDefault(jsonObjectTemp, "meetingID", "").trim());     //会议ID
                                    obj.put("attendeePW", getStringOrDefault(jsonObjectTemp, "attendeePW", "").trim());     //用户参会密码
                                    obj.put("moderatorPW", getStringOrDefault(jsonObjectTemp, "moderatorPW", "").trim());     //主持人密码
                                }

                                if(isNeedFqqd){
                                    String skbj = getStringOrDefault(jsonObjectTemp, "skbj", "").trim();
                                    String jcxx = getStringOrDefault(jsonObjectTemp, "jcxx", "").trim();
                                    String zc = zhouci;

                                    // One leading zero is dropped from the week number, so "05"
                                    // becomes "5" and "10" stays as it is. The key then reads
                                    // skbj##5##day##jcxx, where day is the loop's 1 to 7 index.
                                    if (zc.startsWith("0")) {
                                        zc = zc.substring(1);
                                    }
                                    String key = skbj + "##" + zc + "##" + i + "##" + jcxx;
                                    // fqqd is "1" only when fqqdFlagMap holds this exact class,
                                    // week, day and period key, and "0" otherwise.
                                    if (fqqdFlagMap.containsKey(key)) {
                                        obj.put("fqqd","1");
                                    }else{
                                        obj.put("fqqd","0");
                                    }
                                }

                                jsonArray1.put(obj);
                            }

                            jsonArray1.length();
                        }
                        // For flag "20000" with that xsid, day 3's list, whose entries carry the
                        // fixed date, times and meeting fields set above, is stored under week6,
                        // and day 6's own list is not stored. Every other call stores day i under
                        // weeki, including an empty list when that day's array is empty.
                        if (flag.equals("20000") && xsid.equals("100000000001") && i==3) { // 直播课调试用
                            jsonObject.put("week"+6, jsonArray1);
                        } else if(flag.equals("20000") && xsid.equals("100000000001") && i==6) {

                        } else {
                            jsonObject.put("week" + i, jsonArray1);
                        }
                    }
                }
            }

        }
        return jsonObject.toString();
    }
    /**
     * Returns true only when str parses as a JSON object. An array such as "[1]", malformed text
     * and any other exception all give false.
     */
    public static boolean isValidJson(String str) {
        boolean isValid = false;
        try {
            new JSONObject(str);
            isValid = true;
        } catch (Exception e) {
            // 解析出错，字符串不是JSON格式
        }
        return isValid;
    }
}
