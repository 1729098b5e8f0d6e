/*
 * Page that loads workflow condition controls. onCreate reads the lcid, systemsource, sfqz,
 * menuname and action extras, sets the title, then calls loadCondition. loadCondition posts the
 * action with its braces removed, lcid, systemsource and current-user fields to the condition
 * endpoint. A reply with flag "0" and a non-empty dataset becomes a ZdyKjView added to mMyLayout.
 * Any other outcome leaves the layout unchanged, with no error view. On back press, an
 * FdyKpPassBean is posted through EventBus before the activity handles the press, and onDestroy
 * releases the built view.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ListView;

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
import config.Logger;

import de.greenrobot.event.EventBus;

public class DynqTemplateFourActivity extends ValvotorActivity {
    private Gson gson = new Gson();
    private ZdyKjView kjView;
    private Context context;
    private Intent intent;
    @Bind(R.id.my_layout)
    LinearLayout mMyLayout;
    @Bind(R.id.listview)
    ListView listview;

    private String lcid = "";
    private String systemSource = "";
    private String sfqz = "";
    private String menuName = "";
    private String action = "";
    private String pendingText = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynq_template_four);
        ButterKnife.bind(this);
        context = this;
        intent = getIntent();
        if (intent != null) {
            lcid = intent.getStringExtra("lcid");
            systemSource = intent.getStringExtra("systemsource");
            sfqz = getIntent().getStringExtra("sfqz");
            menuName = getIntent().getStringExtra("menuname");
            action = getIntent().getStringExtra("action");
        }
        tvTitle.setText(menuName);
        loadCondition();
    }


    private void loadCondition() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/xqerWorkflowCondition";
        Map<String, String> params = new HashMap<>();
        // Strips every literal brace wherever it appears, so an extra of "{query}" is sent as
        // "query".
        params.put("action", action.replace("{", "").replace("}", ""));
        params.put("step", "xqerWorkflowCondition");
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("xxdm", AppConfig.currentUser.xxdm);
        // yhzh is the part of userid after its first underscore, e.g. "s_1001" gives "1001";
        // without an underscore, the full userid is sent.
        params.put("yhzh", AppConfig.currentUser.userid.substring(AppConfig.currentUser.userid.indexOf("_") + 1, AppConfig.currentUser.userid.length()));
        params.put("lcid", lcid);
        params.put("systemsource", systemSource);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String result) {
                // Every response is accepted here, so callback does all the checking.
                return true;
            }

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);

                try {
                    //解析整个json对象
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ZdyViewReturn zvr = gson.fromJson(result, ZdyViewReturn.class);
                    // Unlike the detail page, a rejected or empty reply simply returns, and the
                    // user sees no controls and no message.
                    if (zvr == null || zvr.getFlag() == null || !zvr.getFlag().trim().equals("0") || zvr.getDataset() == null || zvr.getDataset().size() <= 0) {
                        return;
                    }
                    // multisep comes from the same reply as the dataset; lcid and systemsource are
                    // passed on to the generated view.
                    kjView = new ZdyKjView(context, zvr.getDataset(), zvr.getMultisep());
                    kjView.setLcid(lcid);
                    kjView.setSystemsource(systemSource);
                    mMyLayout.addView(kjView);
                } catch (Exception e) {
                    // Parse or build errors are only printed, leaving the screen as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
            }
        });
        request.execute(context, "dyn", httpMode);
    }

    @Override
    protected void onDestroy() {
        // kjView is null unless a successful reply built it.
        if (kjView != null) {
            kjView.release();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The bean carries "FdykpZdyxqActivity" and "1". It is posted before
        // super.onBackPressed(), so subscribers receive it before this activity's default back
        // handling runs.
        FdyKpPassBean bean = new FdyKpPassBean("FdykpZdyxqActivity", "1");
        EventBus.getDefault().post(bean);
        Logger.d("onBackPressed");
        super.onBackPressed();
    }
}
