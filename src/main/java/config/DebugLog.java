/*
 * Writes tagged debug messages through Logger.e with a short trace of the calling code appended.
 * Every public method does nothing while enabled is false, which is its initial value. The fixed
 * tag is joined to a non-empty sub-tag with a dash.
 */
package config;

public final class DebugLog {
    private static String tag = "jdoe";
    private static boolean enabled = false;
    private static String simpleName(String className) {
        return className.substring(className.lastIndexOf(".") + 1);
    }
    private static int findCallerIndex(StackTraceElement[] stackTrace) {
        int index = -1;
        // Scanning starts at index 3, past the innermost stack-walking frames. The result is the
        // index of the last DebugLog frame before the first foreign one, or -1 when no foreign
        // frame is found.
        for (int i = 3; i < stackTrace.length; i++) {
            StackTraceElement target = stackTrace[i];
            // first frame outside this class marks the caller
            if (!target.getClassName().equals(DebugLog.class.getName())) {
                index = i - 1;
                break;
            }
        }
        return index;
    }
    public static void logError(String s,String messgae){
        if(enabled){
            Logger.e(tag+(s == null || s.trim().length() == 0 ? "" : "-")+s,messgae+buildCallerTrace());
        }
    }
    /**
     * 获取当前调用者信息
     */
    private static String buildCallerTrace() {
        try {
            int deep = 2;
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int callerIndex = findCallerIndex(stackTrace);
            int leftCount = stackTrace.length - callerIndex - 1;
            // At most deep (2) frames beyond callerIndex are printed, fewer when the stack is
            // shorter.
            int deepCount = callerIndex + deep;
            if (deepCount > stackTrace.length) {
                deep = leftCount;
            }
            StringBuilder stringBuilder = new StringBuilder();
            String space = "    ";

            // Goes from the farthest frame inward, indenting each line four more spaces, e.g.
            // callerIndex 4 prints frame 6, then frame 5 nested under it.
            for (; deep > 0; deep--) {
                int index = deep + callerIndex;
                if (index < stackTrace.length) {
                    stringBuilder
                            .append("\n")
                            .append(space)
                            .append(simpleName(stackTrace[index].getClassName()))
                            .append(".")
                            .append(stackTrace[index].getMethodName())
                            .append(" ")
                            .append("(")
                            .append(stackTrace[index].getFileName())
                            .append(":")
                            .append(stackTrace[index].getLineNumber())
                            .append(")");
                    space = space + "    ";
                }
            }
            return stringBuilder.toString();
        }catch (Exception e){
            Logger.e(tag,e.toString());
        }
        return  "";
    }
    public static void log(String s,String message) {
        if(enabled){
            Logger.e(tag+(s == null || s.trim().length() == 0 ? "" : "-")+s,message+buildCallerTrace());
        }
    }
    public static void info(String s){
        log("",s);
    }
    public static void error(String s){
        logError("",s);
    }
}
