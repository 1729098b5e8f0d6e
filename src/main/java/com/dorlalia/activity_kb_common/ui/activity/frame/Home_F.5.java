package com.dorlalia.activity_kb_common.ui.activity.frame;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.feature.adapter.home.HomeMenuHelper;
import com.dorlalia.activity_kb_common.adapter.list.NoticeAdapter;
import com.dorlalia.activity_kb_common.ui.activity.BXCL.activity.BxclTeacherActivity;
import com.dorlalia.activity_kb_common.ui.activity.BXCL.activity.WdbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.FXBM.activity.FxbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.CkpyfaActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.KcbCxActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.TsjykCxActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.TyYykActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.XycjActivity;
import com.dorlalia.activity_kb_common.ui.activity.HYDX.activity.ZysbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.JSJY.activity.JsjysqdActivity;
import com.dorlalia.activity_kb_common.ui.activity.Jspj.JspjActivity;
import com.dorlalia.activity_kb_common.ui.activity.SQTQBY.activity.SqtqbyActivity;
import com.dorlalia.activity_kb_common.ui.activity.SQZHYXBJBY.activity.SqzhByListActivity;
import com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity.XscjfbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj.CksxCjctivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj.TeaCksxcjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxfz.TeaSxfzxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxkq.CksxKqActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.gzap.GzapActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz.RiZhiActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.rzpy.RzpyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stufssxbm.StuFssxbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stujzbm.StuJzsxbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stuqyjsqk.StuQyjsqkActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stusxfzxx.StuSxfzxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.stuzgshjg.StuZgshjgActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxjh.StuSxjhActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq.SxKaoQinActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj.StuYzjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy.YzjPyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj.StuZzjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy.ZzjPyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSXun.SxapActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzrpj.BzrpjActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzyfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzyfkTeaActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.WhcjwtActivity;
import com.dorlalia.activity_kb_common.ui.activity.cjfb.CjfbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ck.CkActivity;
import com.dorlalia.activity_kb_common.ui.activity.cshmm.PasswordInitActivity;
import com.dorlalia.activity_kb_common.ui.activity.djkq.DjkqActivity;
import com.dorlalia.activity_kb_common.ui.activity.djksbm.DjksbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynSqListActivity;
import com.dorlalia.activity_kb_common.ui.activity.dynsh.activity.DynShListActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.common.LoadingDialogHelper;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.WebActivity;
import com.dorlalia.activity_kb_common.ui.activity.hydxbksq.HydxBksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.hydxhksq.HydxHksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkap.JkapActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkapNew.JkapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.jskq.JskqActivity;
import com.dorlalia.activity_kb_common.ui.activity.jslqjc.JslqjcActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsqj.activity.TeaQjjlGbActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsyy.JsyyTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxgzl.JxgzlActivity;
import com.dorlalia.activity_kb_common.ui.activity.kaoqin.KaoQinActivity;
import com.dorlalia.activity_kb_common.ui.activity.kccjlr.KccjlrIntentHelper;
import com.dorlalia.activity_kb_common.ui.activity.kchjlr.KchjlrIntentHelper;
import com.dorlalia.activity_kb_common.ui.activity.taltevio.TaltevioIntentHelper;
import com.dorlalia.activity_kb_common.ui.activity.taltevio_v17.Taltevio17IntentHelper;
import com.dorlalia.activity_kb_common.ui.activity.ksap.KsapActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.QbKtbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.kxjs.KxjsActivity;
import com.dorlalia.activity_kb_common.ui.activity.newBjkb.NewBjkbActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.JskbActivity;
import com.dorlalia.activity_kb_common.ui.activity.pjjg.activity.CkpjjgActivity;
import com.dorlalia.activity_kb_common.ui.activity.qrxyjc.YqrxyjcActivity;
import com.dorlalia.activity_kb_common.ui.activity.score.StuScoreActivity;
import com.dorlalia.activity_kb_common.ui.activity.skqd.JskqNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity.ZzyListActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkCkKcActivity;
import com.dorlalia.activity_kb_common.ui.activity.sthd.TorleDexHuoDonActivity;
import com.dorlalia.activity_kb_common.ui.activity.stxx.TorleDexXingXiActivity;
import com.dorlalia.activity_kb_common.ui.activity.sxdk.activity.SxDaKaActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.courseselection.GregoryActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg.ZxjgActivity;
import com.dorlalia.activity_kb_common.ui.activity.xiaoli.RiliActivity;
import com.dorlalia.activity_kb_common.ui.activity.xjdj.PatrolRegisterActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqbd.StuXqbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqbd.TeaXqbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqjs.XqjsActivity;
import com.dorlalia.activity_kb_common.ui.activity.xscj.XscjActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj_new.QjjlNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsyckq.XsyckqActivity;
import com.dorlalia.activity_kb_common.ui.activity.xuexiaohd.XXHDActivity;
import com.dorlalia.activity_kb_common.ui.activity.ydsq.ydsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zbkt.ZbktActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.DezylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.DszylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf.WdxfActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.AkcxkHomeActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.AsksjxkActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.WxzkcsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.XkhxkActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.YxzkcsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.ZghydxTxActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.XdxdkcActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ZgjbxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.JxpjJgActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.WjdcJgActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.ZspjActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.JxpjActivity;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckKhzyAllActivity;
import com.dorlalia.activity_kb_common.ui.khzy.KhzyAllActivity;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyListView;
import com.dorlalia.util.GuideImageHelper;
import com.dorlalia.util.LogUtil3;
import com.dorlalia.util.ModuleVersionChecker;
import com.dorlalia.util.UserSession;
import com.dorlalia.util.http.WebApiRequest;

