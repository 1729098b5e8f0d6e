/*
 * Loads the current term and its exam rounds from the server, fills a round spinner, and lists the
 * exam entries returned for whichever round the user picks. onCreate binds the views, creates the
 * shared exam list and adapter, then calls loadTerms. The success callback of loadTerms stores the
 * term code and installs the spinner listener, which calls loadExams with that code and the chosen
 * round. Both requests go to the same wapController.jsp endpoint with action oriJkap and differ
 * only in their step and filter parameters. An empty or unparsable exam response swaps the list
 * for a NoDataPage inside noDataLayout.
 */
package com.dorlalia.activity_kb_common.ui.activity.jkap;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.JkapItem;
import com.dorlalia.activity_kb_common.bean.KsapLcItem;
import com.dorlalia.activity_kb_common.ui.activity.stfk.view.NoDataPage;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.dorlalia.activity_kb_common.ui.activity.jkap.adapter.JkapItemAdapter;
import com.dorlalia.activity_kb_common.ui.activity.jkap.adapter.KsapLcAdapter;

import config.AppConfig;

import network.HttpRequest;

public class JkapActivity extends ValvotorBtnActivity{
    private Context context;
    private TextView xnxqView;
    private Spinner roundSpinner;
    private ListView examList;
    private LinearLayout noDataLayout;

    private KsapLcAdapter roundAdapter;//考试轮次选择器
    private JkapItemAdapter examAdapter;

    /**
     * Round entries backing the spinner; index 0 is the placeholder with an empty code, so spinner
     * positions map directly onto this list.
     */
    private ArrayList<KsapLcItem> rounds;
    /**
     * One list reused across requests: loadExams clears and refills it and spinner position 0
     * empties it, so it only ever holds the latest round's rows.
     */
    private ArrayList<JkapItem> exams;
    private String xnxqCode;//请求考试安排时用到的学年学期码
    private String selectedRound="";//选择的请求考试安排时用到的考试轮次

    /**
     * Requests the exam entries for one term and round and renders them into examList; the
     * callback replaces the contents of exams rather than appending, so repeated selections do not
     * pile up rows.
     */
    public void loadExams(String xnxqCode, String lcdm) {
        final String SERVER = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";

        HashMap<String,String> map = new HashMap<String, String >();
        // The full id goes out as userId and the id with everything up to the first underscore
        // removed goes out as userid.
        map.put("userId", AppConfig.currentUser.userid);
        //如果有下划线,则截取下划线之后的字符
        String userId = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());;
        // indexOf returns -1 when there is no underscore, so substring(0) keeps the whole id; for
        // "ab_123" it yields "123".
        map.put("userid",userId);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriJkap");
        map.put("step", "kc");
        map.put("xnxq", xnxqCode);
        map.put("kslc", lcdm);

