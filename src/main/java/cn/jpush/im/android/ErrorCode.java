package cn.jpush.im.android;

/**
 * Error code and its description when some specific errors occur
 */
public class ErrorCode {

    public static final int NO_ERROR = 0;
    /** Error code when the message receiver is not online */
    public static final int ERROR_USER_OFFLINE = 800013;
    /** Error code when the message receiver uses wrong device */
    public static final int ERROR_USER_DEVICE_NOT_MATCH = 800016;

    /** Description of error code NO_ERROR */
    public static final String NO_ERROR_DESC;
    /** Description of error code ERROR_USER_OFFLINE */
    public static final String ERROR_USER_OFFLINE_DESC;
    /** Description of error code ERROR_USER_DEVICE_NOT_MATCH */
    public static final String ERROR_USER_DEVICE_NOT_MATCH_DESC;
    /** Error code when the user does not exist */
    public static final int ERROR_NO_SUCH_USER = 898002;

    static {
        ERROR_USER_DEVICE_NOT_MATCH_DESC = decode("");
        NO_ERROR_DESC = decode("");
        ERROR_USER_OFFLINE_DESC = decode("");
    }

    /**
     * XORs every character with a five-value repeating key. The first character is
     * always processed, as in the original encoding routine.
     */
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        int index = 0;
        do {
            int key;
            switch (index % 5) {
                case 0:
                    key = 92;
                    break;
                case 1:
                    key = 37;
                    break;
                case 2:
                    key = 96;
                    break;
                case 3:
                    key = 68;
                    break;
                default:
                    key = 126;
                    break;
            }
            chars[index] ^= key;
            index++;
        } while (index < chars.length);
        return new String(chars).intern();
    }

}
