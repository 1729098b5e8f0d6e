/*
 * Shows a full list of result entries fetched from the school's service, with a placeholder view
 * when nothing can be shown. onCreate binds the views, sets the title and wires a CghjLbAdapter
 * whose item clicks come back to this activity, then starts loadCghjList. That method sends a GET
 * with the current user's identity and the list action, parses the JSON reply with Gson into a
 * ReturnCghjLbBean, sorts the entries and hands them to the adapter. Tapping an entry opens
 * CghjXqActivity with that entry's hidekey, and state shared across these steps is only the
 * context and adapter fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.cghj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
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

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import config.AppConfig;
import config.Logger;

public class CghjAllActivity extends ValvotorBtnActivity implements CghjLbAdapter.ItemClickListener {

    @Bind(R.id.cghj_list_lb)
    ListView mCghjListLb;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    private Context context;
    private List<CghjLbBean> items = new ArrayList<>();
    /**
     * Created in onCreate before the request starts, so the network callback can always fill it.
     */
    private CghjLbAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cghj_all);
        ButterKnife.bind(this);
        context = CghjAllActivity.this;
        HideRightAreaBtn();
        tvTitle.setText("成果获奖");
        adapter = new CghjLbAdapter(context);
        // The same adapter is given "0" on the per-project screen, so this value selects the
        // variant used for the full list.
        adapter.setType("1");
        adapter.setOnItemClickListener(this);
        mCghjListLb.setAdapter(adapter);

        // Runs last, after the adapter is attached, because the callback writes straight into the
        // adapter.
        loadCghjList();
    }

    private void loadCghjList() {

        // The service base comes from the logged-in user, so AppConfig.currentUser must be set
        // before this screen opens.
        String result_url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String, String> params = new HashMap<>();

        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        // The action and step pair picks the server operation; here the step requests the whole
        // list rather than one project's entries.
        params.put("action", "oriKycghjKy");
        params.put("step", "getKycghjXmList_ky");
        params.put("xxdm", AppConfig.currentUser.xxdm);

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

                // The placeholder is attached only once a reply arrives, so the list shows no
                // placeholder while loading and shows it afterwards whenever the adapter is empty.
                mCghjListLb.setEmptyView(mScreen404Image);
                if (returnCghjLbBean != null) {
                    if (returnCghjLbBean.getResultset() != null){
                        // Sorts the parsed list in place using the natural ordering of CghjLbBean
                        // before display, and a null reply or null resultset leaves the adapter
                        // unchanged.
                        Collections.sort(returnCghjLbBean.getResultset());
                        adapter.setItems(returnCghjLbBean.getResultset());
                    }
                }
            }

            @Override
            public void callbackError(Exception error) {
                // On failure nothing is added, so the empty list displays the placeholder.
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
        // Only the hidekey travels to the detail screen, which must fetch the rest itself.
        Intent intent = new Intent(context, CghjXqActivity.class);
        intent.putExtra("hidekey", item.getHidekey());
        startActivity(intent);
    }
}
