/*
 * Shows one past class session of a course and a grid of activity tiles for that session, and
 * opens the matching feature screen when a tile is tapped. onCreate reads the course, the selected
 * session and some pass-through schedule values from the intent. initViews then fills the header
 * and starts a fixed chain: loadMenu, then loadStateByKci, then loadJxhdKci, and finally
 * setupAdapter builds the grid. Tapping the header opens a session list with the current session
 * marked, and a session bean delivered later through EventBus replaces selectedKci, clears the
 * adapter and reruns the whole chain. Pull-to-refresh reruns only the session-list request.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CourseBean;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdKciBean;
import com.dorlalia.activity_kb_common.bean.jxgc.bean.JxhdStateByKciBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyMenuBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.dorlalia.activity_kb_common.ui.activity.fdykp.FdykpZdyxq1Activity;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.jxgc.adapter.JxhdGrTbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.skqd.SkdmTeaActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkCkNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.stfk.StfkTjNewActivity;
import com.dorlalia.activity_kb_common.ui.activity.xueyouquan.XyqKcxqActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DateUtil;
import config.DateUtil2;
import config.DebugLog;
import config.Logger;
import config.ParamEncoder;
import config.PeriodFormatter;
import config.PeriodUtils;
import app.util.ModuleVersionChecker;
import config.StorageConfig;

import de.greenrobot.event.EventBus;

/**
 * Describe:
 * 教务 - 历史教学活动
 */
public class JxhdLsActivity extends ValvotorBtnActivity implements View.OnClickListener, JxhdGrTbAdapter.OnItemActionListener {
    /**
     * titleLay is the tappable header; onClick uses it to open the session list.
     */
    private LinearLayout titleLay;
    private TextView titleText;
    private TextView skbjText;
    private TextView kcText;
    private TextView jsText;
    private TextView jsnrText;
    private TextView mdyqText;
    /**
     * Three-column grid of activity tiles; only setupAdapter fills it.
     */
    private MyGridView gridView;
    /**
     * Null until the first successful build. setupAdapter builds only while this is null, so
     * onEventMainThread resets it to force a rebuild.
     */
    private JxhdGrTbAdapter adapter;
    private SwipeRefreshLayout swipeLayout;
    /**
     * Popup copies of the content and requirement texts. When popMsg shows, only one of the two is
     * visible.
     */
    private TextView popJsnr, popMdyq;
    private ImageView arrow;
    /**
     * Overlay that shows the full text of a tapped content or requirement line and closes when
     * tapped.
     */
    CustomPopup popMsg;

    private JxhdStateByKciBean stateByKci;//根据课次信息查询服务数据
    private JxhdKciBean.ResultSetBean selectedKci;//表格选中格子对应的课次信息
    /**
     * Set in loadJxhdKci to the session whose normalized period equals the course's jcxx and whose
     * date equals the response's currentsj. It keeps its previous value when nothing matches.
     */
    private JxhdKciBean.ResultSetBean matchedKci;//与课表接口中信息匹配上的课次信息
    private Context context;
    /**
     * Raw string from the intent, forwarded unchanged to the feature screens. It becomes "[]" if
     * reading the extras throws.
     */
    private String classmatesList;
    /**
     * Schedule context copied from intent extras in onCreate. zhou, xinq, date, jc, rs and
     * xnxqName are forwarded as they are, while xnxq also keys the session and tile requests.
     */
    private String xnxq = "", lastXnxq = "", zhou = "", xinq = "", date = "", rs = "", jc = "", xnxqName = "", firstZhou = "";
    private String kbType = "";
    private CourseBean course;
    /**
     * Custom menu entries produced by parseMenu. They are cleared at the start of each load so a
     * rerun does not duplicate tiles, and setupAdapter appends them after the service tiles.
     */
    private List<ZdyMenuBean> menuBeans = new ArrayList<>();
    /**
     * Full session list from loadJxhdKci with its first entry removed. onClick marks it and
     * forwards it, and the serviceStfk branch reads its currentsj.
     */
    private JxhdKciBean jxhdKci;
    //动态加载菜单列表

    private void loadMenu() {
        // parseMenu clears this list as well, but the error callback never calls parseMenu.
        // Clearing here keeps a failed request from leaving an earlier session's entries behind.
        menuBeans.clear();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "kcfw");
        map.put("step", "menu");
        // Date and term come straight from the intent, not from selectedKci or the xnxq field.
        // After another session is chosen, the menu is still requested for the original date.
        String rq = getIntent().getStringExtra("rq");
        map.put("xnxq", getIntent().getStringExtra("xnxq"));
        map.put("rq", rq);
        // The whole course bean is turned into JSON with Gson and encoded before it is sent as a
        // request parameter.
        map.put("dataset", ParamEncoder.encode(new Gson().toJson(course)));
        HttpRequest.HttpMode H_HTTP = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                // parseMenu catches its own parsing errors, so a malformed menu still reaches
                // loadStateByKci and the grid simply gets no custom tiles.
                try {
                    Logger.d("result=" + s);
                    parseMenu(s);
                    loadStateByKci();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A failed menu request does not stop the chain; the grid is built from the
                // service tiles alone.
                loadStateByKci();
            }

