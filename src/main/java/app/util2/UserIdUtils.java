package app.util2;

import app.util.NoOpHelper;

public class UserIdUtils {

    /**
     * 移除字符串中第一个 ']' 及其之前的所有字符
     *
     * @param rawUserId 原始 userId（如 "[userId]abc"）
     * @return 截取后的字符串
     */
    public static String removeBracketPrefix(String rawUserId) {
        // indexOf returns -1 when there is no ']', so substring(0) returns the whole string
        // unchanged.
        int bracketIndex = rawUserId.indexOf("]");
        return rawUserId.substring(bracketIndex + 1);
    }

    /**
     * 提取第一个 "_" 之后的子字符串
     *
     * @param input 包含 "_" 的字符串（如 "abc_101"）
     * @return "_" 后的部分，若无 "_" 则返回原字符串
     */
    public static String extractUserId(String input) {
        int underscoreIndex = input.indexOf("_");
        String result = input.substring(underscoreIndex + 1);

        NoOpHelper.noOp("截取后的userID========", result);
        return result;
    }
}
