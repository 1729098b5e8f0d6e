package com.dorlalia.activity_kb_common.ui.activity.sqzzy.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.SQZHYXBJBY.bean.BaseResultBean;
import com.dorlalia.activity_kb_common.bean.sqzzy.bean.ZzyListBean;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import network.HttpRequest;

/**
 * 确认转专业 (ZzyListActivity, a row of the open 转专业 list; extras ZzyBean, ListBean, xnxq, xnxqMc, state):
 * shows the student's current 院系/专业/方向/班级 (ZzyBean's nzcinfo) beside the chosen one (ListBean);
 * 提交申请 files the application (oriHd_zzy getZyy_tjsq_hd, as 课程替代 files getKctd_tjsq_hd) and
 * closes on success, so the list reloads.
 */
public class QrZzyListActivity extends ValvotorBtnActivity {

    private ZzyListBean.ResultsetBean target;
    private String xnxq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("确认转专业");
        ZzyListBean zzyBean = (ZzyListBean) getIntent().getSerializableExtra("ZzyBean");
        target = (ZzyListBean.ResultsetBean) getIntent().getSerializableExtra("ListBean");
        xnxq = getIntent().getStringExtra("xnxq");
        ((TextView) findViewById(R.id.info_list_head)).setText("申请学年：" + getIntent().getStringExtra("xnxqMc"));

        List<Map<String, String>> rows = new ArrayList<>();
        if (zzyBean != null && zzyBean.getNzcinfo() != null) {
            ZzyListBean.NzcinfoBean from = zzyBean.getNzcinfo();
            rows.add(row("转出专业", from.getYxbmc(), from.getZymc(), from.getZyfxmc(), from.getNj(), from.getBjmc()));
        }
        if (target != null) {
            rows.add(row("转入专业", target.getYxbmc(), target.getZymc(), target.getZyfxmc(), target.getNj(), target.getBjmc()));
        }
        ((ListView) findViewById(R.id.info_list_view)).setAdapter(new SimpleAdapter(this, rows,
                android.R.layout.simple_list_item_2, new String[]{"title", "detail"},
                new int[]{android.R.id.text1, android.R.id.text2}));
        Button apply = (Button) findViewById(R.id.info_list_button);
        apply.setText("提交申请");
        apply.setVisibility(target == null ? View.GONE : View.VISIBLE);
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialog.Builder(QrZzyListActivity.this).setMessage("确定申请转入" + text(target.getZymc()) + "专业吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                submitApplication();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).create().show();
            }
        });
    }

    //提交申请
    private void submitApplication() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_zzy");
        params.put("step", "getZyy_tjsq_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xnxq", xnxq);
        params.put("yxbdm", target.getYxbdm());
        params.put("zydm", target.getZydm());
        params.put("zyfxdm", target.getZyfxdm());
        params.put("nj", target.getNj());
        params.put("bjdm", target.getBjdm());
        HttpRequest httpRequest = new HttpRequest(this);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                BaseResultBean reply = new GsonBuilder().setLenient().create().fromJson(result, BaseResultBean.class);
                // As a cancel: flag "1" is success and closes the screen; any other flag shows the server's msg.
                boolean done = "1".equals(reply.getFlag());
                CustomDialog dialog = new CustomDialog.Builder(QrZzyListActivity.this)
                        .setMessage(done ? "您已成功提交申请！" : reply.getMsg())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                if (done) {
                                    finish();
                                }
                            }
                        }).create();
                dialog.setCancelable(false);
                dialog.show();
            }

            @Override
            public void callbackError(Exception ex) {
                Toast.makeText(QrZzyListActivity.this, ex instanceof JSONException ? "暂无数据" : "当前网络连接不可用，请检查网络设置！",
                        Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        httpRequest.send(this, "zzy", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    private static Map<String, String> row(String title, String yxb, String zy, String zyfx, String nj, String bj) {
        Map<String, String> row = new HashMap<>();
        row.put("title", title + "：" + text(zy) + (text(zyfx).length() > 0 ? "（" + zyfx + "）" : ""));
        row.put("detail", text(yxb) + "  " + text(nj) + "  " + text(bj));
        return row;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
