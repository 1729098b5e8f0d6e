package com.dorlalia.activity_kb_common.ui.activity.JSJY.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivityRe;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.JcxxBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.SxtjBean;
import com.dorlalia.activity_kb_common.bean.jsjy.bean.WeeksBean;
import com.dorlalia.activity_kb_common.ui.activity.JSJY.adapter.FilterListAdapter;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.DateUtil;
import de.greenrobot.event.EventBus;
import kb.adapter.WeekSelectAdapter;
import network.HttpRequest;

/**
 * 活动时间 of the classroom-borrowing form (JsjysqdActivity's nr_hdsj_xz; extras xnxqmc, xnxqdm,
 * sxtjBean): the user picks a week (sxtjBean's zc) and a weekday, the screen lists that day's periods
 * (oriJsjy qryJcxxL_xq) and 确定 posts the chosen JcxxBean.ListBean to the form, as 活动地点 posts its rooms.
 */
public class HdsjActivity extends ValvotorBtnActivityRe implements View.OnClickListener, FilterListAdapter.OnItemClickCallback,
        WeekSelectAdapter.OnItemSelectedListener {
    private Context context;
    private String xnxqdm = "";
    private SxtjBean sxtjBean;
    private WeeksBean weeks;
    private String zcDm = "";
    private String xqDm = "";
    private JcxxBean.ListBean chosen;
    private TextView nrZc, nrXq, emptyView;
    private RecyclerView slotList;
    private CustomPopup popup;
    private TextView popupTitle;
    private ListView popupListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hdsj);
        context = this;
        titleText.setText("选择活动时间");
        rightTitleIcon.setVisibility(View.INVISIBLE);
        rightTitleIcon2.setVisibility(View.INVISIBLE);
        followText.setVisibility(View.INVISIBLE);
        xnxqdm = getIntent().getStringExtra("xnxqdm");
        sxtjBean = (SxtjBean) getIntent().getSerializableExtra("sxtjBean");
        ((TextView) findViewById(R.id.nr_xnxq)).setText(getIntent().getStringExtra("xnxqmc"));
        nrZc = (TextView) findViewById(R.id.nr_zc);
        nrXq = (TextView) findViewById(R.id.nr_xq);
        emptyView = (TextView) findViewById(R.id.hdsj_empty);
        slotList = (RecyclerView) findViewById(R.id.hdsj_list);
        slotList.setLayoutManager(new GridLayoutManager(context, 3));
        popup = (CustomPopup) findViewById(R.id.screen_tuihui_popup);
        popupTitle = (TextView) findViewById(R.id.thsm);
        popupListView = (ListView) findViewById(R.id.thsmnr);
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        findViewById(R.id.zc_lay).setOnClickListener(this);
        findViewById(R.id.xq_lay).setOnClickListener(this);
        findViewById(R.id.qd).setOnClickListener(this);

        List<WeeksBean.DayListBean> days = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            days.add(new WeeksBean.DayListBean("星期" + DateUtil.weekName(i), i));
        }
        weeks = new WeeksBean();
        weeks.setDayListBeans(days);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zc_lay:
                if (sxtjBean != null && sxtjBean.getZc() != null) {
                    showOptions("请选择周次", new FilterListAdapter(context, null, null, null, null, sxtjBean.getZc(), null, null, null, this, 4));
                }
                break;
            case R.id.xq_lay:
                showOptions("请选择星期", new FilterListAdapter(context, null, null, null, weeks, null, null, null, null, this, 3));
                break;
            case R.id.qd:
                if (chosen == null) {
                    CustomDialog dialog = new CustomDialog.Builder(context)
                            .setMessage("请选择活动时间")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else {
                    EventBus.getDefault().post(chosen);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void showOptions(String title, FilterListAdapter adapter) {
        popupTitle.setText(title);
        popupListView.setAdapter(adapter);
        popup.show();
    }

    @Override
    public void onItemClick2(View view, int filterType) {
        int index = (Integer) view.getTag();
        if (filterType == 4) {
            zcDm = sxtjBean.getZc().get(index).getDm();
            nrZc.setText(sxtjBean.getZc().get(index).getMc());
        } else {
            xqDm = String.valueOf(weeks.getDayListBeans().get(index).getDayValue());
            nrXq.setText(weeks.getDayListBeans().get(index).getDay());
        }
        popup.dismiss();
        if (zcDm.length() > 0 && xqDm.length() > 0) {
            loadSlots();
        }
    }

    /**
     * 查询所选周次、星期的节次
     */
    private void loadSlots() {
        chosen = null;
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJsjy");
        params.put("step", "qryJcxxL_xq");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // As the free-room search: "20231" goes out as xn "2023" and xqId "1".
        params.put("xn", xnxqdm.substring(0, 4));
        params.put("xqId", xnxqdm.substring(4, 5));
        params.put("zcDm", zcDm);
        params.put("xqDm", xqDm);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                JcxxBean slots = new GsonBuilder().setLenient().create().fromJson(result, JcxxBean.class);
                if (slots == null || slots.getList() == null) {
                    slots = new JcxxBean();
                    slots.setList(new ArrayList<JcxxBean.ListBean>());
                }
                slotList.setAdapter(new WeekSelectAdapter(context, new boolean[slots.getList().size()], slots, HdsjActivity.this));
                emptyView.setVisibility(slots.getList().isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.send(context, "ksap", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onItemSelected(View view, JcxxBean.ListBean info) {
        chosen = info;
    }
}
