/*
 * Turns a menu entry into a screen launch. dispatchMenuItem maps the entry's code string to an
 * Android Intent with a fixed set of string extras and starts it. openMenuItem first routes by the
 * entry's type (APP, HTML, vuelocal, vue) and hands every other type to dispatchMenuItem.
 * openMenuByDm and openMenuByYwId start from a bare code and resolve it through chained GET
 * requests to the server's wapController.jsp: queryMenuItem finds the system that owns the code,
 * and fetchMenuItem loads that system's menus and builds the item for a listener that applies the
 * same type routing. Shared state comes from AppConfig.currentUser (service URL, user id, user
 * type, school code) and from LocalStore, where fetchMenuItem writes the page base under the key
 * "xqe" that the vuelocal branches read back. Server-driven paths are asynchronous, and on several
 * failure paths no screen opens and no message is shown.
 */
package app.util;

import config.Logger;
import config.PeriodUtils;
import config.ParamEncoder;

import config.AppConfig;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dorlalia.activity_kb_common.bean.CustMenuItem;
import com.dorlalia.activity_kb_common.bean.ExtentBean;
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
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.cghj.CghjAllActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kycg.KycgSActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kygzl.activity.KygzlActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyjl.activity.KyjlActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.kyxm.KyxmLbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy.LwsyJsActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.activity.XshylbActivity;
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
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxxsdh.TeaSxxsDhActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj.StuYzjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy.YzjPyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj.StuZzjActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy.ZzjPyActivity;
import com.dorlalia.activity_kb_common.ui.activity.ZSSXun.SxapActivity;
import com.dorlalia.activity_kb_common.ui.activity.bksq.BksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.bsdt.activity.DynGzjlLsActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzrpj.BzrpjActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.BzyfkTeaActivity;
import com.dorlalia.activity_kb_common.ui.activity.bzyfk.WhcjwtActivity;
import com.dorlalia.activity_kb_common.ui.activity.cjfb.CjfbActivity;
import com.dorlalia.activity_kb_common.ui.activity.ck.CkActivity;
import com.dorlalia.activity_kb_common.ui.activity.ckxljkcp.CkxljkcpActivity;
import com.dorlalia.activity_kb_common.ui.activity.ckxljkjz.CkxljkjzActivity;
import com.dorlalia.activity_kb_common.ui.activity.ckzhcpcj.CkzhcpcjActivity;
import com.dorlalia.activity_kb_common.ui.activity.cq.CqQdlbActivity;
import com.dorlalia.activity_kb_common.ui.activity.cq.CqXlActivity;
import com.dorlalia.activity_kb_common.ui.activity.cq.SddjcqActivity;
import com.dorlalia.activity_kb_common.ui.activity.cshmm.PasswordInitActivity;
import com.dorlalia.activity_kb_common.ui.activity.djkq.DjkqActivity;
import com.dorlalia.activity_kb_common.ui.activity.djksbm.DjksbmActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynSqListActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateOneActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateSixActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateSixFbActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateThreeActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateTwoActivity;
import com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateTwoFbActivity;
import com.dorlalia.activity_kb_common.ui.activity.dynsh.activity.DynShListActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh.JsbsdtShActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.LclbByTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh.XsbsdtShActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.Home_F;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.WebActivity;
import com.dorlalia.activity_kb_common.ui.activity.hksq.HksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.hydxbksq.HydxBksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.hydxhksq.HydxHksqActivity;
import com.dorlalia.activity_kb_common.ui.activity.jcxx.activity.XsJcxxListActivity;
import com.dorlalia.activity_kb_common.ui.activity.jfxx.activity.JsJfxxListActivity;
import com.dorlalia.activity_kb_common.ui.activity.jfxx.activity.XsJfxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkap.JkapActivity;
import com.dorlalia.activity_kb_common.ui.activity.jkapNew.JkapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.jskq.JskqActivity;
import com.dorlalia.activity_kb_common.ui.activity.jslqjc.JslqjcActivity;
import com.dorlalia.activity_kb_common.ui.activity.jspx.JspxActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsqj.activity.TeaQjjlGbActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsyy.JsyyTabActivity;
import com.dorlalia.activity_kb_common.ui.activity.jsyyv17.JsyyYsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxgzl.JxgzlActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.activity.JxrzActivity;
import com.dorlalia.activity_kb_common.ui.activity.kaoqin.KaoQinActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksap.KsapActivity;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.KsapNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.ktbx.QbKtbxActivity;
import com.dorlalia.activity_kb_common.ui.activity.kxjs.KxjsActivity;
import com.dorlalia.activity_kb_common.ui.activity.myddc.MyddcListActivity;
import com.dorlalia.activity_kb_common.ui.activity.newBjkb.NewBjkbActivity;
import com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao.JskbActivity;
import com.dorlalia.activity_kb_common.ui.activity.qrxyjc.YqrxyjcActivity;
import com.dorlalia.activity_kb_common.ui.activity.score.StuScoreActivity;
import com.dorlalia.activity_kb_common.ui.activity.skqd.JskqNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity.ZzyListActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkCkKcActivity;
import com.dorlalia.activity_kb_common.ui.activity.sthd.TorleDexHuoDonActivity;
import com.dorlalia.activity_kb_common.ui.activity.stxx.TorleDexXingXiActivity;
import com.dorlalia.activity_kb_common.ui.activity.sxdk.activity.SxDaKaActivity;
import com.dorlalia.activity_kb_common.ui.activity.syddk.SyddkActivity;
import com.dorlalia.activity_kb_common.ui.activity.tkjl.activity.TkjlCkActivity;
import com.dorlalia.activity_kb_common.ui.activity.tkjl.activity.TkjlLbActivity;
import com.dorlalia.activity_kb_common.ui.activity.tksq.TksqBkSyActivity;
import com.dorlalia.activity_kb_common.ui.activity.tksq.TksqSyActivity;
import com.dorlalia.activity_kb_common.ui.activity.tksq.TksqTkSyActivity;
import com.dorlalia.activity_kb_common.ui.activity.tzjkcp.TzjkcpActivity;
import com.dorlalia.activity_kb_common.ui.activity.wdxxkj.activity.WdxxkjActivity;
import com.dorlalia.activity_kb_common.ui.activity.webxx.WebxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.activity.DynsqeListActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdc.activity.DynstuListActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.WjdcByTeaActivity;
import com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.XswjlbListActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsjf.activity.WsjfSyActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.XklcActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zx.GregoryActivity;
import com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg.ZxjgActivity;
import com.dorlalia.activity_kb_common.ui.activity.xiaoli.RiliActivity;
import com.dorlalia.activity_kb_common.ui.activity.xjdj.PatrolRegisterActivity;
import com.dorlalia.activity_kb_common.ui.activity.xjsq.XjsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqbd.StuXqbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqbd.TeaXqbdActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqjs.XqjsActivity;
import com.dorlalia.activity_kb_common.ui.activity.xqzc.XqzcActivity;
import com.dorlalia.activity_kb_common.ui.activity.xscj.XscjActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsqj_new.QjjlNewBActivity;
import com.dorlalia.activity_kb_common.ui.activity.xsyckq.XsyckqActivity;
import com.dorlalia.activity_kb_common.ui.activity.xuexiaohd.XXHDActivity;
import com.dorlalia.activity_kb_common.ui.activity.xz.activity.CkbjryActivity;
import com.dorlalia.activity_kb_common.ui.activity.xz.activity.CkcjbxxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.xz.activity.GbrzqkActivity;
import com.dorlalia.activity_kb_common.ui.activity.xz.activity.RdjjfzActivity;
import com.dorlalia.activity_kb_common.ui.activity.xz.activity.XsdyxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.ydsq.ydsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zbkt.ZbktActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.DezylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.DszylbActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf.WdxfActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.AkcxkHomeActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.AsksjxkActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.JyfxckHomeActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.WxzkcsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.XkhxkActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.YxzkcsqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.ZghydxTxActivity;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.XdxdkcActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ZgjbxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.JxpjJgActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.WjdcJgActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj.ZspjActivity;
import com.dorlalia.activity_kb_common.ui.activity.zspj_ty.JxpjActivity;
import com.dorlalia.activity_kb_common.ui.activity.zsxx.ZsxxActivity;
import com.dorlalia.activity_kb_common.ui.activity.zsxx.ZsxxXnxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsActivity;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity.QdrwActivity;
import com.dorlalia.activity_kb_common.ui.activity.zxsj.ZxsjActivity;
import com.dorlalia.activity_kb_common.ui.khzy.CheckKhzyAllActivity;
import com.dorlalia.activity_kb_common.ui.khzy.KhzyAllActivity;

import storage.LocalStore;
import network.HttpRequest;
import app.stats.CacheDbUtil;
import ui.hjcjlr.route.HjcjlrIntentRouter;
import ui.kccjlr.route.KccjlrIntentRouter;
import app.taltevio.TaltevioXnxqRouter;
import ui.route.LayoutRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Menu navigation.
 * Each menu item identified by `dm` opens a specific Activity (or native/HTML/APP behaviour).
 */
public class MenuDispatcher {

