/*
 * Keeps the signed-in user's profile in the static currentUser and moves it between the
 * "personMessage" preferences file and server login JSON. loadPersonMessage, also reached through
 * init and loadUser, reads each field back from the file and decrypts the password with
 * CryptoUtils. Both saveLoginInfo forms write a login reply to the file and then read it back into
 * currentUser, StorageConfig and UserLoginInfoBean. Many getters are aliases: the key getters all
 * choose between uuid and userid, and the student-number getters all return getXh.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

import storage.LocalStore;
import crypto.CryptoUtils;
import config.StorageConfig;
import config.Logger;
import com.dorlalia.activity_kb_common.bean.PersonMessage;
import com.dorlalia.activity_kb_common.bean.UserBean;
import com.dorlalia.activity_kb_common.bean.UserLoginInfoBean;

import org.json.JSONObject;

/**
 * Holds the signed-in user's details in one static PersonMessage for the whole process.
 * loadPersonMessage and both saveLoginInfo forms refill it from the "personMessage"
 * preferences file, so the file and these fields should agree after each of them.
 */
public class AppConfig {
    /**
     * The key getters call currentUser.uuid.equals and getXh calls userid.contains, so uuid and
     * userid must be non-null before those run. loadPersonMessage gives both an empty-string
     * default when they are missing from the file.
     */
    public static PersonMessage currentUser = new PersonMessage();

    /**
     * The central (manager) server that the code names; the system property "manager.url" points
     * it elsewhere (a run or test sets it to a server on this machine).
     */
    public static String managerUrl = System.getProperty("manager.url", "https://api.campus.example/manager/");

    /**
     * Prefers uuid and falls back to userid only when uuid is exactly the empty string. Example:
     * uuid "" with userid "u_01" gives "u_01"; any non-empty uuid wins.
     */
    public static String getUserKey() {
        if (currentUser.uuid.equals("")) {
            return currentUser.userid;
        }
        return currentUser.uuid;
    }

    /**
     * Makes the same uuid-or-userid choice as getUserKey.
     */
    public static String getLoginKey() {
        if (currentUser.uuid.equals("")) {
            return currentUser.userid;
        }
        return currentUser.uuid;
    }

    /**
     * Returns the login key, so the result is uuid, or userid when uuid is empty.
     */
    public static String getUserId() {
        return getLoginKey();
    }

    /** The student number, as getXh gives it. */
    public static String getStudentId() {
        return getXh();
    }

    /**
     * Returns the same value as getStudentId.
     */
    public static String getStudentNo() {
        return getXh();
    }

    /**
     * Returns the same value as getStudentId.
     */
    public static String getStudentNumber() {
        return getXh();
    }

    /**
     * Returns the stored "loginmode", or "0" when the key is unset.
     */
    public static String getLoginType(Context context) {
        return getLoginMode(context);
    }

    /** Fills currentUser from the stored login, as loadPersonMessage does. */
    public static void init(Context context) {
        loadPersonMessage(context);
    }

    /**
     * Another entry to loadPersonMessage; calling it again refreshes currentUser from the file.
     */
    public static void loadUser(Context context) {
        loadPersonMessage(context);
    }

