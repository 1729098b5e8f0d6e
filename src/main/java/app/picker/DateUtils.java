/*
 * Static helpers that parse and reformat date strings with SimpleDateFormat and answer calendar
 * questions for a date picker. The three format methods each run parseDate and then format2, and
 * fall back to the input string when either step fails. Month numbering differs by method:
 * getFirstWeekday and getCurrentMonth use 1 to 12, while getDaysInMonth takes 0 to 11.
 */
package app.picker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import config.Logger;

public class DateUtils {
    /**
     * 按照给定格式解析日期，返回"yyyy-MM-dd"格式
     */
    public static String formatDate(String source,String pattern){
        // On a mismatch parseDate yields null, and formatting null throws, so the catch hands back
        // source unchanged.
        Date date = parseDate(source, pattern);
        try {
            return format2(date,"yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

    /**
     * 按照给定格式解析日期，返回"yyyy-MM-dd HH:mm"格式
     */
    public static String formatDateTime(String source,String pattern){
        // Same path as formatDate, but the output keeps hours and minutes.
        Date date = parseDate(source, pattern);
        try {
            return format2(date,"yyyy-MM-dd HH:mm");
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }


    /**
     * 按照给定格式解析日期，返回"yyyy-MM-dd"格式
     */
    public static String formatDateOnly(String source,String pattern){
        Date date = parseDate(source, pattern);
        try {
            return format2(date,"yyyy-MM-dd");
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }

    public static int getFirstWeekday(int year,int month){
        Calendar calendar = Calendar.getInstance();
        // Calendar months are 0-based, so the 1-based month is shifted down by one.
        calendar.set(year, month - 1, 1);
        // The result follows Calendar, where 1 is Sunday and 7 is Saturday, so subtracting 1
        // indexes weekDayNames.
        int first = calendar.get(Calendar.DAY_OF_WEEK);
        {
            Logger.e("DateView","DateView:First:"+calendar.getFirstDayOfWeek());
        }
        return first;
    }

    public static int getCurrentYear(){
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.YEAR);
    }
    public static int getCurrentDay() {
        Calendar c = Calendar.getInstance();
        return c.get(Calendar.DATE);
    }

    public static int getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is 0-based; adding 1 gives 1 to 12.
        return c.get(Calendar.MONTH)+1;
    }

    public static int getDaysInMonth(int year, int month) {
        // month is 0-based here: 0 lands on case 1 (31 days), and 1 lands on February.
        switch (month + 1)
        {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                // Gregorian leap rule: year 2000 gives 29, 1900 gives 28, and 2024 gives 29.
                return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0) ? 29 : 28;
        }

        // Any month outside 0 to 11 reaches this line.
        return -1;
    }

    /**
     * Ordered Sunday first, matching DAY_OF_WEEK minus 1.
     */
    public static String[] weekDayNames={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

    public static Date parseDate(String source, String pattern){
        Date d = null;
        // Each call builds a new formatter with the default locale and time zone. An invalid
        // pattern throws IllegalArgumentException, which is not caught here.
        SimpleDateFormat formatData = new SimpleDateFormat(pattern);
        try {
            // On ParseException d stays null, so callers must handle a null result.
            d = formatData.parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d;
    }

    public static String format2(Date date,String pattern) throws Exception {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