import app.callback.VoidCallback;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Home page fragment that turns menu taps into screen launches and a notice tap into a one-time
 * loading dialog. It also holds the static questionnaire state that fetchQuestionnaire fills.
 */
public class Home_F extends Fragment implements VoidCallback, NoticeAdapter.OnNoticeClickListener {
    private static String TAG = "Home_F";
    /**
     * These fields are static so the static fetchQuestionnaire can fill them and readers need no
     * instance. The questionnaire strings start as "", while newsCount and lastRq have no
     * initializer and start as null.
     */
    public static String newsCount, lastRq, questionnaireTitle = "", questionnaireDesc = "", schoolName = "", setupId = "";
    /**
     * Stays null until a fetch returns flag "0" and parses fully up to this key, so readers must
     * handle null.
     */
    public static JSONArray questionnaireArray;
    private Context context;
    private HomeMenuHelper menuHelper;
    private LinearLayout headerLayout;
    private LinearLayout contentLayout;
    MyListView listView;
    /**
     * This flag is public and static, so it is shared across instances and visible to other
     * classes. onNoticeClick only ever sets it to true.
     */
    public static boolean frameLoaded;
    private LoadingDialogHelper frameHelper = new LoadingDialogHelper();
    /**
     * These fields hold the values from the last "dyn" or "dynsh" click and are overwritten by the
     * next one. Clicks on other codes leave them unchanged.
     */
    String systemSource, lcId, signFlag;
    private String allMenuData;
    private String ksapVersion = "1";
    private int displayMode = 2;

