/*
 * Static helpers that turn a digit string whose last two characters are the decimals into ¥ money
 * text, make compact local timestamps and random digit strings, and reformat compact timestamps.
 */
package app.util.format;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FormatUtils {
    public static Map<String, Integer> cache    = new HashMap<>();
    public static String               typeCode = "1";
    public static String               defaultCurrency;

    public static String formatCurrency(String previous) {
        // Null or empty input gives "¥ 0.00".
        if(previous == null || previous.length() < 1) {
            return "¥ 0.00";
        }
        int length = previous.length();
        String decimal, integer = "0";
        if(length >= 2) {
            decimal = previous.substring((previous.length() - 2), previous.length());
        } else {
            decimal = "0" + previous;
        }

        try {
            // For "123456" this parses "1234" and formats "1,234", giving "¥ 1,234.56"; for "5" or
            // "56" there is no integer part, the parse throws and is caught, and the result is "¥
            // 0.05" or "¥ 0.56".
            double value = Double.parseDouble(previous.substring(0, (previous.length() - 2)));
            DecimalFormat formatter = new DecimalFormat("###,###");
            integer = formatter.format(value);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return "¥ " + integer + "." + decimal;
    }

    public static String currentTimestamp() {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe;
        // output is 14 digits in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    public static String currentTimestampMillis() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    public static String randomDigits() {
        String digits = "0123456789";
        StringBuffer sb = new StringBuffer();
        // Seven independent digits, so leading zeros are kept, as in "0420917".
        for(int i = 0, length = 7; i < length; i++) {
            // Yields 0 to 9, each as likely.
            int num = (int) (Math.random() * 10);
            sb.append(digits.charAt(num));
        }
        return sb.toString();
    }

    public static String formatDateTime(String date) {
        SimpleDateFormat fromFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String destination = "";
        try {
            Date source = fromFormat.parse(date);
            destination = toFormat.format(source);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return destination;
    }

    public static String defaultSource;

    public static String appCode    = "YOUR_APP_CODE";
    public static String channelCode = "YOUR_CHANNEL_CODE";
}
