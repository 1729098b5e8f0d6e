package config;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static values. schoolCode and schoolName are overwritten by UserSession whenever a
 * login result is saved.
 */
public class StorageConfig {

    public static String appSign = "3e6r1h2w97uv3fya2u30g9d83dkl8g3n1xrh3czdbp3otx1n3dklzx3koydl3fyorq3h4b6a2sr60z3fxt4i3hpwzv2z9qgk3r9zkb2w9pm72ui8wa2qbi6g3hrbwf3rten73588qa30gd8i3709i93ix1gt3e60u03o8hex3qo7m43nohhn3x7ogl357g5m3t1bmr3r968q406v9x3fcdhp3t1qai3584ue3eqvkz3gj7y73n41di3mgpvx3uuadh2nbqje2xiog231n28l32vdxm2xgj963fy7qt2mr522341fu735sk693n4fad37kh493qotzs2mrms63gj7xt3fwsu73o9qx43e4s143u8if93sfz5f3t2dfj3866r32qyae33pgcwz407qwl37kyu83hrb5b2p49uf2vqcts37lf1f3fcqmc2oiflu3rvm3a3r8xqr3b7bsg327upt3cz4133ouzky3h62go2w9fld2vpl2q3e45oa2txfnu32tvvp3r9n6k3o99zr3lxg8k2m5j9237n1p63fwzt63yeix13qniwn2twt9d3gik0i3fxogf387awh358iqa2qw3oh2wx79t32u1c62sr61g2mqhv43sgapu3pgbbt3eqxvd2m4vbp3cyih936eq0h";
    public static String serSign = "3dl6s32xgelw3ra4y22qbgnu3x8hsh3lvucv3cehqy3fwdeg36ffgr2oiv0j3ph1lx3ov8uf3cypew2m642537m3022yod7e2qxy1z3pg24f3vg7ph3hp1db37m1fb35sd8a";
    /** The staff's work-expense SOAP service; the system property "workexpense.url" points it elsewhere (a run sets it to a server on this machine). */
    public static String workExpenseUrl = System.getProperty("workexpense.url", "http://service.softvendor.example/android/workexpense.asmx");
    public static String loginMode = "0";

    public static String version;

    public static String pcUrl = "http://www.campusapp.example:80/pc/";

    public static String emptyA = "";
    /**
     * External storage root; the app's folders (/xiqueer/, /Boohee/, /ValvotorMP/...) are made under it.
     */
    public static String rootDir = Environment.getExternalStorageDirectory().getPath();

    /** Server addresses and texts that nothing in this tree sets; empty until assigned. */
    public static String baseUrl = "";
    public static String website = "";
    public static String otUrl = "";
    public static String carrierMessage = "";
    /** 所属节次 choices of the question bank; empty means no 所属节次 option. */
    public static List<String> ssjcList = new ArrayList<>();

    /**
     * Empty until a login result is stored in this process.
     */
    public static String schoolCode = "";
    public static String schoolName = "";

    /**
     * Reloads the session from the preferences file first, so the log shows stored values. Any
     * exception is swallowed, so logging cannot fail the caller.
     */
    public static void init(Context context) {
        try {
            AppConfig.loadPersonMessage(context);
            Logger.e("heigth", "serviceUrl=" + AppConfig.currentUser.serviceUrl);
            Logger.e("heigth", "userid=" + AppConfig.currentUser.userid);
            Logger.e("heigth", "usertype=" + AppConfig.currentUser.usertype);
            // the token itself is not logged, only whether one is present
            Logger.e("heigth", "jwt=" + (TextUtils.isEmpty(AppConfig.currentUser.jwt) ? "" : "***"));
        } catch (Exception e) {
        }
    }

}
