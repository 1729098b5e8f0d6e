/*
 * Shows an activity's sign-in lists in two tabs, signed ("yqd") and unsigned ("wqd"), by swapping
 * YqdFragment or WqdFragment into one container. currentTab tracks the shown tab, and keyword
 * holds the search text that both fragments share. Typing forwards the keyword to the current
 * fragment, and switching tabs hands it to the fragment being shown. activityCode comes from the
 * "dm" extra and is sent by loadUnsignedCount, whose reply puts the unsigned count into the
 * unsigned tab's label.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorFragmentActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.hdbbean.bean.WqdHuoDongList;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.view.SearchView;

import config.AppConfig;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class HdbQdActivity extends ValvotorFragmentActivity implements View.OnClickListener {
    private Context context;
    @Bind(R.id.yqd_text)
    TextView mYqdText;
    @Bind(R.id.yqd_hl)
    TextView mYqdHl;
    @Bind(R.id.yqd)
    LinearLayout mYqd;
    @Bind(R.id.wqd_text)
    TextView mWqdText;
    @Bind(R.id.wqd_hl)
    TextView mWqdHl;
    @Bind(R.id.wqd)
    LinearLayout mWqd;
    @Bind(R.id.tv_center)
    TextView mTvCenter;
    @Bind(R.id.hdb_fragment_container)
    FrameLayout mHdbFragmentContainer;
    public SearchView searchView;
    /**
     * "0" means the signed tab and "1" the unsigned tab; onCreate starts on "0".
     */
    private String currentTab = "0";
    private YqdFragment yqdFragment;
    /**
     * Created only on the first tap on the unsigned tab, so it is non-null whenever currentTab is
     * "1".
     */
    private WqdFragment wqdFragment;
    /**
     * Public and read back in loadUnsignedCount.
     */
    public String   activityCode;
    public String keyword = "";

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdb_qd);
        // Fills the @Bind fields through HdbQdActivity$$ViewBinder. It must run after
        // setContentView so the views exist.
        ButterKnife.bind(this);
        searchView = (SearchView) findViewById(R.id.myEditText_ss);
        context = this;
        //接收代码,标题
        Intent intent = getIntent();
        if(intent != null){
           activityCode = intent.getStringExtra("dm");
            // Titles longer than 7 characters are cut to the first 7 plus "...", so a 10-character
            // name shows 7 characters and "...". The "mc" extra must be present, or length()
            // throws.
            if (intent.getStringExtra("mc").length() > 7){
                tvTitle.setText(intent.getStringExtra("mc").substring(0,7)+"...");
            }else{
                tvTitle.setText(intent.getStringExtra("mc"));
            }

        }
        yqdFragment = new YqdFragment();
        switchFragment(yqdFragment);
        mWqd.setOnClickListener(this);
        mYqd.setOnClickListener(this);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Ignores callbacks whose text equals the last keyword, so the fragment searches
                // only when the text really changes.
                if (!keyword.equals(s.toString())){
                    keyword = s.toString();
                    // wqdFragment is non-null here because currentTab becomes "1" only after
                    // onClick creates it.
                    if (currentTab.equals("1")){
                        wqdFragment.setKeyword(keyword);
                        wqdFragment.search(s.toString());
                    }else {
                        yqdFragment.setKeyword(keyword);
                        yqdFragment.search(s.toString());
                    }
                }
            }
        });
        loadUnsignedCount();

    }
    private void switchFragment(Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace takes out whatever fragment is in the container and puts this one in. The
        // instances are kept in fields, so switching back reuses them.
        transaction.replace(R.id.hdb_fragment_container, fragment);
        transaction.commit();
    }

    public void loadUnsignedCount(){
        // Sends a GET asking for the unsigned members ("membersWdq") of activityCode, page 1.
        String urlLogin = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> paramMap=new HashMap<>();
        paramMap.put("userId",AppConfig.currentUser.userid);
        paramMap.put("usertype",AppConfig.currentUser.usertype);
        paramMap.put("action","oriHdb");
        paramMap.put("step","membersWdq");
        // context is this activity, so this is activityCode.
        paramMap.put("dm",((HdbQdActivity)context).activityCode);
        paramMap.put("page","1");
        HttpRequest.HttpMode mode= HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(urlLogin);
        httpRequest.setParams(paramMap);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<WqdHuoDongList>())
                            .create();
                    WqdHuoDongList info = gson.fromJson(result, WqdHuoDongList.class);
                   // The count is shown only if rs is non-null, non-empty and not "0" after
                   // trimming, so rs "5" gives "未签到(5)"; otherwise the plain label is set. A parse
                   // failure is only logged and leaves the label as it was.
                   if (info.getRs() != null && info.getRs().length() > 0 && !info.getRs().trim().equals("0")){
                       mWqdText.setText("未签到("+info.getRs()+")");
                   }else{
                       mWqdText.setText("未签到");

                   }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.execute(context, "ksap", mode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.yqd) {
            // Tapping the tab already shown returns early, so the fragment is not replaced again.
            if (currentTab.equals("0")){
                return;
            }
            currentTab = "0";
            if (yqdFragment != null){
                switchFragment(yqdFragment);
            }else{
                yqdFragment = new YqdFragment();
                switchFragment(yqdFragment);
            }
            // The selected tab gets a blue underline and blue text, and the other tab a white
            // underline and dark grey text.
            mYqdHl.setBackgroundColor(Color.parseColor("#428ee5"));
            mYqdText.setTextColor(Color.parseColor("#428ee5"));
            mWqdHl.setBackgroundColor(Color.parseColor("#ffffff"));
            mWqdText.setTextColor(Color.parseColor("#333333"));
            // Hands over any search text typed while the other tab was shown.
            yqdFragment.setKeyword(keyword);
        } else if (v.getId() == R.id.wqd){
            if (currentTab.equals("1")){
                return;
            }
            currentTab = "1";
            if (wqdFragment != null){
                switchFragment(wqdFragment);
            }else {
                wqdFragment = new WqdFragment();
                switchFragment(wqdFragment);
            }
            mYqdHl.setBackgroundColor(Color.parseColor("#ffffff"));
            mYqdText.setTextColor(Color.parseColor("#333333"));
            mWqdHl.setBackgroundColor(Color.parseColor("#428ee5"));
            mWqdText.setTextColor(Color.parseColor("#428ee5"));
            wqdFragment.setKeyword(keyword);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is destroyed.
        ButterKnife.unbind(this);
    }

}
