/*
 * Lets the user look up courses by a code typed into a text field and submit them. onCreate reads
 * four intent extras, binds the views, connects the list adapter to the submit button and the two
 * summary labels, and loads the user's credit balance. The search button calls searchCourse, which
 * fills the adapter from the server's result set. The submit button copies the listed courses into
 * selectedCourses and sends them through submitSelection. After a successful submit, the screen is
 * cleared and the balance is reloaded. The submitted flag is then read in onBackPressed to post an
 * EventBus notice.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.AxkhxkTjBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkhJsBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkhJsListBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.AxkhjsAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;
import de.greenrobot.event.EventBus;

/**
 * The adapter calls back through CourseActionListener when a course name or teacher is tapped. The
 * scroll callbacks detect when the bottom of the list is reached and scrolling has stopped.
 */
public class XkhxkJsActivity extends ValvotorActivity implements AxkhjsAdapter.CourseActionListener, AbsListView.OnScrollListener {
    @Bind(R.id.xkhxk_text_xkb)
    TextView mXkhxkTextXkb;
    @Bind(R.id.xkhxk_text_xkb1)
    TextView mXkhxkTextXkb1;
    @Bind(R.id.xkhxk_edit_xkh)
    EditText mXkhxkEditXkh;
    @Bind(R.id.xkhxk_text_js)
    TextView mXkhxkTextJs;
    @Bind(R.id.xkhxk_list)
    ListView mXkhxkList;
    @Bind(R.id.activity_xkhxk_js)
    LinearLayout mActivityXkhxkJs;
    @Bind(R.id.xkhxk_text_tj)
    TextView mXkhxkTextTj;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    /**
     * Holds the activity itself, used as the context for requests, dialogs and toasts.
     */
    private Context context;
    private List<XkhJsBean> courses = new ArrayList<>();
    private AxkhjsAdapter listAdapter;
    private Intent intent;
    /**
     * Filled from the "xn", "xq", "nj" and "zydm" extras, which are null when the intent lacks
     * them. The first two go with every request; grade and majorCode are sent only on submit.
     */
    private String semesterYear, semester, grade, majorCode;

    /**
     * Guards the bottom-reached reload: onScrollStateChanged starts a search only while this is
     * false.
     */
    public boolean loading = false;

