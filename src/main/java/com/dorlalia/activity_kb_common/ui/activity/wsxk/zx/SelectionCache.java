/*
 * Keeps process-wide static state for the course-selection screens: for each system code (sx, xz,
 * jw, mh, ky, rl, ot) a URL, an "encrpt" string, a type and a presence flag, plus a list of time
 * slots. loadCourseData fills the jw and sx entries and the slot list from one response and sets
 * loaded. parseInfoList clears the flags and then stores each element of an "info" array under the
 * system its "os" value names. clearCache resets the flags and the jw and slot state, and
 * getUrlByType, getEncryptByType and getFlagByType let callers reach a system's values by its
 * code. Every field is static, so all callers read and write one shared copy.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.Logger;

public class SelectionCache {
    /**
     * Wrapper around the slot list built by loadCourseData; slots stays null until setSlots is
     * called, and loadCourseData calls it only after every "sjqd" element has been read.
     */
    public static class TimeSlotList {
        /**
         * One element of the "sjqd" array: type comes from "type", start from "sjqds" and end from
         * "sjqde". All three are kept as the raw JSON strings, with no parsing and no check of
         * their order.
         */
        public static class TimeSlot {
            private String end;
            private String start;
            private String type;

            public String getEnd() {
                return end;
            }

            public String getStart() {
                return start;
            }

            public String getType() {
                return type;
            }

            public void setEnd(String str) {
                end = str;
            }

            public void setStart(String str) {
                start = str;
            }

            public void setType(String str) {
                type = str;
            }
        }

        private List<TimeSlot> slots;

        public List<TimeSlot> getSlots() {
            return slots;
        }

        public void setSlots(List<TimeSlot> list) {
            slots = list;
        }
    }

    /**
     * Set to "0" by parseInfoList when the "info" array has at least one element, even if no
     * element names a known system; parseInfoList and clearCache first reset it to "".
     */
    public static String hasInfo = "";
    public static String placeholder = "";
    /**
     * Per-system presence flags read through getFlagByType. In this class each is only assigned ""
     * or "0", and "0" means the latest parseInfoList call stored that system's entry. An entry
     * stored earlier keeps its url, encrypt and type values after its flag is reset.
     */
    public static String jwFlag = "";
    public static String otFlag = "";
    public static String xzFlag = "";
    public static String rlFlag = "";
    public static String kyFlag = "";
    public static String sxFlag = "";
    public static String mhFlag = "";
    /**
     * The jw fields start null, while the url and type fields of the other systems start as "";
     * every encrypt field starts null. The by-type lookups turn null into "" for url and encrypt.
     */
    public static String jwUrl;
    public static String jwEncrypt;
    public static String jwType;
    /**
     * True only after loadCourseData has run through without a JSONException; clearCache and a
     * failed load set it back to false.
     */
    public static boolean loaded;
    /**
     * Null before the first load and after clearCache.
     */
    public static TimeSlotList courseData;
    public static String sxUrl = "";
    public static String sxEncrypt;
    public static String sxType = "";
    public static String xzUrl = "";
    public static String xzEncrypt;
    public static String xzType = "";
    public static String kyUrl = "";
    public static String kyEncrypt;
    public static String kyType = "";
    public static String rlUrl = "";
    public static String rlEncrypt;
    public static String rlType = "";
    public static String mhUrl = "";
    public static String mhEncrypt;
    public static String mhType = "";
    public static String otUrl = "";
    public static String otEncrypt;
    public static String otType = "";

    /**
     * Reads the jw and sx entries and the time-slot list from one response object.
     * JSONObject.getString throws when a key is absent, so a missing key stops the method at that
     * key: values stored before it keep their new contents and loaded becomes false. For example,
     * with "sxencrpt" absent, jwUrl, jwEncrypt, jwType and sxUrl are already overwritten and
     * courseData is left unchanged. sxType is not touched by this method.
     */
    public static void loadCourseData(JSONObject jSON) {
        try {
            setJwUrl(jSON.getString("jwurl"));
            setJwEncrypt(jSON.getString("encrpt"));
            setJwType(jSON.getString("jwtype"));
            setSxUrl(jSON.getString("sxurl"));
            setSxEncrypt(jSON.getString("sxencrpt"));
            // courseData is replaced before the slots are read, so a failure inside "xksj" leaves
            // a fresh TimeSlotList whose slots is still null.
            courseData = new TimeSlotList();
            JSONObject xksj = jSON.getJSONObject("xksj");
            ArrayList slots = new ArrayList();
            JSONArray sjqd = xksj.getJSONArray("sjqd");
            // Slots keep the array order. An element missing any of its three keys aborts the
            // whole load, and an empty "sjqd" array gives an empty list with loaded true.
            for (int i = 0; i < sjqd.length(); i++) {
                JSONObject timeSlot = sjqd.getJSONObject(i);
                TimeSlotList.TimeSlot slot = new TimeSlotList.TimeSlot();
                slot.setType(timeSlot.getString("type"));
                slot.setStart(timeSlot.getString("sjqds"));
                slot.setEnd(timeSlot.getString("sjqde"));
                slots.add(slot);
            }
            courseData.setSlots(slots);
            setCourseData(courseData);
            setLoaded(true);
            Logger.e("Login", "存储选课信息数据---" + jSON.getString("encrpt"));
        } catch (JSONException e) {
            setLoaded(false);
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the per-system entries from the "info" array, where each element's "os" value
     * picks the system. All flags and hasInfo are cleared first, so a null object, a missing
     * "info" key or an empty array leaves every flag "". Elements with an unknown "os" are
     * skipped. When two elements share an "os", the last one stored wins. A JSONException stops
     * the loop, but whatever earlier elements stored is kept.
     */
    public static void parseInfoList(JSONObject obj) {
        try {
            hasInfo = "";
            jwFlag = "";
            otFlag = "";
            xzFlag = "";
            rlFlag = "";
            kyFlag = "";
            sxFlag = "";
            mhFlag = "";
            if (obj != null && obj.has("info")) {
                JSONArray jsonArray = obj.getJSONArray("info");
                if (jsonArray != null && jsonArray.length() > 0) {
                    hasInfo = "0";
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        if (object.getString("os").equals("sx")) {
                            setSxUrl(object.getString("url"));
                            setSxEncrypt(object.getString("encrpt"));
                            setSxType(object.getString("type"));
                            sxFlag = "0";
                        } else if (object.getString("os").equals("xz")) {
                            setXzUrl(object.getString("url"));
                            setXzEncrypt(object.getString("encrpt"));
                            setXzType(object.getString("type"));
                            xzFlag = "0";
                        } else if (object.getString("os").equals("jw")) {
                            // Only the jw entry is checked. It is stored only when url, encrpt and
                            // type are all non-empty; otherwise jwFlag stays "" and the jw values
                            // from an earlier load remain. Other systems store empty strings as
                            // they are.
                            if (object.getString("url") != null && !object.getString("url").isEmpty() && object.getString("encrpt") != null && !object.getString("encrpt").isEmpty() && object.getString("type") != null && !object.getString("type").isEmpty()) {
                                setJwUrl(object.getString("url"));
                                setJwEncrypt(object.getString("encrpt"));
                                setJwType(object.getString("type"));
                                jwFlag = "0";
                            }
                        } else if (object.getString("os").equals("mh")) {
                            setMhUrl(object.getString("url"));
                            setMhEncrypt(object.getString("encrpt"));
                            setMhType(object.getString("type"));
                            mhFlag = "0";
                        } else if (object.getString("os").equals("ky")) {
                            setKyUrl(object.getString("url"));
                            setKyEncrypt(object.getString("encrpt"));
                            setKyType(object.getString("type"));
                            kyFlag = "0";
                        } else if (object.getString("os").equals("rl")) {
                            setRlUrl(object.getString("url"));
                            setRlEncrypt(object.getString("encrpt"));
                            setRlType(object.getString("type"));
                            rlFlag = "0";
                        } else if (object.getString("os").equals("ot")) {
                            setOtUrl(object.getString("url"));
                            setOtEncrypt(object.getString("encrpt"));
                            setOtType(object.getString("type"));
                            otFlag = "0";
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets every flag, hasInfo and the jw and slot state, but leaves the url, encrypt and type
     * of sx, xz, mh, ky, rl and ot in place. After it, getUrlByType("sx") can still return the old
     * URL while getFlagByType("sx") returns "".
     */
    public static void clearCache() {
        hasInfo = "";
        jwFlag = "";
        otFlag = "";
        xzFlag = "";
        rlFlag = "";
        kyFlag = "";
        sxFlag = "";
        mhFlag = "";
        setJwUrl(null);
        setCourseData(null);
        setJwEncrypt(null);
        setJwType(null);
        setLoaded(false);
        Logger.e("Login", "选课的缓存内容清除了");
    }

    /**
     * Maps a system code to its URL. An unknown code leaves url as "", and a stored null is
     * returned as ""; for example, after clearCache, getUrlByType("jw") gives "". A null type
     * makes the string switch throw NullPointerException.
     */
    public static String getUrlByType(String type) {
        String url = "";
        switch (type) {
            case "sx":
                url = getSxUrl();
                break;
            case "xz":
                url = getXzUrl();
                break;
            case "jw":
                url = getJwUrl();
                break;
            case "mh":
                url = getMhUrl();
                break;
            case "ky":
                url = getKyUrl();
                break;
            case "rl":
                url = getRlUrl();
                break;
            case "ot":
                url = getOtUrl();
                break;
        }
        return url != null ? url : "";
    }

    /** The signing key (encrpt) of a system, "" for an unknown type or a missing key. */
    public static String getEncryptByType(String type) {
        String key = null;
        // Reads the fields directly rather than through getters. A null type throws
        // NullPointerException here, as in getUrlByType.
        switch (type) {
            case "sx":
                key = sxEncrypt;
                break;
            case "xz":
                key = xzEncrypt;
                break;
            case "jw":
                key = jwEncrypt;
                break;
            case "mh":
                key = mhEncrypt;
                break;
            case "ky":
                key = kyEncrypt;
                break;
            case "rl":
                key = rlEncrypt;
                break;
            case "ot":
                key = otEncrypt;
                break;
        }
        return key != null ? key : "";
    }

    /**
     * Returns the flag for a code, so callers see "0" when the latest parseInfoList stored that
     * system and "" otherwise; an unknown code also gives "". The value is returned as stored,
     * with no null check.
     */
    public static String getFlagByType(String type) {
        String flag = "";
        switch (type) {
            case "sx":
                flag = sxFlag;
                break;
            case "xz":
                flag = xzFlag;
                break;
            case "jw":
                flag = jwFlag;
                break;
            case "mh":
                flag = mhFlag;
                break;
            case "ky":
                flag = kyFlag;
                break;
            case "rl":
                flag = rlFlag;
                break;
            case "ot":
                flag = otFlag;
                break;
        }
        return flag;
    }

    public static void setJwUrl(String str) {
        jwUrl = str;
    }

    public static void setKyEncrypt(String str) {
        kyEncrypt = str;
    }

    public static void setKyType(String str) {
        kyType = str;
    }

    public static void setKyUrl(String str) {
        kyUrl = str;
    }

    public static void setMhEncrypt(String str) {
        mhEncrypt = str;
    }

    public static void setMhType(String str) {
        mhType = str;
    }

    public static void setMhUrl(String str) {
        mhUrl = str;
    }

    public static void setOtEncrypt(String str) {
        otEncrypt = str;
    }

    public static void setOtType(String str) {
        otType = str;
    }

    public static void setOtUrl(String str) {
        otUrl = str;
    }

    public static void setRlEncrypt(String str) {
        rlEncrypt = str;
    }

    public static void setRlType(String str) {
        rlType = str;
    }

    public static void setRlUrl(String str) {
        rlUrl = str;
    }

    public static void setSxEncrypt(String str) {
        sxEncrypt = str;
    }

    public static void setSxType(String str) {
        sxType = str;
    }

    public static void setSxUrl(String str) {
        sxUrl = str;
    }

    public static void setXzEncrypt(String str) {
        xzEncrypt = str;
    }

    public static void setXzType(String str) {
        xzType = str;
    }

    public static void setXzUrl(String str) {
        xzUrl = str;
    }

    /**
     * Only records the flag and does not touch courseData.
     */
    public static void setLoaded(boolean bl) {
        loaded = bl;
    }

    /**
     * Passing null clears the slot list without changing loaded.
     */
    public static void setCourseData(TimeSlotList list) {
        courseData = list;
    }

    public static String getJwEncrypt() {
        return jwEncrypt;
    }

    public static String getKyEncrypt() {
        return kyEncrypt;
    }

    public static String getKyType() {
        return kyType;
    }

    public static String getKyUrl() {
        return kyUrl;
    }

    public static String getMhEncrypt() {
        return mhEncrypt;
    }

    public static String getMhType() {
        return mhType;
    }

    public static String getMhUrl() {
        return mhUrl;
    }

    public static String getOtUrl() {
        return otUrl;
    }

    public static String getRlEncrypt() {
        return rlEncrypt;
    }

    public static String getRlType() {
        return rlType;
    }

    public static String getRlUrl() {
        return rlUrl;
    }

    public static String getSxEncrypt() {
        return sxEncrypt;
    }

    public static String getSxType() {
        return sxType;
    }

    public static String getSxUrl() {
        return sxUrl;
    }

    public static String getXzEncrypt() {
        return xzEncrypt;
    }

    public static String getXzType() {
        return xzType;
    }

    public static String getXzUrl() {
        return xzUrl;
    }

    public static String getJwType() {
        return jwType;
    }

    public static String getJwUrl() {
        return jwUrl;
    }

    public static void setJwEncrypt(String str) {
        jwEncrypt = str;
    }

    public static void setJwType(String str) {
        jwType = str;
    }

    /**
     * May return null before a load or after clearCache, and a list with null slots after a load
     * that failed inside "xksj".
     */
    public static TimeSlotList getCourseData() {
        return courseData;
    }
}
