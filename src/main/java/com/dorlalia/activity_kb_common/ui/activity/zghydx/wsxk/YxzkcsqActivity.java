/*
 * Shows a student's selected courses for application: a summary of course count, credits and fee
 * budget, a list of courses, and notices about the application period. onCreate sets up the title,
 * a "课程参考" button and the list adapter, then calls loadCourseData. That method sends a GET request
 * and parses the reply into the result field, which drives the views. The adapter's row actions
 * come back through the ActionListener methods, and they read xn and xq from the first resultset
 * entry of that result. Two things trigger a clear and reload of the list: a successful withdrawal
 * in cancelApply, and an EventZghydxPass event handled in onEventMainThread.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.ReturnYxkcsqBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YxkcsqBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.YxzkcsqAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

public class YxzkcsqActivity extends ValvotorBtnActivity implements YxzkcsqAdapter.ActionListener{
    @Bind(R.id.yxzkcsq_text_yx)
    TextView mYxzkcsqTextYx;
    @Bind(R.id.yxzkcsq_layout_yx)
    LinearLayout mYxzkcsqLayoutYx;
    @Bind(R.id.yxzkcsq_text_sj)
    TextView mYxzkcsqTextSj;
    @Bind(R.id.yxzkcsq_list)
    ListView mYxzkcsqList;
    @Bind(R.id.yxzkcsq_text_ts)
    TextView mYxzkcsqTextTs;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.yxzkcsq_text_heart_line)
    TextView mYxzkcsqTextHeartLine;
    public boolean isLoaded = false;
    private Context context;
    @Bind(R.id.activity_yxzkcsq)
    LinearLayout mActivityYxzkcsq;
    private int pageIndex = 1;

    private YxzkcsqAdapter adapter;
    /**
     * Holds the last parsed reply and stays null until a load succeeds. viewItem, applyItem and
     * cancelApply read its first resultset entry, so they expect a load to have returned a
     * non-empty resultset.
     */
    private ReturnYxkcsqBean result;
    private String applyState = "0"; //传给适配器的操作状态
    @Bind(R.id.akcxk_text_xnxq)
    TextView akcxk_text_xnxq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yxzkcsq);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy. While registered, onEventMainThread
        // receives EventZghydxPass events.
        EventBus.getDefault().register(this);
        context = this;

        tvTitle.setText("已选课程申请");
        HideRight1AreaBtn();
        HideRight2AreaBtn();

        // The whole page stays hidden until the first request finishes. Both callback and
        // callbackError make it visible again.
        mActivityYxzkcsq.setVisibility(View.GONE);

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("课程参考");
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the course reference page only after a reply whose first entry has
                // non-blank xn and xq. Before any load, or with blank values, a tap does nothing.
                if (result != null && result.getResultset() != null && result.getResultset().size()>0 && result.getResultset().get(0).getXn() != null
                        && result.getResultset().get(0).getXq() != null && result.getResultset().get(0).getXn().trim().length()>0
                        && result.getResultset().get(0).getXq().trim().length()>0){
                    Intent intent = new Intent(context, KcckActivity.class);
                    intent.putExtra("xn",result.getResultset().get(0).getXn());
                    intent.putExtra("xq",result.getResultset().get(0).getXq());
                    startActivity(intent);
                }
            }
        });

        // Passes this activity as the ActionListener, so row actions in the list call viewItem,
        // applyItem, withdrawItem, showCourse and showTeacher.
        adapter = new YxzkcsqAdapter(context,this);
        mYxzkcsqList.setAdapter(adapter);

        loadCourseData();
    }


    /**
     * Builds the query from the current user and student number and sends it to serviceUrl plus
     * "/wap/wapController.jsp". In the callback, the parameter named result hides the field, so
     * the field is written through YxzkcsqActivity.this.result.
     */
    private void loadCourseData() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "getYxkcsq_hd");
        map.put("xh", AppConfig.getXh());
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                mActivityYxzkcsq.setVisibility(View.VISIBLE);
                try {
                    // Any exception from parsing or from the view updates below is only printed.
                    // The views keep whatever state they had reached when it was thrown.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    YxzkcsqActivity.this.result = gson.fromJson(result, ReturnYxkcsqBean.class);
                    // A missing or empty resultset shows the 404 layout and hides the summary line
                    // and the summary block.
                    if (YxzkcsqActivity.this.result == null || YxzkcsqActivity.this.result.getResultset() == null
                            || YxzkcsqActivity.this.result.getResultset().size() <= 0) {
                        mLayout404.setVisibility(View.VISIBLE);
                        mYxzkcsqTextHeartLine.setVisibility(View.GONE);
                        mYxzkcsqLayoutYx.setVisibility(View.GONE);
                    } else {
                        // The term label is shown, trimmed, only when xnxqmc is non-blank;
                        // otherwise it is hidden.
                        if(YxzkcsqActivity.this.result.getResultset().get(0).getXnxqmc() != null
                                && YxzkcsqActivity.this.result.getResultset().get(0).getXnxqmc().trim().length()>0){
                            akcxk_text_xnxq.setVisibility(View.VISIBLE);
                            akcxk_text_xnxq.setText(YxzkcsqActivity.this.result.getResultset().get(0).getXnxqmc().trim());
                        }else{
                            akcxk_text_xnxq.setVisibility(View.GONE);
                        }

                        mLayout404.setVisibility(View.GONE);
                        // For example, yxms "3", yxxf "6" and yxfy "300" give
                        // "3门﹑6学分;课程学分费用预算总额：300元". A null value is joined in as "null".
                        mYxzkcsqTextYx.setText(YxzkcsqActivity.this.result.getResultset().get(0).getYxms()
                                + "门﹑" + YxzkcsqActivity.this.result.getResultset().get(0).getYxxf()+"学分;课程学分费用预算总额：" + YxzkcsqActivity.this.result.getResultset().get(0).getYxfy() + "元");
                        // The mode sent to the adapter is derived from sfsqsdn and isnjsx. If both
                        // are "1" it is "1". If sfsqsdn is "1" and isnjsx is not, it is "0". If
                        // sfsqsdn is not "1", applyState keeps the raw sfsqsdn value, which may be
                        // null.
                        applyState = YxzkcsqActivity.this.result.getResultset().get(0).getSfsqsdn();
                        if(applyState != null && applyState.equals("1")) {//在申报时间
                            mYxzkcsqTextSj.setVisibility(View.GONE);
                            mYxzkcsqTextTs.setVisibility(View.GONE);
                            if(YxzkcsqActivity.this.result.getResultset().get(0).getIsnjsx() != null && YxzkcsqActivity.this.result.getResultset().get(0).getIsnjsx().equals("1")){
                                applyState = "1";
                            }else{
                                applyState = "0";
                                // Inside the application period, a non-blank njmsg is shown in red
                                // in the period-notice view. If njmsg is blank, that view stays
                                // hidden.
                                if(YxzkcsqActivity.this.result.getResultset().get(0).getNjmsg() != null && YxzkcsqActivity.this.result.getResultset().get(0).getNjmsg().trim().length()>0){
                                    mYxzkcsqTextSj.setVisibility(View.VISIBLE);
                                    mYxzkcsqTextSj.setTextColor(Color.parseColor("#ff5535"));
                                    mYxzkcsqTextSj.setText(YxzkcsqActivity.this.result.getResultset().get(0).getNjmsg());
                                }
                            }
                        }else{//不在申报时间
                            mYxzkcsqTextSj.setVisibility(View.VISIBLE);
                            mYxzkcsqTextTs.setVisibility(View.GONE);
                            mYxzkcsqTextSj.setTextColor(Color.parseColor("#ff5535"));
                            // When isnjsx is "1", only the period notice is shown, without njmsg.
                            if(YxzkcsqActivity.this.result.getResultset().get(0).getIsnjsx() != null && YxzkcsqActivity.this.result.getResultset().get(0).getIsnjsx().equals("1")){
                                mYxzkcsqTextSj.setText("非已选课程申请时间！");
                            }else{
                                // When isnjsx is not "1", njmsg, if present, is added on a second
                                // line under the period notice.
                                String njmsg = YxzkcsqActivity.this.result.getResultset().get(0).getNjmsg();
                                mYxzkcsqTextSj.setText("非已选课程申请时间！"+(njmsg != null ? "\n"+njmsg : ""));
                            }
                        }

                        // The adapter receives applyState as it stands after the branches above,
                        // then gets the course set of the first entry.
                        adapter.setEditMode(applyState);
                        adapter.addItems(YxzkcsqActivity.this.result.getResultset().get(0).getKcset());

                        // An empty or null course set shows the 404 layout again and hides the
                        // summary views, even though the summary text was already set above.
                        if (YxzkcsqActivity.this.result.getResultset().get(0).getKcset() != null
                                && YxzkcsqActivity.this.result.getResultset().get(0).getKcset().size() > 0) {
                            mLayout404.setVisibility(View.GONE);
                            mYxzkcsqTextHeartLine.setVisibility(View.VISIBLE);
                            mYxzkcsqLayoutYx.setVisibility(View.VISIBLE);
                        } else {
                            mLayout404.setVisibility(View.VISIBLE);
                            mYxzkcsqTextHeartLine.setVisibility(View.GONE);
                            mYxzkcsqLayoutYx.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception ex) {
                mActivityYxzkcsq.setVisibility(View.VISIBLE);
                // A JSONException is reported as the server returning no data; every other error
                // is reported as a network failure.
                if (ex instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            // Returning true accepts every response, so each reply reaches callback.
            @Override
            public boolean validate(String result) {
                return true;
            }
        });
        // HttpMode.valueOf with HTTP_DEFALUT.name() yields the HTTP_DEFALUT constant itself.
        httpRequest.execute(context, "zghydx", HttpRequest.HttpMode.valueOf(HttpRequest.HttpMode.HTTP_DEFALUT.name()));
    }






    @Override
    protected void onDestroy() {
        // context is this activity, the same object registered on EventBus in onCreate. This call
        // runs before super.onDestroy().
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * EventBus calls this method on the main thread for each EventZghydxPass posted while the
     * activity is registered. Only tag "YxzkcsqSqactivity" with statue "1" clears the list and
     * reloads; any other event is only logged. getTag and getStatue are called without a null
     * check.
     */
    public void onEventMainThread(EventZghydxPass event) {
        Logger.e("TEST","mtest="+event);
        if(event !=null ){
            if (event.getTag().equals("YxzkcsqSqactivity")) {
                if (event.getStatue().equals("1")) {
                    adapter.clearItems();
                    loadCourseData();
                }
            }
        }
    }
    //查看申请
    @Override
    public void viewItem(YxkcsqBean bean) {
        // Passes the row as JSON under the key "date", together with xn and xq from the first
        // resultset entry of result.
        Intent intent = new Intent(context, YxzkcsqCkActivity.class);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        intent.putExtra("date", gson.toJson(bean));
        intent.putExtra("xn",result.getResultset().get(0).getXn());
        intent.putExtra("xq",result.getResultset().get(0).getXq());
        startActivity(intent);

    }
    //提交申请
    @Override
    public void applyItem(YxkcsqBean bean) {
        // Same extras as viewItem, plus type "1".
        Intent intent = new Intent(context, YxzkcsqSqactivity.class);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
        intent.putExtra("date", gson.toJson(bean));
        intent.putExtra("type", "1");
        intent.putExtra("xn",result.getResultset().get(0).getXn());
        intent.putExtra("xq",result.getResultset().get(0).getXq());
        startActivity(intent);

    }

    @Override
    public void withdrawItem(YxkcsqBean bean) {
        // Withdraws the application identified by the row's xkh.
        cancelApply(bean.getXkh());
    }
    //课程详情
    @Override
    public void showCourse(YxkcsqBean data) {
        // The dialog loads the course by its kcdm and closes when the user touches outside it.
        CourseDetailDialog courseDetailDialog = new CourseDetailDialog(this, R.style.MyDialog);
        courseDetailDialog.loadCourse(this, data.getKcdm());
        courseDetailDialog.setCanceledOnTouchOutside(true);
        courseDetailDialog.show();
    }
    //任课教师
    @Override
    public void showTeacher(YxkcsqBean bean) {
        // The dialog loads the teacher by code and name and closes when the user touches outside
        // it.
        TeacherDialog teacherDialog = new TeacherDialog(this, R.style.MyDialog);
        teacherDialog.loadTeacher(this, bean.getRkjsdm(), bean.getRkjsxm());
        teacherDialog.setCanceledOnTouchOutside(true);
        teacherDialog.show();
    }
    //取消申请
    private void cancelApply(String lhgxjh) {
        // Sends step qxsq_hd with the given course number as xkh, lx "1", and xn and xq taken from
        // the first resultset entry of result.
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "qxsq_hd");
        map.put("xh", AppConfig.getXh());
        map.put("xkh", lhgxjh);
        map.put("lx", "1");
        map.put("xn", result.getResultset().get(0).getXn());
        map.put("xq", result.getResultset().get(0).getXq());
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp");
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.e("TEST", result);
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    TjPassListBean resultBean = gson.fromJson(result, TjPassListBean.class);
                    // A reply with no resultset entry shows no message at all.
                    if (resultBean != null && resultBean.getResultset() != null && resultBean.getResultset().size() > 0) {
                        // Flag "1", after trimming, counts as success: the list is cleared and
                        // reloaded. Any other flag shows the trimmed bz text, or "取消失败" when bz is
                        // blank.
                        if (resultBean.getResultset().get(0).getFlag() != null && resultBean.getResultset().get(0).getFlag().trim().equals("1")) {
                            adapter.clearItems();
                            loadCourseData();
                        } else {
                            if (resultBean.getResultset().get(0).getBz() != null && resultBean.getResultset().get(0).getBz().trim().length() > 0) {
                                ToastUtil.show(context, resultBean.getResultset().get(0).getBz().trim());
                            } else {
                                ToastUtil.show(context, "取消失败");
                            }

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure is also reported to the user as a failed cancellation.
                    ToastUtil.show(context, "取消失败");
                }
            }

            @Override
            public void callbackError(Exception ex) {
                // Uses the same error split as the load request: JSONException means the server
                // returned no data, anything else means a network failure.
                if (ex instanceof JSONException) {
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
        // Sent with the same module name and default mode as loadCourseData.
        httpRequest.execute(context, "zghydx", HttpRequest.HttpMode.valueOf(HttpRequest.HttpMode.HTTP_DEFALUT.name()));

    }

}
