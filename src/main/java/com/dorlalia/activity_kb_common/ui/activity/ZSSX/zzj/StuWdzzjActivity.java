package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;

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
import com.dorlalia.activity_kb_common.bean.ReturnZzjckDate;
import com.dorlalia.activity_kb_common.bean.ZzjckDate;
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
 * 我的周总结：the student's submitted weekly summaries (sx_apply lb, type sx_sxzzj), one week a
 * row. A tap marks the row and opens ZzjxqActivity as "ZZJ"; the current week's summary may be
 * deleted there ("tuday" 1), after which the list reloads.
 */
public class StuWdzzjActivity extends ValvotorBtnActivity implements StuZzjckAdapter.OnItemSelectListener {

    private Context context;
    private StuZzjckAdapter adapter;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_wdzj);
        context = this;
        tvTitle.setText("我的周总结");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        ListView listView = (ListView) findViewById(R.id.stu_wdzj_list);
        emptyText = (TextView) findViewById(R.id.stu_wdzj_empty);
        adapter = new StuZzjckAdapter(context, this);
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
     * A summary deleted in ZzjxqActivity: the list is loaded again.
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
        params.put("type", "sx_sxzzj");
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
                    ReturnZzjckDate dates = new Gson().fromJson(result, ReturnZzjckDate.class);
                    ArrayList<ZzjckDate> list = dates.getResultSet() == null ? new ArrayList<ZzjckDate>() : dates.getResultSet();
                    adapter.replaceDates(list);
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
    public void onItemSelected(int position) {
        for (ZzjckDate date : adapter.getDates()) {
            date.setChoosed(false);
        }
        ZzjckDate date = adapter.getDates().get(position);
        date.setChoosed(true);
        adapter.notifyDataSetChanged();
        // The week is the current one when today (yyyy-MM-dd) lies between its start and end day.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean thisWeek = date.getStarttime2() != null && date.getEndtime2() != null
                && today.compareTo(date.getStarttime2().substring(0, Math.min(10, date.getStarttime2().length()))) >= 0
                && today.compareTo(date.getEndtime2().substring(0, Math.min(10, date.getEndtime2().length()))) <= 0;
        Intent intent = new Intent(context, ZzjxqActivity.class);
        intent.putExtra("id", date.getId());
        intent.putExtra("type", "ZZJ");
        intent.putExtra("tuday", thisWeek ? "1" : "0");
        startActivity(intent);
    }
}
