/*
 * Fetches, with one GET request, a set of categories for the year and term passed in the intent
 * extras "xn" and "xq". It flattens the categories into a single course list and shows it in a
 * ListView. Tapping a row opens a detail dialog. onCreate binds the views, reads the extras and
 * attaches the adapter, then starts the first load. The response callback parses the JSON with
 * Gson, copies each category's label onto its courses and hands the accumulated list to the
 * adapter. The loading flag blocks a second load started from scrolling, and every response
 * outcome clears it through finishLoading.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.KcckBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.KcckLbBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.ReturnListKcckBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.KcckAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import dialog.CourseDetailDialog;

public class KcckActivity extends ValvotorActivity implements KcckAdapter.OnKcckActionListener,AbsListView.OnScrollListener {
    @Bind(R.id.kcck_list)
    ListView mKcckList;
    @Bind(R.id.activity_kcck)
    LinearLayout mActivityKcck;
    private String semester;
    private String academicYear;
    private KcckAdapter adapter;
    private Context context;
    private int page = 1;
    /**
     * Only the scroll path sets this to true, and finishLoading resets it when the request
     * succeeds, fails to parse or fails.
     */
    public boolean loading = false;
    /**
     * Set in onScroll as the first visible position plus the visible count, so it equals
     * totalItems once the last row is on screen.
     */
    public int lastVisibleItem;
    public int totalItems;
    /**
     * This list persists across loads, so every course from every response so far stays in it.
     */
    private List<KcckBean> courses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kcck);

        ButterKnife.bind(this);
        academicYear = getIntent().getStringExtra("xn");
        semester = getIntent().getStringExtra("xq");
        // tvTitle is inherited from ValvotorActivity, so ButterKnife.bind must run before this line.
        tvTitle.setText("课程参考");
        context = this;
        adapter = new KcckAdapter(context, this);
        mKcckList.setAdapter(adapter);
        loadCourses();
    }


    private void loadCourses() {
        // The endpoint is built from the current user's service URL, and the same URL serves every
        // load.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";


        // The server picks the operation from the action and step values, and the user id, user
        // type and student number are read from AppConfig on each call.
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getKcck_hd");
        params.put("xh", AppConfig.getStudentId());
        params.put("xn", academicYear);
        params.put("xq", semester);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;


        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");

        // The callback methods update courses, the adapter and the loading flag on this activity.
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String s) {

                Logger.e("TEST",s);
                try {
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson gson = gsonBuilder.create();
                    // Malformed JSON or a null resultset or kcset throws here. The catch below
                    // shows a message and clears the loading flag.
                    ReturnListKcckBean returnListKcckBean = gson.fromJson(s,ReturnListKcckBean.class);
                    // flatten the categories into one course list, tagging each course with its category
                    for (int i = 0; i < returnListKcckBean.getResultset().size(); i++) {
                        // The loops run from i = 0 over resultset and j = 0 over each kcset, so an
                        // empty resultset or kcset adds nothing.
                        for (int j = 0; j < returnListKcckBean.getResultset().get(i).getKcset().size(); j++) {
                            // Each course gets its category's getLb value so it keeps that label
                            // after flattening.
                            returnListKcckBean.getResultset().get(i).getKcset().get(j).setLb(returnListKcckBean.getResultset().get(i).getLb());
                            courses.add(returnListKcckBean.getResultset().get(i).getKcset().get(j));
                        }
                    }
                        // The adapter receives the whole accumulated list, not only the courses
                        // from this response.
                        adapter.addItems(courses);

                    finishLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
                    finishLoading();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // A JSONException is reported the same way as an empty parse, and any other error
                // is shown as a network failure.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
                finishLoading();
            }

            @Override
            public boolean validate(String s) {
                // Returning true accepts every response body without a check here.
                return true;
            }
        });
        request.execute(context, "zghydx", httpMode);
    }

    @Override
    public void onCourseClick(KcckBean course) {

        CourseDetailDialog courseDetailDialog = new CourseDetailDialog(this,R.style.MyDialog);
        // The dialog loads its details from the tapped course's getKcdm value.
        courseDetailDialog.loadCourse(this,course.getKcdm());
        courseDetailDialog.setCanceledOnTouchOutside(true);
        courseDetailDialog.show();

    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        // With first visible 10, 5 visible and 15 total, lastVisibleItem becomes 15 and totalItems
        // 15.
        lastVisibleItem = i + i1;
        totalItems = i2;

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // A load starts only when the list is at its end, scrolling has stopped, and no load is
        // already running.
        if (lastVisibleItem == totalItems) {
            if (i == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                if (!loading) {
                    loading = true;
                    loadNextPage();
                }
            }
        }

    }

    /**
     * This must run on every response path, or later scroll-triggered loads stay blocked.
     */
    public void finishLoading() {
        loading = false;
    }

    /**
     * This repeats the same request with the same parameters, and the result is appended through
     * the callback.
     */
    public void loadNextPage() {
        loadCourses();
    }
}
