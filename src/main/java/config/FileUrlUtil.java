package config;

import config.Logger;

import config.AppConfig;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import app.request.sign.RequestSigner;

public class FileUrlUtil {

    /**
     * Builds a relative controller path from the signed parameters, with the user id and type
     * taken from AppConfig.currentUser. Values are appended as they are, without URL encoding.
     */
    public static String buildUrl(Context context, String xqerImagePath, String userId){
        Logger.d("xqerimagepath="+xqerImagePath);
        // 请求参数
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getXqerImage");
        map.put("step", "list");
        map.put("xqerimagepath", xqerImagePath);
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);

        Map<String, String> header = new HashMap<String, String>();

        Map<String, String> params = RequestSigner.signRequestParams(map, true, context);
        Logger.d(map.toString());
        Logger.d(params.toString());

        String str = "wap/wapController.jsp?";
        // The first pair is recognised by the string still equalling the prefix, so it gets no
        // leading "&". Pair order follows the map returned by the signer.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            str = str.equals("wap/wapController.jsp?") ? str + entry.getKey()
                    + "=" + entry.getValue() : str + "&" + entry.getKey() + "="
                    + entry.getValue();
        }
        return str;
    }

    /**
     * Same as buildUrl, but it signs the user id and type passed in instead of the
     * session's.
     */
    public static String buildXqerImageUrlForUser(Context context, String xqerImagePath, String userId,String mUserId, String mUserType){
        // 请求参数
        Map<String, String> map = new HashMap<String, String>();
        map.put("action", "getXqerImage");
        map.put("step", "list");
        map.put("xqerimagepath", xqerImagePath);
        map.put("userId", mUserId);
        map.put("usertype", mUserType);

        Map<String, String> header = new HashMap<String, String>();

        Map<String, String> params = RequestSigner.signRequestParams(map, true, context);
        Logger.d(map.toString());
        Logger.d(params.toString());

        String str = "wap/wapController.jsp?";
        for (Map.Entry<String, String> entry : params.entrySet()) {
            str = str.equals("wap/wapController.jsp?") ? str + entry.getKey()
                    + "=" + entry.getValue() : str + "&" + entry.getKey() + "="
                    + entry.getValue();
        }
        return str;
    }

    /**
     * Absolute URL under the session's serviceUrl. Keys are trimmed, and null values become empty
     * strings.
     */
    public static String getFileUrl(String imagePath, Context context){
        Map<String, String> dmap = new HashMap<String, String>();
        Logger.e("getUnread", "shon");
        dmap.put("action", "getBinaryImage");
        dmap.put("step", "db");
        dmap.put("lcid", "");
        dmap.put("zpid", "");
        dmap.put("system", "");
        dmap.put("userId", AppConfig.currentUser.userid);
        dmap.put("usertype", AppConfig.currentUser.usertype);
        dmap.put("path", imagePath);
        Map<String, String> rmap = RequestSigner.signRequestParams(dmap, true, context);
        String getUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp?";
        String str = "";
        for (Map.Entry<String, String> entry : rmap.entrySet()) {
            String param1 = entry.getKey().trim();
            String param2 = entry.getValue() == null ? "" : entry.getValue();
            Logger.d("" + param2.length());
            // A separator is added only once something has been written, so the first pair has no
            // "&".
            str = (str.trim().length() > 0) ? str + "&" : str;
            str += param1 + "=" + Uri.encode(param2);
        }
        return getUrl + str;
    }
}
