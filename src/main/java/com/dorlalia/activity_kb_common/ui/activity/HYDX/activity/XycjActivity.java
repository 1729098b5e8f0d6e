/*
 * Shows a student's course scores for one academic term and lets the user step through the term
 * list. onCreate binds the views. loadXnxqList then fetches the terms, picks the one flagged as
 * current and chains into loadScores, whose response feeds showScores to build the XycjAdapter for
 * the list. The two arrow buttons move the selection one entry along the term list through
 * moveToLaterTerm or moveToEarlierTerm, then fetch scores again through reloadScores. currentXnxq
 * (the term code sent to the server) and the label text must stay in step, because the arrow
 * methods find the current position by the label's text.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XnxqListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.XycjBean;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import network.HttpRequest;

import config.AppConfig;
import config.DebugLog;
import config.Logger;

import course.XycjAdapter;

public class XycjActivity extends ValvotorBtnActivityRe implements View.OnClickListener,XycjAdapter.OnClickCallback {
    private android.content.Context context;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView xnxqText;
    private NewsReflshListView listView;
    /**
     * Term list from loadXnxqList. It stays null until that response arrives, which onClick checks
     * before using it.
     */
    private XnxqListBean xnxqList;
    private XycjBean scoreBean;
    private XycjAdapter adapter;
    /**
     * Code (dm) of the selected term, sent as the xnxq parameter. It stays empty if no entry
     * carries dqxq "1".
     */
    public String currentXnxq="";

    /**
     * Fetches the term list, then starts the first score request with state 0.
     */
    private void loadXnxqList() {
        String tag ="ksap";
        String weburl = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";

        Map<String, String> params=new HashMap<>();
        // userId joins xxdm and userid with an underscore, so xxdm "100" and userid "42" give
        // "100_42". loadScores sends userid without the prefix.
        params.put("userId", AppConfig.currentUser.xxdm+"_"+AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action","oriZspjJava");
        params.put("step","getxnxq_xl");
        params.put("xxdm",AppConfig.currentUser.xxdm);
        HttpRequest.HttpMode loadingMode= HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request=new HttpRequest(context);
        request.setUrl(weburl);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("XycjActivity", " getXnxqBean result = "+ json);
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls()
                        .setPrettyPrinting()//调教json格式
                        .create();
                xnxqList = gson.fromJson(json, XnxqListBean.class);
                // There is no break, so if several entries carry dqxq "1" the last one wins. With
                // none, currentXnxq and the label keep their previous values.
                for(int i=0;i<xnxqList.getXnxq().size();i++){
                    if(xnxqList.getXnxq().get(i).getDqxq().equals("1")){
                        currentXnxq=xnxqList.getXnxq().get(i).getDm();
                        xnxqText.setText(xnxqList.getXnxq().get(i).getMc());
                    }
                }
               // Runs even when no current term was found, in which case xnxq is sent as an empty
               // string.
               loadScores(0);

            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String callbackStr) {
                return false;
            }
        });
        request.execute(context,tag, loadingMode);

    }

    /**
     * state 0 is the first load, which lets showScores apply the current-term selection again.
     * state 1 comes from reloadScores after an arrow tap and keeps the user's choice.
     */
    private void loadScores(final int state) {
        String tag ="ksap";
        String weburl = AppConfig.currentUser.serviceUrl+"/wap/wapController.jsp";

        Map<String, String> params=new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype",AppConfig.currentUser.usertype);
        params.put("action","oriHd_cj");
        params.put("step","MyCourseScore");
        params.put("xnxq",currentXnxq);
        // Sends only the part after the first underscore, so "100_42" gives "42". With no
        // underscore, indexOf returns -1 and substring(0) sends the whole id.
        params.put("userid", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        HttpRequest.HttpMode loadingMode= HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request=new HttpRequest(context);
        request.setUrl(weburl);
        request.setParams(params);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String json) {
                Logger.e("XycjActivity", " getXycjBean result = "+ json);
                Gson gson = new GsonBuilder()
                        .setLenient()// json宽松
                        .enableComplexMapKeySerialization()//支持Map的key为复杂对象的形式
                        .serializeNulls()
                        .setPrettyPrinting()//调教json格式
                        .create();
                // Replaces the previous term's scores; showScores reads this field.
                scoreBean = gson.fromJson(json, XycjBean.class);

                showScores(state);

            }

            @Override
            public void callbackError(Exception error) {
                if(error instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String callbackStr) {
                return false;
            }
        });
        request.execute(context,tag, loadingMode);

    }

    private void initViews( ) {
        titleText.setText("学业成绩");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);

        prevButton=(ImageView)findViewById(R.id.xnxq_pre);
        nextButton=(ImageView)findViewById(R.id.xnxq_next);
        xnxqText=(TextView) findViewById(R.id.xnxq_tv);
        listView =(NewsReflshListView) findViewById(R.id.listview_news);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // Starts the request chain. The arrows do nothing until the term list has arrived, since
        // onClick returns while xnxqList is null.
        loadXnxqList();


    }
    private void showScores(int state){
        // Repeats the current-term scan from loadXnxqList only for the first load. With state 1
        // the term chosen by the arrows is kept.
        if(state==0){
            for(int i=0;i<xnxqList.getXnxq().size();i++){
                if(xnxqList.getXnxq().get(i).getDqxq().equals("1")){
                    currentXnxq=xnxqList.getXnxq().get(i).getDm();
                    xnxqText.setText(xnxqList.getXnxq().get(i).getMc());
                }
            }
        }


        // A new adapter is built for each non-empty response. When the term has no scores the list
        // is hidden, and any adapter from an earlier term stays attached.
        if(scoreBean.getXscj().size()>0){
            listView.setVisibility(View.VISIBLE);
            adapter = new XycjAdapter(context, scoreBean,XycjActivity.this);

            listView.setAdapter(adapter);
            // Both this worker thread and the call after the if/else post notifyDataSetChanged to
            // the UI thread through refreshAdapter.
            new Thread(){
                @Override
                public void run() {
                    super.run();
                    refreshAdapter();
                }
            }.start();
        }else{
            listView.setVisibility(View.INVISIBLE);
        }
        refreshAdapter();
    }
    /**
     * Moves to the next entry in the term list by matching the displayed term name (mc), not the
     * code. The back arrow is greyed when the new term is the last entry. With no match or no
     * later entry, the arrow is greyed and a toast is shown.
     */
    public void moveToLaterTerm() {
        // Enables the forward icon first, because after moving one entry later an earlier entry
        // always exists.
        nextButton.setImageResource(R.drawable.ic_btn_web_forward);
        for (int i = 0; i < xnxqList.getXnxq().size(); i++) {
            DebugLog.log("第" + i + "个学期：", xnxqList.getXnxq().get(i).getMc());
            // Matches by name, so if two terms share an mc the first match is used. Example with
            // terms A, B, C showing B: i=1 matches, the label becomes C, and 2 == size-1 greys the
            // back icon.
            if (xnxqText.getText().toString().equals(xnxqList.getXnxq().get(i).getMc()) && (i + 1 < xnxqList.getXnxq().size())) {
                xnxqText.setText(xnxqList.getXnxq().get(i + 1).getMc());
                currentXnxq = xnxqList.getXnxq().get(i + 1).getDm();
                if( (i + 1 )== xnxqList.getXnxq().size()-1){
                    prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
                }
                return ;
            }
        }
        prevButton.setImageResource(R.drawable.ic_btn_web_back_no);
        android.widget.Toast.makeText(XycjActivity.this, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
        DebugLog.log("这是下学期里面","没有下学期");
    }
    /**
     * Mirror of moveToLaterTerm that scans from the end. It greys the forward arrow when landing on
     * index 0.
     */
    public void moveToEarlierTerm() {
        // Enables the back icon first, because after moving one entry earlier a later entry always
        // exists.
        prevButton.setImageResource(R.drawable.ic_btn_web_back);
        for (int i = xnxqList.getXnxq().size()-1; i>=0; i--) {
            // Example with terms A, B, C showing B: i=1 matches, currentXnxq and the label switch
            // to A, and since i-1 is 0 the forward icon is greyed.
            if (xnxqText.getText().toString().equals(xnxqList.getXnxq().get(i).getMc()) && (i - 1 >= 0)) {
                currentXnxq = xnxqList.getXnxq().get(i -1).getDm();
                xnxqText.setText(xnxqList.getXnxq().get(i -1).getMc());
                if((i - 1)==0){
                    nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
                }
                return ;
            }
        }
        nextButton.setImageResource(R.drawable.ic_btn_web_forward_no);
        android.widget.Toast.makeText(XycjActivity.this, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        // Ignores taps until the response of loadXnxqList has set xnxqList.
        if (xnxqList == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.xnxq_pre:
                // xnxq_pre moves toward the end of the list. When the current code equals the last
                // entry's code, it only shows the toast and skips the reload.
                if (currentXnxq.equals(xnxqList.getXnxq().get(xnxqList.getXnxq().size() - 1).getDm())) {
                    android.widget.Toast.makeText(context, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
                } else {
                    moveToLaterTerm();
                    // reloadScores uses state 1, so showScores does not jump back to the dqxq
                    // term.
                    reloadScores();

                }
                break;
            case R.id.xnxq_next:
                // xnxq_next moves toward index 0, guarded the same way by the first entry's code.
                if (currentXnxq.equals(xnxqList.getXnxq().get(0).getDm())) {
                    android.widget.Toast.makeText(context, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
                } else {
                    moveToEarlierTerm();
                    reloadScores();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xycj_xml);
        // context must be set before initViews, because the requests and the adapter created from
        // there use it.
        context = this;
        initViews();

    }

    private void refreshAdapter() {
        XycjActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // no adapter exists yet when the first term has no scores
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void clickListener(View view) {

    }

    public void reloadScores(){
        loadScores(1);
    }
}
