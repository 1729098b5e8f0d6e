/*
 * Resolves an action code and step into an ActionResult naming the vendor page to open and the
 * request parameters to send. loadAction looks the action up in the action.json asset to choose
 * one of four vendor config assets, fills user placeholders from AppConfig.currentUser, then reads
 * the step's entry, builds the page URL from that vendor's SelectionCache values, and merges extra
 * and mapped parameters into the caller's map. isActionAvailable repeats the action.json lookup to
 * decide whether a module can be opened. Read or parse failures are caught, so a partial or empty
 * result is returned.
 */
package app.http;

import android.content.Context;

import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.Logger;
import config.AppConfig;

public class ActionLoader {
    /**
     * params must hold "action" and "step". The same map object is mutated and stored in the
     * result. All result fields keep their empty defaults when the action, vendor or step is
     * unknown.
     */
    public static ActionResult loadAction(Context context,Map<String,String> params){
        String actionName = "",jx="",jxUrl="",jxKey="";
        String webUrl ="";
        ActionResult result = new ActionResult();
        String action = params.get("action");
        String step = params.get("step");
        String actionContent = "";
        actionContent = readAsset(context,"action.json");
        try {
            JSONObject actionObject = new JSONObject(actionContent);
            // action.json maps an action code to a vendor name such as jw. An absent code leaves
            // actionName empty, which skips every later step.
            if(actionObject.has(action)){
                actionName = actionObject.getString(action);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if(!actionName.isEmpty()){
            if(actionName.equals("jw")){
                actionContent = readAsset(context,"vendorJw.json");
            }else if(actionName.equals("xz")){
                actionContent = readAsset(context,"vendorXz.json");
            }else if(actionName.equals("sx")){
                actionContent = readAsset(context,"vendorSx.json");
            }else if(actionName.equals("ot")){
                actionContent = readAsset(context,"vendorOt.json");
            }else{
                actionContent = "";
            }
            // Placeholders are replaced as text before parsing. xh and userid get the part of the
            // user id after the first underscore, e.g. "abc_123" gives "123". With no underscore,
            // indexOf is -1 and the whole id is kept. userId, with a capital I, gets the full id.
            actionContent = actionContent.replaceAll("loginbean.xh",""+AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
            actionContent = actionContent.replaceAll("loginbean.xxdm",AppConfig.currentUser.xxdm+"");
            actionContent = actionContent.replaceAll("loginbean.userId",AppConfig.currentUser.userid +"");
            actionContent = actionContent.replaceAll("loginbean.userid",""+AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
            actionContent = actionContent.replaceAll("loginbean.usertype",AppConfig.currentUser.usertype+"");
        }else{
            actionContent = "";
        }
        if(!actionContent.isEmpty()){
            try {
                JSONObject actionObject = new JSONObject(actionContent);
                if(actionObject.has(action)){
                    actionObject = actionObject.getJSONObject(action);
                    if(actionObject.has(step)) {
                        actionObject = actionObject.getJSONObject(step);
                        // Each vendor supplies three SelectionCache values: its Url as the base,
                        // its Type as a URL suffix, and its Encrypt value, which becomes the
                        // result's redirect key.
                        switch (actionName) {
                            case "jw":
                                jx = SelectionCache.jwUrl;
                                jxUrl = SelectionCache.jwType;
                                jxKey = SelectionCache.jwEncrypt;
                                break;
                            case "xz":
                                jx = SelectionCache.xzUrl;
                                jxUrl = SelectionCache.xzType;
                                jxKey = SelectionCache.xzEncrypt;
                                break;
                            case "sx":
                                jx = SelectionCache.sxUrl;
                                jxUrl = SelectionCache.sxType;
                                jxKey = SelectionCache.sxEncrypt;
                                break;
                            case "ot":
                                jx = SelectionCache.otUrl;
                                jxUrl = SelectionCache.otType;
                                jxKey = SelectionCache.otEncrypt;
                                break;
                        }
                        if (actionName.equals("ot")) {
                            // ot ignores the type suffix and puts the action code in the path,
                            // e.g. base H, action a1 and name p give H/a1/p. org.json's get throws
                            // when "name" is absent, and the catch below then leaves params unset.
                            if (jx != null && actionObject.get("name") != null && !jx.isEmpty() && !actionObject.get("name").toString().isEmpty()) {
                                webUrl = jx + "/" +action+"/"+actionObject.get("name")+"";
                                result.setPageUrl(webUrl);
                            }
                        }else {
                            if (jx != null && actionObject.get("name") != null && jxUrl !=null && !jx.isEmpty()  && !jxUrl.isEmpty() && !actionObject.get("name").toString().isEmpty()) {
                                // e.g. base H, name p and type .do give H/wap/p.do. An empty base
                                // or type leaves pageUrl empty.
                                webUrl = jx + "/wap/" +actionObject.get("name")+jxUrl+"";
                                result.setPageUrl(webUrl);
                            }
                        }
                        if(jxKey != null){
                            result.setRedirectUrl(jxKey);
                        }
                        // extraParam entries overwrite caller values with the same key. They run
                        // before mapping, so a mapping can copy a value that was just added.
                        if(actionObject.has("extraParam")){
                            JSONObject extraParams = actionObject.getJSONObject("extraParam");
                            Iterator<String> it = extraParams.keys();
                            while(it.hasNext()){
                                String key = it.next();
                                String value = extraParams.getString(key);
                                params.put(key, value);
                            };
                        }
                        if(actionObject.has("mapping")){
                            JSONObject mapObject = actionObject.getJSONObject("mapping");
                            Iterator<String> it = mapObject.keys();
                            while(it.hasNext()){
                                String key = it.next();
                                String value = mapObject.getString(key);
                                // Copies the value under a second name and keeps the original key.
                                // Keys missing from params are skipped.
                                if(params.containsKey(key)){
                                    params.put(value, params.get(key));
                                }
                            }
                        }
                        result.setParams(params);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    /**
     * Lines are joined with no separator, so line breaks are dropped. Any failure, including a
     * missing asset, returns "{}", which parses as an empty object.
     */
    public static String readAsset(Context context,String fileName){
        String content = "{}";
        List<String> results = new ArrayList<String>();
        try {
            InputStream in = context.getAssets().open(fileName);
            InputStreamReader inr = new InputStreamReader(in,"UTF-8");
            BufferedReader bufReader = new BufferedReader(inr);
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;
            while((line = bufReader.readLine()) != null){
                stringBuilder.append(line);
            }
            bufReader.close();
            inr.close();
            content = stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;

    }

    /**
     * True only when moduleCode maps to a vendor in action.json, SelectionCache has a non-empty
     * URL for it, and its flag equals "0". Exceptions are logged with the module code and give
     * false.
     */
    public static boolean isActionAvailable(Context context, String moduleCode){
        if(moduleCode == null || moduleCode.isEmpty()){
            return false;
        }
        String actionConfig = readAsset(context,"action.json");
        try {
            JSONObject configObject = new JSONObject(actionConfig);
            String actionName = "";
            if(configObject.has(moduleCode)){
                actionName = configObject.getString(moduleCode);
            }
            if(!actionName.isEmpty()&&(!SelectionCache.getUrlByType(actionName).isEmpty())&& SelectionCache.getFlagByType(actionName).equals("0")){
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            Logger.d("ExceptionAction="+moduleCode);
            e.printStackTrace();
        }
        return false;
    }

}
