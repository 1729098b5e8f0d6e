/*
 * Shows a swipeable review of the answers for one exercise. onCreate reads the exercise and batch
 * codes, an ordered list of question codes and a start page from the launching intent, then
 * loadData asks the server for the answer records. The response callback turns each record and its
 * options into beans. fillPages then puts the beans in the intent's question order, builds one
 * review fragment per bean and hands the list to the pager adapter. The title shows the current
 * page as a one-based index over the bean count, and it is updated on every page change.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KtlxXxBean;
import com.dorlalia.activity_kb_common.bean.KtlxZqdaBean;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.pelrezo.ui.KtlxFragmentAdapter;

import app.pelrezo.fragment.AnswerReviewFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;

public class KtlxZqdaActivity extends ValvotorFragmentActivity {

    private Context context;
    private RelativeLayout titleLayout;/**标题栏的布局*/
    private ImageView backView;
    private TextView titleView;
    private ViewPager viewPager;
    /**
     * Fragments built by fillPages, one per bean and in the same order as beans; the list is
     * handed to the pager adapter.
     */
    private List<AnswerReviewFragment> fragments;
    private KtlxFragmentAdapter pagerAdapter;

    private String lxdm;
    private String djdm;
    /**
     * Zero-based page to open first, read from the intent; it also sets the first title text.
     */
    private int position = 0;
    /**
     * Parsed answer records; after filterBeans it holds only records whose question code is in
     * xtdms, in that order.
     */
    private List<KtlxZqdaBean> beans;

    /**
     * Question codes from the intent that decide which records are shown and in what order.
     */
    private ArrayList<String> xtdms;

    private void loadData(){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKtlx");
        params.put("step", "stu_zqda");
        params.put("lxdm", lxdm);
        params.put("djdm", djdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {
                try{
                    // Each "ktlx" entry carries its options under "xtxx". Any missing key throws
                    // JSONException, which shows the no-data toast, and no pages are built for
                    // that response.
                    JSONArray ja = new JSONObject(s).getJSONArray("ktlx");
                    for(int i = 0; i < ja.length(); i++){
                        JSONObject obj = ja.getJSONObject(i);
                        JSONArray _array = obj.getJSONArray("xtxx");
                        List<KtlxXxBean> xxBeans = new ArrayList<>();
                        for(int j = 0; j < _array.length(); j++){
                            JSONObject _obj = _array.getJSONObject(j);
                            xxBeans.add(new KtlxXxBean(_obj.getString("sfzqda"),_obj.getString("xxnr"),_obj.getString("xxbh")));
                        }
                        // Beans are appended to the shared list, and their options are stored in
                        // response order.
                        beans.add(new KtlxZqdaBean(obj.getString("jx"),obj.getString("djdm"),obj.getString("tx"),obj.getString("xh"),obj.getString("lxdm"),obj.getString("ys"),obj.getString("zqda"),obj.getString("tg"),obj.getString("xzjg"),obj.getString("xtdm"),obj.getString("iszq"),xxBeans));
                    }
                    fillPages();
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException reported by the request layer gets the no-data toast; any other
                // error gets the network-unavailable toast.
                if(e instanceof JSONException){
                    Toast.makeText(context,"暂无数据",Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context,"当前网络连接不可用，请检查网络设置！",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String s) {
                return false;
            }
        });
        request.execute(context, "ktlx", mode);
    }

    private void fillPages(){
        filterBeans();
        // Title before any swipe: for example, position 2 with 5 beans shows "3/5".
        titleView.setText((position + 1) + "/" + beans.size());
        for (int i = 0; i < beans.size();i++){
            AnswerReviewFragment fragment = new AnswerReviewFragment();
            fragment.setContext(context);
            // Question numbers are one-based and follow the filtered order, not the server order.
            fragment.setQuestionNo(i + 1);
            fragment.setBean(beans.get(i));
            fragments.add(fragment);
        }
        pagerAdapter.setFragments(fragments);
        // Jumps to the requested page only after setFragments, so that the page exists in the
        // adapter.
        viewPager.setCurrentItem(position);
    }

    /**
     * 按 xtdms 的顺序筛选 beans
     */
    private void filterBeans(){
        // For each code in xtdms, in order, keeps the first bean with that code. Codes with no
        // match are skipped, beans whose code is not listed are dropped, and a code listed twice
        // adds the same bean twice. Example: beans with codes A, B, C and xtdms [C, A] leave beans
        // as [C, A].
        List<KtlxZqdaBean> tBeans = new ArrayList<>();
        for(int i = 0; i < xtdms.size();i++){
            String xtdm = xtdms.get(i);
            for(KtlxZqdaBean bean : beans){
                if(bean.getXtdm().equals(xtdm)){
                    tBeans.add(bean);
                    break;
                }
            }
        }
        // Clears and refills the same list object rather than replacing it, so fillPages and the
        // page listener read the filtered result.
        beans.clear();
        beans.addAll(tBeans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktlx_zqda);
        context = this;
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        ((View)(titleLayout.getParent())).setVisibility(View.GONE);
        backView = (ImageView) findViewById(R.id.ktlx_da_back);
        viewPager = (ViewPager) findViewById(R.id.ktlx_da_vp);
        titleView = (TextView) findViewById(R.id.ktlx_da_title);
        fragments = new ArrayList<>();
        beans = new ArrayList<>();
        pagerAdapter = new KtlxFragmentAdapter(getSupportFragmentManager());
        // The adapter starts with no fragments; fillPages supplies them when the data arrives.
        viewPager.setAdapter(pagerAdapter);
        Intent intent = getIntent();
        lxdm = intent.getStringExtra("lxdm");
        djdm = intent.getStringExtra("djdm");
        xtdms = intent.getStringArrayListExtra("xtdms");
        // The start page arrives as a string; Integer.parseInt throws NumberFormatException if the
        // extra is absent or is not a whole number.
        position = Integer.parseInt(intent.getStringExtra("position"));
        // The request sends lxdm and djdm, so they must be read before this call.
        loadData();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Placeholder count; fillPages writes the real page and total when a response is parsed
        // after this point.
        titleView.setText("0/0");
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This position is the listener's zero-based page and shadows the field; selecting
                // the third of five pages shows "3/5".
                titleView.setText((position + 1) + "/" + beans.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
