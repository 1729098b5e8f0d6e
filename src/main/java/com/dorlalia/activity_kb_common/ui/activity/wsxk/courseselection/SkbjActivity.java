/*
 * Shows a list of teaching classes (Skbj) for one course, lets the user pick some, and hands the
 * picks back to the calling screen. onCreate reads the course and mode extras from the Intent and
 * seeds chosenMap from a semicolon-separated list of earlier picks. In teacher mode (zsxkyx) it
 * parses a teacher list passed in the Intent; in every other mode it posts a request and builds
 * the list in the response callback. Both paths mark earlier picks, keep rows with the same skbzdm
 * next to each other, put rows without a skbzdm last, and pass the result to TeachingClassAdapter.
 * The adapter reports taps through TeachingClassListener: submitting returns a Skbz of the chosen
 * rows under result code 3, and tapping a name loads that teacher's resume into the popup.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.courseselection;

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
import com.dorlalia.util.LogUtil3;
import config.AppConfig;
import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"ResourceAsColor", "NewApi"})
public class SkbjActivity extends ValvotorActivity implements TeachingClassAdapter.TeachingClassListener {

    private ListView listView;
    private TextView submitButton;
    // Created in initAdapter, which must run after selectType is set; it holds the rows on screen
    // and their chosen flags, which submitSelection reads.
    private TeachingClassAdapter adapter;
    // Value of the kcfwdm extra, sent to the server as sellx; empty when the extra is missing.
    private String sellType;
    // Value of the lx extra, also sent as lx; only "0" shows the submit button and redraws the
    // list after a pick.
    private String listKind;

    /**
     * 教师简历弹窗
     */
    private CustomPopup popup;
    private TextView nameText;
    private TextView genderText;
    private TextView ethnicText;
    private TextView originText;
    private TextView ageText;
    private TextView educationText;
    private TextView degreeText;
    private TextView titleText;
    private TextView joinYearText;
    private TextView phoneText;
    private TextView emailText;

    private Context context;
    // Screen mode from the type extra. zsxkyx shows teachers from jsinfo, while zsxkbx, zsxkcxx
    // and any other value load classes from the server and differ only in the request codes.
    private String selectType = "";
    // Final display order, with grouped rows first and ungrouped rows appended. onNameClicked
    // indexes this list with adapter positions.
    private ArrayList<Skbj> skbjList;
    // Rows whose skbzdm is empty, collected apart and appended to skbjList after all grouped rows.
    private ArrayList<Skbj> noGroupSkbjList;
    private String logTag = "SkbjActivity";
    private String courseId;
    private String selectedClasses;
    private String gradeMajor;
    // Keys of rows picked earlier, each mapped to "true"; only key presence is checked. Keys are
    // matched against a row's skbj in server results and against jsdm in the jsinfo list.
    private Map<String,String> chosenMap = new HashMap<>();
    // Tag passed to loadNoCache. It switches to zsxk_zl once resolveRequestParams returns a URL,
    // and because it is a field it stays switched for later requests from this screen.
    private String requestTag = "wsxk";
    @Override
    public void onBackPressed() {
        // Back first closes an open resume popup. Otherwise it returns result code 3 with
        // kongfahui "Yes" and an empty Skbz, which is how a cancel differs from submitSelection,
        // which uses the same code with an empty kongfahui and a real Skbz.
        if (popup.isShown()) {
            popup.dismiss();
            return;
        }
        Intent intentTemp = new Intent();
        intentTemp.putExtra("kongfahui", "Yes");
        intentTemp.putExtra("Skbz", "");
        setResult(3, intentTemp);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skbj);
        Intent intent = getIntent();
        context = this;
        // Each extra falls back to an empty string, so later equals calls and request params never
        // see null.
        sellType = (intent.getStringExtra("kcfwdm") == null) ? ("") : (intent
                .getStringExtra("kcfwdm"));
        courseId = (intent.getStringExtra("kcid") == null) ? ("") : (intent
                .getStringExtra("kcid"));
        listKind = (intent.getStringExtra("lx") == null) ? ("") : (intent
                .getStringExtra("lx"));
        gradeMajor = (intent.getStringExtra("njzy") == null) ? ("") : (intent
                .getStringExtra("njzy"));
        listView = findViewById(R.id.skbj_view_list_view);
        submitButton = findViewById(R.id.skbj_view_tijiao_text_button);
        popup = findViewById(R.id.skbj_view_jsjl_pop);
        //handle teacher resume
        nameText = findViewById(R.id.skbj_view_jsjl_pop_xm);
        genderText = findViewById(R.id.skbj_view_jsjl_pop_xb);
        ethnicText = findViewById(R.id.skbj_view_jsjl_pop_mz);
        originText = findViewById(R.id.skbj_view_jsjl_pop_jg);
        ageText = findViewById(R.id.skbj_view_jsjl_pop_nl);
        educationText = findViewById(R.id.skbj_view_jsjl_pop_xl);
        degreeText = findViewById(R.id.skbj_view_jsjl_pop_xw);
        titleText = findViewById(R.id.skbj_view_jsjl_pop_zc);
        joinYearText = findViewById(R.id.skbj_view_jsjl_pop_rxnf);
        phoneText = findViewById(R.id.skbj_view_jsjl_pop_lxdh);
        emailText = findViewById(R.id.skbj_view_jsjl_pop_dzyx);
        ImageView closePopupImage = findViewById(R.id.skbj_view_jsjl_pop_image);

        // selectType must be read before initAdapter, which picks the adapter constructor from it.
        selectType=(getIntent().getStringExtra("type") == null) ? ("") : (getIntent().getStringExtra("type"));
        initAdapter();

        selectedClasses = (getIntent().getStringExtra("skbj") == null) ? ("") : (getIntent().getStringExtra("skbj"));
        LogUtil3.log(logTag, "skbjskbj="+selectedClasses);
        // Example: "A01; B02" splits into "A01" and " B02", which are trimmed to keys A01 and B02.
        // A value without ';' becomes one trimmed key, and an empty value adds nothing.
        if (!selectedClasses.equals("")){
            if (selectedClasses.contains(";")){
                String[] selectedClassToObjectTemp = selectedClasses.split(";");
                for(int i=0;i<selectedClassToObjectTemp.length;i++){
                    chosenMap.put(selectedClassToObjectTemp[i].trim(),"true");
                }
            }else{
                chosenMap.put(selectedClasses.trim(),"true");
            }
        }

        if (selectType.equals("zsxkyx")) {
            tvTitle.setText("教师");
        } else {
            tvTitle.setText("上课班级");
        }
        // Both lists must exist before parseClassList below fills them synchronously, and before
        // the server callback arrives.
        skbjList = new ArrayList<>();
        noGroupSkbjList = new ArrayList<>();
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                submitSelection();
            }
        });
        // Tapping anywhere on the popup view closes it.
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popup.isShown()) {
                    popup.dismiss();
                }
            }
        });

        if (selectType.equals("zsxkyx")) {

            // In teacher mode the button is hidden and picking a slot submits at once in
            // onSlotChosen. No request is made, and if jsinfo is missing the list stays empty.
            submitButton.setVisibility(View.GONE);
            String jsinfo = getIntent().getStringExtra("jsinfo");

            if (jsinfo != null) {
                parseClassList(jsinfo);
            }
        } else if (selectType.equals("zsxkbx")){
            loadClassList();
        } else if (selectType.equals("zsxkcxx")){
            loadClassList();
        }else{
            loadClassList();
        }
    }

    @SuppressLint("NewApi")
    private void loadClassList() {
        if (noGroupSkbjList!=null){
            noGroupSkbjList.clear();
        }

        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "zsxk");
        map.put("step", "skbj");
        map.put("sellx", sellType);
        map.put("userId", AppConfig.currentUser.userid);
        // type codes: zsxkbx sends 3, zsxkcxx 4, zsxkyx 1, and anything else 2.
        if(selectType.equals("zsxkbx")){
            map.put("type", "3");
        }else if(selectType.equals("zsxkcxx")){
            map.put("type", "4");
        }else if (selectType.equals("zsxkyx")) {
            map.put("type", "1");
        } else {
            map.put("type", "2");
        }
        map.put("kcid", courseId);
        map.put("njzy", gradeMajor);
        map.put("lx", listKind);
        String zszylx="";
        // zszylx uses the same numbers, but an unknown selectType leaves it empty while type above
        // falls back to 2.
        if(selectType.equals("zsxk")){
            zszylx="2";
        }else if(selectType.equals("zsxkyx")){
            zszylx="1";
        }else if(selectType.equals("zsxkbx")) {
            zszylx="3";
        }else if(selectType.equals("zsxkcxx")) {
            zszylx="4";
        }
        // resolveRequestParams may add a url entry. A non-empty one replaces the default
        // controller address and switches requestTag, and the key is removed afterwards so it is
        // not posted as a parameter.
        map = GregoryActivity.resolveRequestParams(context, map, zszylx,
                "wap/zxkc_skbj_wsxk");
        if(!"".equals(map.get("url")) && map.get("url")!=null){
            serviceUrl =  map.get("url");
            requestTag = "zsxk_zl";
        }
        map.remove("url");
        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest js = new HttpRequest(context);
        js.setUrl(serviceUrl);
        js.setParams(map);
        js.setMethod("POST");
        js.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String cxjg) {
                try {
                    // Any row missing one of the required keys makes getString throw. The catch
                    // then skips addItems, and only a "no data" message is shown for the whole
                    // response. Only jsxb may be absent.
                    JSONObject jsonObject = new JSONObject(cxjg);

                    // "0" in prohibit means selection is open. Any other value only shows a toast
                    // that selection is forbidden because it is not opened, and leaves the list
                    // empty.
                    if (jsonObject.getString("prohibit").equals("0")) {
                        JSONArray rs = jsonObject.getJSONArray("resultSet");

                        for (int i = 0; i < rs.length(); i++) {
                            JSONObject json = rs.getJSONObject(i);
                            Skbj skbj = new Skbj();
                            skbj.setXuand(json.getString("xuand"));
                            String skbj1  = json.getString("skbj");
                            // Server rows are matched to earlier picks by their skbj field.
                            if(chosenMap.containsKey(skbj1)){
                                skbj.setChoosed(true);
                            }
                            skbj.setSkbh(json.getString("skbh"));
                            skbj.setRkls(json.getString("rkls"));
                            skbj.setSkbz(json.getString("skbz"));
                            skbj.setBjmc(json.getString("bjmc"));
                            skbj.setSkfs(json.getString("skfs"));
                            skbj.setSksj(json.getString("sksj"));
                            skbj.setSkdd(json.getString("skdd"));
                            skbj.setXianx(json.getString("xianx"));
                            skbj.setYix(json.getString("yix"));
                            skbj.setKex(json.getString("kex"));
                            skbj.setSkbzdm(json.getString("skbzdm"));
                            skbj.setSkbj(json.getString("skbj"));
                            skbj.setSkfsid(json.getString("skfsid"));
                            skbj.setJsdm(json.getString("jsdm"));
                            skbj.setXkrsxz(json.getString("xkrsxz"));
                            skbj.setJsxb(json.has("jsxb")?json.getString("jsxb"):"");

                            // Rows sharing a skbzdm are kept together: a new row goes before the
                            // first existing row of its group, or is appended if no group matches.
                            // Example: [A1, B1] plus A2 gives [A2, A1, B1]; adding C1 then gives
                            // [A2, A1, B1, C1].
                            if (skbj.getSkbzdm().isEmpty()){
                                noGroupSkbjList.add(skbj);
                            }else {
                                if (!skbjList.isEmpty()) {
                                    // Each break is needed because the list has just grown. Going
                                    // on would meet the same group, or the row itself, again and
                                    // insert the row repeatedly.
                                    for (int temp = 0; temp < skbjList.size(); temp++) {
                                        if (skbjList.get(temp).getSkbzdm().equals(skbj.getSkbzdm())) {
                                            skbjList.add(temp, skbj);
                                            break;
                                        } else {
                                            if (temp == skbjList.size() - 1) {
                                                skbjList.add(skbj);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    skbjList.add(skbj);
                                }
                            }

                        }

                        // Ungrouped rows follow every grouped row, in the order received.
                        for (Skbj temp : noGroupSkbjList){
                            skbjList.add(temp);
                        }

                        adapter.addItems(skbjList);
                        // The submit button shows only when there are rows and lx is "0".
                        if (skbjList.isEmpty()){
                            submitButton.setVisibility(View.GONE);
                        }else {
                            if (listKind.equals("0")) {
                                submitButton.setVisibility(View.VISIBLE);
                            } else {
                                submitButton.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "禁止选课！(原因：未开通)", 0).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException passed here is shown as no data; any other failure is shown as a
                // network error.
                if (e instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        });
        js.loadNoCache(context, requestTag, library);
    }

    // Builds rows from the jsinfo JSON array of teachers. It reads only jsxm (stored as rkls),
    // jsdm and an optional jsxb, sets every other field empty, and runs synchronously.
    private void parseClassList(String classList) {

        try {
            JSONArray rs = new JSONArray(classList);

            for (int i = 0; i < rs.length(); i++) {
                JSONObject json = rs.getJSONObject(i);
                Skbj skbj = new Skbj();
                skbj.setXuand("");
                skbj.setSkbh("");
                skbj.setRkls(json.getString("jsxm"));
                skbj.setSkbz("");
                skbj.setBjmc("");
                skbj.setSkfs("");
                skbj.setSksj("");
                skbj.setSkdd("");
                skbj.setXianx("");
                skbj.setYix("");
                skbj.setKex("");
                // skbzdm is always empty here, so every row goes to noGroupSkbjList, the grouping
                // branch is never taken, and the list keeps input order.
                skbj.setSkbzdm("");
                skbj.setSkbj("");
                skbj.setSkfsid("");
                skbj.setJsdm(json.getString("jsdm"));
                String skbj1  = json.getString("jsdm");
                // Teacher rows are matched to earlier picks by jsdm.
                if(chosenMap.containsKey(skbj1)){
                    skbj.setChoosed(true);
                }
                skbj.setXkrsxz("");
                skbj.setJsxb(json.has("jsxb")?json.getString("jsxb"):"");

                if (skbj.getSkbzdm().isEmpty()){
                    noGroupSkbjList.add(skbj);
                }else {
                    if (!skbjList.isEmpty()) {
                        for (int temp = 0; temp < skbjList.size(); temp++) {
                            if (skbjList.get(temp).getSkbzdm().equals(skbj.getSkbzdm())) {
                                skbjList.add(temp, skbj);
                                break;
                            } else {
                                if (temp == skbjList.size() - 1) {
                                    skbjList.add(skbj);
                                    break;
                                }
                            }
                        }
                    } else {
                        skbjList.add(skbj);
                    }
                }
            }

            for (Skbj temp : noGroupSkbjList){
                skbjList.add(temp);
            }

            adapter.addItems(skbjList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only teacher mode passes "yx" to the adapter; the other three branches build the same
    // adapter.
    private void initAdapter() {
        if (selectType.equals("zsxkyx")) {
            adapter = new TeachingClassAdapter(this, this, "yx");
            listView.setAdapter(adapter);
        } else if (selectType.equals("zsxkbx")){
            adapter = new TeachingClassAdapter(this, this);
            listView.setAdapter(adapter);
        } else if (selectType.equals("zsxkcxx")){
            adapter = new TeachingClassAdapter(this, this);
            listView.setAdapter(adapter);
        }else {
            adapter = new TeachingClassAdapter(this, this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void onGroupChosen(int position) {
        if (listKind.equals("0")) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onNameClicked(int position) {
        loadTeacherResume(skbjList.get(position).getJsdm());
    }

    public void submitSelection() {
        // The result of this first getItems call is unused; the loop calls getItems again on each
        // pass.
        adapter.getItems();
        Skbz selectedSkbz = new Skbz();
        ArrayList<Skbj> temp = new ArrayList<Skbj>();
        selectedSkbz.setSkbjs(temp);
        // Collects every row whose chosen flag is set, including rows preselected from chosenMap
        // that the user did not touch.
        for (int i = 0; i < adapter.getItems().size(); i++) {
            if (adapter.getItems().get(i).isChoosed()) {
                temp.add(adapter.getItems().get(i));
            }
        }

        // With at least one row, result code 3 carries the Skbz and an empty kongfahui. With none,
        // the screen stays open and shows a not-selected toast.
        if (!selectedSkbz.getSkbjs().isEmpty()) {

            Intent intentTemp = new Intent();
            intentTemp.putExtra("kongfahui", "");
            intentTemp.putExtra("Skbz", selectedSkbz);
            setResult(3, intentTemp);
            finish();
        }else{
            Toast.makeText(SkbjActivity.this, "你还未选择", Toast.LENGTH_SHORT).show();
        }
    }

    // Fetches one teacher's resume by jsdm, resolving the URL and tag the same way loadClassList
    // does, then fills the popup fields and shows the popup.
    private void loadTeacherResume(String jsdm) {
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("action", "zsxk");
        map.put("step", "jsjl");
        map.put("userId", AppConfig.currentUser.userid);
        map.put("jsdm",jsdm);
        String zszylx="";
        if(selectType.equals("zsxk")){
            zszylx="2";
        }else if(selectType.equals("zsxkyx")){
            zszylx="1";
        }else if(selectType.equals("zsxkbx")) {
            zszylx="3";
        }else if(selectType.equals("zsxkcxx")) {
            zszylx="4";
        }
        map = GregoryActivity.resolveRequestParams(context, map, zszylx,
                "wap/GetTeaResume");
        if(!"".equals(map.get("url")) && map.get("url")!=null){
            serviceUrl =  map.get("url");
            requestTag = "zsxk_zl";
        }
        map.remove("url");
        HttpRequest.HttpMode library = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest js = new HttpRequest(context);
        js.setUrl(serviceUrl);
        js.setParams(map);
        js.setMethod("POST");
        js.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String cxjg) {
                try {
                    JSONObject jsonObject = new JSONObject(cxjg);
                    JSONArray rs = jsonObject.getJSONArray("resultSet");
                    // Only the first result is used. An empty array or any missing key throws, the
                    // error is only printed, and the popup is not shown.
                    JSONObject json = rs.getJSONObject(0);

                    nameText.setText(json.getString("xm"));
                    genderText.setText(json.getString("xb"));
                    ethnicText.setText(json.getString("mz"));
                    originText.setText(json.getString("jg"));
                    ageText.setText(json.getString("nl"));
                    educationText.setText(json.getString("xl"));
                    degreeText.setText(json.getString("xw"));
                    titleText.setText(json.getString("zc"));
                    joinYearText.setText(json.getString("rxnf"));
                    phoneText.setText(json.getString("dh"));
                    emailText.setText(json.getString("yx"));

                    popup.show();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

            @Override
            public void callbackError(Exception e) {
                // Unlike the list request, every error here is reported as a network error.
                Toast.makeText(context, "网络链接错误，请检查网络", Toast.LENGTH_SHORT).show();
            }
        });
        js.loadNoCache(context, requestTag, library);
    }

    @Override
    public void onSlotChosen(int position) {
        if (listKind.equals("0")) {
            adapter.notifyDataSetChanged();
        }
        if(selectType.equals("zsxkyx")){
            submitSelection();
        }
    }
}
