/*
 * Drives the questionnaire screen. loadJxpjWjsList fetches items over HTTP into allJxpjWjs, and
 * filterJxpjWjs copies or narrows them into filteredJxpjWjs, the list the adapter displays, so
 * searching and reloading only refill it and notify. Selecting an item builds an intent for
 * ZspjPjActivity; items with zt "0" first go through checkNoticeThenStart and NoticeCheckCallback.
 * A ZspjEvent with status "1" posted on EventBus triggers a reload while the activity is
 * registered between onCreate and onDestroy.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zspj.bean.JxpjWjs;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ListJxpjWjs;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ReturnJxpjWjs;
import com.dorlalia.activity_kb_common.bean.zspj.bean.ZspjEvent;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.evaluation.adapter.CourseEvalAdapter;

import network.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

/**
 * Lists evaluation questionnaires for the current user, filters them by the search text, and opens
 * the evaluation page when the adapter reports a tap through onCourseSelected.
 */
public class ZspjActivity extends ValvotorBtnActivity implements CourseEvalAdapter.OnCourseSelectedListener {

    @Bind(R.id.activity_zspj)
    LinearLayout mActivityZspj;
    @Bind(R.id.zspj_search_text)
    NoMenuEditText mEditZspj;
    @Bind(R.id.zspj_search_btn)
    TextView mTextZspj;
    @Bind(R.id.list_zspj)
    ListView mListZspj;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;

    /**
     * Set to this in onCreate before the first load, and used for requests, intents, toasts and
     * the adapter.
     */
    Context context;
    /**
     * Full list from the last load; it is cleared at the start of each load, so a reload does not
     * stack on old entries.
     */
    private List<ListJxpjWjs> allJxpjWjs = new ArrayList<>();
    /**
     * The adapter is built over this list, so it is refilled in place rather than replaced,
     * keeping the adapter pointed at current data.
     */
    private List<ListJxpjWjs> filteredJxpjWjs = new ArrayList<>();
    /**
     * Stays null until a load returns at least one item, which is why each use below checks for
     * null.
     */
    private CourseEvalAdapter adapter;

    private void loadJxpjWjsList() {
		// Emptying both lists and notifying first blanks an existing list while the request is
		// running.
		allJxpjWjs.clear();
		filteredJxpjWjs.clear();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getJxpj_wjs");
        params.put("xxdm", AppConfig.currentUser.xxdm);

        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String jsonResult) {
                return false;
            }
            @Override
            public void callback(String jsonResult) {
                try {
                    // Gson with the project's type adapter factory maps the body onto
                    // ReturnJxpjWjs; a null resultSet makes addAll throw, which lands in the catch
                    // and shows the empty view.
                    ReturnJxpjWjs response = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>())
                            .create().fromJson(jsonResult, ReturnJxpjWjs.class);
                    allJxpjWjs.addAll(response.getResultSet());

                    // Clearing the search box before filtering means every load ends with the full
                    // list copied into filteredJxpjWjs.
                    mEditZspj.setText("");
                    filterJxpjWjs();
                    if (filteredJxpjWjs != null && filteredJxpjWjs.size() > 0) {
                        // Each non-empty load creates a new adapter over filteredJxpjWjs, with
                        // this activity as the selection listener.
                        adapter = new CourseEvalAdapter(context, ZspjActivity.this, "0", filteredJxpjWjs);
                        mListZspj.setAdapter(adapter);
                        mLayout404.setVisibility(View.GONE);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    mLayout404.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void callbackError(Exception err) {
                // A JSONException is reported as no data and any other error as a network problem;
                // in both cases the adapter is emptied and the empty layout shown.
                if(err instanceof JSONException){
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }else{
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
                if(adapter!=null) {
                    adapter.clearCourses();
                }
                mLayout404.setVisibility(View.VISIBLE);
            }
        });

        httpRequest.execute(context, "jxpj", httpmode);
    }

    // 查询评价须知，有须知时先弹窗提示，否则直接进入评价页面
    private void checkNoticeThenStart(Intent intent, String xnxq, String pjlcdm){
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriZspjJava");
        params.put("step", "getQjxz");
        params.put("lcid", "wspj");
        params.put("xnxq", xnxq);
        // The term and the evaluation round also travel inside this JSON object, encoded by
        // ParamEncoder as hidekey; if put throws, the object carries only what was added before
        // the failure.
        JSONObject hidekey = new JSONObject();
        try {
            hidekey.put("xnxq", xnxq);
            hidekey.put("pjlcdm", pjlcdm);
        } catch (Exception e) {}
        params.put("hidekey", ParamEncoder.encode(hidekey.toString()));

        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");

        // The response is handled entirely by NoticeCheckCallback, which either starts the intent
        // itself or shows a notice whose positive button starts it.
        httpRequest.setCallback(new NoticeCheckCallback(this, intent));

        httpRequest.execute(context, "jxpj", httpmode);
    }