        HttpRequest.HttpMode mode =  HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String rs) {
                return false;
            }

            @Override
            public void callback(String rs) {

                try {
                    // Cleared before parsing so an empty or failed response leaves no rows from
                    // the previous round in exams.
                    exams.clear();
                    JSONArray array = new JSONArray(rs);
                    // An empty array hides the list and shows a freshly built NoDataPage;
                    // removeAllViews keeps pages from stacking when several empty rounds are
                    // picked in a row.
                    if(array.length() ==0){
                        examList.setVisibility(View.GONE);
                        noDataLayout.removeAllViews();
                        noDataLayout.setVisibility(View.VISIBLE);
                        NoDataPage noDataPage = new NoDataPage(context);
                        noDataPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
                        noDataLayout.addView(noDataPage);
                    }else {
                        for(int i=0;i<array.length();i++){
                            JSONObject object = array.getJSONObject(i);
                            // cddw and cddwdz are optional and default to empty strings; every
                            // other field is read with getString, so one missing key throws
                            // JSONException and the whole response falls to the no-data branch.
                            String cddw ="";
                            String cddwdz="";
                            if(object.has("cddw")){
                                cddw = object.getString("cddw");
                            }
                            if(object.has("cddwdz")){
                                cddwdz = object.getString("cddwdz");
                            }
                            JkapItem item = new JkapItem(
                                    object.getString("kssj"),
                                    object.getString("lesson"),
                                    object.getString("pc"),
                                    object.getString("kc"),
                                    object.getString("ksrs"),
                                    object.getString("jklb"),
                                    object.getString("xzbj"),
                                    cddw,cddwdz);
                            exams.add(item);
                        }
                        // Re-attaching the adapter after setItems makes the ListView redraw with
                        // the new rows.
                        examAdapter.setItems(exams);
                        examList.setAdapter(examAdapter);

                    }

                } catch (JSONException e) {
                    // Malformed JSON is handled like an empty result: the same no-data page
                    // appears instead of an error toast.
                    examList.setVisibility(View.GONE);
                    noDataLayout.removeAllViews();
                    noDataLayout.setVisibility(View.VISIBLE);
                    NoDataPage noDataPage = new NoDataPage(context);
                    noDataPage.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
                    noDataLayout.addView(noDataPage);
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Request failures: a JSONException gets the no-data toast, anything else the
                // network-unavailable toast.
                if(e instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.setParams(map);
        request.setMethod("GET");
        request.setUrl(SERVER);
        request.execute(this,"ksap",mode);

    }

    /**
     * Fetches term data with step xnxq and uses only the first term: its name goes to xnxqView,
     * its code to xnxqCode, and its kslc array becomes the round spinner. The listener is
     * installed after xnxqCode is set, so loadExams never runs without a term code.
     */
    protected void loadTerms(){
        final String SERVER = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";

        HashMap<String,String> map = new HashMap<String, String >();
        map.put("userId", AppConfig.currentUser.userid);
        //如果有下划线,则截取下划线之后的字符
        String userId = AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length());;
        map.put("userid",userId);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriJkap");
        map.put("step", "xnxq");

        HttpRequest.HttpMode mode =  HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);

        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String rs) {
                return false;
            }

            @Override
            public void callback(String rs) {
                try {
                    JSONArray array = new JSONObject(rs).getJSONArray("xnxq");
                    // Only element 0 is read; an empty xnxq array throws JSONException here and
                    // ends in the no-data toast.
                    JSONObject object = array.getJSONObject(0);
                    xnxqView.setText(object.getString("mc"));
                    xnxqCode = object.getString("dm");

                    JSONArray roundsJSON = object.getJSONArray("kslc");
                    roundAdapter = new KsapLcAdapter(context);
                    rounds = new ArrayList<KsapLcItem>();
                    // Placeholder at position 0 with an empty code; choosing it clears the list
                    // instead of requesting exams.
                    rounds.add(new KsapLcItem("","请选择考试轮次"));
                    for (int i = 0; i < roundsJSON.length(); i++) {
                        KsapLcItem item = new KsapLcItem(roundsJSON.getJSONObject(i).getString("lcdm"),roundsJSON.getJSONObject(i).getString("lcmc"));
                        rounds.add(item);
                    }
                    roundAdapter.setItems(rounds);
                    roundSpinner.setAdapter(roundAdapter);
                    roundSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // Visibility is reset on every selection so a no-data page left by an
                            // earlier round does not hide the next round's results.
                            examList.setVisibility(View.VISIBLE);
                            noDataLayout.setVisibility(View.GONE);
                            if(position==0){
                                exams.clear();
                                examAdapter.setItems(exams);
                                examList.setAdapter(examAdapter);
                                return;
                            }else {
                                // With rounds [placeholder, A, B], position 2 sends B's lcdm
                                // together with the stored xnxqCode.
                                selectedRound = rounds.get(position).getLcdm();
                                loadExams(xnxqCode,selectedRound);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } catch (JSONException e) {
                    // Every JSON read comes before setAdapter, so any failure here leaves the
                    // spinner without rounds.
                    e.printStackTrace();
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if(e instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.setParams(map);
        request.setMethod("GET");
        request.setUrl(SERVER);
        request.execute(this,"ksap",mode);
    }

    /**
     * context, exams and examAdapter are set before loadTerms because its callbacks and the
     * spinner listener use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jkap);
        context = this;
        xnxqView = (TextView) findViewById(R.id.jkap_xnxq);
        roundSpinner = (Spinner) findViewById(R.id.jkap_lc);
        examList = (ListView) findViewById(R.id.jkap_banner);
        noDataLayout = (LinearLayout) findViewById(R.id.jkap_nodata);
        examAdapter = new JkapItemAdapter(this);
        exams = new ArrayList<>();


        HideRightAreaBtn();
        tvTitle.setText("监考安排");

        loadTerms();
    }
}