    private int pageNo = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xkhxk_js);
        // Binding must come after setContentView, because ButterKnife finds the views in the
        // layout that call inflated.
        ButterKnife.bind(this);
        // tvTitle is inherited from ValvotorActivity.
        tvTitle.setText("按选课号选课");
        context = this;
        intent = getIntent();
        semesterYear = intent.getStringExtra("xn");
        semester = intent.getStringExtra("xq");
        grade = intent.getStringExtra("nj");
        majorCode = intent.getStringExtra("zydm");

        // Passing this as the listener routes the adapter's name and teacher taps to
        // onCourseNameClick and onTeacherClick.
        listAdapter = new AxkhjsAdapter(context, this);
        mXkhxkList.setAdapter(listAdapter);
        listAdapter.setSelectButton(mXkhxkTextTj);
        listAdapter.setSummaryViews(mXkhxkTextXkb, mXkhxkTextXkb1);
        mXkhxkTextTj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submit only when the first listed course is not flagged sfyx = "1"; collect the fields to be submitted
                if (listAdapter.getItems() != null && listAdapter.getItems().size() > 0 && listAdapter.getItems().get(0).getSfyx() != null && !listAdapter.getItems().get(0).getSfyx().equals("1")) {
                    // selectedCourses is a field reused on every tap. Clearing it first keeps
                    // courses from an earlier submit from being sent again.
                    selectedCourses.clear();
                    for (XkhJsBean course :
                            listAdapter.getItems()) {
                        AxkhxkTjBean item = new AxkhxkTjBean();
                        item.setSfgmjc(course.getSfgmjc());
                        item.setSfskbtj(course.getSfskbtj());
                        String trxkb = course.getTrxkb();
                        // A blank trxkb becomes "0"; for example "  " is sent as "0", while "5" is
                        // sent unchanged.
                        if (trxkb.trim().length() == 0) {
                            trxkb = "0";
                        }
                        item.setTrxkb(trxkb);
                        item.setXkh(course.getXkh());
                        item.setKcdm(course.getKcdm());
                        item.setKclb1(course.getKclb1());
                        item.setKclb2(course.getKclb2());
                        item.setKhfs(course.getKhfs());
                        item.setXf(course.getXf());

                        selectedCourses.add(item);
                    }
                    submitSelection();
                }
            }
        });
        // Loads the balance on start, so the summary labels and the adapter's credit limits are
        // set before any search.
        loadCreditStatus();
    }

    @OnClick(R.id.xkhxk_text_js)
    public void onClick() {
        if (mXkhxkEditXkh.getText().toString().trim().length() > 0) {
            searchCourse();
        }
    }

    /**
     * Sends a GET with step "getKcxq_xkh_hd" for the typed code in the current "xn"/"xq". The
     * response replaces the adapter's items and switches between the list's submit button and the
     * not-found layout.
     */
    private void searchCourse() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getKcxq_xkh_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xkh", mXkhxkEditXkh.getText().toString());
        params.put("xn", semesterYear);
        params.put("xq", semester);
        HttpRequest.HttpMode reqmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    XkhJsListBean resultBean = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<XkhJsListBean>())
                            .create().fromJson(result, XkhJsListBean.class);
                    // Clearing before the result is checked means an empty or unparseable response
                    // leaves no old rows on screen.
                    listAdapter.clearItems();
                    // A non-empty result set shows the submit button and hides mLayout404. A
                    // missing or empty one does the reverse.
                    if (resultBean != null && resultBean.getResultset() != null && resultBean.getResultset().size() > 0) {
                        mXkhxkTextTj.setVisibility(View.VISIBLE);
                        listAdapter.setItems(resultBean.getResultset());
                        mLayout404.setVisibility(View.GONE);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                        mXkhxkTextTj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mXkhxkTextTj.setVisibility(View.GONE);
                    mLayout404.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void callbackError(Exception e) {
                mXkhxkTextTj.setVisibility(View.GONE);
                mLayout404.setVisibility(View.VISIBLE);
                // A JSONException gets the no-data message; any other error gets the
                // network-failure message.
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

        });
        request.send(context, "zghydx", reqmode);
    }

    /**
     * Credit counts from loadCreditStatus. creditAvailable is derived as creditTotal minus
     * creditUsed.
     */
    private int creditTotal = 0;

    private int creditUsed = 0;

    private int creditAvailable = 0;

    private List<AxkhxkTjBean> selectedCourses = new ArrayList<>();

    /**
     * Set only after the server confirms a submit. onBackPressed reads it to decide whether to
     * post the EventBus notice.
     */
    private boolean submitted = false;

    /**
     * Serializes selectedCourses with Gson into the "xkset" parameter and sends it with step
     * "submitXk_hd" plus "nj" and "zydm". The first entry of the response decides which dialog is
     * shown.
     */
    private void submitSelection() {
        Gson gson = new Gson();
        String selectedCoursesStr = gson.toJson(selectedCourses);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "submitXk_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xkset", selectedCoursesStr);
        params.put("xn", semesterYear);
        params.put("xq", semester);
        params.put("nj", grade);
        params.put("zydm", majorCode);
        HttpRequest.HttpMode reqmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    TjPassListBean resultBean = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<TjPassListBean>())
                            .create().fromJson(result, TjPassListBean.class);
                    // A missing or empty result set shows no dialog at all.
                    if (resultBean != null && resultBean.getResultset() != null && resultBean.getResultset().size() > 0) {
                        // A trimmed flag of "1" means success. A null flag throws inside the try
                        // and ends at the catch's toast.
                        if (resultBean.getResultset().get(0).getFlag().trim().equals("1")) {
                            submitted = true;
                            // The dialog cannot be cancelled, so the reset only happens through
                            // its button.
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage("提交成功！")
                                    .setPositiveButton("确定",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Confirming clears the input, the list and the
                                                    // submit button, then reloads the balance so it
                                                    // reflects the credits just used.
                                                    dialog.cancel();
                                                    mXkhxkEditXkh.setText("");
                                                    listAdapter.clearItems();
                                                    mXkhxkTextTj.setVisibility(View.GONE);
                                                    loadCreditStatus();
                                                }
                                            }).create();
                            dialog.setCancelable(false);
                            dialog.show();
                        } else {
                            // When bz is non-blank, the server's trimmed text is shown; otherwise
                            // a generic failure message is shown.
                            if (resultBean.getResultset().get(0).getBz() != null && resultBean.getResultset().get(0).getBz().trim().length() > 0) {
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setMessage(resultBean.getResultset().get(0).getBz().trim())
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            } else {
                                CustomDialog dialog = new CustomDialog.Builder(context)
                                        .setMessage("提交失败！")
                                        .setPositiveButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.cancel();
                                                    }
                                                }).create();
                                dialog.setCancelable(false);
                                dialog.show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

        });
        request.send(context, "zghydx", reqmode);
    }

    /**
     * Requests step "getXkbqk_hd" and reads the first result-set row with org.json instead of
     * Gson. It updates the two summary labels and the adapter's limits.
     */
    private void loadCreditStatus() {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriHd_wsxk");
        params.put("step", "getXkbqk_hd");
        params.put("xh", AppConfig.getXh());
        params.put("xn", semesterYear);
        params.put("xq", semester);
        HttpRequest.HttpMode reqmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(url);
        request.setParams(params);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {

                Logger.e("TEST", result);
                try {
                    JSONObject json = new JSONObject(result);
                    JSONArray resultSet = json.getJSONArray("resultset");
                    if (resultSet != null && resultSet.length() > 0) {
                        JSONObject obj = resultSet.getJSONObject(0);
                        // Both values arrive as strings and are parsed to int. For example, "100"
                        // and "30" give 100, 30 and 70 available. A non-numeric value throws, is
                        // caught below, and leaves the previous counts in place.
                        creditTotal = Integer.parseInt(obj.getString("xkbzs"));
                        creditUsed = Integer.parseInt(obj.getString("yyxkb"));
                        creditAvailable = creditTotal - creditUsed;
                        // The label ends with a slash; the available count goes into its own view,
                        // mXkhxkTextXkb1.
                        mXkhxkTextXkb.setText("选课币总数/已用/可用：" + creditTotal + "/" + creditUsed + "/");
                        mXkhxkTextXkb1.setText("" + creditAvailable);
                        // The adapter gets the available credits as its maximum and the total
                        // separately.
                        listAdapter.setMaxCredits(creditAvailable);
                        listAdapter.setTotalCredits(creditTotal);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String result) {
                return true;
            }

        });
        request.send(context, "zghydx", reqmode);
    }

    /**
     * totalItems and scrollEnd are written by onScroll and compared in onScrollStateChanged.
     */
    public int totalItems;

    public int scrollEnd;

    @Override
    public void onCourseNameClick(XkhJsBean course) {
        CourseDetailDialog mCourseDetailDialog = new CourseDetailDialog(this, R.style.MyDialog);
        mCourseDetailDialog.loadCourse(this, course.getKcdm());
        mCourseDetailDialog.setCanceledOnTouchOutside(true);
        mCourseDetailDialog.show();
    }

    @Override
    public void onTeacherClick(XkhJsBean course) {
        TeacherDialog mTeacherDialog = new TeacherDialog(this, R.style.MyDialog);
        mTeacherDialog.loadTeacher(this, course.getRkjsdm(), course.getRkjsxm());
        mTeacherDialog.setCanceledOnTouchOutside(true);
        mTeacherDialog.show();
    }

    // Called when the list is scrolled to the bottom; repeats the search
    public void loadNextPage() {
        // searchCourse sends no page number and clears the adapter first. So this reruns the query
        // with the current input and replaces the rows rather than adding to them.
        searchCourse();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrollEnd is one past the last visible row. For example, first 5 and 10 visible give 15,
        // which equals a total of 15 exactly when the last row is on screen.
        scrollEnd = firstVisibleItem + visibleItemCount;
        totalItems = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last item is visible and scrolling has stopped
        if (scrollEnd == totalItems && scrollState == SCROLL_STATE_IDLE) {
            if (!loading) {
                // The flag is set before the request starts, so further idle events at the bottom
                // do not start more searches.
                loading = true;
                loadNextPage();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The notice is posted only after a confirmed submit, and before super finishes the
        // activity.
        if (submitted) {
            EventBus.getDefault().post(new EventZghydxPass("XkhxkJsActivity", "1"));
        }
        super.onBackPressed();
    }
}