    /**
     * Writes each listed key back into originObject. A value already present is kept as a string;
     * a missing key gets a default: "FALSE" for ispay, empty strings for the account fields, the
     * current user's school code and name, and managerUrl for serviceurl. A JSON error is printed,
     * not thrown, and keys after the failing one are left untouched.
     */
    public static void fillDefaults(JSONObject originObject) {
        try {
            originObject.put("ispay", originObject.has("ispay") ? originObject.getString("ispay").toString() : "FALSE");
            originObject.put("xqdlzh", originObject.has("xqdlzh") ? originObject.getString("xqdlzh").toString() : "");
            originObject.put("uuid", originObject.has("uuid") ? originObject.getString("uuid").toString() : "");
            originObject.put("xqzh", originObject.has("xqzh") ? originObject.getString("xqzh").toString() : "");
            originObject.put("xqzhstate", originObject.has("xqzhstate") ? originObject.getString("xqzhstate").toString() : "");
            originObject.put("xxdm", originObject.has("xxdm") ? originObject.getString("xxdm").toString() : currentUser.xxdm);
            originObject.put("xxmc", originObject.has("xxmc") ? originObject.getString("xxmc").toString() : currentUser.xxmc);
            originObject.put("serviceurl", originObject.has("serviceurl") ? originObject.getString("serviceurl").toString() : AppConfig.managerUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the same uuid-or-userid choice as getUserKey.
     */
    public static String getAccountKey() {
        if (currentUser.uuid.equals("")) {
            return currentUser.userid;
        }
        return currentUser.uuid;
    }

    /**
     * Makes the same uuid-or-userid choice as getUserKey.
     */
    public static String getIdentifier() {
        if (currentUser.uuid.equals("")) {
            return currentUser.userid;
        }
        return currentUser.uuid;
    }

    /**
     * Opening with MODE_MULTI_PROCESS makes the file reload, so a value written by another process
     * is seen.
     */
    public static String getLoginMode(Context context) {
        return context.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS).getString("loginmode", "0");
    }

    /**
     * Reloads every currentUser field from the file, with empty-string defaults for keys that are
     * missing.
     */
    public static void loadPersonMessage(Context mContext) {
        // Recreates currentUser if it has been set to null, so the assignments below have an
        // object to write into.
        if (currentUser == null) {
            currentUser = new PersonMessage();
        }
        SharedPreferences pfs = mContext.getSharedPreferences("personMessage", Context.MODE_PRIVATE);
        currentUser.xxmc = pfs.getString("xxmc", "");
        currentUser.xxdm = pfs.getString("xxdm", "");
        currentUser.userid = pfs.getString("userid", "");
        currentUser.pwdStr = CryptoUtils.decrypt(pfs.getString("pwdStr", ""));
        currentUser.usertype = pfs.getString("usertype", "");
        // Example: a stored "" and a missing key both give managerUrl; any other stored value is
        // used as it is.
        currentUser.serviceUrl = pfs.getString("serviceurl", "").equals("") ? AppConfig.managerUrl : pfs.getString("serviceurl", "");
        currentUser.xm = pfs.getString("xm", "");
        currentUser.token = pfs.getString("token", "");
        currentUser.grantmodule = pfs.getString("grantmodule", "");
        currentUser.uuid = pfs.getString("uuid", "");
        currentUser.xqzh = pfs.getString("xqzh", "");
        currentUser.xqdlzh = pfs.getString("xqdlzh", "");
        currentUser.xqzhstate = pfs.getString("xqzhstate", "");
        currentUser.rzfs = pfs.getString("rzfs", "");
        currentUser.jwt = pfs.getString("jwt", "");
        // A bean is built only when none exists yet. A bean already set by saveLoginInfo is kept,
        // along with its XM.
        if (UserLoginInfoBean.userLoginBean == null) {
            UserBean user = new UserBean();
            user.setUserName(currentUser.userid);
            user.setUserType(currentUser.usertype);
            user.setXM(currentUser.xm);
            UserLoginInfoBean.userLoginBean = user;
        }
    }

    /**
     * Returns the text after the first underscore in userid, or the whole userid when there is no
     * underscore. Example: "10001_2019001" gives "2019001", and "a_b_c" gives "b_c".
     */
    public static String getXh() {
        if (currentUser.userid.contains("_")) {
            return currentUser.userid.substring(currentUser.userid.indexOf("_") + 1, currentUser.userid.length());
        }
        return currentUser.userid;
    }

    /**
     * Blanks the password in LocalStore and removes pwdStr from the preferences file with a
     * synchronous commit. currentUser.pwdStr keeps its value until loadPersonMessage runs again.
     */
    public static void clearPassword(Context context) {
        new LocalStore(context).savePassword("");
        SharedPreferences.Editor editor = context.getSharedPreferences("personMessage", Context.MODE_PRIVATE).edit();
        editor.remove("pwdStr");
        editor.commit();
    }

    /**
     * Branches on subaction, which must be non-null because it is compared with equals outside any
     * try. "bind_jw_fail" stores a partial login, "bind_jw_success" stores the full reply and may
     * reset caches, and any other value changes nothing and returns true. It returns false only
     * when an exception is thrown inside one of the two handled branches.
     */
    public static boolean saveLoginInfo(JSONObject originObject, Context mContext, String pwdStr, String subaction) {
        String flag;
        String msg;
        String usertype;
        String rzfs;
        String userid;
        String xm;
        String token;
        String grantmodule;
        String uuid;
        String xqzh;
        String xxdm;
        boolean result = false;

        // Each key read here must be present; if one is missing, getString throws before the
        // editor is touched, and the method returns false having written nothing.
        if (subaction.equals("bind_jw_fail")) {
            try {
                usertype = originObject.getString("usertype").toString();
                rzfs = originObject.getString("rzfs").toString();
                userid = originObject.getString("userid").toString();
                token = originObject.getString("token").toString();
                uuid = originObject.getString("uuid").toString();
                xqzh = originObject.getString("xqzh").toString();
                xm = originObject.getString("xm").toString();
                String xqdlzh = originObject.getString("xqdlzh").toString();

                SharedPreferences pfs = mContext.getSharedPreferences("personMessage", Context.MODE_PRIVATE);
                // This branch writes no xm, grantmodule, xxdm, xxmc, serviceurl or xqzhstate, so
                // values stored for those keys by an earlier login remain. jwt is set to empty.
                SharedPreferences.Editor local_ed = pfs.edit();
                local_ed.putString("usertype", usertype);
                local_ed.putString("rzfs", rzfs);
                local_ed.putString("userid", userid);
                local_ed.putString("token", token);
                local_ed.putString("uuid", uuid);
                String encpwdStr = CryptoUtils.encrypt(pwdStr);
                local_ed.putString("pwdStr", encpwdStr);
                local_ed.putString("xqzh", xqzh);
                local_ed.putString("xqdlzh", xqdlzh);
                local_ed.putString("jwt", "");
                local_ed.commit();

                UserBean userBean = new UserBean();
                userBean.setUserName(userid);
                userBean.setUserType(usertype);
                // The bean gets an empty XM here. The reply's xm reaches currentUser only through
                // the default below, which applies when the file has no "xm" key.
                userBean.setXM("");
                UserLoginInfoBean.userLoginBean = userBean;

                // currentUser is filled from the committed file rather than from the locals, so
                // both hold the same values; the locals act only as defaults for keys the file
                // lacks. currentUser's school, service URL, grantmodule and xqzhstate are not
                // refreshed in this branch.
                pfs = mContext.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
                currentUser.usertype = pfs.getString("usertype", "");
                currentUser.rzfs = pfs.getString("rzfs", "");
                currentUser.userid = pfs.getString("userid", "");
                currentUser.xm = pfs.getString("xm", xm);
                currentUser.token = pfs.getString("token", token);
                currentUser.uuid = pfs.getString("uuid", uuid);
                currentUser.pwdStr = CryptoUtils.decrypt(pfs.getString("pwdStr", ""));
                currentUser.xqzh = pfs.getString("xqzh", "");
                currentUser.xqdlzh = pfs.getString("xqdlzh", "");
                currentUser.jwt = pfs.getString("jwt", "");
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (subaction.equals("bind_jw_success")) {
            try {
                LocalStore appCache = new LocalStore(mContext);
                // ispay and kbbzrel fall back to "FALSE" and "1" when the reply lacks them.
                if (originObject.has("ispay")) {
                    appCache.setIsPay(originObject.getString("ispay"));
                } else {
                    appCache.setIsPay("FALSE");
                }

                if (originObject.has("kbbzrel")) {
                    appCache.setKbbzRel(originObject.getString("kbbzrel"));
                } else {
                    appCache.setKbbzRel("1");
                }

                appCache.setIsPay("FALSE");
                if (originObject.has("moduleVerInfo")) {
                    appCache.setModuleVerInfo(originObject.getString("moduleVerInfo"));
                } else {
                    appCache.setModuleVerInfo("");
                }

                // The school code kept from the previous login is read before anything changes, so
                // it can be compared with the new xxdm further down.
                String ysXxdm = appCache.getYsXxdm();

                // Every key here except jwt must exist. If one is missing, getString throws and
                // the method returns false, with only the LocalStore values above already changed.
                flag = originObject.getString("flag").toString();
                msg = originObject.getString("msg").toUpperCase();
                usertype = originObject.getString("usertype").toString();
                rzfs = originObject.getString("rzfs").toString();
                userid = originObject.getString("userid").toString();
                xm = originObject.getString("xm").toString();
                token = originObject.getString("token").toString();
                grantmodule = originObject.getString("grantmodule").toString();
                uuid = originObject.getString("uuid").toString();
                xqzh = originObject.getString("xqzh").toString();
                String xqzhstate = originObject.getString("xqzhstate").toString();
                String xxmc = originObject.getString("xxmc").toString();
                String serviceurl = originObject.getString("serviceurl").toString();
                xxdm = originObject.getString("xxdm").toString();
                String xqdlzh = originObject.getString("xqdlzh").toString();
                String jwt = originObject.has("jwt") ? originObject.getString("jwt").toString() : "";

                SharedPreferences pfs = mContext.getSharedPreferences("personMessage", Context.MODE_PRIVATE);
                SharedPreferences.Editor local_ed = pfs.edit();
                local_ed.putString("usertype", usertype);
                local_ed.putString("rzfs", rzfs);
                local_ed.putString("userid", userid);
                local_ed.putString("xm", xm);
                local_ed.putString("token", token);
                local_ed.putString("grantmodule", grantmodule);
                local_ed.putString("uuid", uuid);
                local_ed.putString("xqzh", xqzh);
                local_ed.putString("xqzhstate", xqzhstate);
                local_ed.putString("xxmc", xxmc);
                local_ed.putString("serviceurl", serviceurl);
                // The argument is replaced by its encrypted form, so only the encrypted password
                // goes into the file.
                pwdStr = CryptoUtils.encrypt(pwdStr);
                local_ed.putString("pwdStr", pwdStr);
                local_ed.putString("xxdm", xxdm);
                local_ed.putString("xqdlzh", xqdlzh);
                local_ed.putString("jwt", jwt);
                local_ed.commit();

                UserBean userBean = new UserBean();
                userBean.setUserName(userid);
                userBean.setUserType(usertype);
                userBean.setXM(originObject.has("xm") ? originObject.getString("xm").toString() : "李明");
                UserLoginInfoBean.userLoginBean = userBean;

                // StorageConfig's school code and name are read from the file as well, so they
                // follow the new login.
                pfs = mContext.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
                StorageConfig.schoolCode = pfs.getString("xxdm", "");
                StorageConfig.schoolName = pfs.getString("xxmc", "");
                currentUser.xxdm = pfs.getString("xxdm", "");
                currentUser.xxmc = pfs.getString("xxmc", "");
                currentUser.serviceUrl = pfs.getString("serviceurl", "");
                currentUser.usertype = pfs.getString("usertype", "");
                currentUser.rzfs = pfs.getString("rzfs", "");
                currentUser.pwdStr = CryptoUtils.decrypt(pfs.getString("pwdStr", ""));
                currentUser.userid = pfs.getString("userid", "");
                currentUser.xm = pfs.getString("xm", xm);
                currentUser.token = pfs.getString("token", token);
                currentUser.uuid = pfs.getString("uuid", uuid);
                currentUser.xqzh = pfs.getString("xqzh", xqzh);
                currentUser.xqzhstate = pfs.getString("xqzhstate", xqzhstate);
                currentUser.xqdlzh = pfs.getString("xqdlzh", xqdlzh);
                currentUser.grantmodule = pfs.getString("grantmodule", grantmodule);
                currentUser.jwt = pfs.getString("jwt", jwt);

                Logger.e("Inter", "ysXxdm=" + ysXxdm.trim());
                Logger.e("Inter", "xxdm=" + xxdm);
                // When the school code differs from the one saved at the last login, the course
                // times and schedule cache are emptied and the new code is recorded. Example:
                // previous "A" and new "B" clear both caches; logging in again with "B" leaves
                // them alone.
                if (!ysXxdm.equals(xxdm)) {
                    Logger.e("Inter", "ysXxdm" + xxdm);
                    appCache.setCourseTimes("");
                    appCache.setScheduleCache("");
                    appCache.setYsXxdm(xxdm);
                }

                // Any stored module code other than "174", after trimming, is replaced with "174"
                // and the same two caches are emptied. Once the code is "174", later logins skip
                // this step.
                if (!appCache.getModuleCode().trim().equals("174")) {
                    appCache.setModuleCode("174");
                    appCache.setScheduleCache("");
                    appCache.setCourseTimes("");
                    Logger.e("Inter", "ysbBupdate");
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // any other subaction needs no handling
            return true;
        }
        return result;
    }

    /**
     * Stores a full login reply like the "bind_jw_success" branch, but keeps the password already
     * in currentUser. It writes no xxdm and compares no school or module codes, so
     * currentUser.xxdm and StorageConfig.schoolCode keep the code stored by an earlier login.
     * Returns true once currentUser has been read back, and false on any exception.
     */
    public static boolean saveLoginInfo(JSONObject originObject, Context mContext) {
        String flag;
        String msg;
        String usertype;
        String rzfs;
        String userid;
        String xm;
        String token;
        String grantmodule;
        String uuid;
        String xqzh;
        boolean result = false;

        try {
            LocalStore appCache = new LocalStore(mContext);
            if (originObject.has("ispay")) {
                appCache.setIsPay(originObject.getString("ispay"));
            } else {
                appCache.setIsPay("FALSE");
            }
            appCache.setIsPay("FALSE");
            if (originObject.has("moduleVerInfo")) {
                appCache.setModuleVerInfo(originObject.getString("moduleVerInfo"));
            } else {
                appCache.setModuleVerInfo("");
            }

            // Every key here except jwt must be present or the method returns false. fillDefaults
            // can supply some of them beforehand, but not flag, msg, usertype, rzfs, userid, xm,
            // token or grantmodule.
            flag = originObject.getString("flag").toString();
            msg = originObject.getString("msg").toUpperCase();
            usertype = originObject.getString("usertype").toString();
            rzfs = originObject.getString("rzfs").toString();
            userid = originObject.getString("userid").toString();
            xm = originObject.getString("xm").toString();
            token = originObject.getString("token").toString();
            grantmodule = originObject.getString("grantmodule").toString();
            uuid = originObject.getString("uuid").toString();
            xqzh = originObject.getString("xqzh").toString();
            String xqdlzh = originObject.getString("xqdlzh").toString();
            String xqzhstate = originObject.getString("xqzhstate").toString();
            String xxmc = originObject.getString("xxmc").toString();
            String serviceurl = originObject.getString("serviceurl").toString();
            String jwt = originObject.has("jwt") ? originObject.getString("jwt").toString() : "";

            SharedPreferences pfs = mContext.getSharedPreferences("personMessage", Context.MODE_PRIVATE);
            SharedPreferences.Editor local_ed = pfs.edit();
            local_ed.putString("usertype", usertype);
            local_ed.putString("rzfs", rzfs);
            local_ed.putString("userid", userid);
            local_ed.putString("xm", xm);
            local_ed.putString("token", token);
            local_ed.putString("grantmodule", grantmodule);
            local_ed.putString("uuid", uuid);
            local_ed.putString("xqzh", xqzh);
            local_ed.putString("xqzhstate", xqzhstate);
            local_ed.putString("xxmc", xxmc);
            local_ed.putString("serviceurl", serviceurl);
            // The password comes from currentUser, not from the reply, so whatever an earlier load
            // or save left there is encrypted and written back.
            String pwdStr = CryptoUtils.encrypt(currentUser.pwdStr);
            local_ed.putString("pwdStr", pwdStr);
            local_ed.putString("xqdlzh", xqdlzh);
            local_ed.putString("jwt", jwt);
            local_ed.commit();

            UserBean userBean = new UserBean();
            userBean.setUserName(userid);
            userBean.setUserType(usertype);
            userBean.setXM(originObject.has("xm") ? originObject.getString("xm").toString() : "李明");
            UserLoginInfoBean.userLoginBean = userBean;

            // Reading with MODE_MULTI_PROCESS also picks up values written by another process.
            // Keys this save does not write, such as xxdm, come from what earlier saves stored.
            pfs = mContext.getSharedPreferences("personMessage", Context.MODE_MULTI_PROCESS);
            StorageConfig.schoolCode = pfs.getString("xxdm", "");
            StorageConfig.schoolName = pfs.getString("xxmc", "");
            currentUser.xxdm = pfs.getString("xxdm", "");
            currentUser.xxmc = pfs.getString("xxmc", "");
            currentUser.serviceUrl = pfs.getString("serviceurl", "");
            currentUser.usertype = pfs.getString("usertype", "");
            currentUser.rzfs = pfs.getString("rzfs", "");
            currentUser.pwdStr = CryptoUtils.decrypt(pfs.getString("pwdStr", ""));
            currentUser.userid = pfs.getString("userid", "");
            currentUser.xm = pfs.getString("xm", xm);
            currentUser.token = pfs.getString("token", token);
            currentUser.uuid = pfs.getString("uuid", uuid);
            currentUser.xqzh = pfs.getString("xqzh", xqzh);
            currentUser.xqzhstate = pfs.getString("xqzhstate", xqzhstate);
            currentUser.xqdlzh = pfs.getString("xqdlzh", xqdlzh);
            currentUser.grantmodule = pfs.getString("grantmodule", grantmodule);
            currentUser.jwt = pfs.getString("jwt", jwt);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