    /**
     * Picks the target from the menu code in a fixed order. A null code returns at once. Codes
     * whose first underscore-separated segment is dyn, dynsh, a dyn-plus-digits form, dync,
     * dynscore or dynscoredesign go to the dynamic-flow screens, with values parsed out of the
     * code. Every other code is compared whole against the long chain of literals below, and the
     * first match wins. A non-empty code that matches no literal opens WebActivity with the item's
     * linkFile. Most branches build a fresh Intent, set its class and extras, and start it
     * straight away; a few hand the start to a router or to an asynchronous request.
     */
    public static void dispatchMenuItem(Context theContext, CustMenuItem mItem) {
        Logger.e("QbfwUtil", "Fujump");

        // Computed before the null check, so the version lookup runs even when the code turns out
        // to be null. Only the ksap branch reads lx, and that branch calls equals on it, so a null
        // lx would fail there.
        final String lx = ModuleVersionChecker.checkJwModuleVersionMax(theContext);
        final String theMenuDm = mItem.getDm();
        Logger.e("DynSqListActivity", "dm = " + theMenuDm);
        // A null code ends dispatch before anything is recorded or started. An empty code passes
        // this test, is recorded below, and reaches the non-empty guard at the bottom of the
        // chain, where nothing matches.
        if (theMenuDm == null) return;

        // Every code except kxjs is counted in CacheDbUtil before dispatch. This includes codes
        // that end up opening nothing, such as an unmapped dyn digit pattern or the empty code.
        if (!mItem.getDm().equals("kxjs")) {
            CacheDbUtil.recordMenuClick(theContext, theMenuDm);
        }

        // split on underscore returns the whole code when the code has no underscore. strDm is
        // therefore the full code for plain codes such as xscj and only the prefix for structured
        // codes: 'dynsh_sys_42' gives 'dynsh'. For an empty code the split yields a single empty
        // string, so index 0 is always present.
        final String strDm = theMenuDm.split("_")[0];
        // Structured codes have the layout prefix_systemsource_lcid. The code needs at least one
        // underscore after the prefix, because element 1 of the split is read without a length
        // check.
        if (strDm.equals("dyn")) {
            Logger.e("DynSqListActivity", "dyn dm = " + theMenuDm);
            // systemsource is only the second segment. For 'dyn_s1_a_b' it is 's1'; the remaining
            // segments belong to lcid.
            String systemsource = theMenuDm.split("_")[1];
            String strLcid;
            // lcid is everything after the second underscore, so it may itself contain
            // underscores. For 'dyn_s1_a_b' the two indexOf calls land on 3 and 6, and lcid
            // becomes 'a_b'. With only one underscore the second search returns -1 and lcid is
            // empty.
            int index = theMenuDm.indexOf("_");
            index = theMenuDm.indexOf("_", index + 1);
            if (index == -1) {
                strLcid = "";
            } else {
                strLcid = theMenuDm.substring(index + 1);
            }
            // sfqz defaults to '2'. Any '@@' inside lcid switches it to '1' and every '@@' is
            // removed: lcid 'abc@@' becomes 'abc' with sfqz '1'. replaceAll takes a regex, but
            // '@@' has no special characters, so it matches literally.
            String sfqz = "2";
            if (strLcid.contains("@@")) {
                strLcid = strLcid.replaceAll("@@", "");
                sfqz = "1";
            }
            Logger.e("DynSqListActivity", "dyn lcid = " + strLcid);
            Intent intent = new Intent();
            intent.putExtra("systemsource", systemsource);
            intent.putExtra("lcid", strLcid);
            intent.putExtra("sfqz", sfqz);
            // The dynamic branches pass the name under 'menuname' in lower case, while the
            // plain-code branches use 'menuName'. Extras keys are case-sensitive, so each
            // receiving screen has to read the spelling its branch uses.
            intent.putExtra("menuname", mItem.getMenuName());
            intent.setClass(theContext, DynSqListActivity.class);
            intent.putExtra("menuCode", theMenuDm);
            // zdy is fixed to '1' in each dynamic branch. menuCode carries the full unparsed code,
            // so the screen can still see the prefix and every segment.
            intent.putExtra("zdy", "1");
            theContext.startActivity(intent);
        } else if (strDm.equals("dynsh")) {
            Logger.e("DynSqListActivity", "dynsh dm = " + theMenuDm);
            String systemsource = theMenuDm.split("_")[1];
            String strLcid;
            String sfqz = "2";

            int index = theMenuDm.indexOf("_");
            index = theMenuDm.indexOf("_", index + 1);
            if (index == -1) {
                strLcid = "";
            } else {
                strLcid = theMenuDm.substring(index + 1);
            }
            if (strLcid.contains("@@")) {
                strLcid = strLcid.replaceAll("@@", "");
                sfqz = "1";
            }
            Logger.e("DynSqListActivity", "dynsh lcid = " + strLcid);
            Intent intent = new Intent();
            intent.putExtra("systemsource", systemsource);
            intent.putExtra("lcid", strLcid);
            intent.putExtra("sfqz", sfqz);
            intent.putExtra("menuname", mItem.getMenuName());
            intent.setClass(theContext, DynShListActivity.class);
            intent.putExtra("menuCode", theMenuDm);
            intent.putExtra("zdy", "1");
            theContext.startActivity(intent);
        } else if (theMenuDm.startsWith("dyn") && theMenuDm.contains("_") && PeriodUtils.containsDigit(theMenuDm.split("_")[0])) {
            Logger.e("DynSqListActivity", "dynsh dm = " + theMenuDm);
            String systemsource = theMenuDm.split("_")[1];
            String strLcid;
            String sfqz = "2";

            int index = theMenuDm.indexOf("_");
            index = theMenuDm.indexOf("_", index + 1);
            if (index == -1) {
                strLcid = "";
            } else {
                strLcid = theMenuDm.substring(index + 1);
            }
            if (strLcid.contains("@@")) {
                strLcid = strLcid.replaceAll("@@", "");
                sfqz = "1";
            }
            // The digits of the prefix choose the template: every non-digit is stripped, so
            // 'dyn101' gives '101'. Only 000, 111, 110, 100 and 101 are mapped. Any other result
            // returns without starting anything: 'dyn2' gives '2', for example. The click has
            // already been recorded at that point.
            String action = theMenuDm.split("_")[0];
            Pattern pa = Pattern.compile("[^0-9]");
            Matcher ma = pa.matcher(action);
            action = ma.replaceAll("").trim();

            Logger.e("DynSqListActivity", "dynsh lcid = " + strLcid);
            Intent intent = new Intent();
            intent.putExtra("systemsource", systemsource);
            intent.putExtra("lcid", strLcid);
            intent.putExtra("sfqz", sfqz);
            intent.putExtra("menuname", mItem.getMenuName());
            // The action extra carries the raw prefix such as 'dyn101', not the stripped digits
            // used for the choice below. extent passes whatever the item's getExtent returns; for
            // items built by fetchMenuItem that is the list parsed from the server's extent array.
            intent.putExtra("action", theMenuDm.split("_")[0]);
            intent.putExtra("extent", mItem.getExtent());

            if (action.equals("000")) {
                intent.setClass(theContext, DynqTemplateOneActivity.class);
            } else if (action.equals("111")) {
                intent.setClass(theContext, DynqTemplateTwoActivity.class);
            } else if (action.equals("110")) {
                intent.setClass(theContext, DynqTemplateTwoFbActivity.class);
            } else if (action.equals("100")) {
                intent.setClass(theContext, DynqTemplateSixFbActivity.class);
            } else if (action.equals("101")) {
                intent.setClass(theContext, DynqTemplateSixActivity.class);
            } else {
                return;
            }

            intent.putExtra("menuCode", theMenuDm);
            intent.putExtra("zdy", "1");
            theContext.startActivity(intent);
        } else if (strDm.equals("dync")) {
            Logger.e("DynSqListActivity", "dynsh dm = " + theMenuDm);
            String systemsource = theMenuDm.split("_")[1];
            String strLcid;
            String sfqz = "2";

            int index = theMenuDm.indexOf("_");
            index = theMenuDm.indexOf("_", index + 1);
            if (index == -1) {
                strLcid = "";
            } else {
                strLcid = theMenuDm.substring(index + 1);
            }
            if (strLcid.contains("@@")) {
                strLcid = strLcid.replaceAll("@@", "");
                sfqz = "1";
            }
            Logger.e("DynSqListActivity", "dynsh lcid = " + strLcid);
            Intent intent = new Intent();
            intent.putExtra("systemsource", systemsource);
            intent.putExtra("lcid", strLcid);
            intent.putExtra("sfqz", sfqz);
            intent.putExtra("menuname", mItem.getMenuName());
            intent.putExtra("action", theMenuDm.split("_")[0]);
            intent.putExtra("extent", mItem.getExtent());
            intent.setClass(theContext, DynqTemplateThreeActivity.class);
            intent.putExtra("menuCode", theMenuDm);
            intent.putExtra("zdy", "1");
            theContext.startActivity(intent);
        } else if (theMenuDm.split("_")[0].equals("dynscore") || theMenuDm.split("_")[0].equals("dynscoredesign")) {
            Logger.e("DynSqListActivity", "dynsh dm = " + theMenuDm);
            String systemsource = theMenuDm.split("_")[1];
            String strLcid;
            String sfqz = "2";

            int index = theMenuDm.indexOf("_");
            index = theMenuDm.indexOf("_", index + 1);
            if (index == -1) {
                strLcid = "";
            } else {
                strLcid = theMenuDm.substring(index + 1);
            }
            if (strLcid.contains("@@")) {
                strLcid = strLcid.replaceAll("@@", "");
                sfqz = "1";
            }
            Logger.e("DynSqListActivity", "dynsh lcid = " + strLcid);
            Intent intent = new Intent();
            intent.putExtra("systemsource", systemsource);
            intent.putExtra("lcid", strLcid);
            intent.putExtra("sfqz", sfqz);
            intent.putExtra("menuname", mItem.getMenuName());
            if (theMenuDm.split("_")[0].equals("dynscore")) {
                intent.setClass(theContext, DynstuListActivity.class);
            } else if (theMenuDm.split("_")[0].equals("dynscoredesign")) {
                intent.setClass(theContext, DynsqeListActivity.class);
            }
            intent.putExtra("menuCode", theMenuDm);
            intent.putExtra("zdy", "1");
            theContext.startActivity(intent);
        } else {
            // Plain codes are compared whole against literals, and the first equal literal wins.
            // Most branches attach qxgz with the same fixed string. Some also send ywxzstatus '1'
            // and a menuCode, either as a literal or taken from the item.
            if (mItem.getDm().equals("zx")) {
                // 动态
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                // lastRq and num come from static fields of Home_F at click time. They hold
                // whatever the home screen last stored there, so they are not fetched fresh for
                // this screen.
                intent.putExtra("lastRq", Home_F.lastRq);
                intent.putExtra("num", Home_F.newsCount);
                intent.setClass(theContext, NewsActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("bjkb")) {
                // 班级课表
                Intent intent = new Intent();
                // bjkb, kqxx and jskb each pass only the qxgz flag, the minimal form that many
                // later branches also use.
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, NewBjkbActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("kqxx")) {
                // 考勤
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, KaoQinActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("jskb")) {
                // 教师课表
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, JskbActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("wsxk_zx")) {
                // 选课列表
                Intent intent = new Intent();
                // type 'zsxk' is also the value startXklcList maps to udi '2'. menuCode repeats
                // the matched literal instead of reading it from the item.
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("type", "zsxk");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "wsxk_zx");
                intent.setClass(theContext, GregoryActivity.class);
                // Not started directly. startXklcList posts a request first and starts this intent
                // from its callback. When the server returns a non-empty resultSet, the intent is
                // switched to XklcActivity; otherwise it opens GregoryActivity. The extras set
                // above travel with the intent either way.
                startXklcList(theContext, "wsxk_zx", "zsxk", intent);
            } else if (mItem.getDm().equals("wsxk_bx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                // Same extras layout as wsxk_zx, but with type 'zsxkbx'. The screen is started at
                // once, with no list lookup first.
                intent.putExtra("type", "zsxkbx");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "wsxk_bx");
                intent.setClass(theContext, GregoryActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("qdtlx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                // Reuses the wsxk_bx extras, including type 'zsxkbx', but targets QdrwActivity.
                intent.putExtra("type", "zsxkbx");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "qdtlx");
                intent.setClass(theContext, QdrwActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("wsxk_cxx")) {
                // wsxk_cxx, wsxk_cxxjg, wsxk_tx, wsxk_yx and wsxk_yxjg differ only in type,
                // menuCode and target. GregoryActivity serves wsxk_cxx and wsxk_yx; ZxjgActivity
                // serves the other three.
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("type", "zsxkcxx");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "wsxk_cxx");
                intent.setClass(theContext, GregoryActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("wsxk_cxxjg")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("type", "zsxkcxxjg");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "wsxk_cxxjg");
                intent.setClass(theContext, ZxjgActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("wsxk_tx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("type", "zsxktx");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "wsxk_tx");
                intent.setClass(theContext, ZxjgActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("wsxk_yx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("type", "zsxkyx");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "wsxk_yx");
                intent.setClass(theContext, GregoryActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("wsxk_yxjg")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                // type repeats 'zsxkyx' from wsxk_yx, so only menuCode and the target class tell
                // the two apart.
                intent.putExtra("type", "zsxkyx");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "wsxk_yxjg");
                intent.setClass(theContext, ZxjgActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("xycj")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");

                //根据xxbm 打开对应页面
                String url = AppConfig.currentUser.xxdm;
                // Chooses the score screen by the user's school code. Only an exact match with
                // this literal opens XycjActivity; a null code or any other value opens
                // StuScoreActivity. AppConfig.currentUser must be set, because its field is read
                // directly.
                if (url != null && url.equals("10423")) {
                    intent.setClass(theContext, XycjActivity.class);
                } else {
                    intent.setClass(theContext, StuScoreActivity.class);
                }
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("wsxk_zxjg")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("type", "zsxk");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "wsxk_zxjg");
                intent.setClass(theContext, ZxjgActivity.class);
                // As with wsxk_zx, the start is deferred to startXklcList. If no list comes back,
                // the screen opened is ZxjgActivity rather than GregoryActivity.
                startXklcList(theContext, "wsxk_zxjg", "zsxk", intent);
            } else if (mItem.getDm().equals("zgjbxx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "zgjbxx");
                intent.setClass(theContext, ZgjbxxActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("stxx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, TorleDexXingXiActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sthd")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, TorleDexHuoDonActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("szstfk")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "szstfk");
                intent.setClass(theContext, StfkActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("ckstfk")) {
                // 教师查看社团反馈
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, StfkCkKcActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("qrxyjc")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "qrxyjc");
                intent.setClass(theContext, YqrxyjcActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("ksap")) {
                // 考室查询 考点查询 考室安排
                Intent intent = new Intent();
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "ksap");

                intent.putExtra("qxgz", "取消关注");
                // Only lx '1' picks KsapActivity; any other value picks KsapNewActivity. lx comes
                // from checkJwModuleVersionMax, while jkap and kxjs call other version checks.
                if (lx.equals("1")) {
                    intent.setClass(theContext, KsapActivity.class);
                } else {
                    intent.setClass(theContext, KsapNewActivity.class);
                }
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("ck")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, CkActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sjxx_xz")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, XswjlbListActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sjxxtea_xz")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, WjdcByTeaActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("xxhdxx")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, XXHDActivity.class);

                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("jsckkq")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, JskqActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("djksbmjf")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "djksbmjf");
                intent.setClass(theContext, DjksbmActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("bysjcjlr_v17")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "bysjcjlr_v17");

                // This branch sets no target class itself. LayoutRouter is given the intent before
                // startActivity, just as TaltevioXnxqRouter, HjcjlrIntentRouter and
                // KccjlrIntentRouter are in the next branches.
                LayoutRouter.openActivity(intent, theContext);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("bysjcjlr")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "bysjcjlr");

                TaltevioXnxqRouter.setTargetActivity(intent, theContext);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("hjcjlr")) {
                Intent intent = new Intent();
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "hjcjlr");

                intent.putExtra("qxgz", "取消关注");

                HjcjlrIntentRouter.applyTarget(intent, theContext);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("kccjlr")) {
                //成绩录入
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "kccjlr");

                KccjlrIntentRouter.applyTarget(intent, theContext);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_cksxkq")) { //实习过程中可视考勤
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                // The sx_ branches add the item's display name under 'menuName'. Most branches
                // before this point do not send a name.
                intent.putExtra("menuName", mItem.getMenuName());
                intent.setClass(theContext, CksxKqActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_zgshjg")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuName", mItem.getMenuName());
                intent.setClass(theContext, StuZgshjgActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_qyjsqk")) {
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, StuQyjsqkActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_sxfzxx")) { //实习分组信息
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, StuSxfzxxActivity.class); // 实习分组信息 
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_cksxcj_tea")) { //实习成绩提交 教师端 
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, TeaCksxcjActivity.class); // 查看实习成绩 
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_cksxcj_stu")) { //实习学生端成绩查询
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, CksxCjctivity.class); // 查看实习成绩
                // The key is 'Type' with a capital T. It is a separate extra from the lower-case
                // 'type' key that other branches use.
                intent.putExtra("Type", "sxcj");
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_cksxfz")) { //实习分组信息
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, TeaSxfzxxActivity.class); // 查看实习分组信息 
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_jzsxbm")) {
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, StuJzsxbmActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_fssxbm")) {
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, StuFssxbmActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sxu_sxap")) { //实习安排
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, SxapActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_ckgzap_tea")) { //实习过程管理
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, GzapActivity.class); // 教师端实习过程管理 
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_ckgzap_stu")) {
                // sx_ckgzap_tea and sx_ckgzap_stu open the same GzapActivity with the same extras.
                // The intent carries no code or role, so the screen cannot tell the two menus
                // apart from it.
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, GzapActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_cksxjh")) { //实习计划
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, StuSxjhActivity.class); // 实习计划  
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("jkap")) { //监考安排
                Intent intent = new Intent();
                // jkap sends no qxgz. Its only extras are ywxzstatus and menuCode.
                intent.putExtra("ywxzstatus", "1");
                intent.putExtra("menuCode", "jkap");
                final String isNew = ModuleVersionChecker.checkJwModuleVersion(theContext);
                // Only "0" selects JkapNewActivity; every other value opens JkapActivity.
                // checkJwModuleVersion must not return null.
                if (isNew.equals("0")) {
                    //新版监考安排
                    intent.setClass(theContext, JkapNewActivity.class);
                } else {
                    intent.setClass(theContext, JkapActivity.class);
                }
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_cksxjh")) { //实习计划
                Intent intent = new Intent();
                intent.putExtra("menuName", mItem.getMenuName());
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, StuSxjhActivity.class); // 实习计划  
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("jsckkqzs")) {
                // jsckkqzs, qqxxzs, ckpjjg_java and wjdcjg_java start their screens with no extras
                // at all.
                Intent intent = new Intent();
                intent.setClass(theContext, JskqNewActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("jsckkq")) { //教师考勤
                Intent intent = new Intent();
                intent.setClass(theContext, JskqActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("qqxxzs")) {
                Intent intent = new Intent();
                intent.setClass(theContext, XsyckqActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("ckpjjg_java")) { //查看评价结果
                Intent intent = new Intent();
                intent.setClass(theContext, JxpjJgActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("wjdcjg_java")) { //查看问卷调查结果
                Intent intent = new Intent();
                intent.setClass(theContext, WjdcJgActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("kxjs")) {
                // createType '0' opens the native KxjsActivity with an empty date extra. Any other
                // value opens WebActivity on the item's linkFile, the same form the final fallback
                // uses. createType must be non-null, because equals is called on it. kxjs is also
                // the one code excluded from click recording above.
                String createType = ModuleVersionChecker.checkJwModuleVersionLow(theContext);
                if (createType.equals("0")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("date", "");
                    intent.setClass(theContext, KxjsActivity.class);
                    theContext.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(theContext, WebActivity.class);
                    // The web branches call IntentPassthrough.identity on the intent before
                    // starting it. Here qxgz is 'yes' instead of the fixed string the native
                    // branches send.
                    IntentPassthrough.identity(intent);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "yes");
                    intent.putExtra("linkFile", mItem.getLinkFile());
                    theContext.startActivity(intent);
                }
            } else if (mItem.getDm().equals("xjdj")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, PatrolRegisterActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("xlcx")) { // 校历查询
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.setClass(theContext, RiliActivity.class);
                theContext.startActivity(intent);
            } else if (mItem.getDm().equals("sx_sxxsdh")) {
                Intent intent = new Intent();
                intent.putExtra("qxgz", "取消关注");
                intent.putExtra("menuName", mItem.getMenuName());
                intent.setClass(theContext, TeaSxxsDhActivity.class);
                theContext.startActivity(intent);
            } else if (!mItem.getDm().equals("")) {
                if (mItem.getDm().equals("initpw")) {
                    // 学生初始密码
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, PasswordInitActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sx_sxkq")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, SxKaoQinActivity.class);
                    intent.putExtra("menuName", mItem.getMenuName());
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sx_sxrz")) { // 学生实习日志
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, RiZhiActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sx_sxyzj")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, StuYzjActivity.class);
                    intent.putExtra("menuName", mItem.getMenuName());
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sx_sxzzj")) { // 实习周周记
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, StuZzjActivity.class);
                    intent.putExtra("menuName", mItem.getMenuName());
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sx_pysxrz")) { // 批阅实习日志
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, RzpyActivity.class);
                    intent.putExtra("menuName", mItem.getMenuName());
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sx_pyyzj")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, YzjPyActivity.class);
                    intent.putExtra("menuName", mItem.getMenuName());
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sx_pyzzj")) { // 批阅周周记
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, ZzjPyActivity.class);
                    intent.putExtra("menuName", mItem.getMenuName());
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("qjdj")) { //请假登记
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    // From here on most branches send menuCode and menuName taken from the item
                    // rather than from literals, so the values follow whatever code matched.
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, QjjlNewBActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("qjqr")) { //请假确认
                    Intent intent = new Intent();
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());

                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, TeaQjjlGbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xqbdqr")) {
                    Intent intent = new Intent();
                    intent.putExtra("ywxzstatus", "1");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());

                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, TeaXqbdActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xqbd")) {
                    Intent intent = new Intent();
                    intent.putExtra("ywxzstatus", "1");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());

                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, StuXqbdActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("hffkxx")) {
                    Intent intent = new Intent();
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());

                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, BzyfkTeaActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("whcjwt")) {
                    Intent intent = new Intent();
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());

                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, WhcjwtActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xzdjkq")) {
                    Intent intent = new Intent();
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());

                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, DjkqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("zstjzy")) {
                    Intent intent = new Intent();
                    // Some branches set the class before the extras and others after. The order
                    // makes no difference, because the intent is only read when startActivity is
                    // called.
                    intent.setClass(theContext, KhzyAllActivity.class);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("zspyzy")) {
                    Intent intent = new Intent();
                    intent.setClass(theContext, CheckKhzyAllActivity.class);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jxpj_java")) {
                    Intent intent = new Intent();
                    intent.putExtra("ywxzstatus", "1");
                    intent.setClass(theContext, ZspjActivity.class);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jsjxpj_java")) {
                    // 教师教学评价
                    Intent intent = new Intent();
                    intent.putExtra("ywxzstatus", "1");
                    // Same target and extras as jxpj_java. Only menuCode, the item's own code,
                    // differs, so that extra is what separates the two menus inside ZspjActivity.
                    intent.setClass(theContext, ZspjActivity.class);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("bzrpj")) {
                    // 班主任评价
                    Intent intent = new Intent();
                    intent.setClass(theContext, BzrpjActivity.class);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("fxbm")) {
                    Intent intent = new Intent();
                    intent.setClass(theContext, FxbmActivity.class);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("zxbx")) {
                    // 我的报修
                    Intent intent = new Intent();
                    intent.setClass(theContext, WdbxActivity.class);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("bxcl")) {
                    // 报修处理
                    Intent intent = new Intent();
                    intent.setClass(theContext, BxclTeacherActivity.class);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("axkhxk_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XkhxkActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("akcxk_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, AkcxkHomeActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jyfxck_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JyfxckHomeActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("asksjxk_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, AsksjxkActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("tuix_hd")) {
                    // 退选处理
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, ZghydxTxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("yxkcsq_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, YxzkcsqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("wxkcsq_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, WxzkcsqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("zysbd_hd")) {
                    Intent intent = new Intent();
                    // zysbd_hd, tyyyxx_hd, kcbcx_hd, hksq_hd and bksq_hd send only qxgz, without
                    // menuCode or menuName.
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, ZysbdActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("tyyyxx_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, TyYykActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("kcbcx_hd")) {
                    // 课程表查询
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, KcbCxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sx_sxxsdkdw")) { //学生实习地址打卡 
                    Intent intent = new Intent();
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, SxDaKaActivity.class); // 学生端实习地址打卡 
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("hksq_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, HydxHksqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("bksq_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, HydxBksqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("bksq")) {
                    // 补考申请
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, BksqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("hksq")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, HksqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xscj")) {
                    // 学生成绩查询
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, XscjActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sqzzy_hd")) {
                    //申请转专业
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, ZzyListActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sqzhyxzy_hd")) {
                    Logger.e("sqzhyxzy_hd", "sqzhyxzy_hd");
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, SqzhByListActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sqtqby_hd")) {
                    Logger.e("sqzhyxzy_hd", "sqzhyxzy_hd");
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, SqtqbyActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jsyysq")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, JsjysqdActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jsyysh")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, JsyyTabActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("tsjykxx_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.setClass(theContext, TsjykCxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ktbx")) {
                    // 课堂表现
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, QbKtbxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jslqjc")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JslqjcActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jxrzmk")) {
                    // 教学日志
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JxrzActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ckpyfa")) {
                    Intent intent = new Intent();
                    //根据xxbm 打开对应页面
                    String url = AppConfig.currentUser.xxdm;
                    // Same school-code test as xycj. A match opens the native CkpyfaActivity.
                    // Otherwise the item opens WebActivity on its linkFile with qxgz 'yes',
                    // exactly as the final fallback does.
                    if (url != null && url.equals("10423")) {
                        intent.putExtra("qxgz", "取消关注");
                        intent.putExtra("menuCode", mItem.getDm());
                        intent.putExtra("menuName", mItem.getMenuName());
                        intent.setClass(theContext, CkpyfaActivity.class);
                        theContext.startActivity(intent);
                    } else {
                        intent.setClass(theContext, WebActivity.class);
                        IntentPassthrough.identity(intent);
                        intent.putExtra("menuCode", mItem.getDm());
                        intent.putExtra("menuName", mItem.getMenuName());
                        intent.putExtra("qxgz", "yes");
                        intent.putExtra("linkFile", mItem.getLinkFile());
                        theContext.startActivity(intent);
                    }
                } else if (mItem.getDm().equals("live")) {
                    // 直播
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, ZbktActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xyjs")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XqjsActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xscjfb")) {
                    // 学生成绩发布
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XscjfbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sqkctd_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XdxdkcActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("wdxf_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, WdxfActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sqdrbyzy_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, DezylbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sqdsbyzy_hd")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, DszylbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("cjfb")) {
                    // 成绩发布
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CjfbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jxpj")) {
                    // 教学评价
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JxpjActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jxgzl")) {
                    // 教学工作量
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JxgzlActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ydsq")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, ydsqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jsjxpj")) {
                    // 教师评价
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JspjActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ckpjjg")) {
                    // 查看评价结果
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JxpjJgActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ky_kycghj")) {
                    // 科研 成果 获奖
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CghjAllActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ky_kylwsy")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, LwsyJsActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ky_kyxm")) {
                    // 科研 项目
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, KyxmLbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ky_kycg")) {
                    // 科研 成果
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, KycgSActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ky_kyxsjl")) {
                    // 科研 学术交流
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XshylbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ky_kygzl")) {
                    // 科研 工作量
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, KygzlActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("ky_kyjl")) {
                    // 科研 奖励
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, KyjlActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_tzjk")) {
                    // 体质健康
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, TzjkcpActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xsjcxx")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    // qxgz is put twice. An Intent keeps the last value stored for a key, so the
                    // screen receives 'xsjcxx' rather than the fixed string put two lines earlier.
                    intent.putExtra("qxgz", "xsjcxx");
                    intent.setClass(theContext, JsJfxxListActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xsjfxx")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    // Same target as xsjcxx; this branch differs only in the overriding qxgz value
                    // 'xsjfxx' and in menuCode.
                    intent.putExtra("qxgz", "xsjfxx");
                    intent.setClass(theContext, JsJfxxListActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jfxx")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    // jfxx and jcxx also overwrite qxgz with 'xsjfxx'. jcxx additionally sends
                    // state '0' and opens a different list screen.
                    intent.putExtra("qxgz", "xsjfxx");
                    intent.setClass(theContext, XsJfxxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jcxx")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "xsjfxx");
                    intent.putExtra("state", "0");
                    intent.setClass(theContext, XsJcxxListActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_zhcp")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CkzhcpcjActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_xljkjz")) {
                    // 心理健康
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CkxljkjzActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_xljkcp")) {
                    // 心理健康
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CkxljkcpActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_bjry")) {
                    // 班级荣誉
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CkbjryActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_baoxian")) {
                    // 保险信息
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CkcjbxxxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_rdjjfz")) {
                    // 入党积极分子
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, RdjjfzActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_xsdy")) {
                    // 学生党员信息
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XsdyxxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xz_gbrz")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, GbrzqkActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("bsdt_sh")) {
                    // 流程审核
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, LclbByTabActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("bsdt_xs")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XsbsdtShActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("bsdt_js")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JsbsdtShActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("fdy_gzjl")) {
                    // 辅导员工作记录
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, DynGzjlLsActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("tksq_v17")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, TksqSyActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("tksqtink_v17")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, TksqTkSyActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("tksqbk_v17")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, TksqBkSyActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jsyy_v17")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JsyyYsqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("tkjl")) {
                    // 听课记录
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, TkjlLbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("tkjlck")) {
                    // 听课记录查看
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, TkjlCkActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xjsq")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XjsqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xsqdtea_xz")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CqQdlbActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xsqd_xz")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, CqXlActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("sddjcqtea_xz")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, SddjcqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xqzcv17")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, XqzcActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("zsxx")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, ZsxxXnxqActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xszsxx")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, ZsxxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("myddc")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, MyddcListActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jspx")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, JspxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("jfxxjf")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, WsjfSyActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("xszxdk")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.setClass(theContext, SyddkActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("wdxxkj")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    // wdxxkj and wdzysc open the same WdxxkjActivity; type '0' here versus '1'
                    // below is what separates them.
                    intent.putExtra("type", "0");
                    intent.setClass(theContext, WdxxkjActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("wdzysc")) {
                    // 我的资源收藏
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("type", "1");
                    intent.setClass(theContext, WdxxkjActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("webxxxz")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    // webxxxz and webxxjw send identical extras, including type '1', to
                    // WebxxActivity. Only the menuCode taken from the item differs.
                    intent.putExtra("type", "1");
                    intent.setClass(theContext, WebxxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("webxxjw")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("type", "1");
                    intent.setClass(theContext, WebxxActivity.class);
                    theContext.startActivity(intent);
                } else if (mItem.getDm().equals("zxsj")) {
                    Intent intent = new Intent();
                    intent.putExtra("qxgz", "取消关注");
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("type", "1");
                    intent.setClass(theContext, ZxsjActivity.class);
                    theContext.startActivity(intent);
                } else {
                    // Any non-empty code not listed above opens WebActivity on the item's
                    // linkFile, with qxgz 'yes' and menuCode set to the item's code. That includes
                    // codes the server defines later, which then need no change here.
                    Intent intent = new Intent();
                    intent.setClass(theContext, WebActivity.class);
                    IntentPassthrough.identity(intent);
                    intent.putExtra("menuCode", mItem.getDm());
                    intent.putExtra("menuName", mItem.getMenuName());
                    intent.putExtra("qxgz", "yes");
                    intent.putExtra("linkFile", mItem.getLinkFile());
                    theContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Fetches a token from wapController.jsp (action and step both getJwt) and only then opens
     * GenerayWebActivity on the item's linkFile. openMenuItem, openMenuByDm and openMenuByYwId use
     * it for HTML items whose code starts with 'C_'. The page is started only from the success
     * callback. A reply that is not a JSON object is caught and printed, so no page opens and no
     * toast appears. callbackError shows one of two toasts, chosen by whether the exception is a
     * JSONException.
     */
    private static void openJwtWebPage(final CustMenuItem mItem, final Context theContext) {

        // The request goes to serviceUrl + '/wap/wapController.jsp', like the other lookups in
        // this file. AppConfig.currentUser must already be set, because its fields are read
        // directly.
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getJwt");
        map.put("step", "getJwt");
        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(theContext);
        apiRequest.setUrl(path);
        apiRequest.setParams(map);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // the response carries the jwt, so it is not logged
                Logger.e("TEST", "getJwt response received");
                // Parsing happens inside the try, so a malformed reply ends in printStackTrace
                // without opening the page.
                try {
                    JSONObject jsonObj = new JSONObject(result);

                    Intent intent = new Intent(theContext, GenerayWebActivity.class);
                    // ljdz is linkFile exactly as stored on the item. openMenuByYwId may have
                    // extended it with a json parameter before this request was sent.
                    intent.putExtra("title", mItem.getMenuName());
                    intent.putExtra("ljdz", mItem.getLinkFile());
                    IntentPassthrough.identity(intent);
                    // ljfs '1' and type '1' match the plain HTML branch in openMenuItem;
                    // openLocalVuePage sends type '0' instead.
                    intent.putExtra("ljfs", "1");
                    intent.putExtra("type", "1");
                    intent.putExtra("menuName", mItem.getMenuName());
                    // A reply without a jwt key still opens the page, just without the jwt extra.
                    if (jsonObj.has("jwt"))
                        intent.putExtra("jwt", jsonObj.getString("jwt"));
                    theContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    ToastUtil.show(theContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(theContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        apiRequest.query(theContext, "fwnew", http);
    }

    /**
     * Sends the same token request as openJwtWebPage, but builds the page address from qxe, the
     * page base stored under 'xqe', instead of taking it from linkFile. The address is qxe +
     * '?rzfs=APP_XQER&menuCode=' + code, plus '&hidekey=' + json when json is longer than six
     * characters and the link has no 'json='. Example: qxe 'B', code 'm1' and json 'ABCDEFG' give
     * 'B?rzfs=APP_XQER&menuCode=m1&hidekey=ABCDEFG'. The page is sent with type '0'.
     */
    private static void openLocalVuePage(final CustMenuItem mItem, final Context theContext, final String json, final String qxe) {

        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getJwt");
        map.put("step", "getJwt");
        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(theContext);
        apiRequest.setUrl(path);
        apiRequest.setParams(map);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                // the response carries the jwt, so it is not logged
                Logger.e("TEST", "getJwt response received");
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    Logger.d("kingoh5url=" + qxe);
                    Intent intent = new Intent(theContext, GenerayWebActivity.class);
                    intent.putExtra("title", mItem.getMenuName());
                    IntentPassthrough.identity(intent);
                    String itemLink = qxe + "?rzfs=APP_XQER&menuCode=" + mItem.getDm();
                    // json must be non-null. openMenuItem passes '', which adds no hidekey;
                    // openMenuByYwId passes the ParamEncoder-encoded json. isEmpty and the length
                    // test together require at least seven characters.
                    if (!json.isEmpty() && json.length() > 6 && !itemLink.contains("json=")) {
                        if (itemLink.contains("?")) {
                            itemLink = itemLink + "&hidekey=" + json;
                        } else {
                            itemLink = itemLink + "?hidekey=" + json;
                        }
                        // setLinkFile writes the extended link back to the caller's item, so
                        // anyone still holding mItem sees the hidekey form afterwards.
                        mItem.setLinkFile(itemLink);
                    }
                    intent.putExtra("ljdz", itemLink);
                    intent.putExtra("ljfs", "1");
                    intent.putExtra("type", "0");
                    intent.putExtra("menuName", mItem.getMenuName());
                    if (jsonObj.has("jwt"))
                        intent.putExtra("jwt", jsonObj.getString("jwt"));
                    theContext.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    ToastUtil.show(theContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(theContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        apiRequest.query(theContext, "fwnew", http);
    }

    /**
     * 动态获取参数，
     *
     * @param context
     * @param mItem
     */
    public static void openResolvedMenuItem(final Context context, final CustMenuItem mItem) {

        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "fwnew");
        map.put("step", "getServiceSys");

        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(path);
        apiRequest.setParams(map);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray jsonArr = jsonObj.getJSONArray("result");
                    // Builds a code-to-system map from the reply. Each result entry lists
                    // comma-separated codes under 'menus' for one 'sys'. Empty pieces from stray
                    // commas are skipped, and a code listed under two systems keeps the later one.
                    // Example: [{menus:'a,b,', sys:'s1'}, {menus:'b', sys:'s2'}] gives a→s1 and
                    // b→s2.
                    Map<String, String> modulesCode = new HashMap<>();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject itemObj = jsonArr.getJSONObject(i);
                        String modulesstr = itemObj.getString("menus");
                        String sys = itemObj.getString("sys");
                        String[] modulces = modulesstr.split(",");
                        for (int j = 0; j < modulces.length; j++) {
                            if (!modulces[j].isEmpty()) {
                                modulesCode.put(modulces[j], sys);
                            }
                        }
                    }

                    if (modulesCode.containsKey(mItem.getDm())) {
                        String sys = modulesCode.get(mItem.getDm());
                        // setSys replaces the system the item arrived with. openMenuItem then
                        // routes by type using this new value, and the vue branch uses it to pick
                        // the page base.
                        mItem.setSys(sys);

                        if (mItem.getSys().equals("dt")) {
                            mItem.setIsdt("1");
                        }
                        openMenuItem(context, mItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        apiRequest.query(context, "fwnew", http);
    }

    /**
     * First half of the lookup behind findMenuItem. It sends the same getServiceSys request and
     * builds the same code-to-system map as openResolvedMenuItem. A listed code continues to
     * fetchMenuItem with its system; an unlisted code calls the listener with null. callbackError
     * is empty and a parse failure is only printed, so in those cases the listener is not called
     * at all.
     */
    public static void queryMenuItem(final Context context, final String dm, final MenuItemListener listener) {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "fwnew");
        map.put("step", "getServiceSys");

        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(path);
        apiRequest.setParams(map);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray jsonArr = jsonObj.getJSONArray("result");
                    Map<String, String> modulesCode = new HashMap<>();
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject itemObj = jsonArr.getJSONObject(i);
                        String modulesstr = itemObj.getString("menus");
                        String sys = itemObj.getString("sys");
                        String[] modulces = modulesstr.split(",");
                        for (int j = 0; j < modulces.length; j++) {
                            if (!modulces[j].isEmpty()) {
                                modulesCode.put(modulces[j], sys);
                            }
                        }
                    }

                    // Codes are matched exactly and case-sensitively as map keys. Entries split
                    // from 'menus' are not trimmed, so a code written as 'a, b' is stored with a
                    // leading space.
                    if (modulesCode.containsKey(dm)) {
                        String sys = modulesCode.get(dm);
                        fetchMenuItem(sys, dm, context, listener);
                    } else {
                        listener.onMenuItemSelected(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {

            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        apiRequest.query(context, "fwnew", http);
    }

    /**
     * Loads the menus of one system (step getServicesByModule) and hands the listener the entry
     * whose menuCode equals dm. Before that it caches the reply's product array as a string, or ''
     * when absent. When present, it also caches kingoh5url under the key 'xqe', which the vuelocal
     * branches read as the page base. This request uses the tag 'mt_xnxq' rather than 'fwnew'.
     */
    private static void fetchMenuItem(final String sys, final String dm, final Context context, final MenuItemListener listener) {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "fwnew");
        map.put("step", "getServicesByModule");
        map.put("sys", sys);

        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(context);
        apiRequest.setUrl(path);
        apiRequest.setParams(map);
        apiRequest.setHttpMethod("GET");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                LocalStore helper = new LocalStore(context);
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    if (jsonObj.has("product")) {
                        String productStr = jsonObj.getJSONArray("product").toString();
                        helper.setProductList(productStr);
                    } else {
                        helper.setProductList("");
                    }
                    if (jsonObj.has("kingoh5url")) {
                        helper.putString("xqe", jsonObj.getString("kingoh5url"));
                    }

                    // A reply with no menus key, or with an empty menus array, returns here. The
                    // product list and xqe have already been written by then, and the listener is
                    // not called.
                    if (jsonObj.has("menus")) {
                        if (jsonObj.getJSONArray("menus").length() <= 0) {
                            return;
                        }
                    } else {
                        return;
                    }
                    JSONArray jsonArr = jsonObj.getJSONArray("menus");
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject itemObj = jsonArr.getJSONObject(i);
                        // getString throws when menuCode, menuName, linkFile, state or type is
                        // missing. The outer catch then prints the error and the scan stops, so no
                        // later entry is checked, even a matching one.
                        String menuCode = itemObj.getString("menuCode");
                        String menuName = itemObj.getString("menuName");
                        String linkFile = itemObj.getString("linkFile");
                        String state = itemObj.getString("state");
                        String type = itemObj.getString("type");
                        JSONArray extentarr = null;
                        // extent is optional: a missing or non-array value falls back to an empty
                        // array, which gives an empty ExtentBean list. Each extent element still
                        // needs opname and route, or the outer catch ends the scan. The list is
                        // built for every entry, including those that do not match dm.
                        try {
                            extentarr = itemObj.getJSONArray("extent");
                        } catch (Exception e) {
                            extentarr = new JSONArray();
                        }

                        ArrayList<ExtentBean> extentlist = new ArrayList<>();
                        for (int x = 0; x < extentarr.length(); x++) {
                            JSONObject itemObj2 = extentarr.getJSONObject(x);
                            String opname = itemObj2.getString("opname");
                            String route = itemObj2.getString("route");
                            extentlist.add(new ExtentBean(opname, route));
                        }
                        // The first entry with the requested code wins. Its type, state, extents
                        // and the sys it was fetched under go into the item, which is passed to
                        // the listener once. If no entry matches, the loop ends without calling
                        // the listener.
                        if (menuCode.equals(dm)) {
                            CustMenuItem mItem = new CustMenuItem(menuCode, menuName, linkFile, null, null, type, extentlist, sys);
                            mItem.setState(state);
                            listener.onMenuItemSelected(mItem);
                            return;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        apiRequest.query(context, "mt_xnxq", http);
    }

    /**
     * Asks the server for a list (step getXklcList), then starts the prepared intent in every
     * outcome. A non-empty resultSet retargets the intent to XklcActivity and attaches the encoded
     * reply. An empty or missing list, a parse error, or a request error start it with the class
     * the caller set. The caller therefore passes an intent whose class is already set and does
     * not start it itself.
     */
    private static void startXklcList(final Context theContext, String menuCode, String type, final Intent intent) {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "zsxk");
        map.put("step", "getXklcList");
        map.put("userId", AppConfig.currentUser.userid);
        // xklb is '2' on all three paths, so menuCode does not change the request.
        if (menuCode.equals("wsxk_zx")) {
            map.put("xklb", "2");
        } else if (menuCode.equals("wsxk_zxjg")) {
            map.put("xklb", "2");
        } else {
            map.put("xklb", "2");
        }
        // udi is derived from type: zsxk→'2', zsxkyx→'1', zsxkbx→'3', zsxkcxx→'4', anything else
        // ''. Both callers in this file pass 'zsxk', which gives '2'.
        String udi = "";
        if (type.equals("zsxk")) {
            udi = "2";
        } else if (type.equals("zsxkyx")) {
            udi = "1";
        } else if (type.equals("zsxkbx")) {
            udi = "3";
        } else if (type.equals("zsxkcxx")) {
            udi = "4";
        }

        // The parameters actually posted are those in cxmap returned by
        // GregoryActivity.resolveRequestUrl. The map built above is only its input.
        Map<String, String> cxmap = GregoryActivity.resolveRequestUrl(theContext, map, udi, "wap/getXklcList");
        String threeMin = "wsxk";
        // When resolveRequestUrl supplies a non-empty "url", the request goes there under the
        // "zsxk_zl" tag instead of to wapController.jsp under "wsxk". The key is removed next, so
        // it is not sent as a form parameter.
        if (!"".equals(cxmap.get("url")) && cxmap.get("url") != null) {
            path = cxmap.get("url");
            threeMin = "zsxk_zl";
        }
        cxmap.remove("url");
        HttpRequest.HttpMode http = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest apiRequest = new HttpRequest(theContext);
        apiRequest.setUrl(path);
        apiRequest.setParams(cxmap);
        // This is the only request in the file sent as POST; all the others use GET.
        apiRequest.setHttpMethod("POST");
        apiRequest.setResultCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.d("getXklcList=" + result);
                try {
                    JSONObject requestObj = new JSONObject(result);
                    // Only a non-empty resultSet changes the target. The whole reply text, encoded
                    // with ParamEncoder, goes under 'json'. With a zero-length resultSet the
                    // intent keeps the class the caller set, GregoryActivity or ZxjgActivity.
                    if (requestObj.has("resultSet")) {
                        JSONArray arr = requestObj.getJSONArray("resultSet");
                        if (arr.length() > 0) {
                            intent.setClass(theContext, XklcActivity.class);
                            intent.putExtra("json", ParamEncoder.encode(result));
                        }
                    }
                    theContext.startActivity(intent);
                } catch (Exception ex) {
                    // A reply that fails to parse still opens the screen, so a tap on these menus
                    // still leads somewhere.
                    theContext.startActivity(intent);
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // Both arms start the same intent, so an error of either kind falls back to the
                // caller's screen.
                if (ex instanceof JSONException) {
                    theContext.startActivity(intent);
                } else {
                    theContext.startActivity(intent);
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        apiRequest.query(theContext, threeMin, http);
    }

    /**
     * Routes a fully built item by its type. APP launches or views an external app, and HTML opens
     * a web screen, through a token request for 'C_' codes. vuelocal and vue open
     * GenerayWebActivity on addresses built from cached bases. Any other type goes to
     * dispatchMenuItem. First, a 'dt' item whose type contains 'vue' and whose isdt is not '1' is
     * sent to openResolvedMenuItem, which calls back here after updating sys and isdt. getSys and
     * getType must be non-null, and so must getIsdt for 'dt' vue items.
     */
    public static void openMenuItem(final Context theContext, final CustMenuItem mItem) {
        Logger.e("QbfwUtil", "toActivity--590 ");
        // contains('vue') matches both 'vue' and 'vuelocal', so either type can trigger the
        // lookup.
        if (mItem.getSys().equals("dt") && mItem.getType().contains("vue")) {
            if (!mItem.getIsdt().equals("1")) {
                openResolvedMenuItem(theContext, mItem);
                return;
            }
        }
        Logger.e("menudm", mItem.getDm());
        Logger.e("menudmtoActivity", mItem.toString());
        LocalStore mHelper = new LocalStore(theContext);

        if (mItem.getType().equals("APP")) {
            Logger.d("APP" + mItem.getLinkFile());
            // APP links hold at least four '##'-separated parts: the third is the package name and
            // the fourth a URI. Example: 'p0##p1##pkg.name##scheme:path' gives package 'pkg.name'
            // and URI 'scheme:path'. Fewer than four parts shows a toast. A link without '##'
            // matches nothing here, and the tap does nothing.
            if (mItem.getLinkFile().contains("##")) {
                String[] litem = mItem.getLinkFile().split("##");
                if (litem == null || litem.length < 4) {
                    ToastUtil.show(theContext, "返回值异常");
                    return;
                }
                String pkgname = litem[2];
                String linkfile = litem[3];
                // Only the package name of this ComponentName is read below, to look up the
                // installed package.
                ComponentName componentName = new ComponentName(pkgname, "");
                PackageInfo packageInfo = null;
                try {
                    packageInfo = theContext.getPackageManager().getPackageInfo(componentName.getPackageName(),
                            0);
                } catch (PackageManager.NameNotFoundException e) {

                    // Package not installed: the fourth part is opened as a VIEW intent instead.
                    // packageInfo stays null, so the launch step below is skipped. A failure to
                    // start the VIEW intent is only printed.
                    try {
                        Intent mIntent = new Intent();
                        mIntent.setAction("android.intent.action.VIEW");
                        Uri uri = Uri.parse(linkfile);
                        mIntent.setData(uri);
                        theContext.startActivity(mIntent);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    e.printStackTrace();
                }
                // Installed: the package's launcher intent is started. Any exception while
                // starting it shows a toast instead.
                if (packageInfo != null) {
                    try {
                        PackageManager pkManger = theContext.getPackageManager();
                        Intent mIntent = pkManger.getLaunchIntentForPackage(pkgname);
                        theContext.startActivity(mIntent);
                    } catch (Exception ex) {
                        ToastUtil.show(theContext, "启动异常");
                    }
                }
            }
        } else if (mItem.getType().equals("HTML")) {
            try {
                // Codes beginning 'C_' need a token first, so they go through openJwtWebPage,
                // which opens the page asynchronously. Other HTML items open immediately with
                // linkFile as the address.
                if (mItem.getDm().startsWith("C_")) {
                    openJwtWebPage(mItem, theContext);
                } else {
                    Intent intent = new Intent(theContext, GenerayWebActivity.class);
                    intent.putExtra("title", mItem.getMenuName());
                    intent.putExtra("ljdz", mItem.getLinkFile());
                    intent.putExtra("ljfs", "1");
                    intent.putExtra("type", "1");
                    IntentPassthrough.identity(intent);
                    intent.putExtra("menuName", mItem.getMenuName());
                    IntentPassthrough.identity(intent);
                    theContext.startActivity(intent);
                }
            } catch (Exception e) {
                ToastUtil.show(theContext, "连接异常");
                e.printStackTrace();
            }
        } else if (mItem.getType().equals("vuelocal")) {
            try {
                Intent intent = new Intent(theContext, GenerayWebActivity.class);
                intent.putExtra("title", mItem.getMenuName());
                IntentPassthrough.identity(intent);
                mItem.getSys();
                // The page base comes from LocalStore key 'xqe', which fetchMenuItem writes from
                // kingoh5url. A missing value, or one of length 0 or 1, returns with no screen and
                // no message. Otherwise openLocalVuePage receives an empty json, so no hidekey is
                // added.
                String qxe = mHelper.getString("xqe");
                if (qxe == null || qxe.length() <= 1) {
                    return;
                }
                openLocalVuePage(mItem, theContext, "", qxe);

            } catch (Exception e) {
                ToastUtil.show(theContext, "连接异常");
                e.printStackTrace();
            }
        } else if (mItem.getType().equals("vue")) {
            // Vue page bases come from a cached JSON array of objects. Every key and value of
            // every object is flattened into one map, with later keys replacing earlier ones. A
            // parse failure is swallowed and keeps whatever entries were read before it; an empty
            // cached string leaves the map empty. vmstr must be non-null.
            String vmstr = mHelper.getVueMenus();
            Map<String, String> vuemenus = new HashMap<>();
            if (!vmstr.isEmpty()) {
                try {
                    JSONArray jsonMenus = new JSONArray(vmstr.trim());
                    for (int i = 0; i < jsonMenus.length(); i++) {
                        JSONObject object = jsonMenus.getJSONObject(i);
                        Logger.d(object.toString());
                        Iterator<String> keys = object.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();

                            Object value = object.get(key);


                            System.out.println("Key: " + key + ", Value: " + value);
                            vuemenus.put(key, value.toString());
                        }

                    }
                } catch (Exception e) {

                }
            }
            String sys = mItem.getSys();
            try {
                Intent intent = new Intent(theContext, GenerayWebActivity.class);
                intent.putExtra("title", mItem.getMenuName());
                IntentPassthrough.identity(intent);
                String qxe = "";
                // The base is the item's own sys entry when present, else the 'xqer' entry, else
                // ''. Example: map {xqer:'A', s1:'B'}, sys 's1' and linkFile 'p=1' give qxe
                // 'B?p=1'; with neither key present it becomes '?p=1'.
                if (vuemenus.containsKey("xqer")) {
                    qxe = vuemenus.get("xqer");
                }
                if (vuemenus.containsKey(sys)) {
                    qxe = vuemenus.get(sys);
                }

                qxe += "?" + mItem.getLinkFile();
                // qxe is concatenated without encoding. Example: serviceUrl S, user U, type T and
                // qxe 'B?p=1' give
                // 'S/wap/authorizeThird.jsp?userId=U&usertype=T&backurl=manager/wap/casH5Authority/B?p=1'.
                String itemLink = AppConfig.currentUser.serviceUrl + "/wap/authorizeThird.jsp?userId=" + AppConfig.currentUser.userid + "&usertype=" + AppConfig.currentUser.usertype + "&backurl=manager/wap/casH5Authority/" + qxe;
                Logger.d("linkfile=" + itemLink);
                intent.putExtra("ljdz", itemLink);
                intent.putExtra("ljfs", "1");
                IntentPassthrough.identity(intent);
                intent.putExtra("type", "1");
                intent.putExtra("menuName", mItem.getMenuName());
                theContext.startActivity(intent);
            } catch (Exception e) {
                ToastUtil.show(theContext, "连接异常");
                e.printStackTrace();
            }
        } else {
            // Types other than APP, HTML, vuelocal and vue, including an empty type, are
            // dispatched by code.
            dispatchMenuItem(theContext, mItem);
        }
    }

    /**
     * Opens a menu known only by its code. findMenuItem resolves the code through two server
     * requests, and the listener below routes the result. Routing differs from openMenuItem in two
     * ways. There is no vuelocal branch, so vuelocal items reach dispatchMenuItem by code. Vue
     * items build backurl from linkFile alone, with no cached base and no sys. A code the server
     * does not list reaches the listener as null, and nothing opens.
     */
    public static void openMenuByDm(final Context theContext, final String dm, final String mName) {
        Logger.e("QbfwUtil", "toActivity--354 ");
        LocalStore mHelper = new LocalStore(theContext);
        try {
            findMenuItem(theContext, dm, new MenuItemListener() {
                @Override
                public void onMenuItemSelected(CustMenuItem mItem) {
                    // null means queryMenuItem did not find the code among the systems, so the
                    // listener returns without opening anything.
                    if (mItem == null) {
                        new CustMenuItem(dm, mName, "", null, null, "", null);
                        return;
                    }
                    Logger.d("dm=" + mItem.getDm());
                    // The APP handling repeats openMenuItem's: at least four '##' parts, the
                    // package in the third, the fallback URI in the fourth.
                    if (mItem.getType().equals("APP")) {
                        Logger.d("APP" + mItem.getLinkFile());
                        if (mItem.getLinkFile().contains("##")) {
                            String[] litem = mItem.getLinkFile().split("##");
                            if (litem == null || litem.length < 4) {
                                ToastUtil.show(theContext, "返回值异常");
                                return;
                            }
                            String pkgname = litem[2];
                            String linkfile = litem[3];
                            ComponentName componentName = new ComponentName(pkgname, "");
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = theContext.getPackageManager().getPackageInfo(componentName.getPackageName(),
                                        0);
                            } catch (PackageManager.NameNotFoundException e) {

                                try {
                                    Intent mIntent = new Intent();
                                    mIntent.setAction("android.intent.action.VIEW");
                                    Uri uri = Uri.parse(linkfile);
                                    mIntent.setData(uri);
                                    theContext.startActivity(mIntent);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                e.printStackTrace();
                            }
                            if (packageInfo != null) {
                                try {
                                    PackageManager pkManger = theContext.getPackageManager();
                                    Intent mIntent = pkManger.getLaunchIntentForPackage(pkgname);
                                    theContext.startActivity(mIntent);
                                } catch (Exception ex) {
                                    ToastUtil.show(theContext, "启动异常");
                                }
                            }
                        }
                    } else if (mItem.getType().equals("HTML")) {
                        if (mItem.getDm().startsWith("C_")) {
                            openJwtWebPage(mItem, theContext);
                        } else {
                            Intent intent = new Intent(theContext, GenerayWebActivity.class);
                            intent.putExtra("title", mItem.getMenuName());
                            IntentPassthrough.identity(intent);
                            intent.putExtra("ljdz", mItem.getLinkFile());
                            intent.putExtra("ljfs", "1");
                            intent.putExtra("type", "1");
                            intent.putExtra("menuName", mItem.getMenuName());
                            theContext.startActivity(intent);
                        }
                    } else if (mItem.getType().equals("vue")) {
                        try {
                            Intent intent = new Intent(theContext, GenerayWebActivity.class);
                            intent.putExtra("title", mItem.getMenuName());
                            IntentPassthrough.identity(intent);
                            // Unlike openMenuItem, linkFile follows casH5Authority/ directly, with
                            // no base looked up and no '?' added.
                            String itemLink = AppConfig.currentUser.serviceUrl + "/wap/authorizeThird.jsp?userId=" + AppConfig.currentUser.userid + "&usertype=" + AppConfig.currentUser.usertype + "&backurl=manager/wap/casH5Authority/" + mItem.getLinkFile();
                            Logger.d("linkfile=" + itemLink);
                            intent.putExtra("ljdz", itemLink);
                            intent.putExtra("ljfs", "1");
                            intent.putExtra("type", "1");
                            intent.putExtra("menuName", mItem.getMenuName());
                            theContext.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.show(theContext, "连接异常");
                            e.printStackTrace();
                        }
                    } else {
                        // Everything not handled above goes to dispatchMenuItem by code. That
                        // includes vuelocal items, because this listener has no vuelocal branch.
                        dispatchMenuItem(theContext, mItem);
                    }
                }
            });
        } catch (Exception e) {
            // Exception ignored
        }
    }

    /**
     * Same lookup as openMenuByDm, but it carries an extra json string into the opened page. Its
     * routing also follows openMenuItem more closely, with a vuelocal branch and the cached-base
     * vue address. json must be non-null, because isEmpty is called on it, and it is attached only
     * when longer than six characters.
     */
    public static void openMenuByYwId(final Context theContext, final String dm, final String mName, final String json) {
        Logger.e("QbfwUtil", "toActivityByywid");
        final LocalStore mHelper = new LocalStore(theContext);
        try {
            findMenuItem(theContext, dm, new MenuItemListener() {
                @Override
                public void onMenuItemSelected(CustMenuItem mItem) {
                    if (mItem == null) {
                        new CustMenuItem(dm, mName, "", null, null, "", null);
                        return;
                    }
                    Logger.d("dm=" + mItem.getDm());
                    Logger.d("mItem=" + mItem.toString());
                    if (mItem.getType().equals("APP")) {
                        Logger.d("APP" + mItem.getLinkFile());
                        if (mItem.getLinkFile().contains("##")) {
                            String[] litem = mItem.getLinkFile().split("##");
                            if (litem == null || litem.length < 4) {
                                ToastUtil.show(theContext, "返回值异常");
                                return;
                            }
                            String pkgname = litem[2];
                            String linkfile = litem[3];
                            ComponentName componentName = new ComponentName(pkgname, "");
                            PackageInfo packageInfo = null;
                            try {
                                packageInfo = theContext.getPackageManager().getPackageInfo(componentName.getPackageName(),
                                        0);
                            } catch (PackageManager.NameNotFoundException e) {

                                try {
                                    Intent mIntent = new Intent();
                                    mIntent.setAction("android.intent.action.VIEW");
                                    Uri uri = Uri.parse(linkfile);
                                    mIntent.setData(uri);
                                    theContext.startActivity(mIntent);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }

                                e.printStackTrace();
                            }
                            if (packageInfo != null) {
                                try {
                                    PackageManager pkManger = theContext.getPackageManager();
                                    Intent mIntent = pkManger.getLaunchIntentForPackage(pkgname);
                                    theContext.startActivity(mIntent);
                                } catch (Exception ex) {
                                    ToastUtil.show(theContext, "启动异常");
                                }
                            }
                        }
                    } else if (mItem.getType().equals("HTML")) {
                        Logger.d("HTML" + mItem.getLinkFile());
                        try {
                            String linkEdit = mItem.getLinkFile();
                            // For HTML, json is added as a query parameter unless the link already
                            // carries 'json='. 'page?a=1' with json 'ABCDEFG' becomes
                            // 'page?a=1&json=ABCDEFG', and 'page' becomes 'page?json=ABCDEFG'.
                            // setLinkFile stores the result on the item, which is how
                            // openJwtWebPage, reading getLinkFile, also receives the json for 'C_'
                            // codes.
                            if (!json.isEmpty() && json.length() > 6 && !linkEdit.contains("json=")) {
                                if (linkEdit.contains("?")) {
                                    linkEdit = linkEdit + "&json=" + json;
                                } else {
                                    linkEdit = linkEdit + "?json=" + json;
                                }
                                mItem.setLinkFile(linkEdit);
                            }
                            if (mItem.getDm().startsWith("C_")) {
                                openJwtWebPage(mItem, theContext);
                            } else {
                                Intent intent = new Intent(theContext, GenerayWebActivity.class);
                                intent.putExtra("title", mItem.getMenuName());
                                intent.putExtra("ljdz", linkEdit);
                                intent.putExtra("ljfs", "1");
                                intent.putExtra("type", "1");
                                IntentPassthrough.identity(intent);
                                intent.putExtra("menuName", mItem.getMenuName());
                                // The raw json also goes out as its own extra, in addition to the
                                // copy inside the link.
                                intent.putExtra("json", json);

                                theContext.startActivity(intent);
                            }
                        } catch (Exception e) {
                            ToastUtil.show(theContext, "连接异常");
                            e.printStackTrace();
                        }
                    } else if (mItem.getType().equals("vuelocal")) {
                        try {
                            Intent intent = new Intent(theContext, GenerayWebActivity.class);
                            intent.putExtra("title", mItem.getMenuName());
                            IntentPassthrough.identity(intent);
                            mItem.getSys();
                            // Same 'xqe' requirement as in openMenuItem: a missing or
                            // one-character base returns with nothing opened.
                            String qxe = mHelper.getString("xqe");
                            if (qxe == null || qxe.length() <= 1) {
                                return;
                            }
                            // vuelocal receives the json encoded by ParamEncoder. openLocalVuePage
                            // appends it as hidekey when the encoded text is longer than six
                            // characters.
                            openLocalVuePage(mItem, theContext, ParamEncoder.encode(json), qxe);
                        } catch (Exception e) {
                            ToastUtil.show(theContext, "连接异常");
                            e.printStackTrace();
                        }
                    } else if (mItem.getType().equals("vue")) {

                        String vmstr = mHelper.getVueMenus();
                        Map<String, String> vuemenus = new HashMap<>();
                        if (!vmstr.isEmpty()) {
                            try {
                                JSONArray jsonMenus = new JSONArray(vmstr.trim());
                                for (int i = 0; i < jsonMenus.length(); i++) {
                                    JSONObject object = jsonMenus.getJSONObject(i);
                                    Logger.d(object.toString());
                                    Iterator<String> keys = object.keys();
                                    while (keys.hasNext()) {
                                        String key = keys.next();

                                        Object value = object.get(key);


                                        System.out.println("Key: " + key + ", Value: " + value);
                                        vuemenus.put(key, value.toString());
                                    }

                                }
                            } catch (Exception e) {

                            }
                        }
                        String sys = mItem.getSys();
                        try {

                            String qxe = "";
                            // The base is chosen the same way as in openMenuItem: the item's sys
                            // entry wins over 'xqer', and '' is used when neither exists.
                            if (vuemenus.containsKey("xqer")) {
                                qxe = vuemenus.get("xqer");
                            }
                            if (vuemenus.containsKey(sys)) {
                                qxe = vuemenus.get(sys);
                            }
                            qxe += "?" + mItem.getLinkFile();

                            Intent intent = new Intent(theContext, GenerayWebActivity.class);
                            intent.putExtra("title", mItem.getMenuName());
                            IntentPassthrough.identity(intent);
                            String itemLink = AppConfig.currentUser.serviceUrl + "/wap/authorizeThird.jsp?userId=" + AppConfig.currentUser.userid + "&usertype=" + AppConfig.currentUser.usertype + "&backurl=manager/wap/casH5Authority/" + qxe;
                            // vue appends '&json=' plus the raw json without checking for an
                            // existing 'json='. With json 'ABCDEFG' the address ends in
                            // '...casH5Authority/B?p=1&json=ABCDEFG'.
                            if (!json.isEmpty() && json.length() > 6) {
                                itemLink += "&json=" + json;
                            }
                            Logger.d("linkfile=" + itemLink);
                            intent.putExtra("ljdz", itemLink);
                            intent.putExtra("ljfs", "1");
                            intent.putExtra("type", "1");
                            intent.putExtra("menuName", mItem.getMenuName());
                            theContext.startActivity(intent);
                        } catch (Exception e) {
                            ToastUtil.show(theContext, "连接异常");
                            e.printStackTrace();
                        }
                    } else {
                        // Types other than APP, HTML, vuelocal and vue are dispatched by code,
                        // just as openMenuItem does.
                        dispatchMenuItem(theContext, mItem);
                    }
                }
            });
        } catch (Exception e) {
            // Exception ignored
        }
    }

    // findMenuItem 方法用于获取 CustMenuItem 对象并通过回调返回
    public static void findMenuItem(final Context theContext, final String dm, final MenuItemListener listener) {
        // Delegates entirely to queryMenuItem. The listener receives the item built by
        // fetchMenuItem, or null for a code no system lists. It is not called at all when a
        // request or a parse fails, or when the fetched menus hold no matching entry.
        queryMenuItem(theContext, dm, listener);
    }
}
