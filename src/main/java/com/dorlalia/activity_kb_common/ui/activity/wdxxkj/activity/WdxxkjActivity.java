package com.dorlalia.activity_kb_common.ui.activity.wdxxkj.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.ui.activity.wdxxkj.adapter.WdxxkjAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;
import resource.ResourceItem;

/**
 * 我的学习空间 (menu wdxxkj, type "0") and 我的资源收藏 (menu wdzysc, type "1"): the user's resources or
 * collections (action wdxxkj, step list, with the type and the typed search words), in WdxxkjAdapter's
 * rows (course, resource, size, sharer). The two filter values have nothing to offer and stay hidden.
 */
public class WdxxkjActivity extends ValvotorBtnActivity implements WdxxkjAdapter.OnItemClickListener {

    TextView zdy_spinner_value;
    TextView zdy_spinner_value2;
    EditText zdyTextValue;
    TextView loginTv;
    LinearLayout myLayout;
    RelativeLayout layoutRelay;
    RelativeLayout layout404;
    ListView mFadbsdtListRyxx;
    private Context context;
    private WdxxkjAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdxxkj);
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        String menuName = getIntent().getStringExtra("menuName");
        tvTitle.setText(menuName != null && menuName.length() > 0 ? menuName
                : ("1".equals(getIntent().getStringExtra("type")) ? "我的资源收藏" : "我的学习空间"));
        zdy_spinner_value.setVisibility(View.GONE);
        zdy_spinner_value2.setVisibility(View.GONE);
        adapter = new WdxxkjAdapter(context, this);
        mFadbsdtListRyxx.setAdapter(adapter);
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadList();
            }
        });
        loadList();
    }

    private void loadList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "wdxxkj");
        params.put("step", "list");
        params.put("type", getIntent().getStringExtra("type"));
        params.put("content", ParamEncoder.encode(zdyTextValue.getText().toString().trim()));
        HttpRequest request = new HttpRequest(context);
        request.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    List<ResourceItem> items = new Gson().fromJson(new JSONObject(result).getJSONArray("resultSet").toString(),
                            new TypeToken<List<ResourceItem>>() {}.getType());
                    adapter.replaceItems(items);
                    layout404.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    adapter.clearItems();
                    layout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                layout404.setVisibility(View.VISIBLE);
                if (e instanceof JSONException) {
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else {
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context, "wdxxkj", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onItemClick(ResourceItem item) {
        // A resource row carries no address to open (ResourceItem: course, name, size, detail, sharer).
    }
}