    /**
     * Maps a tapped menu item's code to the screen it opens. Codes are matched exactly and
     * case-sensitively, and the first matching branch wins. The context field must be set before
     * any click, and the fragment must be attached, because Fragment.startActivity throws
     * IllegalStateException without a host.
     */
    public void onMenuItemClick(CustMenuItem custMenuItem) {
        String menuCode = custMenuItem.getDm();
        // Every click splits the code before any other test, so getDm() must not return null for
        // any item.
        Log.e("DynSqListActivity", "dm = " + menuCode.split("_")[0]);

        // The first part is compared whole, so "dynsh_..." codes never match this branch and fall
        // through to the next one.
        if (menuCode.split("_")[0].equals("dyn")) {
            // A code starting with "dyn" must have at least a second "_"-separated part. A bare
            // "dyn" has no index 1, and this read throws ArrayIndexOutOfBoundsException.
            systemSource = menuCode.split("_")[1];
            lcId = "";
            // Parts from index 2 onward are joined back with "_", so an lcId that itself contains
            // underscores comes through whole. For example, "dyn_xs_lc_01@@" gives systemSource
            // "xs" and lcId "lc_01@@". String.split drops trailing empty parts, so "dyn_xs_" and
            // "dyn_xs" both leave lcId empty.
            for (int i = 0; i < menuCode.split("_").length; i++) {
                if (i == 2) {
                    lcId = lcId + menuCode.split("_")[i];
                }
                if (i > 2) {
                    lcId = lcId + "_" + menuCode.split("_")[i];
                }
            }

            // The "@@" marker can sit anywhere in lcId. Every occurrence is removed, and its
            // presence alone makes sfqz "1"; otherwise sfqz is "2". Continuing the example,
            // "lc_01@@" becomes "lc_01" with sfqz "1". replaceAll takes a regex, but "@@" has no
            // special characters, so it matches literally.
            if (lcId.contains("@@")) {
                lcId = lcId.replaceAll("@@", "");
                signFlag = "1";
            } else {
                signFlag = "2";
            }
            Intent intentSq = new Intent();
            intentSq.putExtra("systemsource", systemSource);
            intentSq.putExtra("lcid", lcId);
            intentSq.putExtra("sfqz", signFlag);
            intentSq.putExtra("menuname", custMenuItem.getMenuName());
            intentSq.setClass(context, DynSqListActivity.class);
            startActivity(intentSq);

        } else if (menuCode.split("_")[0].equals("dynsh")) {
            systemSource = menuCode.split("_")[1];
            lcId = "";
            for (int i = 0; i < menuCode.split("_").length; i++) {
                if (i == 2) {
                    lcId = lcId + menuCode.split("_")[i];
                }
                if (i > 2) {
                    lcId = lcId + "_" + menuCode.split("_")[i];
                }
            }

            if (lcId.contains("@@")) {
                lcId = lcId.replaceAll("@@", "");
                signFlag = "1";
            } else {
                signFlag = "2";
            }

            Intent intentSh = new Intent();
            intentSh.putExtra("systemsource", systemSource);
            intentSh.putExtra("lcid", lcId);
            intentSh.putExtra("sfqz", signFlag);
            intentSh.putExtra("menuname", custMenuItem.getMenuName());
            intentSh.setClass(context, DynShListActivity.class);
            startActivity(intentSh);
        } else if (custMenuItem.getDm().equals("MORE")) {
            Intent intent = new Intent();
            intent.setClass(context, ServerPageActivity.class);
            // allMenuData has no initializer, so it is null here unless something has assigned it
            // first.
            intent.putExtra("all", allMenuData);
            startActivity(intent);
        } else if (custMenuItem.getDm().equals("zx")) {//我的资讯
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            // lastRq and newsCount are static with no initializer, so they are passed as null
            // until something assigns them.
            zxIntent.putExtra("lastRq", lastRq);
            zxIntent.putExtra("num", newsCount);
            zxIntent.setClass(context, NewsActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("bjkb")) {// 班级课表
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.setClass(context, NewBjkbActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("kqxx")) {// 考勤信息
            Intent kqIntent = new Intent();
            kqIntent.putExtra("qxgz", "取消关注");
            kqIntent.setClass(context, KaoQinActivity.class);
            startActivity(kqIntent);
        } else if (custMenuItem.getDm().equals("jskb")) {// 教师课表
            Intent kbIntent = new Intent();
            kbIntent.putExtra("qxgz", "取消关注");
            kbIntent.setClass(context, JskbActivity.class);
            startActivity(kbIntent);
        } else if (custMenuItem.getDm().equals("wsxk_zx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxk");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_zx");
            zxIntent.setClass(context, GregoryActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_bx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkbx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_bx");
            zxIntent.setClass(context, GregoryActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_cxx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkcxx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_cxx");
            zxIntent.setClass(context, GregoryActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_cxxjg")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkcxxjg");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_cxxjg");
            zxIntent.setClass(context, ZxjgActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_tx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxktx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_tx");
            zxIntent.setClass(context, ZxjgActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_yx")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkyx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_yx");
            zxIntent.setClass(context, GregoryActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_yxjg")) {
            // This sends the same type "zsxkyx" as wsxk_yx; only menuCode and the target class
            // differ.
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxkyx");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_yxjg");
            zxIntent.setClass(context, ZxjgActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("xycj")) {// 学业成绩
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            String xxdm = UserSession.personMessage.xxdm;
            // The null check keeps a user with no school code on StuScoreActivity. Only an exact
            // match with "10423" opens XycjActivity.
            if (xxdm != null && xxdm.equals("10423")) {
                zxIntent.setClass(context, XycjActivity.class);
            } else {
                zxIntent.setClass(context, StuScoreActivity.class);
            }
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("wsxk_zxjg")) {
            Intent zxIntent = new Intent();
            zxIntent.putExtra("qxgz", "取消关注");
            zxIntent.putExtra("type", "zsxk");
            zxIntent.putExtra("ywxzstatus", "1");
            zxIntent.putExtra("menuCode", "wsxk_zxjg");
            zxIntent.setClass(context, ZxjgActivity.class);
            startActivity(zxIntent);
        } else if (custMenuItem.getDm().equals("zgjbxx")) {// 基本信息
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.putExtra("ywxzstatus", "1");
            drgdIntent.putExtra("menuCode", "zgjbxx");
            drgdIntent.setClass(context, ZgjbxxActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("stxx")) {
            // 社团信息
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.setClass(context, TorleDexXingXiActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("sthd")) {
            // 社团活动
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.setClass(context, TorleDexHuoDonActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("szstfk")) {
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.putExtra("ywxzstatus", "1");
            drgdIntent.putExtra("menuCode", "szstfk");
            drgdIntent.setClass(context, StfkActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("ckstfk")) {
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.setClass(context, StfkCkKcActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("qrxyjc")) {
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("qxgz", "取消关注");
            drgdIntent.putExtra("ywxzstatus", "1");
            drgdIntent.putExtra("menuCode", "qrxyjc");
            drgdIntent.setClass(context, YqrxyjcActivity.class);
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("ksap")) {
            // 考试安排
            Intent drgdIntent = new Intent();
            drgdIntent.putExtra("ywxzstatus", "1");
            drgdIntent.putExtra("menuCode", "ksap");
            drgdIntent.putExtra("qxgz", "取消关注");
            // Only ksapVersion "1" keeps KsapActivity; any other value opens KsapNewActivity.
            if (ksapVersion.equals("1")) {
                drgdIntent.setClass(context, KsapActivity.class);
            } else {
                drgdIntent.setClass(context, KsapNewActivity.class);
            }
            startActivity(drgdIntent);
        } else if (custMenuItem.getDm().equals("ck")) {
            Intent ckIntent = new Intent();
            ckIntent.putExtra("qxgz", "取消关注");
            ckIntent.setClass(context, CkActivity.class);
            startActivity(ckIntent);
        } else if (custMenuItem.getDm().equals("xxhdxx")) {
            Intent ckIntent = new Intent();
            ckIntent.putExtra("qxgz", "取消关注");
            ckIntent.setClass(context, XXHDActivity.class);
            startActivity(ckIntent);
        } else if (custMenuItem.getDm().equals("jsckkq")) {
            Intent ckIntent = new Intent();
            ckIntent.putExtra("qxgz", "取消关注");
            ckIntent.setClass(context, JskqActivity.class);
            startActivity(ckIntent);
        } else if (custMenuItem.getDm().equals("djksbmjf")) {
            Intent djksbmjfIntent = new Intent();
            djksbmjfIntent.putExtra("qxgz", "取消关注");
            djksbmjfIntent.putExtra("ywxzstatus", "1");
            djksbmjfIntent.putExtra("menuCode", "djksbmjf");
            djksbmjfIntent.setClass(context, DjksbmActivity.class);
            startActivity(djksbmjfIntent);
        } else if (custMenuItem.getDm().equals("bysjcjlr_v17")) {
            Intent VCodeIntent = new Intent();
            VCodeIntent.putExtra("qxgz", "取消关注");
            VCodeIntent.putExtra("ywxzstatus", "1");
            VCodeIntent.putExtra("menuCode", "bysjcjlr_v17");
            // The extras are set first, and then the helper picks the target class on this same
            // intent object. The bysjcjlr, hjcjlr and kccjlr entries below follow the same pattern
            // with their own helpers.
            Taltevio17IntentHelper.setTarget(VCodeIntent, context);
            startActivity(VCodeIntent);
        } else if (custMenuItem.getDm().equals("bysjcjlr")) {
            Intent VCodeIntent = new Intent();
            VCodeIntent.putExtra("qxgz", "取消关注");
            VCodeIntent.putExtra("ywxzstatus", "1");
            VCodeIntent.putExtra("menuCode", "bysjcjlr");
            TaltevioIntentHelper.setTarget(VCodeIntent, context);
            startActivity(VCodeIntent);
        } else if (custMenuItem.getDm().equals("hjcjlr")) {
            Intent VCodeIntent = new Intent();
            VCodeIntent.putExtra("ywxzstatus", "1");
            VCodeIntent.putExtra("menuCode", "hjcjlr");
            VCodeIntent.putExtra("qxgz", "取消关注");
            KchjlrIntentHelper.setTarget(VCodeIntent, context);
            startActivity(VCodeIntent);
        } else if (custMenuItem.getDm().equals("kccjlr")) {
            Intent VCodeIntent = new Intent();
            VCodeIntent.putExtra("qxgz", "取消关注");
            VCodeIntent.putExtra("ywxzstatus", "1");
            VCodeIntent.putExtra("menuCode", "kccjlr");
            KccjlrIntentHelper.setTarget(VCodeIntent, context);
            startActivity(VCodeIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxkq")) {
            Intent cksxkqIntent = new Intent();
            cksxkqIntent.putExtra("qxgz", "取消关注");
            cksxkqIntent.setClass(context, CksxKqActivity.class);
            startActivity(cksxkqIntent);
        } else if (custMenuItem.getDm().equals("sx_zgshjg")) {
            Intent zgshjgIntent = new Intent();
            zgshjgIntent.putExtra("qxgz", "取消关注");
            zgshjgIntent.setClass(context, StuZgshjgActivity.class);
            startActivity(zgshjgIntent);
        } else if (custMenuItem.getDm().equals("sx_qyjsqk")) {
            Intent qyjsqkIntent = new Intent();
            qyjsqkIntent.putExtra("qxgz", "取消关注");
            qyjsqkIntent.setClass(context, StuQyjsqkActivity.class);
            startActivity(qyjsqkIntent);
        } else if (custMenuItem.getDm().equals("sx_sxfzxx")) {
            Intent stuSxfzxxIntent = new Intent();
            stuSxfzxxIntent.putExtra("qxgz", "取消关注");
            stuSxfzxxIntent.setClass(context, StuSxfzxxActivity.class);
            startActivity(stuSxfzxxIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxcj_tea")) {
            Intent teaCksxcjIntent = new Intent();
            teaCksxcjIntent.putExtra("qxgz", "取消关注");
            teaCksxcjIntent.setClass(context, TeaCksxcjActivity.class);
            startActivity(teaCksxcjIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxcj_stu")) {
            Intent cksxcjIntent = new Intent();
            cksxcjIntent.putExtra("qxgz", "取消关注");
            cksxcjIntent.setClass(context, CksxCjctivity.class);
            startActivity(cksxcjIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxfz")) {
            Intent teaSxfzxxIntent = new Intent();
            teaSxfzxxIntent.putExtra("qxgz", "取消关注");
            teaSxfzxxIntent.setClass(context, TeaSxfzxxActivity.class);
            startActivity(teaSxfzxxIntent);
        } else if (custMenuItem.getDm().equals("sx_jzsxbm")) {
            Intent stuJzsxbmIntent = new Intent();
            stuJzsxbmIntent.putExtra("qxgz", "取消关注");
            stuJzsxbmIntent.setClass(context, StuJzsxbmActivity.class);
            startActivity(stuJzsxbmIntent);
        } else if (custMenuItem.getDm().equals("sx_fssxbm")) {
            Intent stuFssxbmIntent = new Intent();
            stuFssxbmIntent.putExtra("qxgz", "取消关注");
            stuFssxbmIntent.setClass(context, StuFssxbmActivity.class);
            startActivity(stuFssxbmIntent);
        } else if (custMenuItem.getDm().equals("sxu_sxap")) {
            Intent sxapIntent = new Intent();
            sxapIntent.putExtra("qxgz", "取消关注");
            sxapIntent.setClass(context, SxapActivity.class);
            startActivity(sxapIntent);
        } else if (custMenuItem.getDm().equals("sx_ckgzap_tea")) {
            Intent sxapIntent = new Intent();
            sxapIntent.putExtra("qxgz", "取消关注");
            sxapIntent.setClass(context, GzapActivity.class);
            startActivity(sxapIntent);
        } else if (custMenuItem.getDm().equals("sx_ckgzap_stu")) {
            Intent sxapIntent = new Intent();
            sxapIntent.putExtra("qxgz", "取消关注");
            sxapIntent.setClass(context, GzapActivity.class);
            startActivity(sxapIntent);
        } else if (custMenuItem.getDm().equals("sx_cksxjh")) {
            Intent stuSxjhIntent = new Intent();
            stuSxjhIntent.putExtra("qxgz", "取消关注");
            stuSxjhIntent.setClass(context, StuSxjhActivity.class);
            startActivity(stuSxjhIntent);
        } else if (custMenuItem.getDm().equals("jkap")) {
            Intent intent = new Intent();
            intent.putExtra("ywxzstatus", "1");
            intent.putExtra("menuCode", "jkap");
            // For this entry, flag "0" selects JkapNewActivity and any other value selects
            // JkapActivity. This entry sends no qxgz extra.
            if (ModuleVersionChecker.getJkapFlag(context).equals("0")) {
                intent.setClass(context, JkapNewActivity.class);
            } else {
                intent.setClass(context, JkapActivity.class);
            }
            startActivity(intent);
        } else if (custMenuItem.getDm().equals("sx_cksxjh")) {
            Intent stuSxjhIntent = new Intent();
            stuSxjhIntent.putExtra("qxgz", "取消关注");
            stuSxjhIntent.setClass(context, StuSxjhActivity.class);
            startActivity(stuSxjhIntent);
        } else if (custMenuItem.getDm().equals("jsckkqzs")) {
            // This entry and the next few launch with no extras at all.
            Intent jskqIntent = new Intent();
            jskqIntent.setClass(context, JskqNewActivity.class);
            startActivity(jskqIntent);
        } else if (custMenuItem.getDm().equals("jsckkq")) {
            Intent jskqIntent = new Intent();
            jskqIntent.setClass(context, JskqActivity.class);
            startActivity(jskqIntent);
        } else if (custMenuItem.getDm().equals("qqxxzs")) {
            Intent qqxx = new Intent();
            qqxx.setClass(context, XsyckqActivity.class);
            startActivity(qqxx);
        } else if (custMenuItem.getDm().equals("ckpjjg_java")) {
            Intent ckpjIntent = new Intent();
            ckpjIntent.setClass(context, JxpjJgActivity.class);
            startActivity(ckpjIntent);
        } else if (custMenuItem.getDm().equals("wjdcjg_java")) {
            Intent ckpjIntent = new Intent();
            ckpjIntent.setClass(context, WjdcJgActivity.class);
            startActivity(ckpjIntent);
        } else if (custMenuItem.getDm().equals("kxjs")) {
            // For kxjs, flag "0" opens the native KxjsActivity with an empty date extra, and any
            // other value opens the menu's web page. Here "0" means the native screen, while in
            // the jkap check above "0" means the newer screen.
            if (ModuleVersionChecker.getKxjsFlag(context).equals("0")) {
                Intent yxjsIntent = new Intent();
                yxjsIntent.putExtra("qxgz", "取消关注");
                yxjsIntent.putExtra("date", "");
                yxjsIntent.setClass(context, KxjsActivity.class);
                startActivity(yxjsIntent);
            } else {
                Intent intentwap = new Intent();
                // This is the same web launch as the catch-all at the end of the method, using
                // qxgz "yes" and the item's linkFile.
                intentwap.setClass(context, WebActivity.class);
                intentwap.putExtra("menuCode", custMenuItem.getDm());
                intentwap.putExtra("menuName", custMenuItem.getMenuName());
                intentwap.putExtra("qxgz", "yes");
                intentwap.putExtra("linkFile", custMenuItem.getLinkFile());
                startActivity(intentwap);
            }

        } else if (custMenuItem.getDm().equals("xjdj")) {
            Intent xjdjIntent = new Intent();
            xjdjIntent.putExtra("qxgz", "取消关注");
            xjdjIntent.setClass(context, PatrolRegisterActivity.class);
            startActivity(xjdjIntent);
        } else if (custMenuItem.getDm().equals("xlcx")) {
            Intent xlcxIntent = new Intent();
            xlcxIntent.putExtra("qxgz", "取消关注");
            xlcxIntent.setClass(context, RiliActivity.class);
            startActivity(xlcxIntent);
        } else if (!custMenuItem.getDm().equals("")) {
            if (custMenuItem.getDm().equals("initpw")) {
                Intent xlcxIntent = new Intent();
                xlcxIntent.putExtra("qxgz", "取消关注");
                xlcxIntent.setClass(context, PasswordInitActivity.class);
                startActivity(xlcxIntent);
            } else if (custMenuItem.getDm().equals("sx_sxkq")) {
                Intent xlcxIntent = new Intent();
                xlcxIntent.putExtra("qxgz", "取消关注");
                xlcxIntent.setClass(context, SxKaoQinActivity.class);
                startActivity(xlcxIntent);
            } else if (custMenuItem.getDm().equals("sx_sxrz")) {
                Intent sxrz = new Intent();
                sxrz.putExtra("qxgz", "取消关注");
                sxrz.setClass(context, RiZhiActivity.class);
                startActivity(sxrz);
            } else if (custMenuItem.getDm().equals("sx_sxyzj")) {
                Intent sxyzj = new Intent();
                sxyzj.putExtra("qxgz", "取消关注");
                sxyzj.setClass(context, StuYzjActivity.class);
                startActivity(sxyzj);
            } else if (custMenuItem.getDm().equals("sx_sxzzj")) {
                Intent sxzzj = new Intent();
                sxzzj.putExtra("qxgz", "取消关注");
                sxzzj.setClass(context, StuZzjActivity.class);
                startActivity(sxzzj);
            } else if (custMenuItem.getDm().equals("sx_pysxrz")) {
                Intent pysxrz = new Intent();
                pysxrz.putExtra("qxgz", "取消关注");
                pysxrz.setClass(context, RzpyActivity.class);
                startActivity(pysxrz);
            } else if (custMenuItem.getDm().equals("sx_pyyzj")) {
                Intent pyyzj = new Intent();
                pyyzj.putExtra("qxgz", "取消关注");
                pyyzj.setClass(context, YzjPyActivity.class);
                startActivity(pyyzj);
            } else if (custMenuItem.getDm().equals("sx_pyzzj")) {
                Intent pyzzj = new Intent();
                pyzzj.putExtra("qxgz", "取消关注");
                pyzzj.setClass(context, ZzjPyActivity.class);
                startActivity(pyzzj);
            } else if (custMenuItem.getDm().equals("qjdj")) {//学生请假
                Intent qjbsIntent = new Intent();
                qjbsIntent.putExtra("qxgz", "取消关注");
                qjbsIntent.putExtra("menuCode", custMenuItem.getDm());
                qjbsIntent.putExtra("menuName", custMenuItem.getMenuName());
                qjbsIntent.setClass(context, QjjlNewActivity.class);
                startActivity(qjbsIntent);
            } else if (custMenuItem.getDm().equals("qjqr")) {//教师请假确认
                Intent qjbsIntent = new Intent();
                qjbsIntent.putExtra("menuCode", custMenuItem.getDm());
                qjbsIntent.putExtra("menuName", custMenuItem.getMenuName());
                qjbsIntent.putExtra("qxgz", "取消关注");
                qjbsIntent.setClass(context, TeaQjjlGbActivity.class);
                startActivity(qjbsIntent);
            } else if (custMenuItem.getDm().equals("xqbdqr")) {
                Intent xqbdqrIntent = new Intent();
                xqbdqrIntent.putExtra("ywxzstatus", "1");
                xqbdqrIntent.putExtra("menuCode", custMenuItem.getDm());
                xqbdqrIntent.putExtra("menuName", custMenuItem.getMenuName());
                xqbdqrIntent.putExtra("qxgz", "取消关注");
                xqbdqrIntent.setClass(context, TeaXqbdActivity.class);
                startActivity(xqbdqrIntent);
            } else if (custMenuItem.getDm().equals("xqbd")) {
                Intent xqbdIntent = new Intent();
                xqbdIntent.putExtra("ywxzstatus", "1");
                xqbdIntent.putExtra("menuCode", custMenuItem.getDm());
                xqbdIntent.putExtra("menuName", custMenuItem.getMenuName());
                xqbdIntent.putExtra("qxgz", "取消关注");
                xqbdIntent.setClass(context, StuXqbdActivity.class);
                startActivity(xqbdIntent);
            } else if (custMenuItem.getDm().equals("hffkxx")) {//反馈信息
                Intent intent = new Intent();
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                // Students get BzyfkActivity and teachers get BzyfkTeaActivity. usertype is
                // compared exactly and case-sensitively.
                if (UserSession.personMessage.usertype.equals("STU")) {
                    intent.setClass(context, BzyfkActivity.class);
                } else if (UserSession.personMessage.usertype.equals("TEA")) {
                    intent.setClass(context, BzyfkTeaActivity.class);
                }
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("whcjwt")) {
                Intent intent = new Intent();
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, WhcjwtActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("xzdjkq")) {//考勤登记
                Intent intent = new Intent();
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, DjkqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("zstjzy")) {
                Intent intent = new Intent();
                intent.setClass(context, KhzyAllActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("zspyzy")) {
                Intent intent = new Intent();
                intent.setClass(context, CheckKhzyAllActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jxpj_java")) {//学生教学评价
                Intent intent = new Intent();
                intent.putExtra("ywxzstatus", "1");
                intent.setClass(context, ZspjActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jsjxpj_java")) {//教师教学评价
                Intent intent = new Intent();
                intent.putExtra("ywxzstatus", "1");
                intent.setClass(context, ZspjActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("bzrpj")) {//班主任评价
                Intent intent = new Intent();
                intent.setClass(context, BzrpjActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("fxbm")) {
                Intent intent = new Intent();
                intent.setClass(context, FxbmActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("zxbx")) {//我的报修
                Intent intent = new Intent();
                intent.setClass(context, WdbxActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("bxcl")) {//报修处理
                Intent intent = new Intent();
                intent.setClass(context, BxclTeacherActivity.class);
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("axkhxk_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, XkhxkActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("akcxk_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, AkcxkHomeActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("asksjxk_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, AsksjxkActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("tuix_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, ZghydxTxActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("yxkcsq_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, YxzkcsqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("wxkcsq_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, WxzkcsqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("zysbd_hd")) {
                // These entries send only qxgz, so a target that reads menuCode or menuName gets
                // null from getStringExtra.
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, ZysbdActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("tyyyxx_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, TyYykActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("kcbcx_hd")) {//课程表查询
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, KcbCxActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sx_sxxsdkdw")) {//实习-学生打卡
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, SxDaKaActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("hksq_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, HydxHksqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("bksq_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, HydxBksqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("xscj")) {//学生成绩
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, XscjActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqzzy_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, ZzyListActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqzhyxzy_hd")) {
                Log.e("sqzhyxzy_hd", "sqzhyxzy_hd");
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, SqzhByListActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqtqby_hd")) {
                Log.e("sqzhyxzy_hd", "sqzhyxzy_hd");
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, SqtqbyActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jsyysq")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, JsjysqdActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jsyysh")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, JsyyTabActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("tsjykxx_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(context, TsjykCxActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("ktbx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, QbKtbxActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jslqjc")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JslqjcActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("ckpyfa")) {//查看培养方案
                Intent ckpyfa = new Intent();
                // This uses the same school-code test as "xycj". An exact match opens the native
                // CkpyfaActivity; any other or missing code opens the web page with linkFile.
                String xxdm = UserSession.personMessage.xxdm;
                if (xxdm != null && xxdm.equals("10423")) {
                    ckpyfa.putExtra("qxgz", "取消关注");
                    ckpyfa.putExtra("menuCode", custMenuItem.getDm());
                    ckpyfa.putExtra("menuName", custMenuItem.getMenuName());
                    ckpyfa.setClass(context, CkpyfaActivity.class);
                    startActivity(ckpyfa);
                } else {//h5
                    // The web route sends qxgz "yes" and linkFile, matching the catch-all at the
                    // end of the method.
                    ckpyfa.setClass(context, WebActivity.class);
                    ckpyfa.putExtra("menuCode", custMenuItem.getDm());
                    ckpyfa.putExtra("menuName", custMenuItem.getMenuName());
                    ckpyfa.putExtra("qxgz", "yes");
                    ckpyfa.putExtra("linkFile", custMenuItem.getLinkFile());
                    startActivity(ckpyfa);
                }
            } else if (custMenuItem.getDm().equals("live")) {//直播课堂
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, ZbktActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("xyjs")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, XqjsActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("xscjfb")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, XscjfbActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqkctd_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, XdxdkcActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("wdxf_hd")) {//我的学分
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, WdxfActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqdrbyzy_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, DezylbActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("sqdsbyzy_hd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, DszylbActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("cjfb")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, CjfbActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jxpj")) {//教学评价
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JxpjActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jxgzl")) {//教学工作量
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JxgzlActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("ydsq")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, ydsqActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("jsjxpj")) {//教学评价
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, JspjActivity.class);
                startActivity(intent);
            } else if (custMenuItem.getDm().equals("ckpjjg")) {//查看评价结果
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuCode", custMenuItem.getDm());
                intent.putExtra("menuName", custMenuItem.getMenuName());
                intent.setClass(context, CkpjjgActivity.class);
                startActivity(intent);
            } else {
                // Any other non-empty code, whether listed elsewhere or not, opens WebActivity
                // with the item's own name, code and linkFile. Every web route sends qxgz "yes"
                // instead of "取消关注".
                Intent intentwap = new Intent();
                intentwap.setClass(context, WebActivity.class);
                intentwap.putExtra("menuCode", custMenuItem.getDm());
                intentwap.putExtra("menuName", custMenuItem.getMenuName());
                intentwap.putExtra("qxgz", "yes");
                intentwap.putExtra("linkFile", custMenuItem.getLinkFile());
                startActivity(intentwap);
            }
        }
    }

    /**
     * frameLoaded is static, so the loading dialog appears once for all Home_F instances together,
     * not once per fragment. Nothing here sets the flag back to false.
     */
    @Override
    public void onNoticeClick() {
        // only the first call shows it
        if (!frameLoaded) {
            frameLoaded = true;
            frameHelper.showLoading(context);
        }
    }

    /**
     * Requests the user's questionnaire and, on a successful reply, stores it in the static fields
     * and adds the guide overlay. UserSession.personMessage must already be populated, since
     * serviceUrl, userid and usertype are read before the request is built. Results come back only
     * through the callback; this method returns nothing.
     */
    public static void fetchQuestionnaire(Context c) {
        // Copied into a final local so the anonymous callback below can capture it.
        final Context context = c;
        String url = UserSession.personMessage.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> param = new HashMap<>();
        param.put("action", "wjdc");
        param.put("step", "getWj");
        param.put("userId", UserSession.personMessage.userid);
        param.put("usertype", UserSession.personMessage.usertype);
        WebApiRequest.HttpLibrary library = WebApiRequest.HttpLibrary.HTTP_DEFALUT;
        WebApiRequest apiRequest = new WebApiRequest(context);
        apiRequest.setUrl(url);
        apiRequest.setParams(param);
        apiRequest.setMethod("GET");
        apiRequest.setCallback(new WebApiRequest.DataCallback() {
            @Override
            public boolean validate(String data) {
                // Accepts any response body; the only filtering happens in callback through the
                // flag field.
                return true;
            }

            @Override
            public void callback(String data) {
                // The raw body is logged before parsing, so malformed replies still show up in the
                // log.
                LogUtil3.log(TAG, data);
                try {
                    // An empty or non-object body throws here and ends in the catch below without
                    // touching any field.
                    JSONObject jObj = new JSONObject(data);
                    String flag = jObj.getString("flag");
                    // Any flag other than "0" returns quietly, and the fields keep the values from
                    // the previous fetch.
                    if ("0".equals(flag) == false) {
                        return;
                    }
                    // Fields are assigned one at a time, and getString or getJSONArray throws on a
                    // missing key. A reply without "wjdc" therefore still updates the title,
                    // school name and setupId before the exception, but leaves questionnaireArray
                    // and questionnaireDesc as they were.
                    questionnaireTitle = jObj.getString("wjbt");
                    schoolName = jObj.getString("xxmc");
                    setupId = jObj.getString("setupid");
                    questionnaireArray = jObj.getJSONArray("wjdc");
                    questionnaireDesc = jObj.getString("wjsm");
                    // Reached only after all five keys have parsed, so a partial reply never adds
                    // the guide overlay.
                    GuideImageHelper.addGuideImage(null, context, "Main1", R.layout.guild_wjdc, R.id.home_page_scroll);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
            }
        });
        apiRequest.execute(context, "HOME_WJDC", library);
    }
}
