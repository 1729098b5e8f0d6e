/*
 * Lists SyxxlistBean records for one project. onCreate reads the project extras, shows the code
 * and name as two header rows, attaches a LwsyLbAdapter and calls loadList. loadList sends a GET
 * to the current user's wapController.jsp. Its callback parses the JSON into ReturnLwsyLbBean and
 * hands getSyxxlist to the adapter. A tapped row reaches onItemClick2, which opens LwsyXqActivity
 * for that record.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnLwsyLbBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.SyxxlistBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter.LwsyLbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.KycgTitleToValueOption;

import network.HttpRequest;

import java.util.HashMap;

import config.AppConfig;
import config.Logger;

public class LwsyLbActivity extends ValvotorBtnActivity implements LwsyLbAdapter.OnLwsyItemClickListener {
    @Bind(R.id.lwsy_layout_title)
    LinearLayout mLwsyLayoutTitle;
    @Bind(R.id.lwsy_list_lb)
    ListView mLwsyListLb;
    /**
     * Hold the xmdm, xmmc and xmid extras; getStringExtra returns null when an extra is absent,
     * which replaces these empty-string defaults.
     */
    private String projectCode = "";
    private String projectName = "";
    private String projectId = "";

    private LwsyLbAdapter adapter;
    private Context context;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lwsy_lb);
        ButterKnife.bind(this);
        context = this;
        HideRightAreaBtn();
        tvTitle.setText("论文收引");
        adapter = new LwsyLbAdapter(context);
        // Registers this activity with the adapter so that row taps arrive in onItemClick2.
        adapter.setItemClickListener(this);
        mLwsyListLb.setAdapter(adapter);

        Intent intent = getIntent();
        // Clears the title container so it shows only the two rows added below, whatever the
        // layout placed there.
        mLwsyLayoutTitle.removeAllViews();
        projectCode = intent.getStringExtra("xmdm");
        projectName = intent.getStringExtra("xmmc");
        projectId = intent.getStringExtra("xmid");
        KycgTitleToValueOption itemOne = new KycgTitleToValueOption(context, "项目代码", projectCode, false);
        KycgTitleToValueOption itemTwo = new KycgTitleToValueOption(context, "项目名称", projectName, false);
        mLwsyLayoutTitle.addView(itemOne);
        mLwsyLayoutTitle.addView(itemTwo);
        loadList();
    }

    private void loadList() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);

        params.put("action", "oriKylwsyKy");
        params.put("step", "getKylwsyByXm_ky");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // The xmdm request parameter carries the xmid extra (projectId), not projectCode.
        params.put("xmdm", projectId);
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String data) {
                return false;
            }

            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                Gson gson = new Gson();
                // Gson returns null for empty input and throws JsonSyntaxException on malformed
                // JSON.
                ReturnLwsyLbBean lwsyLbBean = gson.fromJson(result, ReturnLwsyLbBean.class);
                // The empty view is attached only once a response or an error arrives, so it is
                // not shown while loading; after that, ListView shows it whenever the adapter has
                // no items.
                mLwsyListLb.setEmptyView(mScreen404Image);
                // A null bean or null list leaves the adapter's current items unchanged.
                if (lwsyLbBean != null && lwsyLbBean.getSyxxlist() != null) {
                    adapter.replaceItems(lwsyLbBean.getSyxxlist());
                }

            }

            @Override
            public void callbackError(Exception error) {
                mLwsyListLb.setEmptyView(mScreen404Image);
            }
        });
        request.execute(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }


    @Override
    public void onItemClick2(SyxxlistBean bean) {
        // Only hidekey is passed on; LwsyXqActivity also reads lwdm and cgxs, which are therefore
        // null when it is opened from here.
        Intent intent = new Intent(context, LwsyXqActivity.class);
        intent.putExtra("hidekey", bean.getHidekey());
        startActivity(intent);
    }
}
