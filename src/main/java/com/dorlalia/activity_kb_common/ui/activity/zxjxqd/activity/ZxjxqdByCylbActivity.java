package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdCylbListBean;
import com.dorlalia.activity_kb_common.bean.zxjxqd.bean.QdrwListBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.activity.zxjxqd.adapter.QdrwRylbOneAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * Members of one 抢答 task (QdrwActivity's row, the task as the Serializable "lx" extra), asked as the
 * module asks its lists (action qdtlx, step findcylb, the task's dm), in QdrwRylbOneAdapter rows: who
 * answered right, and a star the teacher sets or clears on a tap (step updatefz).
 */
public class ZxjxqdByCylbActivity extends ValvotorBtnActivity implements QdrwRylbOneAdapter.CheckListener {
    private QdrwListBean.ResultBean task;
    private QdrwRylbOneAdapter adapter;
    private ListView listView;
    private TextView emptyView;
    private final List<QdCylbListBean.ResultBean> members = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        tvTitle.setText("抢答成员");
        HideRightAreaBtn();
        TextView head = (TextView) findViewById(R.id.info_list_head);
        listView = (ListView) findViewById(R.id.info_list_view);
        emptyView = (TextView) findViewById(R.id.info_list_empty);
        adapter = new QdrwRylbOneAdapter(this, this, 0);
        listView.setAdapter(adapter);
        Object lx = getIntent().getSerializableExtra("lx");
        if (lx instanceof QdrwListBean.ResultBean) {
            task = (QdrwListBean.ResultBean) lx;
            head.setText((task.getDes() != null ? task.getDes() : "") + "\n" + (task.getKssj() != null ? task.getKssj() : ""));
            loadMembers();
        } else {
            head.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.info_list_button).setVisibility(View.GONE);
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "qdtlx");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        params.put("yhzh", AppConfig.getXh());
        return params;
    }

    private void loadMembers() {
        Map<String, String> params = params("findcylb");
        params.put("dm", task.getDm());
        params.put("skbjdm", task.getSkbjdm());
        params.put("xnxq", task.getXnxq());
        send(params, new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                members.clear();
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    QdCylbListBean list = gson.fromJson(response, QdCylbListBean.class);
                    if (list != null && list.getResult() != null) {
                        members.addAll(list.getResult());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adapter.setBeans(members);
                emptyView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                listView.setVisibility(members.isEmpty() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(ZxjxqdByCylbActivity.this, getResources().getString(R.string.wlljcw));
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
    }

    /**
     * A star tap (action 1) sets the member's star if it is clear and clears it if it is set.
     */
    @Override
    public void onCheck(int position, int action) {
        if (action != 1) {
            return;
        }
        final QdCylbListBean.ResultBean member = (QdCylbListBean.ResultBean) adapter.getItem(position);
        final String fz = "1".equals(member.getFz()) ? "0" : "1";
        Map<String, String> params = params("updatefz");
        params.put("dm", member.getDm());
        params.put("fz", fz);
        send(params, new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                try {
                    JSONObject result = new JSONObject(response);
                    if ("1".equals(result.optString("state"))) {
                        member.setFz(fz);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(ZxjxqdByCylbActivity.this, result.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                ToastUtil.show(ZxjxqdByCylbActivity.this, getResources().getString(R.string.wlljcw));
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
    }

    private void send(Map<String, String> params, HttpRequest.ResponseCallback callback) {
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(callback);
        request.execute(this, "qdtlx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }
}
