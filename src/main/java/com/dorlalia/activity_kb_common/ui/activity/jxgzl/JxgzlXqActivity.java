/*
 * Shows the detail rows of one jxlc entry opened from JxgzlActivity. onCreate reads the xnxq code,
 * jslc code, name and total from the intent, then shows the name and total in a list header. It
 * then attaches the adapter and calls loadDetail. loadDetail requests step MyJXGZL for those two
 * codes and passes the returned details to the adapter. An empty or failed result shows the 404
 * view instead.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgzl;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgzl.bean.JxgzlXqReturn;
import com.dorlalia.activity_kb_common.ui.activity.jxgzl.adapter.JxgzlXqAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class JxgzlXqActivity extends ValvotorBtnActivity {


    private Context context;
    @Bind(R.id.jxgzl_list_kcxx)
    ListView mJxgzlListKcxx;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;

    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    private JxgzlXqAdapter adapter;
    /**
     * All four are overwritten from intent extras in onCreate; getStringExtra returns null for a
     * missing extra, so these can end up null.
     */
    private String xnxqCode = "", jslcCode = "",jslcName = "",gzlHj="";
    private View headerView;
    TextView headerXnxqText;
    TextView headerGzlhjText;
    /**
     * Uses the same endpoint and user parameters as JxgzlActivity, plus the xnxq and jslc codes
     * that pick one jxlc entry.
     */
    private void loadDetail() {
        String serviceName = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJxgzl");
        params.put("step", "MyJXGZL");
        params.put("xnxq",xnxqCode);
        params.put("jslc",jslcCode);
        HttpRequest.HttpMode httpm = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceName);
        request.setParams(params);
        request.setRequestMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String rets) {
                try {
                    // Logs the raw response before parsing.
                    Logger.d(rets);
                    JxgzlXqReturn result = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(rets,JxgzlXqReturn.class);
                    // A null result, a null detail list and an empty list all lead to the 404
                    // view; the adapter keeps what it had.
                    if(result!=null&&result.getDetail()!=null&&result.getDetail().size()>0){
                        adapter.setDetails(result.getDetail());
                    }else{
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    mScreen404Image.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }


            }

            @Override
            public void callbackError(Exception ex) {
                // Here a JSONException shows the 404 view without a toast; only other failures
                // show the network message.
                if (ex instanceof JSONException) {
                    mScreen404Image.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public boolean validate(String rets) {
                return false;
            }
        });

        request.execute(context, "jxgzl", httpm);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgzl_xq);
        ButterKnife.bind(this);

        tvTitle.setText("工作量明细");
        context = this;
        HideRight1AreaBtn();
        HideRightAreaBtn();
        // These keys match the extras put by JxgzlActivity.onBeanClick.
        xnxqCode = getIntent().getStringExtra("xnxq");
        jslcCode = getIntent().getStringExtra("jslc");
        jslcName = getIntent().getStringExtra("jslcmc");
        gzlHj = getIntent().getStringExtra("hj");
        // Inflated with no parent, so layout attributes on the root of heart_jxgzl are not
        // applied.
        headerView = getLayoutInflater().inflate(R.layout.heart_jxgzl, null);
        headerXnxqText = (TextView) headerView.findViewById(R.id.jxgzl_text_xnxq);
        headerGzlhjText=(TextView)headerView.findViewById(R.id.jxgzl_text_gzlhj);
        headerXnxqText.setText(jslcName);
        headerGzlhjText.setText(gzlHj);
        // Added before setAdapter because older platform versions of ListView reject a header
        // added after an adapter is set; true makes the header selectable.
        mJxgzlListKcxx.addHeaderView(headerView,null,true);
        adapter=new JxgzlXqAdapter(context);
        mJxgzlListKcxx.setAdapter(adapter);
        // Runs last, so the adapter already exists when the response callback calls setDetails.
        loadDetail();
    }
}
