/*
 * Shows attendance statistics for one class and term, taken from the launching intent's xnxq and
 * skbjdm extras. loadStatistics fetches the statistics, parses them with Gson into tjBean, writes
 * the session count and the average rate to the header, and then calls showTab to display one of
 * two fragments. The cj and zz tabs switch fragments directly once tjBean is set, and otherwise
 * fetch again first. Each fragment is created on first use and afterwards only hidden or shown, so
 * it keeps its state between switches.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.skqd.bean.KqycxxBean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.RetureTjbean;
import com.dorlalia.activity_kb_common.bean.skqd.bean.XskqtjBean;
import com.dorlalia.activity_kb_common.ui.activity.skqd.fragment.CqtjFragment;
import com.dorlalia.activity_kb_common.ui.activity.skqd.fragment.KqtjFragmentNew;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

public class QdtjActivity extends ValvotorBtnActivity {
    private Context context;
    private Intent intent;
    private String xnxq;
    private String skbjdm;
    /**
     * Created lazily in showTab and kept for reuse. hideFragments touches only the fragments
     * already created.
     */
    private Fragment cqtjFragment;
    private Fragment kqtjFragment;
    /**
     * Non-null once a response has parsed. onClick uses its nullness to decide between refetching
     * and switching tabs.
     */
    public RetureTjbean tjBean;

    @Bind(R.id.activity_qdtj_text_kqcs)
    TextView mActivityQdtjTextKqcs;
    @Bind(R.id.activity_qdtj_text_pjcql)
    TextView mActivityQdtjTextPjcql;
    @Bind(R.id.tab_yxcj)
    TextView mTabYxcj;
    @Bind(R.id.yxcj_hl)
    TextView mYxcjHl;
    @Bind(R.id.cj)
    LinearLayout mCj;
    @Bind(R.id.yscj_hl)
    TextView mYscjHl;
    @Bind(R.id.tab_yscj)
    TextView mTabYscj;
    @Bind(R.id.zz)
    LinearLayout mZz;
    @Bind(R.id.tab_title)
    TextView mTabTitle;
    @Bind(R.id.fragment_container)
    FrameLayout mFragmentContainer;
    @Bind(R.id.activity_qdtj)
    LinearLayout mActivityQdtj;

    /**
     * 调取服务，用户初始化获取数据
     */
    private void loadStatistics(final int tab){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriSkqd");
        params.put("step", "tea_tj");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xnxq", xnxq);
        params.put("skbjdm", skbjdm);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Logger.d(result);
                    // A parse failure here, or later in the counting, lands in the catch, so
                    // neither the header nor the tabs change.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    tjBean = gson.fromJson(result, RetureTjbean.class);

                    // kqcs is the number of cqlTj entries, and zrs sums their zrs counts. An empty
                    // or null zrs adds nothing, while a non-numeric one throws and aborts the
                    // whole update.
                    int kqcs = 0;
                    if (tjBean.getCqlTj() != null) {
                        kqcs = tjBean.getCqlTj().size();
                    }

                    int zrs = 0;
                    for (int i=0; i<kqcs;i++){
                        String zrsi = tjBean.getCqlTj().get(i).getZrs();
                        if (zrsi != null && !zrsi.isEmpty()){
                            int zrsint  = Integer.parseInt(zrsi);
                            zrs += zrsint;
                        }
                    }
                    // ycs totals yccs over every kqycxx entry except those whose ycdm is "cql". A
                    // yccs that fails to parse is skipped without stopping the sum.
                    int ycs = 0;
                    if(tjBean.getXskqTj() != null){
                        for(XskqtjBean xskq:tjBean.getXskqTj()){
                            if(xskq.getKqycxx() != null){
                                for(KqycxxBean kqycxxBean:xskq.getKqycxx()){
                                    if(kqycxxBean.getYccs() != null && kqycxxBean.getYccs().length()>0){
                                        if (!kqycxxBean.getYcdm().equals("cql")){
                                            try{

                                                int i = Integer.parseInt(kqycxxBean.getYccs());
                                                ycs += i;
                                            }catch (Exception e){
                                                e.printStackTrace();
                                            }

                                        }

                                    }
                                }
                            }
                        }
                    }

                    mActivityQdtjTextKqcs.setText(kqcs+"次");
                    // With no sessions or no headcount, the rate text is left as it was.
                    if (kqcs != 0 && zrs != 0){
                        // 平均出勤率，向下取整保留一位小数
                        Double bd = Double.valueOf((zrs-ycs)*100.0/zrs);
                        // Example: cqlTj zrs values "30" and "30" give zrs 60. With ycs 7,
                        // 53*100.0/60 = 88.33, floor(883.3)/10 = 88.3, shown as "88.3%".
                        Double round = Math.floor(bd * 10.0) / 10.0;
                        mActivityQdtjTextPjcql.setText(round+"%");
                    }


                    // The tab is shown only after the header is filled, so the chosen fragment
                    // appears with the statistics already in tjBean.
                    showTab(tab);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception err) {
                if (err instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.sendRequest(context,"skdm",mode);
    }

    /**
     * Hides every created fragment, then shows the one for idx, adding it on first use, and swaps
     * the two tab colours and underlines. Any idx other than 0 or 1 just hides both. All changes
     * go into one transaction committed at the end.
     */
    public void showTab(int idx) {
        FragmentTransaction trans = getFragmentManager().beginTransaction();
        hideFragments(trans);
        switch (idx) {
            case 0:
                if (cqtjFragment == null) {
                    cqtjFragment = new CqtjFragment();
                    trans.add(R.id.fragment_container, cqtjFragment);
                    trans.show(cqtjFragment);
                } else {

                    trans.show(cqtjFragment);
                }
                // Tab 0 marks the yxcj label and underline with the title-bar colour and resets
                // the yscj pair; tab 1 does the opposite.
                mTabYscj.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mTabYxcj.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mYscjHl.setBackgroundColor(Color.parseColor("#ffffff"));
                mYxcjHl.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                break;
            case 1:
                if (kqtjFragment == null) {
                    kqtjFragment = new KqtjFragmentNew();
                    trans.add(R.id.fragment_container, kqtjFragment);
                    trans.show(kqtjFragment);
                } else {

                    trans.show(kqtjFragment);
                }
                mTabYscj.setTextColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mTabYxcj.setTextColor(ColorUtil.getColor(context, R.color.textbtcol));
                mYscjHl.setBackgroundColor(ColorUtil.getColor(context, R.color.generay_titlebar_bg));
                mYxcjHl.setBackgroundColor(Color.parseColor("#ffffff"));
                break;
        }
        trans.commit();
    }

    /**
     * 隐藏所有的Fragment，避免fragment的重叠。
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (cqtjFragment != null) {
            transaction.hide(cqtjFragment);
        }

        if (kqtjFragment != null) {
            transaction.hide(kqtjFragment);
        }
    }

    @OnClick({R.id.cj, R.id.zz})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cj:
                if (tjBean != null) {
                    showTab(0);
                } else {
                    loadStatistics(0);
                }
                break;
            case R.id.zz:
                if (tjBean != null) {
                    showTab(1);
                } else {
                    loadStatistics(1);
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qdtj);
        // bind must follow setContentView, since it looks the views up in the inflated layout.
        ButterKnife.bind(this);
        this.tvTitle.setText("签到统计");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        // loadStatistics needs context and the two extras for its request, so both are set before
        // the first fetch.
        context=this;
        if(getIntent()!=null){
            intent=getIntent();
            xnxq=intent.getStringExtra("xnxq");
            skbjdm=intent.getStringExtra("skbjdm");
        }

        // The screen always opens on tab 0.
        loadStatistics(0);
    }
}
