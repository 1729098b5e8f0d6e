package com.dorlalia.activity_kb_common.ui.activity.cjfb;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.cjfb.bean.CjBean;
import com.dorlalia.activity_kb_common.bean.cjfb.bean.CjReturn;
import com.dorlalia.activity_kb_common.bean.cjfb.bean.CjXqBean;
import com.dorlalia.activity_kb_common.bean.cjfb.bean.CjfbXqReturn;
import com.dorlalia.activity_kb_common.ui.activity.cjfb.adapter.CjfbAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import network.HttpRequest;

/**
 * 成绩分布 (menu cjfb, MenuDispatcher and Home_F): the student's grades per level (action cjfb, getCjfb:
 * CjReturn's 等级, count and percent, in cj_option rows as Cjoption draws them); a level lists its
 * courses (getCjfbXq with dj: CjfbXqReturn in CjfbAdapter, grouped by term).
 */
public class CjfbActivity extends ValvotorBtnActivity {

    private LinearLayout bandsLayout;
    private TextView levelTitle, emptyView;
    private CjfbAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cjfb);
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName : "成绩分布");
        bandsLayout = (LinearLayout) findViewById(R.id.cjfb_bands);
        levelTitle = (TextView) findViewById(R.id.cjfb_dj_title);
        emptyView = (TextView) findViewById(R.id.cjfb_empty);
        adapter = new CjfbAdapter(this);
        ((ListView) findViewById(R.id.cjfb_list)).setAdapter(adapter);
        send(params("getCjfb"), new Reply() {
            @Override
            public void read(String result) {
                CjReturn bands = new Gson().fromJson(result, CjReturn.class);
                bandsLayout.removeAllViews();
                if (bands == null || bands.getResultSet() == null || bands.getResultSet().isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                addBand(new CjBean());
                for (CjBean band : bands.getResultSet()) {
                    addBand(band);
                }
            }
        });
    }

    /** A cj_option row: the column titles for a bean without a level, else the level, its count and percent. */
    private void addBand(final CjBean band) {
        View row = LayoutInflater.from(this).inflate(R.layout.cj_option, bandsLayout, false);
        boolean title = band.getDj() == null || band.getDj().trim().length() == 0;
        ((TextView) row.findViewById(R.id.cj_option_text_hj)).setText(title ? "课程/环节数" : band.getSl());
        ((TextView) row.findViewById(R.id.cj_option_text_dj)).setText(title ? "等级" : band.getDj());
        ((TextView) row.findViewById(R.id.cj_option_text_bfb)).setText(title ? "百分比" : band.getBfb());
        if (!title) {
            row.findViewById(R.id.xf_option_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadLevel(band.getDj());
                }
            });
        }
        bandsLayout.addView(row);
    }

    private void loadLevel(final String dj) {
        Map<String, String> params = params("getCjfbXq");
        params.put("dj", dj);
        send(params, new Reply() {
            @Override
            public void read(String result) {
                CjfbXqReturn courses = new Gson().fromJson(result, CjfbXqReturn.class);
                boolean none = courses == null || courses.getResultSet() == null || courses.getResultSet().isEmpty();
                levelTitle.setText(dj + "的课程");
                levelTitle.setVisibility(View.VISIBLE);
                adapter.setItems(none ? new ArrayList<CjXqBean>() : courses.getResultSet());
                emptyView.setVisibility(none ? View.VISIBLE : View.GONE);
            }
        });
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "cjfb");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("xh", AppConfig.getXh());
        return params;
    }

    private interface Reply {
        void read(String result);
    }

    private void send(Map<String, String> params, final Reply reply) {
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                reply.read(result);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(CjfbActivity.this, error instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }
        });
        request.execute(this, "cjfb", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
