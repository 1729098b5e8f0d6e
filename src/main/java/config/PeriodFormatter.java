package config;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import storage.LocalStore;

/**
 * Formats class period ranges using local timetable settings.
 */
public class PeriodFormatter {
    /**
     * Turns a period range such as "3-4" into labels counted within each day segment, using the
     * cached timetable settings. Any parse failure, including a null sjd, reaches the outer catch
     * and returns sjd unchanged.
     */
    public static String format(Context context, String sjd) {
        try {
            String result = sjd;
            LocalStore appCacheHelper = new LocalStore(context);
            String dataline = "";
            if (appCacheHelper.getScheduleCache() != null) {
                dataline = appCacheHelper.getScheduleCache();
            }
            // With no cached settings or no input there is nothing to map, so the input is
            // returned as is.
            if (dataline.isEmpty() || sjd.isEmpty()) {
                return result;
            }
            Gson gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                    .create();
            KeBiaoDetailBean keBiaoDetailBean = gson.fromJson(dataline, KeBiaoDetailBean.class);

            // Relabeling is off by default. A missing or blank jcflag counts as "1", and "1"
            // leaves sjd untouched at the final check.
            String jcflag = "1";
            if (keBiaoDetailBean.getJcflag() != null && keBiaoDetailBean.getJcflag().trim().length() > 0) {
                jcflag = keBiaoDetailBean.getJcflag().trim();
            }

            int jcsw = 0;
            int jc_am = 0;
            // jczs is read as "count,start" or "count,start-end", and only the start of the second
            // field is used. Example: "4,1-4" gives jc_am 4 and jcsw 1, so periods 1 to 4 belong
            // to this segment.
            if (keBiaoDetailBean.getJczs() != null
                    && keBiaoDetailBean.getJczs().trim().length() > 0
                    && !keBiaoDetailBean.getJczs().trim().equals("0")) {
                try {
                    String[] skdd_jc01 = keBiaoDetailBean.getJczs().trim().split(",");
                    jc_am = Integer.parseInt(skdd_jc01[0]);
                    jcsw = skdd_jc01[1].contains("-")
                            ? Integer.parseInt(skdd_jc01[1].split("-")[0])
                            : Integer.parseInt(skdd_jc01[1]);
                } catch (Exception e) {
                    // A malformed value zeroes both numbers together. That gives the segment an
                    // empty range, so it never matches.
                    e.printStackTrace();
                    jcsw = 0;
                    jc_am = 0;
                }
            }

            int jc_pm = 0;
            int jczw = 0;
            if (keBiaoDetailBean.getJczw() != null
                    && keBiaoDetailBean.getJczw().trim().length() > 0
                    && !keBiaoDetailBean.getJczw().trim().equals("0")) {
                try {
                    String[] skdd_jc02 = keBiaoDetailBean.getJczw().trim().split(",");
                    jc_pm = Integer.parseInt(skdd_jc02[0]);
                    jczw = skdd_jc02[1].contains("-")
                            ? Integer.parseInt(skdd_jc02[1].split("-")[0])
                            : Integer.parseInt(skdd_jc02[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    jczw = 0;
                    jc_pm = 0;
                }
            }

            int jc_bm = 0;
            int jcbw = 0;
            if (keBiaoDetailBean.getJcbw() != null
                    && keBiaoDetailBean.getJcbw().trim().length() > 0
                    && !keBiaoDetailBean.getJcbw().trim().equals("0")) {
                try {
                    String[] skdd_jc03 = keBiaoDetailBean.getJcbw().trim().split(",");
                    jc_bm = Integer.parseInt(skdd_jc03[0]);
                    jcbw = skdd_jc03[1].contains("-")
                            ? Integer.parseInt(skdd_jc03[1].split("-")[0])
                            : Integer.parseInt(skdd_jc03[1]);
                } catch (Exception e) {
                    e.printStackTrace();
                    jcbw = 0;
                    jc_bm = 0;
                }
            }

            int jc_wm = 0;
            int jcws = 0;
            if (keBiaoDetailBean.getJcws() != null
                    && keBiaoDetailBean.getJcws().trim().length() > 0
                    && !keBiaoDetailBean.getJcws().trim().equals("0")) {
                try {
                    String[] skdd_jc04 = keBiaoDetailBean.getJcws().trim().split(",");
                    jc_wm = Integer.parseInt(skdd_jc04[0]);
                    // A jcws with a single field is zeroed here instead of throwing. The outcome
                    // is the same empty range as in the other segments.
                    if (skdd_jc04.length > 1) {
                        jcws = skdd_jc04[1].contains("-")
                                ? Integer.parseInt(skdd_jc04[1].split("-")[0])
                                : Integer.parseInt(skdd_jc04[1]);
                    } else {
                        jcws = 0;
                        jc_wm = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    jcws = 0;
                    jc_wm = 0;
                }
            }

            if (keBiaoDetailBean.getJcsw() != null
                    && keBiaoDetailBean.getJcsw().trim().length() > 0
                    && !keBiaoDetailBean.getJcsw().trim().equals("0")) {
                try {
                    Integer.parseInt(keBiaoDetailBean.getJcsw().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (keBiaoDetailBean.getJcxw() != null
                    && keBiaoDetailBean.getJcxw().trim().length() > 0
                    && !keBiaoDetailBean.getJcxw().trim().equals("0")) {
                try {
                    Integer.parseInt(keBiaoDetailBean.getJcxw().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Nothing is relabeled unless at least one segment has a nonzero count and jcflag is
            // something other than "1".
            int sum = jc_am + jc_pm + jc_bm + jc_wm;
            if (sum != 0 && !jcflag.equals("1") && !jcflag.equals("")) {
                if (sjd.contains("-")) {
                    String[] skcd = sjd.split("-");
                    // Segments are tried in the order morning, noon, evening, night. The first
                    // whose half-open range [start, start + count) holds the period wins. Example:
                    // with jczw "2,5", period 6 gives "中午" + (6 - 5 + 1) = "中午2".
                    if (Integer.parseInt(skcd[0]) >= jcsw && Integer.parseInt(skcd[0]) < jc_am + jcsw) {
                        result = "早上" + (Integer.parseInt(skcd[0]) - jcsw + 1);
                    } else if (Integer.parseInt(skcd[0]) >= jczw && Integer.parseInt(skcd[0]) < jc_pm + jczw) {
                        result = "中午" + (Integer.parseInt(skcd[0]) - jczw + 1);
                    } else if (Integer.parseInt(skcd[0]) >= jcbw && Integer.parseInt(skcd[0]) < jc_bm + jcbw) {
                        result = "傍晚" + (Integer.parseInt(skcd[0]) - jcbw + 1);
                    } else if (Integer.parseInt(skcd[0]) >= jcws && Integer.parseInt(skcd[0]) < jc_wm + jcws) {
                        result = "晚上" + (Integer.parseInt(skcd[0]) - jcws + 1);
                    } else {
                        // A period outside every segment keeps its plain number.
                        result = skcd[0];
                    }

                    if (Integer.parseInt(skcd[1]) >= jcsw && Integer.parseInt(skcd[1]) < jc_am + jcsw) {
                        result = result + "-" + "早上" + (Integer.parseInt(skcd[1]) - jcsw + 1);
                    } else if (Integer.parseInt(skcd[1]) >= jczw && Integer.parseInt(skcd[1]) < jc_pm + jczw) {
                        result = result + "-" + "中午" + (Integer.parseInt(skcd[1]) - jczw + 1);
                    } else if (Integer.parseInt(skcd[1]) >= jcbw && Integer.parseInt(skcd[1]) < jc_bm + jcbw) {
                        result = result + "-" + "傍晚" + (Integer.parseInt(skcd[1]) - jcbw + 1);
                    } else if (Integer.parseInt(skcd[1]) >= jcws && Integer.parseInt(skcd[1]) < jc_wm + jcws) {
                        result = result + "-" + "晚上" + (Integer.parseInt(skcd[1]) - jcws + 1);
                    } else {
                        result = result + "-" + skcd[1];
                    }
                } else {
                    if (Integer.parseInt(sjd) >= jcsw && Integer.parseInt(sjd) < jc_am + jcsw) {
                        result = "早上" + (Integer.parseInt(sjd) - jcsw + 1);
                    } else if (Integer.parseInt(sjd) >= jczw && Integer.parseInt(sjd) < jc_pm + jczw) {
                        result = "中午" + (Integer.parseInt(sjd) - jczw + 1);
                    } else if (Integer.parseInt(sjd) >= jcbw && Integer.parseInt(sjd) < jc_bm + jcbw) {
                        result = "傍晚" + (Integer.parseInt(sjd) - jcbw + 1);
                    } else if (Integer.parseInt(sjd) >= jcws && Integer.parseInt(sjd) < jc_wm + jcws) {
                        result = "晚上" + (Integer.parseInt(sjd) - jcws + 1);
                    }
                    // A single period is written as a range of itself, e.g. "早上3-早上3". An
                    // unmatched single period such as "9" becomes "9-9".
                    result = result + "-" + result;
                }
            }
            return result;
        } catch (Exception e) {
            return sjd;
        }
    }

    /**
     * Keeps the timetable reply, whose jcflag/jczs/jczw… section settings format reads and whose
     * courses the home-screen widgets show.
     */
    public static void saveSections(LocalStore store, KeBiaoDetailBean keBiaoDetailBean, Context context) {
        store.setScheduleCache(new Gson().toJson(keBiaoDetailBean));
    }

    public static String getScheduleJson(LocalStore store) {
        return store.getScheduleCache();
    }
}