    @Override
    public void onCourseSelected(JxpjWjs jxpjWjs, ListJxpjWjs listjxpjWjs) {
        Intent intent = new Intent(context, ZspjPjActivity.class);

		intent.putExtra("ZT", jxpjWjs.getZt());
        if(AppConfig.currentUser.usertype.equals("TEA")){
            intent.putExtra("PJZT", jxpjWjs.getXf() + "学分　" + jxpjWjs.getPjlxmc() + "　" + jxpjWjs.getPjztmc() + "　" + jxpjWjs.getJsmc());
        }else{
            intent.putExtra("PJZT", jxpjWjs.getXf() + "学分　" + jxpjWjs.getPjlxmc() + "　" + jxpjWjs.getJsmc());
        }
        intent.putExtra("xnxq", listjxpjWjs.getXnxqdm());
        intent.putExtra("pjlcdm", listjxpjWjs.getPjlcdm());
        intent.putExtra("kcdm", jxpjWjs.getKcdm());
        intent.putExtra("jsdm", jxpjWjs.getJsdm());
        intent.putExtra("pjlxdm", jxpjWjs.getPjlxdm());
        intent.putExtra("pjztdm", jxpjWjs.getPjztdm());
        intent.putExtra("kcmc", jxpjWjs.getKcmc());
        intent.putExtra("skbjdm", jxpjWjs.getSkbjdm());

        // Only zt "0" checks for a notice first; any other value opens the page directly, and a
        // null zt throws here.
        if(jxpjWjs.getZt().equals("0")){
            checkNoticeThenStart(intent, listjxpjWjs.getXnxqdm(), listjxpjWjs.getPjlcdm());
        }else{
            startActivity(intent);
        }
    }

    public void filterJxpjWjs() {
        // An empty box copies every loaded item. Otherwise each item is asked for getNewSelect
        // with the text and only non-null answers are kept, so the filtered list holds the
        // returned objects rather than the originals.
        String searchTextZspj = mEditZspj.getText().toString();
        filteredJxpjWjs.clear();
		if(!searchTextZspj.isEmpty()) {
			for(ListJxpjWjs l:allJxpjWjs) {
				if(l.getNewSelect(searchTextZspj) != null) {
					filteredJxpjWjs.add(l.getNewSelect(searchTextZspj));
				}
			}
		}else {
			filteredJxpjWjs.addAll(allJxpjWjs);
		}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zspj);
        // Binding must come before any use of the @Bind fields, including the load at the end of
        // onCreate.
        ButterKnife.bind(this);

		// This registration is matched by unregister in onDestroy; without it, onEventMainThread
		// would receive no ZspjEvent posts.
		EventBus.getDefault().register(this);

        tvTitle.setText("教学评价");

        context = this;

        // tvTitle, tv_right and the Hide methods are inherited from ValvotorBtnActivity, and the
        // right-hand text becomes a link to ZspjLsActivity.
        HideRight1AreaBtn();
        HideRightAreaBtn();
        tv_right.setText("历史　");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ZspjLsActivity.class);
                startActivity(intent);
            }
        });

        mTextZspj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A search narrows the items already loaded without a new request, then shows or
                // hides the empty view based on the filtered size.
                filterJxpjWjs();
                if (adapter!= null) {
                    adapter.notifyDataSetChanged();
                }
                if (filteredJxpjWjs.size()>0){
                    mLayout404.setVisibility(View.GONE);
                }else{
                    mLayout404.setVisibility(View.VISIBLE);
                }
            }
        });

        // The first load runs only after context is set, because the request and its callback use
        // it.
        loadJxpjWjsList();
    }

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * EventBus calls this on the main thread for each posted ZspjEvent; only a non-null event
	 * whose getStatues is "1" reloads the list.
	 */
	public void onEventMainThread(ZspjEvent mtest) {
		Logger.e("TEST", "mtest=" + mtest);
		if(mtest != null) {
			if(mtest.getStatues() != null && mtest.getStatues().equals("1")) {
				loadJxpjWjsList();
			}
		}
	}
}
