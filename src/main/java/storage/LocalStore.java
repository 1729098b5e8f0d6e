package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's local settings and cached replies, kept as strings in the "localStore" preferences file
 * (multi-process, so the home-screen widgets read what the screens write). A value never stored
 * reads as "".
 */
public class LocalStore {
    private final SharedPreferences prefs;

    public LocalStore(Context context) {
        prefs = context.getSharedPreferences("localStore", Context.MODE_MULTI_PROCESS);
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    // login
    public String getLoginName() { return getString("loginName"); }
    public void saveLoginName(String value) { putString("loginName", value); }
    public String getPassword() { return getString("password"); }
    public void savePassword(String value) { putString("password", value); }
    /** Reply of the last token login ({"flag", "token"…}); "" after logout. */
    public String getTokenData() { return getString("tokenData"); }
    public void setLoginResult(String value) { putString("tokenData", value); }
    /** Third-party login parameters (loginId, time, sign, usertype). */
    public String getThirdLoginData() { return getString("thirdLoginData"); }
    public void setLoginParams(String value) { putString("thirdLoginData", value); }
    public String getPlatformToken() { return getString("platformToken"); }
    public void setPlatformToken(String value) { putString("platformToken", value); }
    public void setLoginStatus(String value) { putString("loginStatus", value); }
    public void setAutoLogin(String value) { putString("autoLogin", value); }
    public String getDeviceId() { return getString("deviceId"); }
    public String getCookieUrl() { return getString("cookie"); }
    public void setCookie(String value) { putString("cookie", value); }
    public void setPortalUrl(String value) { putString("portalUrl", value); }
    public void setPortalOutUrl(String value) { putString("portalOutUrl", value); }
    /** The portal's logout address (mhouturl), opened on logout after a CAS login. */
    public String getLogoutUrl() { return getString("portalOutUrl"); }
    public void setOptionFlag(String value) { putString("optionFlag", value); }

    // versions and agreements
    /** App version the stored data belongs to ("177"). */
    public String getAppVersion() { return getString("appVersion"); }
    public void setAppVersion(String value) { putString("appVersion", value); }
    /** Version code of an update the user chose to skip. */
    public String getStoredVersionCode() { return getString("ignoredVersion"); }
    public void setStoredVersionCode(String value) { putString("ignoredVersion", value); }
    public String getHeadVersion() { return getString("headVersion"); }
    public void setHeadVersion(String value) { putString("headVersion", value); }
    /** Version of the privacy policy the user agreed to. */
    public String getPrivacyCode() { return getString("privacyCode"); }
    public void setPrivacyCode(String value) { putString("privacyCode", value); }
    public String getAgreeState() { return getString("agreeFlag"); }
    public void setAgreeFlag(String value) { putString("agreeFlag", value); }
    public String getFirstRunFlag() { return getString("firstRun"); }
    public void setFirstRunFlag(String value) { putString("firstRun", value); }
    /** Module code the cached school/module state belongs to ("174"; AppConfig resets that state when it differs). */
    public String getModuleCode() { return getString("moduleCode"); }
    public void setModuleCode(String value) { putString("moduleCode", value); }
    /** School code (xxdm) of the last login, to tell a change of school. */
    public String getYsXxdm() { return getString("ysXxdm"); }
    public void setYsXxdm(String value) { putString("ysXxdm", value); }
    /** moduleVerInfo of the login reply: a JSON list of the server modules and their versions. */
    public String readModuleCache() { return getString("moduleVerInfo"); }
    public void setModuleVerInfo(String value) { putString("moduleVerInfo", value); }
    /** md5 of the server's request-cache settings, sent with each request; a new one wipes the reply caches. */
    public String getMd5() { return getString("cacheMd5"); }
    public void setCacheMd5(String value) { putString("cacheMd5", value); }

    // service switches from the login reply
    public String getWebCache() { return getString("webCache"); }
    public void setWebCache(String value) { putString("webCache", value); }
    public void setKxjsFlag(String value) { putString("kxjsFlag", value); }
    /** "1" when the school turned 空闲教室 off (serviceKxjs "false"). */
    public String getKxjsFlag() { return getString("kxjsFlag"); }
    public void setKbbzRel(String value) { putString("kbbzrel", value); }
    /** Read by app.util.ServiceConfigLoader; nothing in the tree writes it, so it reads "". */
    public String getCachedSetting() { return getString("cachedSetting"); }
    /** 选课逻辑模式 (xkljms) of the school. */
    public String getXkMode() { return getString("xkljms"); }
    public void setXkljms(String value, Context context) { putString("xkljms", value); }
    public String getServiceMode() { return getString("serviceMode"); }
    public String getMenuMode() { return getString("menuMode"); }
    public void setMenuMode(String value) { putString("menuMode", value); }

    // menus and cached pages, keyed by the caller
    public String getAllMenus() { return getString("allMenus"); }
    public void setAllMenus(String value) { putString("allMenus", value); }
    public void setProductList(String value) { putString("productList", value); }
    public String getModuleGroups(String key) { return getString("moduleGroups_" + key); }
    public void saveModuleGroups(String key, String value) { putString("moduleGroups_" + key, value); }
    public String getConcernedMenus(String userId) { return getString("concernedMenus_" + userId); }
    public void saveConcernedMenus(String userId, String value) { putString("concernedMenus_" + userId, value); }
    /** 业务须知 of a user, shown before a menu opens. */
    public String getYwxz(String userId) { return getString("ywxz_" + userId); }
    public void setYwxz(String userId, String value) { putString("ywxz_" + userId, value); }
    /** Comma-separated 业务须知 ids the user chose not to be shown again. */
    public String getConfirmedIds() { return getString("ywxzConfirmed"); }
    public void setConfirmedIds(String value) { putString("ywxzConfirmed", value); }
    /** Reply of getconcerMenuAndAllThird (concerned menus and all third-party menus). */
    public void setConcernMenuJson(String value) { putString("concernMenu", value); }
    /** The 待办 (dbnew) and 在线消息 (zxxx) menu items of that reply, as JSON; "" when the school has none. */
    public String getDbnewMenu() { return getString("dbnewMenu"); }
    public void setDbnewMenu(String value) { putString("dbnewMenu", value); }
    public String getZxxxMenu() { return getString("zxxxMenu"); }
    public void setZxxxMenu(String value) { putString("zxxxMenu", value); }
    /** The vue menus (a JSON array of {system: base address}); nothing in the tree writes it, so it reads "". */
    public String getVueMenus() { return getString("vueMenus"); }

    // timetable
    /** The timetable reply (KeBiaoDetailBean JSON) the widgets and period labels read. */
    public String getScheduleCache() { return getString("scheduleCache"); }
    public void setScheduleCache(String value) { putString("scheduleCache", value); }
    /** Class times set on the time-setting screen. */
    public String getCourseTimes() { return getString("courseTimes"); }
    public void setCourseTimes(String value) { putString("courseTimes", value); }
    /** 课表节数: the largest period shown, "与教务系统一致" or "0" for the school's own. */
    public String getKbjs() { return getString("kbjs"); }
    public void setKbjs(String value) { putString("kbjs", value); }
    /** Periods shown on one screen (rows). */
    public String getKbxsjs() { return getString("kbxsjs"); }
    public void setKbxsjs(String value) { putString("kbxsjs", value); }
    /** Days shown on one screen (columns). */
    public String getKbxsts() { return getString("kbxsts"); }
    public void setKbxsts(String value) { putString("kbxsts", value); }
    /** Whether the course's campus is shown. */
    public String getSfxsxqFlag() { return getString("sfxsxqFlag"); }
    public void setSfxsxqFlag(String value) { putString("sfxsxqFlag", value); }
    /** Whether the class name is shown. */
    public String getGzxsskbjFlag() { return getString("gzxsskbjFlag"); }
    public void setGzxsskbjFlag(String value) { putString("gzxsskbjFlag", value); }
    public String getRemarkFlag() { return getString("remarkFlag"); }
    public String getTipFlag() { return getString("tipFlag"); }
    public void saveKbdetailBz(String value) { putString("kbdetailBz", value); }
    public void saveKbdetailBz1(String value) { putString("kbdetailBz1", value); }
    public void saveRiliJson(String value) { putString("riliJson", value); }
    public void setXnxq(String value) { putString("xnxq", value); }

    // class reminders (上课提醒)
    public String getSktxSetting() { return getString("sktx"); }
    public void setSktxSetting(String value) { putString("sktx", value); }
    public void setReminderIndex(String value) { putString("reminderIndex", value); }
    public void setReminderTime(String value) { putString("reminderTime", value); }

    // home-screen widgets
    public String getWidgetBackground() { return getString("widgetBg"); }
    public void saveWidgetBg(String value) { putString("widgetBg", value); }
    /** The widgets' saved positions read null until saved (the widgets take null as "start at 0"). */
    public String getWidgetCourse() { return prefs.getString("widgetCourse", null); }
    public void setWidgetCourse(String value) { putString("widgetCourse", value); }
    public String getWidgetDay() { return prefs.getString("widgetDay", null); }
    public void setWidgetDay(String value) { putString("widgetDay", value); }
    public String getWidgetPage() { return prefs.getString("widgetPage", null); }
    public void setWidgetPage(String value) { putString("widgetPage", value); }
    /** 监考安排 reply shown by the exam widget. */
    public String getJkapJson() { return getString("jkapJson"); }
    public String getJkapIndex() { return prefs.getString("jkapIndex", null); }
    public void saveJkapIndex(String value) { putString("jkapIndex", value); }
    public void setJkap(String value) { putString("jkapJson", value); }
    public String getKsdjsData() { return getString("ksdjsData"); }
    public void setKsdjs(String value) { putString("ksdjsData", value); }
    /** 今日课表 reply of the home page (channel "jrkb"). */
    public void setJrkb(String value) { putString("jrkb", value); }
    public String getKsdjsIndex() { return prefs.getString("ksdjsIndex", null); }
    public void setKsdjsIndex(String value) { putString("ksdjsIndex", value); }

    // screen choices
    public String getKcfwName() { return getString("kcfwmc"); }
    public void setKcfwmc(String value) { putString("kcfwmc", value); }
    public String getZynjdm() { return getString("zynjdm"); }
    public void setZynjdm(String value) { putString("zynjdm", value); }
    public void setSjqd(String value) { putString("sjqd", value); }
    public String getLastJxl() { return getString("lastJxl"); }
    public void saveLastJxl(String value) { putString("lastJxl", value); }
    public String getSortOrder() { return getString("sortOrder"); }
    public void saveSortOrder(String value) { putString("sortOrder", value); }
    /** 考试提醒 choice of the exam screens. */
    public String getTxxs() { return getString("txxs"); }
    public void setTxxs(String value) { putString("txxs", value); }
    /** 监考提醒 lead time (JkapTxszActivity's choice, "-1" none); txxs is the exam one. */
    public String getJktxsj() { return getString("jktxsj"); }
    public void setJktxsj(String value) { putString("jktxsj", value); }
    /** The school's "ispay" flag of the login reply ("TRUE"/"FALSE"). */
    public String getIspay() { return getString("ispay"); }
    public void setIsPay(String value) { putString("ispay", value); }
    /** 催办 records of the repair orders. */
    public String load() { return getString("bxd"); }
    public void save(String value) { putString("bxd", value); }

    // 跳蚤市场 / 随手记 search history (comma-terminated, newest last)
    public String getNameHistory() { return getString("nameHistory"); }
    public void setNameHistory(String value) { putString("nameHistory", value); }
    public String getSchoolHistory() { return getString("schoolHistory"); }
    public void setSchoolHistory(String value) { putString("schoolHistory", value); }
}