            @Override
            public boolean validate(String result) {
                // Accepting every result sends each response to callback, where parsing decides
                // what happens next.
                return true;
            }
        });
        request.execute(context, "HOME_JRKB", H_HTTP);
    }

    /**
     * Requests the activity tiles for the selected session, keyed by term, course, class and
     * teacher plus the session's date and period code. On success it continues with loadJxhdKci.
     */
    private void loadStateByKci() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriJxhd");
        map.put("step", "getJxhdStateByKci");
        map.put("xnxq",xnxq);
        map.put("kcdm", course.getKcdm());
        map.put("skbjdm", course.getSkbj());
        // selectedKci must be set before this runs; it comes from the intent or from
        // onEventMainThread.
        map.put("rq", selectedKci.getRq());
        map.put("jc", selectedKci.getJcdm());
        map.put("jsgh", course.getJsdm());
        HttpRequest.HttpMode H_HTTP = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                Logger.e("TEST", data );
                // setLenient lets Gson accept loosely formed JSON. The pretty-printing and
                // null-serialization options affect only output, not this fromJson call.
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                stateByKci = gson.fromJson(data, JxhdStateByKciBean.class);
                if (stateByKci != null && stateByKci.getResultSet() != null && stateByKci.getResultSet().size() > 0) {
                    // Iterator.remove is used because removing inside a for-each loop would throw
                    // ConcurrentModificationException. Tiles whose service is "serviceMeeting" are
                    // dropped here, so they never reach the grid.
                    Iterator<JxhdStateByKciBean.ResultSetBean> iterator = stateByKci.getResultSet().iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getService().equals("serviceMeeting"))
                            iterator.remove();
                    }
                }
                // Runs even when the tile list came back empty; in that case setupAdapter returns
                // without building a grid.
                loadJxhdKci();
            }

            @Override
            public void callbackError(Exception error) {
                // On failure the chain stops here, so loadJxhdKci and setupAdapter are not reached
                // for this session.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");

                } else {
                    ToastUtil.show(context, "网络链接失败");

                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "hksq", H_HTTP);
    }
    //历史课次查询
    private void loadJxhdKci() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriJxhd");
        map.put("step", "getJxhdKci");
        map.put("xnxq",xnxq);
        map.put("kcdm", course.getKcdm());
        map.put("skbjdm", course.getSkbj());
        map.put("jsgh", course.getJsdm());
        HttpRequest.HttpMode H_HTTP = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String data) {
                Logger.e("TEST", data );
                Gson gson = new GsonBuilder().setLenient()
                        .enableComplexMapKeySerialization()
                        .serializeNulls()
                        .setPrettyPrinting()
                        .create();
                jxhdKci = gson.fromJson(data, JxhdKciBean.class);
                if (jxhdKci != null && jxhdKci.getResultSet()!= null && jxhdKci.getResultSet().size() > 0) {
                    // Looping over a copy keeps indexes stable while the stored list changes. Only
                    // the first entry is removed from jxhdKci, yet it is still checked for a
                    // match. For example, a response with S0, S1 and S2 leaves jxhdKci holding S1
                    // and S2, while matching considers all three.
                    List<JxhdKciBean.ResultSetBean> kcis = new ArrayList<>(jxhdKci.getResultSet());
                    for (int i=0;i<kcis.size();i++) {
                        JxhdKciBean.ResultSetBean kci = kcis.get(i);
                        if (i==0) {
                            jxhdKci.getResultSet().remove(i);
                        }
                        // Both period strings are normalized before comparing, so different
                        // spellings of the same periods match. The loop has no break, so the last
                        // matching session wins.
                        if (DateUtil2.normalizePeriod(kci.getJc()).equals(DateUtil2.normalizePeriod(course.getJcxx()))&&kci.getRq().equals(jxhdKci.getCurrentsj())){
                            matchedKci = kci;
                        }
                    }

                    // With fewer than two sessions left, the right-hand title button is hidden.
                    if (jxhdKci.getResultSet().size() < 2){
                        tv_right.setVisibility(View.INVISIBLE);
                    }

                }
                // Ends the refresh spinner on success. The error callback below ends it too.
                swipeLayout.setRefreshing(false);
                // Also runs when the response was empty or null. setupAdapter builds only while
                // adapter is null, so a refresh over an existing grid leaves that grid as it was.
                setupAdapter();
            }

            @Override
            public void callbackError(Exception error) {
                // Stopping the spinner on failure too keeps a pull-to-refresh from spinning
                // forever.
                swipeLayout.setRefreshing(false);
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "暂无数据");

                } else {
                    ToastUtil.show(context, "网络链接失败");

                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "hksq", H_HTTP);
    }


    /**
     * Binds the header views, fills them from course and selectedKci, and then starts the load
     * chain. onEventMainThread calls it again after another session is chosen.
     */
    private void initViews() {
        titleLay = (LinearLayout)findViewById(R.id.title_lay);
        titleText = (TextView) findViewById(R.id.jxgc_kcm);
        skbjText = (TextView) findViewById(R.id.jxgc_skbj);
        kcText = (TextView) findViewById(R.id.jcgc_kc);
        jsText = (TextView) findViewById(R.id.jxgc_js);
        arrow = (ImageView) findViewById(R.id.arrow);
        gridView = (MyGridView) findViewById(R.id.item_1);
        titleLay.setOnClickListener(this);
        // The title is the class code in brackets followed by the course name. For example, skbj
        // "A1-01" and kcmc "Maths" give "[A1-01]Maths".
        titleText.setText("[" + course.getSkbj() + "]" + course.getKcmc());
        skbjText.setText(course.getSkbjmc());
        // Shows date, week number, weekday and formatted periods. For example, date D, week 5 and
        // periods P give "D 第5周 <weekday>[P节]".
        kcText.setText(selectedKci.getRq() + " 第" + selectedKci.getZc() + "周 " + DateUtil2.getWeekday(selectedKci.getRq())
                + "[" + PeriodFormatter.format(context, selectedKci.getJc()) + "节]");
        jsText.setText(course.getRkjs());
        // The same content and requirement texts go to both the inline views and the popup, so a
        // tap can show the full text.
        jsnrText.setText(selectedKci.getSknr());
        mdyqText.setText(selectedKci.getMdyq());
        popJsnr.setText(selectedKci.getSknr());
        popMdyq.setText(selectedKci.getMdyq());
        // Called last so the header is filled before the network chain begins.
        loadMenu();
    }

    /**
     * Builds the grid when no adapter exists. A session change clears the adapter, so the grid is
     * rebuilt from the new stateByKci.
     */
    private void setupAdapter() {
        if (adapter == null) {
            // Returns with adapter still null when no tiles came back, so a later call can still
            // build the grid.
            if (stateByKci.getResultSet() == null || stateByKci.getResultSet().size() <= 0) {
                return;
            }
            gridView.setNumColumns(3);
            adapter = new JxhdGrTbAdapter(context, stateByKci.getResultSet(), 0, this);
            // 设置自定义标签
            if (!menuBeans.isEmpty()) {
                // Custom menu entries are wrapped as tile beans and appended after the service
                // tiles.
                List<JxhdStateByKciBean.ResultSetBean> rsBeans = new ArrayList<>();
                for (ZdyMenuBean zdyMenuBean : menuBeans) {
                    rsBeans.add(new JxhdStateByKciBean.ResultSetBean(zdyMenuBean));
                }
                adapter.addItems(rsBeans);
            }
            gridView.setAdapter(adapter);
        }
    }

    /**
     * Routes a tapped tile. Custom menu tiles open a web page or a custom form, and service tiles
     * open the feature screen for the current user type, passing the course and the selected
     * session.
     */
    @Override
    public void onItemAction(View view, JxhdStateByKciBean.ResultSetBean rsBean, int position) {

        //zdy
        if (rsBean.getZdyMenuBean() != null) {
            // parseMenu sets tzlx to "html" only for entries from the "resulthtml" array. All
            // other custom entries open the custom form screen with their flow fields.
            if (rsBean.getZdyMenuBean().getTzlx().equals("html")) {
                Intent i = new Intent(context, GenerayWebActivity.class);
                i.putExtra("title", rsBean.getZdyMenuBean().getName());
                i.putExtra("ljdz", rsBean.getZdyMenuBean().getLjdz());
                i.putExtra("ljfs", rsBean.getZdyMenuBean().getLjfs());
                i.putExtra("type", rsBean.getZdyMenuBean().getType());
                i.putExtra("content", rsBean.getZdyMenuBean().getContent());
                i.putExtra("menuName", rsBean.getZdyMenuBean().getMenuName());
                context.startActivity(i);
            } else {
                Intent intent_zdy = new Intent();
                intent_zdy.setClass(context, FdykpZdyxq1Activity.class);
                intent_zdy.putExtra("name", rsBean.getZdyMenuBean().getName());
                intent_zdy.putExtra("systemsource", rsBean.getZdyMenuBean().getSystemsource());
                intent_zdy.putExtra("lcid", rsBean.getZdyMenuBean().getLcid());
                intent_zdy.putExtra("mHidekey", rsBean.getZdyMenuBean().getHidekey());
                intent_zdy.putExtra("tjlx", rsBean.getZdyMenuBean().getTjlx());
                intent_zdy.putExtra("step", rsBean.getZdyMenuBean().getStep());
                intent_zdy.putExtra("dataset", rsBean.getZdyMenuBean().getDataset());
                context.startActivity(intent_zdy);
            }
            // Returning here keeps custom tiles out of the service switch below.
            return;
        }

        // A service code that matches no case falls through every case, and nothing opens.
        switch (rsBean.getService()) {
            case "serviceJxzy":
                // The teacher is sent as a JSON array holding one object with jsdm and jsxm.
                JSONObject jsInfo = new JSONObject();
                JSONArray jsInfos = new JSONArray();
                JSONObject jsInfo1 = new JSONObject();
                try {
                    jsInfo1.put("jsdm", course.getJsdm());
                    jsInfo1.put("jsxm", course.getRkjs());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsInfos.put(jsInfo1);
                String jsInfos1 = jsInfos.toString();
                Intent intent = new Intent(context, XyqKcxqActivity.class);
                // CLEAR_TOP reuses an existing instance of the target in the back stack and
                // finishes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("bjdm", course.getSkbj());
                intent.putExtra("bjmc", course.getKcmc());
                intent.putExtra("bjlx", "1");
                intent.putExtra("xnxq", xnxq);
                intent.putExtra("jsxm", course.getRkjs());
                intent.putExtra("jsinfo", jsInfos1);
                intent.putExtra("jsdm", course.getJsdm());
                intent.putExtra("skbjdm", course.getSkbj());
                intent.putExtra("skbjmc", course.getSkbjmc());
                intent.putExtra("jxhdkci", selectedKci);
                intent.putExtra("course", course);
                // kcdm falls back to the part of the class code before the first "-". For example,
                // "A1-01" gives "A1", and a code without "-" is passed whole.
                if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                    intent.putExtra("kcdm", course.getKcdm().trim());
                } else {
                    intent.putExtra("kcdm", course.getSkbj().split("-")[0]);
                }
                intent.putExtra("kcmc", course.getKcmc());
                intent.putExtra("codemode", "jxhd");
                ((Activity) context).startActivity(intent);


                break;
            case "serviceStfk":
                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // A missing module version counts as "0", which always leads to the older screens
                // below.
                String ot = ModuleVersionChecker.getModuleVersion(context, "ot");
                String codeModel;
                if (ot == null || ot.isEmpty()) {
                    codeModel = "0";
                }else{
                    codeModel = ot;
                }

                String deviceName = StorageConfig.version;
                // The older screens open when StorageConfig.version is empty or the module version
                // is below 1.2. For example, "1.1" gives the old screens, and "1.2" with a
                // non-empty version gives the new ones.
                if (deviceName == null || deviceName.length() <= 0 || !(Double.parseDouble(codeModel) >= 1.2)) {
                    if (AppConfig.currentUser.usertype
                            .equals("STU")) {
                        // Students and other users get separate screens. Both receive the same
                        // extras, including the tapped tile as "jxhdstatebykci" and "lskc" set to
                        // "0".
                        i.setClass(context, StfkzrActivity.class);
                        i.putExtra("course", course);
                        i.putExtra("jxhdkci", selectedKci);
                        i.putExtra("rs", rs);
                        i.putExtra("classmatesList", classmatesList);
                        i.putExtra("wdkb_flag", true);
                        i.putExtra("xnxq", xnxq);
                        i.putExtra("kbtype", "wdkb");
                        i.putExtra("zc", zhou);
                        i.putExtra("jc", jc);
                        i.putExtra("xinq", xinq);
                        i.putExtra("rq", date);
                        i.putExtra("rs", rs);
                        i.putExtra("xnxqmc", xnxqName);
                        i.putExtra("jxhdstatebykci", rsBean);
                        // jxhdKci is assigned in loadJxhdKci before the grid exists, so it has
                        // been set by the time a tile can be tapped.
                        i.putExtra("currentsj",jxhdKci.getCurrentsj());
                        i.putExtra("lskc", "0");
                    } else {
                        i.setClass(context, StfkJsActivity.class);
                        i.putExtra("course", course);
                        i.putExtra("jxhdkci", selectedKci);
                        i.putExtra("rs", rs);
                        i.putExtra("classmatesList", classmatesList);
                        i.putExtra("wdkb_flag", true);
                        i.putExtra("xnxq", xnxq);
                        i.putExtra("kbtype", "wdkb");
                        i.putExtra("zc", zhou);
                        i.putExtra("jc", jc);
                        i.putExtra("xinq", xinq);
                        i.putExtra("rq", date);
                        i.putExtra("rs", rs);
                        i.putExtra("xnxqmc", xnxqName);
                        i.putExtra("jxhdstatebykci", rsBean);
                        i.putExtra("currentsj",jxhdKci.getCurrentsj());
                        i.putExtra("lskc", "0");
                    }
                } else {
                    if (AppConfig.currentUser.usertype
                            .equals("STU")) {
                        // The newer screens take their session fields from selectedKci instead of
                        // the pass-through schedule values.
                        i.setClass(context, StfkTjNewActivity.class);
                        i.putExtra("skbjdm", course.getSkbj());
                        i.putExtra("skbjmc", course.getSkbjmc());
                        i.putExtra("jc", PeriodFormatter.format(context, selectedKci.getJc()));
                        i.putExtra("zc", selectedKci.getZc());
                        i.putExtra("xnxq", xnxq);
                        if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                            i.putExtra("kcdm", course.getKcdm().trim());
                        } else {
                            i.putExtra("kcdm", course.getSkbj().split("-")[0]);
                        }
                        i.putExtra("kcmc", course.getKcmc());
                        i.putExtra("rq", selectedKci.getRq());
                        i.putExtra("xq", "" + DateUtil.getWeekdayIndex(selectedKci.getRq()));
                        i.putExtra("jsxm", course.getRkjs());
                        i.putExtra("jsdm", course.getJsdm());
                        // Uses the text shown in the content view, which initViews filled from
                        // selectedKci.
                        i.putExtra("sknr", jsnrText.getText().toString());
                    } else {
                        i.setClass(context, StfkCkNewActivity.class);
                        i.putExtra("skbjdm", course.getSkbj());
                        i.putExtra("skbjmc", course.getSkbjmc());
                        i.putExtra("jc", PeriodFormatter.format(context, selectedKci.getJc()));
                        i.putExtra("zc", selectedKci.getZc());
                        i.putExtra("xnxq", xnxq);
                        if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                            i.putExtra("kcdm", course.getKcdm().trim());
                        } else {
                            i.putExtra("kcdm", course.getSkbj().split("-")[0]);
                        }
                        i.putExtra("kcmc", course.getKcmc());
                        i.putExtra("rq", selectedKci.getRq());
                        i.putExtra("xq", "" + DateUtil.getWeekdayIndex(selectedKci.getRq()));
                        i.putExtra("jsxm", course.getRkjs());
                        i.putExtra("jsdm", course.getJsdm());
                        i.putExtra("sknr", jsnrText.getText().toString());
                    }
                }
                startActivity(i);
                break;
            case "serviceSkqd":
                if (AppConfig.currentUser.usertype
                        .equals("STU")) {
                    // Students get the same pass-through extras as the other student screens, plus
                    // the tapped tile.
                    Intent i1 = new Intent(context, SkqdzrActivity.class);
                    i1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i1.putExtra("course", course);
                    i1.putExtra("jxhdkci", selectedKci);
                    i1.putExtra("rs", rs);
                    i1.putExtra("classmatesList", classmatesList);
                    i1.putExtra("wdkb_flag", true);
                    i1.putExtra("xnxq", xnxq);
                    i1.putExtra("kbtype", "wdkb");
                    i1.putExtra("zc", zhou);
                    i1.putExtra("jc", jc);
                    i1.putExtra("xinq", xinq);
                    i1.putExtra("rq", date);
                    i1.putExtra("rs", rs);
                    i1.putExtra("xnxqmc", xnxqName);
                    i1.putExtra("lskc", "0");
                    i1.putExtra("jxhdstatebykci", rsBean);
                    ((Activity) context).startActivity(i1);
                } else {
                    Intent i1 = new Intent(context, SkdmTeaActivity.class);
                    i1.putExtra("zc", zhou);
                    // The teacher screen takes date and period from the selected session, but the
                    // period label in "zhoushu" comes from the course's jcxx.
                    i1.putExtra("jc", selectedKci.getJc());
                    i1.putExtra("xinq", xinq);
                    i1.putExtra("rq", selectedKci.getRq());
                    i1.putExtra("xnxq", xnxq);
                    i1.putExtra("kcmc", course.getKcmc());
                    i1.putExtra("zhoushu", PeriodFormatter.format(context, PeriodUtils.duplicateWithDash(course.getJcxx())) + "节 ");
                    i1.putExtra("bjmc", course.getSkbj());
                    // Unlike the other branches, the fallback kcdm here is the whole class code,
                    // not its prefix.
                    if (course.getKcdm() != null && course.getKcdm().trim().length() > 0) {
                        i1.putExtra("kcdm", course.getKcdm());
                    } else {
                        i1.putExtra("kcdm", course.getSkbj());
                    }
                    i1.putExtra("skbj", course.getSkbj());
                    i1.putExtra("xf", course.getXf());
                    i1.putExtra("rs", rs);
                    i1.putExtra("jsxm", course.getRkjs());
                    i1.putExtra("jsgh", course.getJsdm());
                    i1.putExtra("skbjmc", course.getSkbjmc());
                    // "time" carries the same rs value as "rs".
                    i1.putExtra("time", rs);
                    i1.putExtra("course", course);
                    i1.putExtra("jxhdkci", selectedKci);
                    context.startActivity(i1);
                }
                break;
            case "serviceKhzy":
                // Both user types receive identical extras; only the target screen differs.
                if (AppConfig.currentUser.usertype
                        .equals("STU")) {
                    Intent i2 = new Intent(context, KhzyzrActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i2.putExtra("course", course);
                    i2.putExtra("jxhdkci", selectedKci);
                    i2.putExtra("rs", rs);
                    i2.putExtra("classmatesList", classmatesList);
                    i2.putExtra("wdkb_flag", true);
                    i2.putExtra("xnxq", xnxq);
                    i2.putExtra("kbtype", "wdkb");
                    i2.putExtra("zc", zhou);
                    i2.putExtra("jc", jc);
                    i2.putExtra("xinq", xinq);
                    i2.putExtra("rq", date);
                    i2.putExtra("rs", rs);
                    i2.putExtra("xnxqmc", xnxqName);
                    i2.putExtra("lskc", "0");
                    i2.putExtra("jxhdstatebykci", rsBean);
                    ((Activity) context).startActivity(i2);
                } else {
                    Intent i2 = new Intent(context, KhzyJsActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i2.putExtra("course", course);
                    i2.putExtra("jxhdkci", selectedKci);
                    i2.putExtra("rs", rs);
                    i2.putExtra("classmatesList", classmatesList);
                    i2.putExtra("wdkb_flag", true);
                    i2.putExtra("xnxq", xnxq);
                    i2.putExtra("kbtype", "wdkb");
                    i2.putExtra("zc", zhou);
                    i2.putExtra("jc", jc);
                    i2.putExtra("xinq", xinq);
                    i2.putExtra("rq", date);
                    i2.putExtra("rs", rs);
                    i2.putExtra("xnxqmc", xnxqName);
                    i2.putExtra("lskc", "0");
                    i2.putExtra("jxhdstatebykci", rsBean);
                    ((Activity) context).startActivity(i2);
                }
                break;
            case "serviceYxtw":
                // Same pattern as the previous case: identical extras, with the target screen
                // chosen by user type.
                if (AppConfig.currentUser.usertype
                        .equals("STU")) {
                    Intent i2 = new Intent(context, YxtwzrActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i2.putExtra("course", course);
                    i2.putExtra("jxhdkci", selectedKci);
                    i2.putExtra("rs", rs);
                    i2.putExtra("classmatesList", classmatesList);
                    i2.putExtra("wdkb_flag", true);
                    i2.putExtra("xnxq", xnxq);
                    i2.putExtra("kbtype", "wdkb");
                    i2.putExtra("zc", zhou);
                    i2.putExtra("jc", jc);
                    i2.putExtra("xinq", xinq);
                    i2.putExtra("rq", date);
                    i2.putExtra("rs", rs);
                    i2.putExtra("xnxqmc", xnxqName);
                    i2.putExtra("jxhdstatebykci", rsBean);
                    i2.putExtra("lskc", "0");
                    ((Activity) context).startActivity(i2);
                } else {

                    Intent i2 = new Intent(context, YxtwJsActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i2.putExtra("course", course);
                    i2.putExtra("jxhdkci", selectedKci);
                    i2.putExtra("rs", rs);
                    i2.putExtra("classmatesList", classmatesList);
                    i2.putExtra("wdkb_flag", true);
                    i2.putExtra("xnxq", xnxq);
                    i2.putExtra("kbtype", "wdkb");
                    i2.putExtra("zc", zhou);
                    i2.putExtra("jc", jc);
                    i2.putExtra("xinq", xinq);
                    i2.putExtra("rq", date);
                    i2.putExtra("rs", rs);
                    i2.putExtra("xnxqmc", xnxqName);
                    i2.putExtra("jxhdstatebykci", rsBean);
                    i2.putExtra("lskc", "0");
                    ((Activity) context).startActivity(i2);
                }
                break;
            case "serviceKtlx":
                // Again only the target class depends on whether the user is a student.
                if (AppConfig.currentUser.usertype
                        .equals("STU")) {
                    Intent i2 = new Intent(context, KtlxzrActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i2.putExtra("course", course);
                    i2.putExtra("jxhdkci", selectedKci);
                    i2.putExtra("rs", rs);
                    i2.putExtra("classmatesList", classmatesList);
                    i2.putExtra("wdkb_flag", true);
                    i2.putExtra("xnxq", xnxq);
                    i2.putExtra("kbtype", "wdkb");
                    i2.putExtra("zc", zhou);
                    i2.putExtra("jc", jc);
                    i2.putExtra("xinq", xinq);
                    i2.putExtra("rq", date);
                    i2.putExtra("rs", rs);
                    i2.putExtra("xnxqmc", xnxqName);
                    i2.putExtra("jxhdstatebykci", rsBean);
                    i2.putExtra("lskc", "0");
                    ((Activity) context).startActivity(i2);
                } else {
                    Intent i2 = new Intent(context, KtlxJsActivity.class);
                    i2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i2.putExtra("course", course);
                    i2.putExtra("jxhdkci", selectedKci);
                    i2.putExtra("rs", rs);
                    i2.putExtra("classmatesList", classmatesList);
                    i2.putExtra("wdkb_flag", true);
                    i2.putExtra("xnxq", xnxq);
                    i2.putExtra("kbtype", "wdkb");
                    i2.putExtra("zc", zhou);
                    i2.putExtra("jc", jc);
                    i2.putExtra("xinq", xinq);
                    i2.putExtra("rq", date);
                    i2.putExtra("rs", rs);
                    i2.putExtra("xnxqmc", xnxqName);
                    i2.putExtra("jxhdstatebykci", rsBean);
                    i2.putExtra("lskc", "0");
                    ((Activity) context).startActivity(i2);
                }
                break;
            case "serviceKtbx":
                // One screen serves every user type. Both "xq" and "xinq" get the weekday string
                // from DateUtil2, while week and date come from the selected session.
                Intent i3 = new Intent(context, JxgcKtbxActivity.class);
                i3.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i3.putExtra("course", course);
                i3.putExtra("jxhdkci", selectedKci);
                i3.putExtra("rs", rs);
                i3.putExtra("classmatesList", classmatesList);
                i3.putExtra("wdkb_flag", true);
                i3.putExtra("xnxq", xnxq);
                i3.putExtra("skbjdm", course.getSkbj());
                i3.putExtra("skbjmc", course.getSkbjmc());
                i3.putExtra("kcmc", course.getKcmc());
                i3.putExtra("kcdm", course.getKcdm());
                i3.putExtra("xq", DateUtil2.getWeekday(selectedKci.getRq()));
                i3.putExtra("jsxm", course.getRkjs());
                i3.putExtra("jc", selectedKci.getJc());
                i3.putExtra("lskc", "0");
                if (selectedKci != null) {
                    // A null content or requirement text is sent as an empty string.
                    i3.putExtra("jsnr", selectedKci.getSknr() == null ? "" : selectedKci.getSknr());
                    i3.putExtra("mdyq", selectedKci.getMdyq() == null ? "" : selectedKci.getMdyq());
                }
                i3.putExtra("kbtype", "wdkb");
                i3.putExtra("zc", selectedKci.getZc());
                i3.putExtra("xinq", DateUtil2.getWeekday(selectedKci.getRq()));
                i3.putExtra("rq", selectedKci.getRq());
                i3.putExtra("rs", rs);
                i3.putExtra("xnxqmc", xnxqName);
                i3.putExtra("jxhdstatebykci", rsBean);
                ((Activity) context).startActivity(i3);
                break;
            case "serviceMeeting":
                // loadStateByKci filters entries with this service out before the grid is built.
                Intent i4 = new Intent(context, JxgcZbktActivity.class);
                i4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i4.putExtra("course", course);
                i4.putExtra("jxhdkci", selectedKci);
                i4.putExtra("rs", rs);
                i4.putExtra("classmatesList", classmatesList);
                i4.putExtra("wdkb_flag", true);
                i4.putExtra("xnxq", xnxq);
                i4.putExtra("skbjdm", course.getSkbj());
                i4.putExtra("skbjmc", course.getSkbjmc());
                i4.putExtra("kcmc", course.getKcmc());
                i4.putExtra("kcdm", course.getKcdm());
                i4.putExtra("xq", DateUtil2.getWeekday(selectedKci.getRq()));
                i4.putExtra("jsxm", course.getRkjs());
                // The period here comes from the course's jcxx rather than from selectedKci.
                i4.putExtra("jc", course.getJcxx());
                if (selectedKci != null) {
                    i4.putExtra("jsnr", selectedKci.getSknr() == null ? "" : selectedKci.getSknr());
                    i4.putExtra("mdyq", selectedKci.getMdyq() == null ? "" : selectedKci.getMdyq());
                }
                i4.putExtra("kbtype", "wdkb");
                i4.putExtra("zc", zhou);
                i4.putExtra("xinq", DateUtil2.getWeekday(selectedKci.getRq()));
                i4.putExtra("rq", DateUtil2.getWeekday(selectedKci.getRq()));
                i4.putExtra("rs", rs);
                i4.putExtra("xnxqmc", xnxqName);
                i4.putExtra("jxhdstatebykci", rsBean);
                ((Activity) context).startActivity(i4);
                break;
        }
    }

    //解析menu

    public void parseMenu(String result) {
        // Clearing first means a failed or empty response leaves no menu tiles.
        menuBeans.clear();
        if (result == null || result.isEmpty()) return;
        try {
            JSONObject jsonObject = new JSONObject(result);
            // getJSONArray and getString throw when a key is missing, and the catch below keeps
            // the entries parsed so far. A bad entry drops itself and every later one, and a
            // missing "result" array also skips "resulthtml".
            JSONArray array = jsonObject.getJSONArray("result");
            for (int i = 0; i < array.length(); i++) {
                //创建json对象
                JSONObject rsb = array.getJSONObject(i);
                ZdyMenuBean bean = new ZdyMenuBean();
                bean.setName(rsb.getString("name"));
                bean.setSystemsource(rsb.getString("systemsource"));
                bean.setLcid(rsb.getString("lcid"));
                bean.setHidekey(rsb.getString("hidekey"));
                bean.setTjlx(rsb.getString("tjlx"));
                bean.setStep(rsb.getString("step"));
                bean.setDataset(rsb.getString("dataset"));

                menuBeans.add(bean);
            }

            array = jsonObject.getJSONArray("resulthtml");
            for (int i = 0; i < array.length(); i++) {
                //创建json对象
                JSONObject rsb = array.getJSONObject(i);
                ZdyMenuBean bean = new ZdyMenuBean();
                // This "html" mark is what sends these entries to the web screen in onItemAction.
                bean.setTzlx("html");
                bean.setName(rsb.getString("name"));
                bean.setContent(rsb.getString("content"));
                bean.setLjdz(rsb.getString("ljdz"));
                bean.setLjfs(rsb.getString("ljfs"));
                bean.setType(rsb.getString("type"));
                bean.setMenuName(rsb.getString("menuName"));
                menuBeans.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing until loadJxhdKci has stored a session list.
        if (v.getId() == R.id.title_lay && jxhdKci != null) {
            // Gives state "1" only to sessions whose normalized period and date equal
            // selectedKci's, and clears the state on all others so an earlier mark does not
            // linger.
            for (int i = 0; i < jxhdKci.getResultSet().size(); i++) {
                if (DateUtil2.normalizePeriod(selectedKci.getJc()).equals(DateUtil2.normalizePeriod(jxhdKci.getResultSet().get(i).getJc()))&&selectedKci.getRq().equals(jxhdKci.getResultSet().get(i).getRq())){
                    jxhdKci.getResultSet().get(i).setState(("1"));

                }else {
                    jxhdKci.getResultSet().get(i).setState(("") );
                }
            }
            // The whole marked list goes to the list screen as "jxhdkci".
            Intent intent = new Intent(context, JxhdLsListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("course", course);
            intent.putExtra("jxhdkci", jxhdKci);
            intent.putExtra("rs", rs);
            intent.putExtra("classmatesList", classmatesList);
            intent.putExtra("wdkb_flag", true);
            intent.putExtra("xnxq", xnxq);
            intent.putExtra("kbtype", "wdkb");
            intent.putExtra("zc", zhou);
            intent.putExtra("jc", jc);
            intent.putExtra("xinq", xinq);
            intent.putExtra("rq", date);
            intent.putExtra("rs", rs);
            intent.putExtra("xnxqmc", xnxqName);
            ((Activity) context).startActivity(intent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgc);
        // Paired with unregister in onDestroy; without this registration onEventMainThread is
        // never called.
        EventBus.getDefault().register(this);
        tvTitle.setText("历史课次");
        imgRight.setVisibility(View.INVISIBLE);
        imgRight2.setVisibility(View.INVISIBLE);
        // All right-hand title controls start hidden.
        tv_right.setVisibility(View.INVISIBLE);

        // context must be set before any request or click handler runs, because HttpRequest and
        // the launched intents use it.
        context = this;
        popMsg = (CustomPopup) findViewById(R.id.pop_msg);
        popJsnr = (TextView) findViewById(R.id.pop_jsnr);
        popMdyq = (TextView) findViewById(R.id.pop_mdyq);
        jsnrText = (TextView) findViewById(R.id.jxgc_jsnr);
        mdyqText = (TextView) findViewById(R.id.jxgc_mdyq);
        popMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //若其开着，则关起来
                if (popMsg.isShown()) {
                    // A tap anywhere on the overlay closes it when it is open.
                    popMsg.dismiss();
                }
            }
        });
        jsnrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty text opens nothing. Otherwise the popup shows only the tapped text's
                // view.
                if (!jsnrText.getText().toString().isEmpty()) {
                    popMdyq.setVisibility(View.GONE);
                    popJsnr.setVisibility(View.VISIBLE);
                    popMsg.show();
                }
            }
        });
        mdyqText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!mdyqText.getText().toString().isEmpty()) {
                    popMdyq.setVisibility(View.VISIBLE);
                    popJsnr.setVisibility(View.GONE);
                    popMsg.show();
                }
            }
        });

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipeLayout);
        swipeLayout.setColorSchemeResources(R.color.Primary);
        // Refresh reruns only loadJxhdKci. With an adapter already in place, the grid is not
        // rebuilt.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadJxhdKci();
            }
        });
        // Any exception while reading the extras is caught. classmatesList then becomes "[]", and
        // fields read before the failure keep their values.
        try{
            classmatesList = getIntent().getStringExtra("classmatesList");
            xnxq = getIntent().getStringExtra("xnxq");
            zhou = getIntent().getStringExtra("zc");
            xinq = getIntent().getStringExtra("xinq");
            date = getIntent().getStringExtra("rq");
            rs = getIntent().getStringExtra("rs");
            jc = getIntent().getStringExtra("jc");
            xnxqName = getIntent().getStringExtra("xnxqmc");
            firstZhou = getIntent().getStringExtra("first_zc");
            kbType = getIntent().getStringExtra("kbtype");
            course = getIntent().getParcelableExtra("course");
            // The session is read as Serializable and the course as Parcelable, so callers must
            // put them into the intent the same way.
            selectedKci = (JxhdKciBean.ResultSetBean) getIntent().getSerializableExtra("jxhdkci");
            lastXnxq = xnxq;
            DebugLog.log("gggg",course.toString());
        }catch (Exception e){
            classmatesList = "[]";
        }


        // Runs after the extras are read because initViews and the load chain use course and
        // selectedKci.
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering events to an activity that has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
    /**
     * 选择历史课次后刷新
     */
    public void onEventMainThread(JxhdKciBean.ResultSetBean chooseResultSetBean) {
        // By the greenrobot EventBus naming convention, this method runs on the main thread for
        // each posted JxhdKciBean.ResultSetBean while the activity is registered.
        Logger.e("aaa", "chooseResultSetBean = " + chooseResultSetBean.toString());
        // Replaces the selected session and reruns the full chain. The adapter is cleared so the
        // grid is rebuilt.
        selectedKci = chooseResultSetBean;
        adapter = null;
        // Detaching the adapter removes the old tiles while the new chain loads.
        gridView.setAdapter(null);
        initViews();
    }

}
