/*
 * Shows a summary of the user's current course selections and the list of chosen courses, where
 * each row can be cancelled, modified or opened for course or teacher details. onCreate calls
 * loadXkxx, whose response fills mXkxxBean, decides mSelectFlag and then calls loadCourseList,
 * which appends rows to mCourseItems and the adapter. Cancelling a course, or an EventBus event
 * from the screens started here, reloads everything through refresh. Most actions read the first
 * resultset record of mXkxxBean, so they rely on loadXkxx having succeeded.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.DialogInterface;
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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkhxkXxBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkhxkXxList;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.XkxxBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.XkhxkAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;
import network.HttpRequest.HttpMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.DrawableUtil;
import config.Logger;

import de.greenrobot.event.EventBus;

import dialog.CourseDetailDialog;
import dialog.TeacherDialog;

/**
 * Implements the adapter's item listener, so a row's delete, modify, course and teacher taps
 * arrive at the four callback methods at the end of the class.
 */
public class XkhxkActivity extends ValvotorActivity implements XkhxkAdapter.XkhxkItemListener {

    @Bind(R.id.xkhxk_text_yx)
    TextView mXkhxkTextYx;
    @Bind(R.id.xkhxk_layout_yx)
    LinearLayout mXkhxkLayoutYx;
    @Bind(R.id.xkhxk_text_sj)
    TextView mXkhxkTextSj;
    @Bind(R.id.xkhxk_list)
    ListView mXkhxkList;
    @Bind(R.id.xkhxk_text_jxxk)
    TextView mXkhxkTextJxxk;
    @Bind(R.id.activity_xkhxk)
    LinearLayout mActivityXkhxk;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.image_2)
    ImageView mImage2;
    @Bind(R.id.text_2)
    TextView mText2;
    @Bind(R.id.layout_404_2)
    RelativeLayout mLayout4042;
    private Context mContext;
    private XkhxkAdapter mAdapter;
    /**
     * Grows with every loadCourseList response and is emptied only by refresh.
     */
    private List<XkhxkXxBean> mCourseItems = new ArrayList<XkhxkXxBean>();
    /**
     * Last parsed summary, null until the first response arrives. Its first resultset record
     * supplies xn and xq for later requests and intents.
     */
    private XkxxBean mXkxxBean;
    public boolean isExpanded = false;
    private int mSelectMode = 1;
    /**
     * Starts as "0", so the continue button does nothing before loading. After loading it is "1"
     * only inside the period when isnjsx is "1"; this final value also goes to the adapter.
     */
    private String mSelectFlag = "0";
    @Bind(R.id.akcxk_text_xnxq)
    TextView akcxk_text_xnxq;

    /**
     * 可选课时，进入继续选课页面
     */
    @OnClick({R.id.xkhxk_text_jxxk})
    public void onClick() {
        // The tap does nothing, with no message, unless the flag is "1" and the summary holds at
        // least one record.
        if (mSelectFlag != null && mSelectFlag.equals("1")) {
            if (mXkxxBean != null && mXkxxBean.getResultset() != null && mXkxxBean.getResultset().size() > 0) {
                Intent intent = new Intent(mContext, XkhxkJsActivity.class);
                // All four extras come from the first summary record.
                intent.putExtra("xn", mXkxxBean.getResultset().get(0).getXn());
                intent.putExtra("xq", mXkxxBean.getResultset().get(0).getXq());
                intent.putExtra("nj", mXkxxBean.getResultset().get(0).getNj());
                intent.putExtra("zydm", mXkxxBean.getResultset().get(0).getZydm());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xkhxk);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. tvTitle is an inherited field.
        ButterKnife.bind(this);
        tvTitle.setText("按选课号选课");
        mContext = this;
        // Registering here lets onEventMainThread receive events posted by the screens this
        // activity starts. It is matched by the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mAdapter = new XkhxkAdapter(mContext, this);
        mXkhxkList.setAdapter(mAdapter);
        // The content stays hidden until loadXkxx answers; both its success and error callbacks
        // make it visible again.
        mActivityXkhxk.setVisibility(View.GONE);
        //加载选课信息
        loadXkxx();
    }

    @Override
    protected void onDestroy() {
        // mContext holds this activity, so this removes the same subscriber that onCreate
        // registered.
        EventBus.getDefault().unregister(mContext);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted EventZghydxPass. It reloads only when
     * the tag names one of the two returning screens and the status is "1"; all other events are
     * ignored.
     */
    public void onEventMainThread(EventZghydxPass event) {
        Logger.e("TEST", "mtest=" + event);
        if (event != null && event.getTag().equals("XkhxkXgxkxxActivity") && event.getStatue().equals("1")) {   //修改选课后返回
            refresh();
        } else if (event != null && event.getTag().equals("XkhxkJsActivity") && event.getStatue().equals("1")) {  //选课后返回
            refresh();
        } else if (event != null && event.getTag().equals("XkhxkJsActivity") && event.getStatue().equals("1")) {
            refresh();
        }
    }

    /**
     * 加载选课信息
     */
    private void loadXkxx() {
        // Summary request: user id, user type and xh, with step getXkxx_hd.
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "getXkxx_hd");
        map.put("xh", AppConfig.getXh());
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                // Made visible before parsing, so the screen shows even when parsing fails and the
                // 404 layout is displayed.
                mActivityXkhxk.setVisibility(View.VISIBLE);
                try {
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson mGson = builder.create();
                    mXkxxBean = mGson.fromJson(response, XkxxBean.class);
                    // A missing or empty resultset shows the 404 layout instead of filling in the
                    // summary.
                    if (mXkxxBean != null && mXkxxBean.getResultset() != null && mXkxxBean.getResultset().size() > 0) {
                        //学年学期
                        if (mXkxxBean.getResultset().get(0).getXnxqmc() != null && mXkxxBean.getResultset().get(0).getXnxqmc().trim().length() > 0) {
                            akcxk_text_xnxq.setVisibility(View.VISIBLE);
                            akcxk_text_xnxq.setText(mXkxxBean.getResultset().get(0).getXnxqmc().trim());
                        } else {
                            akcxk_text_xnxq.setVisibility(View.GONE);
                        }
                        //已选课程门数、学分及费用
                        mXkhxkTextYx.setText(mXkxxBean.getResultset().get(0).getYxms() + "门﹑" + mXkxxBean.getResultset().get(0).getYxxf() +
                                "学分;课程学分费用预算总额：" + mXkxxBean.getResultset().get(0).getYxfy() + "元");
                        //是否在选课时间内
                        mSelectFlag = mXkxxBean.getResultset().get(0).getSfxksdn();
                        // Inside the period the button first turns blue, then isnjsx decides. "1"
                        // keeps the flag at "1". Anything else resets it to "0", greys the button
                        // and shows a non-blank njmsg in red. For example, sfxksdn "1", isnjsx "0"
                        // and njmsg "x" give flag "0", a grey button and "x" in red.
                        if (mSelectFlag != null && mSelectFlag.equals("1")) {
                            mXkhxkTextSj.setVisibility(View.GONE);
                            mXkhxkTextJxxk.setBackground(DrawableUtil.getDrawable(mContext, R.drawable.blue_btn_radius));
                            if (mXkxxBean.getResultset().get(0).getIsnjsx() != null && mXkxxBean.getResultset().get(0).getIsnjsx().equals("1")) {
                                mSelectFlag = "1";
                            } else {
                                mSelectFlag = "0";
                                mXkhxkTextJxxk.setBackground(DrawableUtil.getDrawable(mContext, R.drawable.gary_btn_radius));
                                if (mXkxxBean.getResultset().get(0).getNjmsg() != null && mXkxxBean.getResultset().get(0).getNjmsg().trim().length() > 0) {
                                    mXkhxkTextSj.setVisibility(View.VISIBLE);
                                    mXkhxkTextSj.setTextColor(Color.parseColor("#ff5535"));
                                    mXkhxkTextSj.setText(mXkxxBean.getResultset().get(0).getNjmsg());
                                }
                            }
                            //加载课程列表
                            loadCourseList();
                        } else {
                            // Outside the period the flag keeps the server's sfxksdn value. A
                            // non-null njmsg is appended unless isnjsx is "1".
                            mXkhxkTextSj.setVisibility(View.VISIBLE);
                            mXkhxkTextSj.setTextColor(Color.parseColor("#ff5535"));
                            mXkhxkTextJxxk.setBackground(DrawableUtil.getDrawable(mContext, R.drawable.gary_btn_radius));
                            if (mXkxxBean.getResultset().get(0).getIsnjsx() != null && mXkxxBean.getResultset().get(0).getIsnjsx().equals("1")) {
                                mXkhxkTextSj.setText("非选课时间！");
                            } else {
                                mXkhxkTextSj.setText("非选课时间！" + (mXkxxBean.getResultset().get(0).getNjmsg() != null ? "\n" + mXkxxBean.getResultset().get(0).getNjmsg() : ""));
                            }
                            //加载课程列表
                            loadCourseList();
                        }
                        // The adapter gets the same final flag that gates the continue button, so
                        // row operations follow the same rule.
                        mAdapter.setOperateFlag(mSelectFlag);
                        mLayout404.setVisibility(View.GONE);
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Any exception in parsing or UI updates shows the 404 layout. If fromJson
                    // itself threw, mXkxxBean keeps its previous value.
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // The network or parse error also reveals the content, shows the 404 layout and
                // picks the toast by exception type.
                mActivityXkhxk.setVisibility(View.VISIBLE);
                mLayout404.setVisibility(View.VISIBLE);
                if (e instanceof JSONException) {
                    ToastUtil.show(mContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(mContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                // Accepts every response string as valid.
                return true;
            }
        });
        request.execute(mContext, "zghydx", httpMode);
    }

    /**
     * 加载课程列表
     */
    private void loadCourseList() {
        // Without a summary record there is no xn or xq to send, so no request is made.
        if (mXkxxBean == null || mXkxxBean.getResultset() == null || mXkxxBean.getResultset().size() <= 0) {
            return;
        }
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        // Differs from the summary request in its step and in the xn and xq taken from the
        // summary.
        map.put("step", "getXkxx_xkh_hd");
        map.put("xh", AppConfig.getXh());
        map.put("xn", mXkxxBean.getResultset().get(0).getXn());
        map.put("xq", mXkxxBean.getResultset().get(0).getXq());
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory<>());
                    Gson mGson = builder.create();
                    XkhxkXxList xkhxkXxList = mGson.fromJson(response, XkhxkXxList.class);
                    //添加课程块
                    mCourseItems.addAll(xkhxkXxList.getResultset());
                    // The whole accumulated list is handed to the adapter. refresh clears both the
                    // adapter and the list before reloading, which keeps the two in step.
                    mAdapter.addItems(mCourseItems);
                    // A null resultset makes addAll throw; the catch then shows the second 404
                    // layout.
                    if (mCourseItems != null && mCourseItems.size() > 0) {
                        mLayout4042.setVisibility(View.GONE);
                    } else {
                        mLayout4042.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    mLayout4042.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                // Errors only show a toast. The second 404 layout keeps whatever visibility it
                // had.
                if (e instanceof JSONException) {
                    ToastUtil.show(mContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(mContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(mContext, "zghydx", httpMode);
    }

    /**
     * The adapter and list are cleared first because loadCourseList appends to them. Reloading
     * re-runs the summary request, which requests the list again.
     */
    private void refresh() {
        mAdapter.clearItems();
        mCourseItems.clear();
        loadXkxx();
    }

    /**
     * Needs mXkxxBean with at least one record for xn and xq. In this class it is called only from
     * the confirm button of onDelete's dialog.
     */
    private void cancelCourse(String xkh, String kcdm) {
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "delYxkc_hd");
        map.put("xh", AppConfig.getXh());
        map.put("xkh", xkh);
        map.put("xn", mXkxxBean.getResultset().get(0).getXn());
        map.put("xq", mXkxxBean.getResultset().get(0).getXq());
        map.put("kcdm", kcdm);
        HttpMode httpMode = HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(mContext);
        request.setUrl(url);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    // Reads the first resultset element. flag "1" triggers refresh; otherwise bz
                    // is shown if present, else a generic failure toast. An empty array does
                    // nothing. A missing resultset key makes getJSONArray throw, which ends in the
                    // failure toast.
                    JSONObject mJsonObject = new JSONObject(response);
                    JSONArray mJsonArray = mJsonObject.getJSONArray("resultset");
                    if (mJsonArray != null && mJsonArray.length() > 0) {
                        JSONObject object = mJsonArray.getJSONObject(0);
                        if (object.has("flag") && object.getString("flag") != null && object.getString("flag").equals("1")) {
                            //刷新列表
                            refresh();
                        } else if (object.has("bz") && object.getString("bz") != null) {
                            ToastUtil.show(mContext, object.getString("bz"));
                        } else {
                            ToastUtil.show(mContext, "提交失败");
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, "提交失败");
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if (e instanceof JSONException) {
                    ToastUtil.show(mContext, "服务器无数据返回");
                } else {
                    ToastUtil.show(mContext, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(mContext, "zghydx", httpMode);
    }

    @Override
    public void onDelete(final XkhxkXxBean bean) {
        // Only the positive button calls cancelCourse with the row's xkh and kcdm; the negative
        // button just closes the dialog.
        CustomDialog dialog = new CustomDialog.Builder(mContext)
                .setMessage("确定取消选修当前课程？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        cancelCourse(bean.getXkh(), bean.getKcdm());
                    }
                })
                .setNegativeButton("我再想想", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .create();
        // Not cancelable, so the back key cannot dismiss the dialog; one of its two buttons must
        // be chosen.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onModify(XkhxkXxBean bean) {
        //进入修改选课信息页面
        Intent intent = new Intent(mContext, XkhxkXgxkxxActivity.class);
        // xn and xq come from the summary, and the rest come from the tapped row. Note that
        // sfskbtj is sent under the key "skbtj".
        intent.putExtra("xn", mXkxxBean.getResultset().get(0).getXn());
        intent.putExtra("xq", mXkxxBean.getResultset().get(0).getXq());
        intent.putExtra("kcdm", bean.getKcdm());
        intent.putExtra("kcmc", bean.getKcmc());
        intent.putExtra("xkh", bean.getXkh());
        intent.putExtra("rkjsdm", bean.getRkjsdm());
        intent.putExtra("rkjsxm", bean.getRkjsxm());
        intent.putExtra("trxkb", bean.getTrxkb());
        intent.putExtra("sfgmjc", bean.getSfgmjc());
        intent.putExtra("skbtj", bean.getSfskbtj());
        startActivity(intent);
    }

    @Override
    public void onCourseClick(XkhxkXxBean bean) {
        // The dialog loads the course by kcdm and closes on an outside touch.
        CourseDetailDialog dialog = new CourseDetailDialog(this, R.style.MyDialog);
        dialog.loadCourse(this, bean.getKcdm());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onTeacherClick(XkhxkXxBean bean) {
        // Passes both rkjsdm and rkjsxm so the dialog can load the teacher; an outside touch
        // closes it.
        TeacherDialog dialog = new TeacherDialog(this, R.style.MyDialog);
        dialog.loadTeacher(this, bean.getRkjsdm(), bean.getRkjsxm());
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
