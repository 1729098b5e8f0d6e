package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.PassXg;
import com.dorlalia.activity_kb_common.bean.ReturnYzjckDate;
import com.dorlalia.activity_kb_common.bean.YzjckDate;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import network.HttpRequest;

import de.greenrobot.event.EventBus;

/**
 * 我的月总结：the student's submitted monthly summaries (sx_apply lb, type sx_sxyzj), one month a
 * row. A tap marks the row and opens YzjxqActivity as "YZJ"; the current month's summary may be
 * deleted there ("tuday" 1), after which the list reloads.
 */
public class StuWdyzjActivity extends ValvotorBtnActivity implements StuYzjckAdapter.ItemClickListener {

    private Context context;
    private StuYzjckAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_wdzj);
        context = this;
        tvTitle.setText("我的月总结");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        ListView listView = (ListView) findViewById(R.id.stu_wdzj_list);
        emptyText = (TextView) findViewById(R.id.stu_wdzj_empty);
        adapter = new StuYzjckAdapter(context, this);
        listView.setAdapter(adapter);
        EventBus.getDefault().register(this);
        loadSummaries();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A summary deleted in YzjxqActivity: the list is loaded again.
     */
    public void onEventMainThread(PassXg deleted) {
        loadSummaries();
    }

    private void loadSummaries() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "sx_apply");
        params.put("step", "lb");
        params.put("type", "sx_sxyzj");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhxh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1));
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    ReturnYzjckDate dates = new Gson().fromJson(result, ReturnYzjckDate.class);
                    ArrayList<YzjckDate> list = dates.getResultSet() == null ? new ArrayList<YzjckDate>() : dates.getResultSet();
                    adapter.setDates(list);
                    emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    ToastUtil.show(context, "服务器异常");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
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
        request.send(context, "sxkq", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onItemClick(int position) {
        for (YzjckDate date : adapter.getDates()) {
            date.setChoosed(false);
        }
        YzjckDate date = adapter.getDates().get(position);
        date.setChoosed(true);
        adapter.notifyDataSetChanged();
        String thisMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        Intent intent = new Intent(context, YzjxqActivity.class);
        intent.putExtra("id", date.getId());
        intent.putExtra("type", "YZJ");
        intent.putExtra("tuday", date.getLogMonth() != null && date.getLogMonth().startsWith(thisMonth) ? "1" : "0");
        startActivity(intent);
    }
}
