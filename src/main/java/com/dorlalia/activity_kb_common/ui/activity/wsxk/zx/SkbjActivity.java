/*
 * Lets a student pick class sections or teachers for one course during course selection, then
 * hands the picks back to the calling screen. onCreate reads the course, scope, list mode and
 * already-chosen codes from the Intent. It then either builds a teacher list from a JSON extra
 * (type zsxkyx) or posts a request whose resultSet rows become Skbj items. Rows that share a
 * skbzdm are kept together in groupedSkbjs, rows without one follow at the end, and that list
 * feeds the adapter. Submitting returns an Skbz through result code 3, back returns an empty
 * marker, and tapping a row's text fetches that teacher's resume into a popup.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.Skbj;
import com.dorlalia.activity_kb_common.bean.Skbz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DebugLog;
import network.HttpRequest;
import network.HttpRequest.HttpMode;
import network.HttpRequest.ResponseCallback;

/**
 * description：选课时选择上课班级或教师
 *
 */
@SuppressLint({"ResourceAsColor", "NewApi"})
public class SkbjActivity extends ValvotorActivity implements SkbjAdapter.ItemListener {
    /**
     * 上课班级列表
     */
    private ListView listView;
    // Selection kind from the "type" extra. It starts as "" so the equals checks in initAdapter
    // and the loaders never see null. The values zsxk, zsxkyx, zsxkbx and zsxkcxx choose the
    // adapter variant, the title, the data source and the type codes sent to the server.
    private String type = "";
    private String sellType;
    private String courseId;
    // Value of the "lx" extra. "0" shows the submit button when rows exist and makes item and
    // group clicks refresh the list; any other value keeps the button hidden.
    private String listType;
    // flowCode stays "" unless the "lcdm" extra is present, and is posted as xklcdm.
    // selectedSkbjParam holds the raw semicolon-separated string of codes already chosen.
    private String gradeMajor, flowCode = "", selectedSkbjParam;
    private SkbjAdapter adapter;
    // After a load this holds the rows in display order, with each skbzdm group kept contiguous
    // and the ungrouped rows appended. onTextClick indexes into it by list position.
    private ArrayList<Skbj> groupedSkbjs;//有上课班组
    private ArrayList<Skbj> ungroupedSkbjs;//无上课班组。数据都放上面，最后在放有班组的后面

    // Overlay that shows one teacher's resume. While it is shown, back or a tap on it only
    // dismisses it.
    private CustomPopup teacherPopup;
    private TextView nameText, genderText, ethnicityText, originText, ageText, educationText, degreeText,
            titleText, hireYearText, phoneText, emailText;
    private ImageView photoImage;

    private TextView submitText;
    private Context activityContext;

    private String TAG = "SkbjActivity";

    /**
     * 用于保存从上个界面传过来的上课班级信息的总map
     */
    private Map<String, String> selectedCodes = new HashMap<>();
    /**
     * 模块名，用于HttpRequest的调用
     */
    private String moduleName = "wsxk";

