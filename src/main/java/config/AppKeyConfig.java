package config;

/**
 * Keys of the app on the school's own IM server (websocket connection and messages). The real
 * values are not in the code; like the other keys (AppInfoUtils.getAppKey) they are placeholders
 * to be set for a deployment.
 */
public class AppKeyConfig {
    public static String appKey = "YOUR_IM_APP_KEY";
    public static String appId = "YOUR_IM_APP_ID";
}
