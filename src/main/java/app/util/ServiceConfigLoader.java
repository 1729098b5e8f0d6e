/*
 * Reads the stored configuration string from LocalStore, parses it as JSON, and spreads its keys
 * over shared static state and local storage. Some switches also trigger side effects, such as
 * clearing the reminder, course-time and background settings. Keys follow three patterns: switches
 * copied into serviceSwitches only when present, BaseApplication fields reset to a default when
 * absent, and fields left unchanged when absent. A parse failure of the whole string stops the
 * load after pageParams has been emptied. A JSONException later skips the remaining steps but
 * keeps what was already applied. The load ends by handing the JSON to CacheHelper and AppConfig.
 */
package app.util;

import config.Logger;
import config.StorageConfig;

import config.AppConfig;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.bean.Sktx;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.SelectionCache;

import java.util.HashMap;

import app.cache.CacheHelper;
import app.stats.CacheDbUtil;
import storage.LocalStore;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the cached service configuration JSON to static fields of BaseApplication and
 * StorageConfig, to the serviceSwitches map and to values kept by LocalStore.
 */
public class ServiceConfigLoader {

    /**
     * Applies whatever getTokenData holds at call time. configLoadTime is stamped on every call,
     * even when that string is empty and nothing else changes.
     */
    public static void loadServiceConfig(Context context) {
        LocalStore fileHelper = new LocalStore(context);
        String str = fileHelper.getTokenData();
        BaseApplication.configLoadTime = "" + System.currentTimeMillis();
        Logger.e("TESTTT", "str=" + str);
        if (str.isEmpty())
            return;
        // flagMap is only created here when null. pageParams is emptied so that entries from an
        // earlier load do not carry over.
        if (BaseApplication.flagMap == null)
            BaseApplication.flagMap = new HashMap<>();
        if (BaseApplication.pageParams != null) {
            BaseApplication.pageParams.clear();
        } else {
            BaseApplication.pageParams = new HashMap<String, String>();
        }
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(str);
        } catch (JSONException e) {
            return;
        }
        try {
            // Only the exact string "0" stores "0" and rebuilds SelectionCache from this JSON. Any
            // other value, or a missing key, clears the cache and stores an empty string.
            if (jsonObj.has("xkljms") && "0".equals(jsonObj.getString("xkljms"))) {
                fileHelper.setXkljms("0", context);
                SelectionCache.clearCache();
                SelectionCache.parseInfoList(jsonObj);
            } else {
                SelectionCache.clearCache();
                fileHelper.setXkljms("", context);
            }
            // Created once and never cleared, so a switch that is absent from this JSON keeps its
            // value from an earlier load.
            if (BaseApplication.serviceSwitches == null)
                BaseApplication.serviceSwitches = new HashMap<String, String>();
            if (jsonObj.has("serviceGxwdr")) {
                BaseApplication.serviceSwitches.put("serviceGxwdr", jsonObj.getString("serviceGxwdr").toString());
            }
            if (jsonObj.has("serviceGrhmd")) {
                BaseApplication.serviceSwitches.put("serviceGrhmd", jsonObj.getString("serviceGrhmd").toString());
            }
            if (jsonObj.has("serviceTdkb")) {
                BaseApplication.serviceSwitches.put("serviceTdkb", jsonObj.getString("serviceTdkb").toString());
            }
            if (jsonObj.has("serviceMt")) {
                BaseApplication.serviceSwitches.put("serviceMt", jsonObj.getString("serviceMt").toString());
            }
            // Fields of this kind fall back to an empty string when the key is missing, unlike the
            // serviceSwitches entries.
            if (jsonObj.has("serviceKaoshidjs")) {
                BaseApplication.serviceKaoshidjs = jsonObj.getString("serviceKaoshidjs").toString();
            } else {
                BaseApplication.serviceKaoshidjs = "";
            }
            if (jsonObj.has("serviceJkap")) {
                BaseApplication.serviceJkap = jsonObj.getString("serviceJkap").toString();
            } else {
                BaseApplication.serviceJkap = "";
            }
            // serviceSjq is forced to "false" on every load, whatever the JSON holds.
            BaseApplication.serviceSwitches.put("serviceSjq", "false");
            if (jsonObj.has("servicePtzx")) {
                BaseApplication.servicePtzx = jsonObj.getString("servicePtzx").toString();
            } else {
                BaseApplication.servicePtzx = "";
            }

            if (jsonObj.has("serviceJrkb")) {
                BaseApplication.serviceJrkb = jsonObj.getString("serviceJrkb").toString();
            } else {
                BaseApplication.serviceJrkb = "";
            }
            if (jsonObj.has("serviceZx")) {
                BaseApplication.serviceZx = jsonObj.getString("serviceZx").toString();
            } else {
                BaseApplication.serviceZx = "";
            }
            if (jsonObj.has("serviceConcerMenu")) {
                BaseApplication.serviceConcerMenu = jsonObj.getString("serviceConcerMenu").toString();
            } else {
                // Unlike its neighbours, serviceConcerMenu defaults to "true" when the key is
                // absent.
                BaseApplication.serviceConcerMenu = "true";
            }
            if (jsonObj.has("serviceSkqj")) {
                BaseApplication.serviceSwitches.put("serviceSkqj", jsonObj.getString("serviceSkqj").toString());
            }
            if (jsonObj.has("serviceJxhdH5")) {
                BaseApplication.serviceJxhdH5 = jsonObj.getString("serviceJxhdH5").toString();
            } else {
                BaseApplication.serviceJxhdH5 = "";
            }
            if (jsonObj.has("serviceTpxw")) {
                BaseApplication.serviceTpxw = jsonObj.getString("serviceTpxw").toString();
            } else {
                BaseApplication.serviceTpxw = "";
            }
            if (jsonObj.has("serviceWjdc")) {
                BaseApplication.serviceWjdc = jsonObj.getString("serviceWjdc").toString();
            } else {
                BaseApplication.serviceWjdc = "";
            }
            // Read from the key serviceAvtar into serviceAvatar and trimmed. A missing key leaves
            // the previous value in place.
            if (jsonObj.has("serviceAvtar") && jsonObj.getString("serviceAvtar") != null) {
                BaseApplication.serviceAvatar = jsonObj.getString("serviceAvtar").toString().trim();
            }

            // From here to OpenSsj, a missing key leaves the field as an earlier load set it.
            if (jsonObj.has("switchprivate")) {
                BaseApplication.switchPrivate = jsonObj.getString("switchprivate").toString();
            }

            if (jsonObj.has("serviceCzt")) {
                BaseApplication.serviceCzt = jsonObj.getString("serviceCzt").toString();
            }
            if (jsonObj.has("OpenTxlb")) {
                BaseApplication.openTxlb = jsonObj.getString("OpenTxlb").toString();
            }
            if (jsonObj.has("OpenMt")) {
                BaseApplication.openMt = jsonObj.getString("OpenMt").toString();
            }
            if (jsonObj.has("OpenXyq")) {
                BaseApplication.openXyq = jsonObj.getString("OpenXyq").toString();
            }
            if (jsonObj.has("OpenSsj")) {
                BaseApplication.openSsj = jsonObj.getString("OpenSsj").toString();
            }
            // Switches from here to serviceWdkb follow the present-only pattern, and rzfs is
            // stored in the same map under its own key.
            if (jsonObj.has("serviceKtbx")) {
                BaseApplication.serviceSwitches.put("serviceKtbx", jsonObj.getString("serviceKtbx").toString());
            }
            if (jsonObj.has("serviceJxzy")) {
                BaseApplication.serviceSwitches.put("serviceJxzy", jsonObj.getString("serviceJxzy").toString());
            }
            if (jsonObj.has("serviceSkqd")) {
                BaseApplication.serviceSwitches.put("serviceSkqd", jsonObj.getString("serviceSkqd").toString());
            }
            if (jsonObj.has("serviceKhzy")) {
                BaseApplication.serviceSwitches.put("serviceKhzy", jsonObj.getString("serviceKhzy").toString());
            }
            if (jsonObj.has("serviceYxtw")) {
                BaseApplication.serviceSwitches.put("serviceYxtw", jsonObj.getString("serviceYxtw").toString());
            }
            if (jsonObj.has("servicePscj")) {
                BaseApplication.serviceSwitches.put("servicePscj", jsonObj.getString("servicePscj").toString());
            }
            if (jsonObj.has("serviceKtlx")) {
                BaseApplication.serviceSwitches.put("serviceKtlx", jsonObj.getString("serviceKtlx").toString());
            }
            if (jsonObj.has("serviceStfk")) {
                BaseApplication.serviceSwitches.put("serviceStfk", jsonObj.getString("serviceStfk").toString());
            }
            if (jsonObj.has("serviceJxhd")) {
                BaseApplication.serviceSwitches.put("serviceJxhd", jsonObj.getString("serviceJxhd").toString());
            }
            if (jsonObj.has("rzfs")) {
                BaseApplication.serviceSwitches.put("rzfs", jsonObj.getString("rzfs").toString());
            }
            if (jsonObj.has("serviceWdkb")) {
                BaseApplication.serviceSwitches.put("serviceWdkb", jsonObj.getString("serviceWdkb").toString());
            }


            // When serviceTx is exactly "false", the stored Sktx setting (or a built-in default)
            // is rewritten with txswitch off, and the reminder time and index become "-1". Parsing
            // it into Sktx and back with Gson keeps the other settings unchanged.
            if (jsonObj.has("serviceTx")) {
                BaseApplication.serviceSwitches.put("serviceTx", jsonObj.getString("serviceTx").toString());
                if (jsonObj.getString("serviceTx").toString().equals("false")) {
                    String shichudata;
                    if (fileHelper.getSktxSetting() != null) {
                        shichudata = fileHelper.getSktxSetting();
                    } else {
                        shichudata = "{\"shichang\":\"30\",\"sound\":true,\"txswitch\":true,\"vibrate\":true}";
                    }
                    JsonObject jsons = new JsonParser().parse(shichudata).getAsJsonObject();
                    Gson gson = new Gson();
                    Sktx mbegin = gson.fromJson(jsons, Sktx.class);
                    mbegin.setTxswitch(false);
                    String sss = gson.toJson(mbegin);
                    fileHelper.setSktxSetting(sss);
                    fileHelper.setReminderTime("-1");
                    fileHelper.setReminderIndex("-1");
                }
            }
            if (jsonObj.has("serviceSksj")) {
                BaseApplication.serviceSwitches.put("serviceSksj", jsonObj.getString("serviceSksj").toString());
                // An exact "false" empties the stored course times.
                if (jsonObj.getString("serviceSksj").toString().equals("false")) {
                    fileHelper.setCourseTimes("");
                }
            }
            if (jsonObj.has("serviceBg")) {
                BaseApplication.serviceSwitches.put("serviceBg", jsonObj.getString("serviceBg").toString());
                // An exact "false" wipes every entry in the pref_kb_bg preferences with a
                // synchronous commit and empties the widget background.
                if (jsonObj.getString("serviceBg").toString().equals("false")) {
                    SharedPreferences mshared = context.getSharedPreferences("pref_kb_bg", Context.MODE_PRIVATE);
                    SharedPreferences.Editor mshared_editor = mshared.edit();
                    mshared_editor.clear();
                    mshared_editor.commit();
                    fileHelper.saveWidgetBg("");
                }
            }
            if (jsonObj.has("serviceMe")) {
                BaseApplication.serviceSwitches.put("serviceMe", jsonObj.getString("serviceMe").toString());
            }

            // These five fields reset to an empty string when the key is missing.
            if (jsonObj.has("serviceBzyfk")) {
                BaseApplication.serviceBzyfk = jsonObj.getString("serviceBzyfk").toString();
            } else {
                BaseApplication.serviceBzyfk = "";
            }
            if (jsonObj.has("serviceZhaq")) {
                BaseApplication.serviceZhaq = jsonObj.getString("serviceZhaq").toString();
            } else {
                BaseApplication.serviceZhaq = "";
            }
            if (jsonObj.has("serviceXxH5")) {
                BaseApplication.serviceXxH5 = jsonObj.getString("serviceXxH5").toString();
            } else {
                BaseApplication.serviceXxH5 = "";
            }
            if (jsonObj.has("serviceMes")) {
                BaseApplication.serviceMes = jsonObj.getString("serviceMes").toString();
            } else {
                BaseApplication.serviceMes = "";
            }

            if (jsonObj.has("serviceWeb")) {
                BaseApplication.serviceWeb = jsonObj.getString("serviceWeb").toString();
            } else {
                BaseApplication.serviceWeb = "";
            }

            // Stored through LocalStore instead of BaseApplication; when the key is absent, the
            // web cache value becomes empty.
            if (jsonObj.has("serviceWebChache")) {
                fileHelper.setWebCache(jsonObj.getString("serviceWebChache").toString());
            } else {
                fileHelper.setWebCache("");
            }

            // The value is inverted: only "false" stores "1", and any other value or a missing key
            // stores an empty string.
            if (jsonObj.has("serviceKxjs")) {
                if (jsonObj.getString("serviceKxjs").toString().equals("false")) {
                    fileHelper.setKxjsFlag("1");
                } else {
                    fileHelper.setKxjsFlag("");
                }
            } else {
                fileHelper.setKxjsFlag("");
            }
            // cachedSetting comes from LocalStore, not from this JSON; null becomes an empty
            // string.
            if (fileHelper.getCachedSetting() != null) {
                BaseApplication.cachedSetting = fileHelper.getCachedSetting();
            } else {
                BaseApplication.cachedSetting = "";
            }
            // pcUrl changes only for a non-blank value and otherwise keeps its current value,
            // while otUrl is emptied when missing or blank. For example, "  " leaves pcUrl as it
            // was but sets otUrl to an empty string.
            if (jsonObj.has("pcurl") && jsonObj.getString("pcurl") != null && jsonObj.getString("pcurl").trim().length() > 0) {
                StorageConfig.pcUrl = jsonObj.getString("pcurl");
            }
            if (jsonObj.has("oturl") && jsonObj.getString("oturl") != null && jsonObj.getString("oturl").trim().length() > 0) {
                StorageConfig.otUrl = jsonObj.getString("oturl");
            } else {
                StorageConfig.otUrl = "";
            }


            if (jsonObj.has("syzyz")) {
                BaseApplication.syzyz = jsonObj.getString("syzyz");
            } else {
                // syzyz defaults to the string "false", not to an empty string.
                BaseApplication.syzyz = "false";
            }

            // These four calls run last, and only when every earlier read succeeded, because a
            // JSONException above jumps straight to the catch.
            CacheDbUtil.clearPeopleFiles(context);
            CacheHelper.applyCacheConfig(context, jsonObj);
            AppConfig.fillDefaults(jsonObj);
            AppConfig.saveLoginInfo(jsonObj, context);
        } catch (JSONException e) {
            // The exception is printed and not rethrown, so settings applied before it remain in
            // effect.
            e.printStackTrace();
        }
    }
}
