package format;

/**
 * Turns the server's gender code into the text shown: "0" 男, "1" 女 (text already given as 男/女 is kept).
 */
public class GenderFormat {

    /** Throws IllegalArgumentException for a value that is neither a known code nor 男/女. */
    public static String toText(String xb) {
        String value = xb == null ? "" : xb.trim();
        if (value.equals("0") || value.equals("男")) {
            return "男";
        }
        if (value.equals("1") || value.equals("女")) {
            return "女";
        }
        throw new IllegalArgumentException("unknown gender code: " + xb);
    }
}