    @SuppressLint("NewApi")
    private void loadSkbjList() {
        // Empties the ungrouped buffer so rows from an earlier parse are not appended to
        // groupedSkbjs a second time.
        if (ungroupedSkbjs != null) {
            ungroupedSkbjs.clear();
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "zsxk");
        params.put("step", "skbj");
        params.put("sellx", sellType);
        params.put("userId",AppConfig.currentUser.userid);
        // Maps the selection kind to the server's type code: zsxkbx gives 3, zsxkcxx gives 4,
        // zsxkyx gives 1, and anything else, including an empty type, gives 2.
        if (type.equals("zsxkbx")) {
            params.put("type", "3");
        } else if (type.equals("zsxkcxx")) {
            params.put("type", "4");
        } else if (type.equals("zsxkyx")){
            params.put("type", "1");
        } else {
            params.put("type", "2");
        }
        params.put("kcid", courseId); // 课程ID,
        params.put("njzy", gradeMajor); // 年级专业,
        params.put("lx", listType);
        params.put("xklcdm", flowCode);

        String method = "wap/zxkc_skbj_wsxk";
        // sType uses the same codes but stays "" for an unrecognised type, while the type
        // parameter above falls back to "2".
        String sType = "";
        if(type.equals("zsxk")){
            sType = "2";
        }else if (type.equals("zsxkyx")){
            sType = "1";
        }else if (type.equals("zsxkbx")){
            sType = "3";
        }else if (type.equals("zsxkcxx")){
            sType = "4";
        }
        //返回的map中若带有url，则改用该地址请求
        Map<String, String> getmap = GregoryActivity.resolveRequestUrl(activityContext, params, sType, method);

        // A non-empty url from resolveRequestUrl replaces the default endpoint and switches
        // moduleName to zsxk_zl. Because moduleName is a field, later requests from this screen,
        // such as loadTeacherResume, keep using zsxk_zl.
        if(!"".equals(getmap.get("url")) && getmap.get("url") != null){
            url = getmap.get("url");
            moduleName = "zsxk_zl";
        }
        // Drops the url entry so it is not sent along with the form parameters.
        getmap.remove("url");
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activityContext);
        request.setUrl(url);
        request.setParams(getmap);
        request.setMethod("POST");
        // validate below accepts every response, so all parsing and error reporting happen in
        // callback.
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // "0" in prohibit means selection is open. A missing prohibit key throws, and
                    // the catch below shows "no data".
                    if (jsonObject.getString("prohibit").equals("0")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("resultSet");

                        // If a row lacks any required key, getString throws and the whole parse
                        // ends in the catch below before adapter.addItems runs. Only jsxb and
                        // skbjhidkey are optional; they default to "".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Skbj skbj = new Skbj();
                            skbj.setXuand(object.getString("xuand"));

                            String skbjParam = object.getString("skbj");
                            // Rows whose skbj code was passed in the skbj extra start out checked.
                            if (selectedCodes.containsKey(skbjParam)) {
                                skbj.setChoosed(true);
                            }

                            skbj.setSkbh(object.getString("skbh"));
                            skbj.setRkls(object.getString("rkls"));
                            skbj.setSkbz(object.getString("skbz"));
                            skbj.setBjmc(object.getString("bjmc"));
                            skbj.setSkfs(object.getString("skfs"));
                            skbj.setSksj(object.getString("sksj"));
                            skbj.setSkdd(object.getString("skdd"));
                            skbj.setXianx(object.getString("xianx"));
                            skbj.setYix(object.getString("yix"));
                            skbj.setKex(object.getString("kex"));
                            skbj.setSkbzdm(object.getString("skbzdm"));
                            skbj.setSkbj(object.getString("skbj"));
                            skbj.setSkfsid(object.getString("skfsid"));
                            skbj.setJsdm(object.getString("jsdm"));
                            skbj.setXkrsxz(object.getString("xkrsxz"));
                            skbj.setJsxb(object.has("jsxb") ? object.getString("jsxb") : "");
                            skbj.setSkbjhidkey(object.has("skbjhidkey") ? object.getString("skbjhidkey") : "");

                            // A row with an empty skbzdm waits in ungroupedSkbjs. Otherwise it is
                            // inserted at the index of the first row with the same skbzdm, or
                            // appended if none matches. Example: [A1(g1), B1(g2)] plus A2(g1)
                            // matches at index 0, giving [A2, A1, B1]. C1(g3) then reaches the
                            // last index with no match, giving [A2, A1, B1, C1]. Each group stays
                            // contiguous, with its newest member first.
                            if (skbj.getSkbzdm().isEmpty()) {
                                ungroupedSkbjs.add(skbj);
                            } else {
                                if (!groupedSkbjs.isEmpty()) {
                                    for (int j = 0; j < groupedSkbjs.size(); j++) {
                                        if (groupedSkbjs.get(j).getSkbzdm().equals(skbj.getSkbzdm())) {
                                            groupedSkbjs.add(j, skbj);
                                            break;
                                        }
                                        // Reaching the last index without a match means the group
                                        // is new, so the row goes at the end. The break matters
                                        // because the list has just grown: the loop would
                                        // otherwise reach the added row, match it and insert it
                                        // twice.
                                        if (j == (groupedSkbjs.size() - 1)) {
                                            groupedSkbjs.add(skbj);
                                            break;
                                        }
                                    }
                                } else {
                                    groupedSkbjs.add(skbj);
                                }
                            }
                        }
                        // Ungrouped rows go after all grouped ones, in the order they arrived.
                        for (Skbj ungrouSkbj : ungroupedSkbjs) {
                            groupedSkbjs.add(ungrouSkbj);
                        }
                        adapter.addItems(groupedSkbjs);
                        // Submit is shown only when there are rows and listType is "0".
                        if (groupedSkbjs.isEmpty()) {
                            submitText.setVisibility(View.GONE); // 无课可选
                        } else {
                            if (listType.equals("0")) {
                                submitText.setVisibility(View.VISIBLE);
                            } else {
                                submitText.setVisibility(View.GONE);
                            }
                        }
                    }else {
                        // Any prohibit value other than "0" only shows this toast and leaves the
                        // list unchanged.
                        Toast.makeText(getApplicationContext(), "禁止选课！(原因：未开通)", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Failures from the request layer: a JSONException shows the no-data message, and
                // any other error shows the network-unavailable message.
                if(error instanceof JSONException){
                    Toast.makeText(activityContext, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.send(activityContext, moduleName, mode);
    }

    // Fetches one teacher's resume by jsdm, using the same type-code and url-override routing as
    // loadSkbjList. It then fills the popup's text fields from the first resultSet row and shows
    // the popup.
    private void loadTeacherResume(String jsdm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "zsxk");
        params.put("step", "jsjl");
        params.put("userId",AppConfig.currentUser.userid);
        params.put("jsdm", jsdm);

        String method = "wap/GetTeaResume";
        String sType = "";
        if(type.equals("zsxk")){
            sType = "2";
        }else if (type.equals("zsxkyx")){
            sType = "1";
        }else if (type.equals("zsxkbx")){
            sType = "3";
        }else if (type.equals("zsxkcxx")){
            sType = "4";
        }
        //返回的map中若带有url，则改用该地址请求
        Map<String, String> getmap = GregoryActivity.resolveRequestUrl(activityContext, params, sType, method);

        if(!"".equals(getmap.get("url")) && getmap.get("url") != null){
            url = getmap.get("url");
            moduleName = "zsxk_zl";
        }
        getmap.remove("url");
        HttpMode mode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(activityContext);
        request.setUrl(url);
        request.setParams(getmap);
        request.setMethod("POST");
        request.setCallback(new ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("resultSet");
                    // Only the first row is used. An empty resultSet or a missing field throws and
                    // is only logged, so the popup stays hidden.
                    JSONObject teacherInfo = jsonArray.getJSONObject(0);

                    nameText.setText(teacherInfo.getString("xm"));
                    genderText.setText(teacherInfo.getString("xb"));
                    ethnicityText.setText(teacherInfo.getString("mz"));
                    originText.setText(teacherInfo.getString("jg"));
                    ageText.setText(teacherInfo.getString("nl"));
                    educationText.setText(teacherInfo.getString("xl"));
                    degreeText.setText(teacherInfo.getString("xw"));
                    titleText.setText(teacherInfo.getString("zc"));
                    hireYearText.setText(teacherInfo.getString("rxnf"));
                    phoneText.setText(teacherInfo.getString("dh"));
                    emailText.setText(teacherInfo.getString("yx"));

                    // The popup is shown only after every field has been set.
                    teacherPopup.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.send(activityContext, moduleName, mode);
    }

    // Builds teacher rows from the jsinfo extra, a JSON array of objects with jsxm and jsdm, plus
    // an optional jsxb. The teacher name goes into rkls, and the teacher code goes into jsdm and
    // serves as the key for the pre-selected check.
    private void parseTeacherList(String jsinfo) {
        try {
            JSONArray jsonArray = new JSONArray(jsinfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Skbj skbj = new Skbj();
                skbj.setXuand("");
                skbj.setSkbh("");
                skbj.setRkls(object.getString("jsxm"));
                skbj.setSkbz("");
                skbj.setBjmc("");
                skbj.setSkfs("");
                skbj.setSksj("");
                skbj.setSkdd("");
                skbj.setXianx("");
                skbj.setYix("");
                skbj.setKex("");
                // Every row gets an empty skbzdm, so each one lands in ungroupedSkbjs and the list
                // keeps the order of jsinfo.
                skbj.setSkbzdm("");
                skbj.setSkbj("");
                skbj.setSkfsid("");
                skbj.setJsdm(object.getString("jsdm"));
                String skbjParam = object.getString("jsdm");
                if (selectedCodes.containsKey(skbjParam)) {
                    skbj.setChoosed(true);
                }
                skbj.setXkrsxz("");
                skbj.setJsxb(object.has("jsxb") ? object.getString("jsxb") : "");

                if (skbj.getSkbzdm().isEmpty()) {
                    ungroupedSkbjs.add(skbj);
                } else {
                    if (!groupedSkbjs.isEmpty()) {
                        for (int j = 0; j < groupedSkbjs.size(); j++) {
                            if (groupedSkbjs.get(j).getSkbzdm().equals(skbj.getSkbzdm())) {
                                groupedSkbjs.add(j, skbj);
                                break;
                            }
                            if (j == (groupedSkbjs.size() - 1)) {
                                groupedSkbjs.add(skbj);
                                break;
                            }
                        }
                    } else {
                        groupedSkbjs.add(skbj);
                    }
                }
            }
            for (Skbj ungrouSkbj : ungroupedSkbjs) {
                groupedSkbjs.add(ungrouSkbj);
            }
            adapter.addItems(groupedSkbjs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Creates the adapter with this activity as its ItemListener. Only zsxkyx gets the "yx"
    // variant; the other kinds share the default constructor. It must run before setCheckMode and
    // before any load, since those call the adapter.
    private void initAdapter() {
        if (type.equals("zsxkyx")) {
            adapter = new SkbjAdapter(SkbjActivity.this, this, "yx");
            listView.setAdapter(adapter);
        } else if (type.equals("zsxkbx")) {
            adapter = new SkbjAdapter(SkbjActivity.this, this);
            listView.setAdapter(adapter);
        } else if (type.equals("zsxkcxx")) {
            adapter = new SkbjAdapter(SkbjActivity.this, this);
            listView.setAdapter(adapter);
        } else {
            adapter = new SkbjAdapter(SkbjActivity.this, this);
            listView.setAdapter(adapter);
        }
    }

    // Collects every adapter item whose choosed flag is set into a new Skbz. It returns that Skbz
    // with result code 3 and an empty kongfahui, which marks a non-empty return. With nothing
    // chosen it only shows a toast, and the screen stays open.
    public void submitSelection() {
        adapter.getItems();
        Skbz skbz = new Skbz();
        ArrayList<Skbj> skbjs = new ArrayList<Skbj>();
        skbz.setSkbjs(skbjs);

        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isChoosed()) {
                skbjs.add(adapter.getItems().get(i));
            }
        }

        if (!skbz.getSkbjs().isEmpty()) { // 已选
            Intent intent = new Intent();
            intent.putExtra("kongfahui", ""); // 非空返回
            intent.putExtra("Skbz", skbz);
            setResult(3, intent);
            finish();
        } else // 未选
        {
            Toast.makeText(SkbjActivity.this, "你还未选择", Toast.LENGTH_SHORT).show();
        }
    }

    // 返回按钮
    public void onBackPressed() {
        // Back first closes an open resume popup. Only otherwise does it finish, with kongfahui
        // "Yes" and an empty Skbz string, so the caller can tell a cancelled pick from one made
        // through submitSelection, which sends kongfahui as "".
        if (teacherPopup.isShown()) {
            teacherPopup.dismiss();
        } else {
            Intent intent = new Intent();
            intent.putExtra("kongfahui", "Yes"); // 空返回
            intent.putExtra("Skbz", "");
            setResult(3, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skbj);

        Intent intent = getIntent();
        activityContext = SkbjActivity.this;
        // Each missing extra becomes "" so the values can be posted and compared without null
        // checks.
        sellType = intent.getStringExtra("kcfwdm") == null ? "" : intent.getStringExtra("kcfwdm"); // 课程范围代码
        courseId = intent.getStringExtra("kcid") == null ? "" : intent.getStringExtra("kcid"); // 课程ID
        listType = intent.getStringExtra("lx") == null ? "" : intent.getStringExtra("lx");
        gradeMajor = intent.getStringExtra("njzy") == null ? "" : intent.getStringExtra("njzy"); // 年级专业
        listView = (ListView) findViewById(R.id.skbj_view_list_view);
        submitText = (TextView) findViewById(R.id.skbj_view_tijiao_text_button);

        // popup教师简历信息
        teacherPopup = (CustomPopup) findViewById(R.id.skbj_view_jsjl_pop);
        nameText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_xm);
        genderText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_xb);
        ethnicityText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_mz);
        originText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_jg);
        ageText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_nl);
        educationText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_xl);
        degreeText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_xw);
        titleText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_zc);
        hireYearText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_rxnf);
        phoneText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_lxdh);
        emailText = (TextView) findViewById(R.id.skbj_view_jsjl_pop_dzyx);
        photoImage = (ImageView) findViewById(R.id.skbj_view_jsjl_pop_image);
        if (getIntent().hasExtra("lcdm")) {
            flowCode = getIntent().getStringExtra("lcdm");
        }
        type = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        // initAdapter must run before setCheckMode, which needs the adapter it creates.
        initAdapter();
        adapter.setCheckMode(listType);
        selectedSkbjParam = getIntent().getStringExtra("skbj") == null ? "" : getIntent().getStringExtra("skbj"); // 已经选过的班级代码
        DebugLog.log(TAG, "skbjskbj=" + selectedSkbjParam);
        // Already-chosen codes arrive as one string, and each ;-separated piece is trimmed and
        // used as a key. For example, "101; 102" gives the keys 101 and 102. Later code checks
        // only whether a key is present; the "true" value is never read.
        if (!selectedSkbjParam.equals("")) {
            if (selectedSkbjParam.contains(";")) {
                String[] skbjArray = selectedSkbjParam.split(";");
                // 将总代码加入map
                for (int i = 0; i < skbjArray.length; i++) {
                    selectedCodes.put(skbjArray[i].trim(), "true");
                }
            } else {
                selectedCodes.put(selectedSkbjParam.trim(), "true");
            }
        }
        //设置标题头
        if(type.equals("zsxkyx")){
            tvTitle.setText("教师");
        }else{
            tvTitle.setText("上课班级");
        }
        // Both buffers must exist before the load or parse below, since those add to them.
        groupedSkbjs = new ArrayList<Skbj>(); // 有上课班组
        ungroupedSkbjs = new ArrayList<Skbj>(); // 无上课班组

        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitSelection();
            }
        });

        // A tap anywhere on the open popup closes it.
        teacherPopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teacherPopup.isShown()) {
                    teacherPopup.dismiss();
                }
            }
        });

        // The teacher kind (zsxkyx) makes no request. Its list comes from the jsinfo extra and
        // stays empty if that extra is absent. Its submit button is hidden because onGroupToggle
        // submits directly. Every other kind loads its list from the server.
        if (type.equals("zsxkyx")) {
            submitText.setVisibility(View.GONE);
            String jsinfo = getIntent().getStringExtra("jsinfo");
            if (jsinfo != null) {
                parseTeacherList(jsinfo);
            }
        } else if (type.equals("zsxkbx")) {
            loadSkbjList();
        } else if (type.equals("zsxkcxx")) {
            loadSkbjList();
        } else {
            loadSkbjList();
        }
    }

    @Override
    public void onItemClick(int position) {
        // Redraws the list only in listType "0" mode.
        if (listType.equals("0")) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGroupToggle(int position) {
        if (listType.equals("0")) {
            adapter.notifyDataSetChanged();
        }

        // For the teacher list, a group toggle returns the selection at once, since that list has
        // no submit button.
        if (type.equals("zsxkyx")) {
            submitSelection();
        }
    }

    @Override
    public void onTextClick(int position) {
        // Looks the row up in groupedSkbjs by list position, so it relies on the adapter rows
        // being in groupedSkbjs order.
        loadTeacherResume(groupedSkbjs.get(position).getJsdm());
    }
}
