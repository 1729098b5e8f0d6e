package com.dorlalia.activity_kb_common.ui.others;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期格式化处理工具类
 *
 */
public class DateUtil {

    /**
     * 将给定的日子转时间戳
     *
     * @return 时间戳
     */
    public static long toMillis(Date date) {
        // A null date throws NullPointerException.
        return date.getTime();
    }

    /**
     * 格式化日期
     *
     * @param dt            需要格式化的日期
     * @param formatPattern 格式化的模板
     * @return 格式化后的日期字符串
     */
    public static String formatDate(Date dt, String formatPattern) {
        // A new formatter per call shares no state between threads. It uses the default locale and
        // time zone.
        SimpleDateFormat df = new SimpleDateFormat(formatPattern);
        return df.format(dt);
    }

    /**
     * 格式化时间戳
     *
     * @param millis        时间戳毫秒值
     * @param formatPattern 格式化的模板
     * @return 格式化后的日期字符串
     */
    public static String formatMillis(long millis, String formatPattern) {
        // millis counts from the Unix epoch.
        return formatDate(new Date(millis), formatPattern);
    }

}
