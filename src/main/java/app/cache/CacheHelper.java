/*
 * Applies server-sent cache settings and offers a confirmation dialog for clearing the web view
 * cache. Both config methods read a "cache" object. Its "jklist" rows become entries in the shared
 * BaseApplication.cacheTimeMap, keyed "action&step" with a lifetime in seconds. A changed "md5" is
 * stored and clears two CacheStore instances. applyCacheConfig always empties the map first and
 * also copies "menucount" options into BaseApplication fields, while applyCacheConfigOnLogin
 * rebuilds the map only when the md5 changed. Exceptions are printed and swallowed, so work done
 * before the failure stays in place.
 */
package app.cache;

import android.content.Context;
import android.content.DialogInterface;

import storage.LocalStore;
import app.stats.CacheDbUtil;
import app.util.CacheStore;
import app.util2.CacheUtils;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import org.json.JSONArray;
import org.json.JSONObject;

public class CacheHelper {

    /**
     * Only the positive button clears anything: it clears the web view cache through CacheUtils,
     * then closes the dialog. The negative button only closes it.
     */
    public static void showClearCacheDialog(final Context context){
        CustomDialog customDialog = new CustomDialog.CustomDialogBuilder(context)
                .setTitle("确定清除缓存？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtils.clearWebViewCache(context);
                        dialog.cancel();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        // Cancelable is turned off, which leaves the two buttons, each of which calls cancel, as
        // the way to close the dialog.
        customDialog.setCancelable(false);
        customDialog.show();
    }

    public static void applyCacheConfig(final Context context, JSONObject obj) {

        LocalStore cacheHelper = new LocalStore(context);
        // The map is emptied outside the try block. Old lifetimes are therefore dropped even when
        // obj has no "cache" object or parsing fails, and rows added before an exception are kept.
        BaseApplication.cacheTimeMap.clear();
        // The stored md5 is read before parsing so it can be compared with the incoming one at the
        // end.
        String oldMd5 = cacheHelper.getMd5();
        try {
            // Defaults to the stored value, so a response without an md5 counts as unchanged and
            // clears no stores.
            String md5 = oldMd5;
            if (obj.has("cache")) {
                JSONObject cacheObj = obj.getJSONObject("cache");
                if (cacheObj.has("md5")) {
                    md5 = cacheObj.getString("md5");
                }
                JSONArray jkAry = null;
                if (cacheObj.has("jklist")) {
                    jkAry = cacheObj.getJSONArray("jklist");
                }

                // A missing or empty list leaves the map empty after the clear above.
                if (jkAry != null && jkAry.length() > 0) {

                    for (int jk = 0; jk < jkAry.length(); jk++) {
                        JSONObject jkObj = jkAry.getJSONObject(jk);
                        String action = "";
                        if (jkObj.has("action")) {
                            action = jkObj.getString("action");
                        }
                        String step = "";
                        if (jkObj.has("step")) {
                            step = jkObj.getString("step");
                        }
                        String second = "";
                        if (jkObj.has("second")) {
                            second = jkObj.getString("second");
                        }
                        // A missing or empty "second" selects the default lifetime of 86400 * 365
                        // = 31,536,000 seconds, one year.
                        if ("".equals(second)) {
                            // Example: a row {"action":"getKb","step":"kbdetail_bz"} with no
                            // "second" puts "getKb&kbdetail_bz" -> 31536000 and, through the
                            // branch below, also "getKb&kbdetail_bz_1" -> 31536000. A later row
                            // with the same action and step overwrites the earlier one.
                            BaseApplication.cacheTimeMap.put(action + "&" + step, 86400 * 365);
                            // Four action/step pairs get a second key, with "_1" appended to the
                            // step, that carries the same lifetime as the plain key.
                            if (action.equals("getKb") && step.equals("kbdetail_bz")) {
                                BaseApplication.cacheTimeMap.put(action + "&kbdetail_bz_1", 86400 * 365);
                            } else if (action.equals("oriJkap")
                                    && step.equals("getSysCustomer")) {
                                BaseApplication.cacheTimeMap.put(action + "&getSysCustomer_1",
                                        86400 * 365);
                            } else if (action.equals("oriJkap")
                                    && step.equals("getSysCustomerByXnxq")) {
                                BaseApplication.cacheTimeMap.put(action + "&getSysCustomerByXnxq_1",
                                        86400 * 365);
                            } else if (action.equals("oriKsap")
                                    && step.equals("getSysCustomer")) {
                                BaseApplication.cacheTimeMap.put(action + "&getSysCustomer_1",
                                        86400 * 365);
                            }
                        } else {
                            // A numeric "second" such as "3600" is stored as 3600. A non-numeric
                            // value throws NumberFormatException, which ends the loop and skips
                            // the menucount and md5 steps below.
                            BaseApplication.cacheTimeMap.put(action + "&" + step,
                                    Integer.parseInt(second));
                            if (action.equals("getKb") && step.equals("kbdetail_bz")) {
                                BaseApplication.cacheTimeMap.put(action + "&kbdetail_bz_1",
                                        Integer.parseInt(second));
                            } else if (action.equals("oriJkap")
                                    && step.equals("getSysCustomer")) {
                                BaseApplication.cacheTimeMap.put(action + "&getSysCustomer_1",
                                        Integer.parseInt(second));
                            } else if (action.equals("oriJkap")
                                    && step.equals("getSysCustomerByXnxq")) {
                                BaseApplication.cacheTimeMap.put(action + "&getSysCustomerByXnxq_1",
                                        Integer.parseInt(second));
                            } else if (action.equals("oriKsap")
                                    && step.equals("getSysCustomer")) {
                                BaseApplication.cacheTimeMap.put(action + "&getSysCustomer_1",
                                        Integer.parseInt(second));
                            }
                        }
                    }
                }
            }

            // 读取menucount选项
            if (obj.has("menucount")) {
                // Missing "opernum" or "septime" keys reset the field to "" instead of keeping its
                // previous value.
                JSONObject menuObj = obj.getJSONObject("menucount");
                if (menuObj.has("opernum")) {
                    BaseApplication.menuOperNum = menuObj.getString("opernum").toString();
                } else {
                    BaseApplication.menuOperNum = "";
                }
                if (menuObj.has("septime")) {
                    BaseApplication.menuSepTime = menuObj.getString("septime").toString();
                } else {
                    BaseApplication.menuSepTime = "";
                }
                // Menu records are synced only when at least one of the two options is non-empty.
                if (!BaseApplication.menuOperNum.isEmpty() || !BaseApplication.menuSepTime.isEmpty()) {
                    // 同步菜单操作次数
                    CacheDbUtil.syncMenuRecords(context);
                }
            }

            // Both sides are trimmed before comparison, so a difference only in surrounding
            // whitespace does not count as a change. The trimmed value is what gets stored.
            if (!oldMd5.trim().equals(md5.trim())) {
                cacheHelper.setCacheMd5(md5.trim());
                // Both the store named "ACacheLoginNotClear" and the default store are cleared,
                // and each is null-checked first.
                CacheStore mCache = CacheStore.get(context, "ACacheLoginNotClear");
                if (mCache != null){
                    mCache.clear();
                }
                CacheStore mCache2 = CacheStore.getDefault(context);
                if (mCache2 != null) {
                    mCache2.clear();
                }
            }
        } catch (Exception e) {
            // The caller gets no signal of failure. The map and menu fields may be partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Unlike applyCacheConfig, this method requires "cache": getJSONObject throws when it is
     * absent, and the catch then ends the method with nothing changed. The lifetime map is rebuilt
     * only when the md5 changed, so an unchanged md5 keeps existing lifetimes. "menucount" is not
     * read here.
     */
    public static void applyCacheConfigOnLogin(final Context context, JSONObject obj) {

        LocalStore cacheHelper = new LocalStore(context);
        String oldMd5 = cacheHelper.getMd5();
        try {
            JSONObject cacheObj = obj.getJSONObject("cache");

            String md5 = oldMd5;
            if (cacheObj.has("md5")) {
                md5 = cacheObj.getString("md5");
            }

            if (!oldMd5.trim().equals(md5.trim())) {
                cacheHelper.setCacheMd5(md5.trim());
                CacheStore mCache = CacheStore.get(context, "ACacheLoginNotClear");
                if (mCache != null) {
                    mCache.clear();
                }
                CacheStore mCache2 = CacheStore.getDefault(context);
                if (mCache2 != null) {
                    mCache2.clear();
                }
                // Here the clear happens only inside the md5-changed branch, right before the map
                // is refilled from "jklist".
                BaseApplication.cacheTimeMap.clear();

                if (obj.has("cache")) {
                    JSONArray jkAry = null;
                    if (cacheObj.has("jklist")) {
                        jkAry = cacheObj.getJSONArray("jklist");
                    }

                    if (jkAry != null && jkAry.length() > 0) {

                        for (int jk = 0; jk < jkAry.length(); jk++) {
                            JSONObject jkObj = jkAry.getJSONObject(jk);
                            String action = "";
                            if (jkObj.has("action")) {
                                action = jkObj.getString("action");
                            }
                            String step = "";
                            if (jkObj.has("step")) {
                                step = jkObj.getString("step");
                            }
                            String second = "";
                            if (jkObj.has("second")) {
                                second = jkObj.getString("second");
                            }
                            if ("".equals(second)) {
                                BaseApplication.cacheTimeMap.put(action + "&" + step, 86400 * 365);
                                if (action.equals("getKb") && step.equals("kbdetail_bz")) {
                                    BaseApplication.cacheTimeMap.put(action + "&kbdetail_bz_1", 86400 * 365);
                                } else if (action.equals("oriJkap") && step.equals("getSysCustomer")) {
                                    BaseApplication.cacheTimeMap.put(action + "&getSysCustomer_1", 86400 * 365);
                                } else if (action.equals("oriJkap")
                                        && step.equals("getSysCustomerByXnxq")) {
                                    BaseApplication.cacheTimeMap.put(action + "&getSysCustomerByXnxq_1", 86400 * 365);
                                } else if (action.equals("oriKsap")
                                        && step.equals("getSysCustomer")) {
                                    BaseApplication.cacheTimeMap.put(action + "&getSysCustomer_1", 86400 * 365);
                                }
                            } else {
                                // The same rules apply as in applyCacheConfig: the value is parsed
                                // as an integer, and an exception ends the loop, leaving the rows
                                // added so far.
                                BaseApplication.cacheTimeMap.put(action + "&" + step, Integer.parseInt(second));
                                if (action.equals("getKb") && step.equals("kbdetail_bz")) {
                                    BaseApplication.cacheTimeMap.put(action + "&kbdetail_bz_1", Integer.parseInt(second));
                                } else if (action.equals("oriJkap") && step.equals("getSysCustomer")) {
                                    BaseApplication.cacheTimeMap.put(action + "&getSysCustomer_1", Integer.parseInt(second));
                                } else if (action.equals("oriJkap")
                                        && step.equals("getSysCustomerByXnxq")) {
                                    BaseApplication.cacheTimeMap.put(action + "&getSysCustomerByXnxq_1", Integer.parseInt(second));
                                } else if (action.equals("oriKsap")
                                        && step.equals("getSysCustomer")) {
                                    BaseApplication.cacheTimeMap.put(action + "&getSysCustomer_1", Integer.parseInt(second));
                                }
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
