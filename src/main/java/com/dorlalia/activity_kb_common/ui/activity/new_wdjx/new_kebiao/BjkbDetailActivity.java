package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.KeBiaoDetailBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.google.gson.GsonBuilder;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 班级课表: one class's courses of a week (BjkbActivity, newBjkb's lists). Asks the timetable request
 * the home timetable uses (getKb / kbdetail_bz) with this class as bjdm, for the chosen term and week
 * ("" = the server's current week), and lists the courses day by day; the arrows step through weeks
 * 1..maxzc of the answer.
 */
public class BjkbDetailActivity extends ValvotorBtnActivity implements View.OnClickListener {

    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    protected Context context;
    protected String code;
    protected String name;
    protected String xnxq;
    private String week = "";
    private String shownWeek = "";
    private int maxWeek = 0;

    private TextView weekText;
    private TextView emptyText;
    private ListView listView;
    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    /**
     * The request key of the shown timetable and the extra names it comes under.
     */
    protected String getCodeKey() {
        return "bjdm";
    }

    protected String getCodeExtra() {
        return getCodeKey();
    }

    /**
     * The user type sent with the request: the signed-in user's.
     */
    protected String getUserType() {
        return AppConfig.currentUser.usertype;
    }

    protected String getNameKey() {
        return "bjmc";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kb_detail);
        context = this;
        HideRightAreaBtn();
        code = getIntent().getStringExtra(getCodeExtra());
        name = getIntent().getStringExtra(getNameKey());
        xnxq = text(getIntent().getStringExtra("xnxq"));
        tvTitle.setText(name);

        weekText = (TextView) findViewById(R.id.kb_detail_week);
        emptyText = (TextView) findViewById(R.id.kb_detail_empty);
        listView = (ListView) findViewById(R.id.kb_detail_list);
        ((ImageView) findViewById(R.id.kb_detail_pre)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.kb_detail_next)).setOnClickListener(this);
        // 辅导员 of the class, when the list row carried one.
        String fdyxm = getIntent().getStringExtra("fdyxm");
        if (fdyxm != null && fdyxm.length() > 0) {
            TextView info = (TextView) findViewById(R.id.kb_detail_info);
            String fdydh = getIntent().getStringExtra("fdydh");
            info.setText("辅导员：" + fdyxm + (fdydh != null && fdydh.length() > 0 ? "  " + fdydh : ""));
            info.setVisibility(View.VISIBLE);
        }
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        loadWeek();
    }

    @Override
    public void onClick(View v) {
        if (week.length() == 0) {
            return;
        }
        int current = Integer.parseInt(week);
        if (v.getId() == R.id.kb_detail_pre && current > 1) {
            week = String.valueOf(current - 1);
            loadWeek();
        } else if (v.getId() == R.id.kb_detail_next && current < maxWeek) {
            week = String.valueOf(current + 1);
            loadWeek();
        }
    }

    private void loadWeek() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("usertype", getUserType());
        params.put("userId", AppConfig.currentUser.userid);
        params.put("action", "getKb");
        params.put("step", "kbdetail_bz");
        params.put("bjdm", "");
        params.put("jsdm", "");
        params.put(getCodeKey(), code);
        params.put("xnxq", xnxq);
        params.put("week", week);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    KeBiaoDetailBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(result, KeBiaoDetailBean.class);
                    showWeek(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                    showWeek(null);
                }
            }

            @Override
            public void callbackError(Exception error) {
                week = shownWeek;
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        request.execute(context, "kbdetail", mode);
    }

    private void showWeek(KeBiaoDetailBean bean) {
        rows.clear();
        if (bean != null) {
            if (bean.getZc() != null && bean.getZc().length() > 0) {
                week = bean.getZc();
            }
            try {
                maxWeek = Integer.parseInt(bean.getMaxzc());
            } catch (Exception e) {
                maxWeek = 0;
            }
            weekText.setText(text(getIntent().getStringExtra("xnxq_value")) + "  第" + week + "周");
            shownWeek = week;
            List<List<KeBiaoDetailBean.WeekBean>> days = new ArrayList<>();
            days.add(bean.getWeek1());
            days.add(bean.getWeek2());
            days.add(bean.getWeek3());
            days.add(bean.getWeek4());
            days.add(bean.getWeek5());
            days.add(bean.getWeek6());
            days.add(bean.getWeek7());
            for (int i = 0; i < days.size(); i++) {
                if (days.get(i) == null) {
                    continue;
                }
                for (KeBiaoDetailBean.WeekBean course : days.get(i)) {
                    if (course.getKcmc() == null || course.getKcmc().length() == 0) {
                        continue;
                    }
                    Map<String, String> row = new HashMap<>();
                    row.put("title", WEEKDAYS[i] + " 第" + course.getJcxx() + "节  " + course.getKcmc());
                    row.put("detail", text(course.getRkjs()) + "  " + text(course.getSkdd()));
                    rows.add(row);
                }
            }
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
