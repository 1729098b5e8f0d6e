package config;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeriodUtils {

    /**
     * True when the string contains at least one digit anywhere.
     */
    public static boolean containsDigit(String s) {
        Pattern p = Pattern.compile(".*\\d+.*");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * E.g. "3" becomes "3-3". A string already containing a dash is returned unchanged.
     */
    public static String duplicateWithDash(String value) {
        if (value.contains("-")) return value;
        return value + "-" + value;
    }

    /**
     * Trimming happens after cutting, so the result can be shorter than maxLength, e.g. ("ab cd",
     * 3) gives "ab".
     */
    public static String truncate(String value, int maxLength) {
        String result = value;
        if (value.length() >= maxLength) {
            result = value.substring(0, maxLength);
        }
        return result.trim();
    }

	/**
	 * 获取分隔符后的部分，即11407-2获取2
	 */
	public static String substringAfter(String string,String splitStr) {
		// split takes a regular expression, so "." or "|" need escaping. Only the second segment
		// is returned, e.g. "a-b-c" gives "b".
		if(string!=null&&string.contains(splitStr)&&string.trim().split(splitStr).length>1) {
			string=string.trim().split(splitStr)[1];
		}else {
			string=string.trim();
		}

		return string;
	}
    /**
     * Tests if an integer is an odd number. (奇数)
     */
    public static boolean isOdd (int integer) {
        // The low-bit test also holds for negatives, e.g. -3 & 1 is 1.
        return ((integer & 0x01) == 1);
    }

}
