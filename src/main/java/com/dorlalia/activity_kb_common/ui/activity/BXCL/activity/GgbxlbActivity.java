package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.LbBean;
import com.dorlalia.activity_kb_common.bean.BXCL.bean.LbListBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import config.AppConfig;
import network.HttpRequest;

/**
 * 更改报修类别 of one repair order (SlbxActivity's 更改 button; extras lbdm, lbmc, bxdh): the categories
 * (oriZxbx lx, as WybxActivity lists them) with the order's own checked; tapping another hands the
 * order on to it (oriZxbx zj, with bxdh and the keys of the order's category change log, zjdetail: the
 * category before, zjqlbdm, and after, zjhlbdm) and, once done, returns to the order, which reloads.
 */
public class GgbxlbActivity extends ValvotorBtnActivity {

    private String bxdh;
    private String lbdm;
    private ListView listView;
    private List<LbBean> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("更改报修类别");
        bxdh = getIntent().getStringExtra("bxdh");
        lbdm = getIntent().getStringExtra("lbdm");
        String lbmc = getIntent().getStringExtra("lbmc");
        ((TextView) findViewById(R.id.info_list_head)).setText("报修单号：" + (bxdh != null ? bxdh : "")
                + "\n当前类别：" + (lbmc != null ? lbmc : ""));
        listView = (ListView) findViewById(R.id.info_list_view);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LbBean picked = categories.get(position);
                if (!picked.getLbdm().equals(lbdm)) {
                    change(picked.getLbdm());
                }
            }
        });
        loadCategories();
    }

    private Map<String, String> params(String step) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZxbx");
        params.put("step", step);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        return params;
    }

    private void loadCategories() {
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params("lx"));
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                LbListBean bean = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<LbListBean>())
                        .create().fromJson(result, LbListBean.class);
                categories = bean != null && bean.getLb() != null ? bean.getLb() : new ArrayList<LbBean>();
                List<String> names = new ArrayList<>();
                for (LbBean category : categories) {
                    names.add(category.getLbmc());
                }
                listView.setAdapter(new ArrayAdapter<>(GgbxlbActivity.this, android.R.layout.simple_list_item_single_choice, names));
                for (int i = 0; i < categories.size(); i++) {
                    if (categories.get(i).getLbdm().equals(lbdm)) {
                        listView.setItemChecked(i, true);
                    }
                }
                findViewById(R.id.info_list_empty).setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(GgbxlbActivity.this, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(GgbxlbActivity.this, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.send(this, "zxbx", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    /** Sends the picked category; the order's screen reloads its detail as it comes back (onResume). */
    private void change(String newLbdm) {
        Map<String, String> params = params("zj");
        params.put("bxdh", bxdh);
        params.put("zjqlbdm", lbdm);
        params.put("zjhlbdm", newLbdm);
        HttpRequest request = new HttpRequest(this);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    if (new JSONObject(result).getString("state").equals("1")) {
                        ToastUtil.show(GgbxlbActivity.this, getText(R.string.success_008), 0);
                        finish();
                    } else {
                        ToastUtil.show(GgbxlbActivity.this, "更改失败", 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(GgbxlbActivity.this, "更改失败", 0);
                }
            }

            @Override
            public void callbackError(Exception error) {
                Toast.makeText(GgbxlbActivity.this, getText(R.string.wlljcw), Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(this, "ksap", HttpRequest.HttpMode.HTTP_DEFALUT, getString(R.string.loading_002));
    }
}
