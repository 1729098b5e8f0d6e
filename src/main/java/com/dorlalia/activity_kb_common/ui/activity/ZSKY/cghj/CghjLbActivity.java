/*
 * Lists the result entries belonging to one project and shows that project's code and name in a
 * header above the list. The caller supplies the project code, name and id as intent extras, and
 * onCreate reads them before building the header rows and the adapter. loadCghjList then requests
 * the project's entries by id, sorts the parsed reply and fills the adapter, showing a placeholder
 * when the list stays empty. Selecting an entry opens CghjXqActivity with its hidekey.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.cghj;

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
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.CghjLbBean;
import com.dorlalia.activity_kb_common.bean.ZSKY.bean.ReturnCghjLbBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter.CghjLbAdapter;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.KycgTitleToValueOption;

import network.HttpRequest;

import java.util.Collections;
import java.util.HashMap;

import config.AppConfig;
import config.Logger;

public class CghjLbActivity extends ValvotorBtnActivity implements CghjLbAdapter.ItemClickListener {

    @Bind(R.id.cghj_layout_title)
    LinearLayout mCghjLayoutTitle;
    @Bind(R.id.cghj_list_lb)
    ListView mCghjListLb;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    private Context context;
    private CghjLbAdapter adapter;
    /**
     * These defaults are replaced in onCreate by getStringExtra, which yields null when the caller
     * omits an extra, so each field can end up null.
     */
    private String projectCode = "";
    private String projectName = "";
    private String projectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cghj_lb);
        ButterKnife.bind(this);
        context = CghjLbActivity.this;
        HideRightAreaBtn();
        tvTitle.setText("成果获奖");
        // Clears any children declared in the layout so the container holds exactly the two rows
        // added below.
        mCghjLayoutTitle.removeAllViews();

        // The intent must carry xmdm, xmmc and xmid, and only xmid is sent to the server while the
        // other two are only displayed.
        projectCode = getIntent().getStringExtra("xmdm");
        projectName = getIntent().getStringExtra("xmmc");
        projectId = getIntent().getStringExtra("xmid");

        KycgTitleToValueOption kyXmdm = new KycgTitleToValueOption(context,"项目代码",projectCode,false);
        KycgTitleToValueOption kyXm = new KycgTitleToValueOption(context,"项目名称",projectName,false);
        mCghjLayoutTitle.addView(kyXmdm);
        mCghjLayoutTitle.addView(kyXm);

        adapter = new CghjLbAdapter(context);
        // Differs from the full-list screen, which passes "1", so the adapter renders entries for
        // the single-project view.
        adapter.setType("0");
        adapter.setOnItemClickListener(this);
        mCghjListLb.setAdapter(adapter);

        // Called after the adapter is attached, since the reply is written directly into it.
        loadCghjList();
    }

    private void loadCghjList() {

        String result_url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriKycghjKy");
        // This step asks for the entries of one project rather than the whole list.
        params.put("step", "getKycghjbyXmList_ky");
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // the server expects the project id under the "xmdm" key
        params.put("xmdm", projectId);

        HttpRequest request = new HttpRequest(context);
        request.setUrl(result_url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("getZsky", "getZsky result = " + result);
                Gson gson1 = new Gson();
                ReturnCghjLbBean returnCghjLbBean = gson1.fromJson(result, ReturnCghjLbBean.class);

                // Setting the empty view here means the placeholder appears only after a reply,
                // whenever the adapter has no items.
                mCghjListLb.setEmptyView(mScreen404Image);
                if (returnCghjLbBean != null) {
                    if (returnCghjLbBean.getResultset() != null){
                        // Sorting in place relies on the natural ordering of CghjLbBean, and a
                        // missing resultset leaves the list empty.
                        Collections.sort(returnCghjLbBean.getResultset());
                        adapter.setItems(returnCghjLbBean.getResultset());
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A failed request leaves the adapter empty, so the placeholder is shown.
                mCghjListLb.setEmptyView(mScreen404Image);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context, "ZSKY", HttpRequest.HttpMode.HTTP_DEFALUT);
    }

    @Override
    public void onItemClick(CghjLbBean item) {
        // Passes only the hidekey of the tapped entry to the detail screen.
        Intent intent = new Intent(context, CghjXqActivity.class);
        intent.putExtra("hidekey", item.getHidekey());
        startActivity(intent);
    }
}
