/*
 * Shows a teacher evaluation detail form built from a server response. onCreate reads the school
 * year, term, hidden key and submit type from the launching intent, turns the submit type into a
 * step value, and calls loadData. loadData posts these values with the current user to the service
 * URL. A usable response adds a ZdyKjView to myLayout; anything else shows the 404 layout. An
 * EventBus event tagged "FdykpZdyxq2Activity" reruns loadData, so registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.fdykp.bean.FdyKpPassBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewReturn;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

import de.greenrobot.event.EventBus;

/*
 * 教师评学详情Activity
 * */
public class JsbsdtXqActivity extends ValvotorActivity {
    private Context activityContext;
    private Intent intent;

    /*自定义视图控件*/
    ZdyKjView zdyKjView;

    @Bind(R.id.myTextview_image)
    ImageView myTextviewImage;
    @Bind(R.id.myTextview)
    TextView mMyTextview;
    @Bind(R.id.layout_404)
    LinearLayout layout404;
    @Bind(R.id.my_layout)
    LinearLayout myLayout;

    private String systemSource = "";//模块名称
    private String lcid = "";//lcid
    private String submitType = "";//提交类型
    private String hideKey = "";//隐藏域
    private String step = "";//提交:GetRnpj,查看:GetRnck
    private String xn = "";//学年
    private String xq = "";//学期
    Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jsbsdt_xq);
        ButterKnife.bind(this);
        activityContext = this;
        // Without this registration onEventMainThread never receives the reload event; the
        // matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        tvTitle.setText("教师评学");//改变标题名称
        //获取上一个界面传递过来的参数
        intent = getIntent();
        hideKey = intent.getStringExtra("mHidekey");
        submitType = intent.getStringExtra("tjlx");
        xn = intent.getStringExtra("xn");
        xq = intent.getStringExtra("xq");
        /**
         * 判断:点击的是提交还是查看进行传参
         */
        if ("submit".equals(submitType)) {
            step = "GetRnpj";
        } else {
            step = "GetRnck";
        }


        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void loadData() {
        // Clearing first keeps a reload triggered by the event from stacking a second form under
        // the first.
        myLayout.removeAllViews();
        String url = AppConfig.currentUser.serviceUrl
                + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);//用户userid
        map.put("usertype", AppConfig.currentUser.usertype);//人员类型usertype
        map.put("xn", xn);//学年
        map.put("xq", xq);//学期
        map.put("action", "jspx");
        // step was fixed in onCreate from the submit type and is sent alongside the action name.
        map.put("step", step);
        map.put("hidekey", hideKey);
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(activityContext);
        mHttpRequest.setUrl(url);
        mHttpRequest.setParams(map);
        mHttpRequest.setMethod("POST");

        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callbackError(Exception paramException) {
                // On a network failure only the 404 layout is shown, and the form already removed
                // by removeAllViews is not restored.
                layout404.setVisibility(View.VISIBLE);
            }

            /**
             * 成功之后
             */
            @Override
            public void callback(String response) {
                try {
                    ZdyViewReturn zvr = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(response, ZdyViewReturn.class);
                    // A response counts as usable only when it parses, its trimmed flag equals
                    // "0", and the dataset is non-empty. For example, flag " 0 " with one dataset
                    // entry passes, while flag "1" or an empty dataset falls to the else branch.
                    if (zvr != null && zvr.getFlag() != null && zvr.getFlag().trim().equals("0") && zvr.getDataset() != null && zvr.getDataset().size() > 0) {
                        layout404.setVisibility(View.GONE);
                        zdyKjView = new ZdyKjView(activityContext, zvr.getDataset(), zvr.getMultisep());
                        zdyKjView.setLcid(lcid);
                        zdyKjView.setSystemsource(systemSource);
                        myLayout.addView(zdyKjView);
                    } else {
                        // The server message replaces the layout's text only when it is non-blank;
                        // otherwise the existing text stays.
                        if (zvr != null && zvr.getMsg() != null && zvr.getMsg().trim().length() > 0) {
                            mMyTextview.setText(zvr.getMsg());
                        }
                        layout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse or view-building exceptions end in the same 404 state as a rejected
                    // response.
                    layout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            /**
             * 判断请求返回的数据
             */
            @Override
            public boolean validate(String paramString) {
                // Returning true accepts every response string, so all checking happens in
                // callback.
                return true;
            }
        });
        mHttpRequest.request(activityContext, "zdy", mode);
    }

    /**
     * 接收EventBus传输过来的数据
     */
    public void onEventMainThread(FdyKpPassBean dataBean) {
        // Events with any other tag are ignored; a matching one refetches the data and rebuilds
        // the form.
        if (dataBean != null && dataBean.getTag().equals("FdykpZdyxq2Activity")) {
            loadData();
        }
    }
}
