package server;

import android.content.Context;

import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

import java.util.HashMap;
import java.util.Map;

import app.request.sign.RequestSigner;

/**
 * Direct-connection (直连) file uploads. When a school connects a system directly (jw 教务, sx 实习;
 * SelectionCache holds each system's address, key and flag), uploads go to that system's own address
 * instead of the app server. The returned map carries that address under "url" ("" when the system
 * is not connected directly); callers read and remove it, and send the upload as "fileformZl".
 */
public class ServerConfig {

    /** The file-upload action of a directly connected system. */
    public static final String UPLOAD_PATH = "wap/FilesUpload.action";

    /**
     * 实习 (sx) uploads to the given path of the sx system: when sx is connected directly, the params
     * signed with the sx key plus "url" = sx address + "/" + path; otherwise the params themselves
     * with "url" "".
     */
    public static Map<String, String> buildParams(Context context, Map<String, String> params, String path) {
        String base = directUrl("sx");
        if (base.isEmpty()) {
            params.put("url", "");
            return params;
        }
        Map<String, String> signed = RequestSigner.signRequestParamsWithKey(params, true, context,
                SelectionCache.getEncryptByType("sx"));
        signed.put("url", base + "/" + path);
        return signed;
    }

    /**
     * A copy of params plus "url": the upload address of the given system (address + "/" +
     * UPLOAD_PATH) when it is connected directly, else "". The caller signs the params with
     * SelectionCache.getEncryptByType(system) when the url is set.
     */
    public static Map<String, String> getParams(Context context, Map<String, String> params, String system) {
        Map<String, String> result = new HashMap<String, String>(params);
        String base = directUrl(system);
        result.put("url", base.isEmpty() ? "" : base + "/" + UPLOAD_PATH);
        return result;
    }

    /** The system's direct address without a trailing "/", or "" when it is not connected directly. */
    private static String directUrl(String system) {
        if (!"0".equals(SelectionCache.getFlagByType(system))) {
            return "";
        }
        String url = SelectionCache.getUrlByType(system);
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }
}
