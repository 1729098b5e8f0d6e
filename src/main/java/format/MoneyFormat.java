package format;

import java.text.DecimalFormat;

/**
 * Formats an amount given as text with a DecimalFormat pattern such as ".00" or "0.000000".
 */
public class MoneyFormat {

    /** value in pattern; a value that is not a number is returned as it is ("" for null). */
    public static String format(String value, String pattern) {
        if (value == null) {
            return "";
        }
        try {
            return new DecimalFormat(pattern).format(Double.parseDouble(value.trim()));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
