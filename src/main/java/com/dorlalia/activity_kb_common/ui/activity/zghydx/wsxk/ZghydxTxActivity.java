/*
 * Shows the student's current course selections for withdrawal, opens course and teacher detail
 * dialogs, and withdraws a chosen course after confirmation. onCreate binds the views, wires the
 * course-reference button and the list adapter, then calls loadTxData. loadTxData GETs the
 * withdrawal data from the user's service URL and fills the summary, term label, withdrawal-period
 * notice and list rows from the first resultset entry. The adapter reports taps back through the
 * three TxActionListener methods. onXgClick confirms and calls withdrawCourse, which sends the
 * withdrawal using term values from the stored returnBean and, on success, clears the list and
 * reloads. returnBean, sftxsdn and txkxkb carry state from each load to these handlers, so a
 * withdrawal depends on a completed load.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.ReturnTxBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TxBean;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.TxHomeAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.HashMap;
import java.util.Map;

import config.AppConfig;

import dialog.CourseDetailDialog;

import dialog.TeacherDialog;

/**
 * 退选界面
 */
public class ZghydxTxActivity extends ValvotorBtnActivity implements TxHomeAdapter.TxActionListener {
    private Context context;
    /**
     * Created once in onCreate with this activity as its listener, so row taps arrive in
     * onKcmcClick, onRkjsClick and onXgClick.
     */
    private TxHomeAdapter adapter;
    /**
     * Holds the last successfully parsed load response; its first resultset entry supplies xn and
     * xq for the reference button and for withdrawCourse.
     */
    private ReturnTxBean returnBean;
    /**
     * Overwritten on every load from the first resultset entry and then possibly forced to "0"
     * when isnjsx is not "1"; the final value is what setEditable receives.
     */
    private String sftxsdn = "0";//是否退选时点: 0-否;1-是
    /**
     * Read only by onXgClick. A null, empty or "0" value selects the confirmation without a coin
     * deduction.
     */
    private String txkxkb = "0";//退选后将扣除的选课币数量

    @Bind(R.id.xkhxk_text_yx)
    TextView mXkhxkTextYx;
    @Bind(R.id.xkhxk_layout_yx)
    LinearLayout mXkhxkLayoutYx;
    @Bind(R.id.xkhxk_text_sj)
    TextView mXkhxkTextSj;
    @Bind(R.id.xkhxk_list)
    ListView mXkhxkList;
    @Bind(R.id.activity_xkhxk)
    LinearLayout mActivityXkhxk;
    @Bind(R.id.tx_text_line)
    TextView mTxTextLine;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.layout_404)
    RelativeLayout mLayout404;
    @Bind(R.id.image2)
    ImageView mImage2;
    @Bind(R.id.text2)
    TextView mText2;
    @Bind(R.id.layout_404_2)
    RelativeLayout mLayout4042;
    @Bind(R.id.akcxk_text_xnxq)
    TextView akcxk_text_xnxq;

    /**
     * The main content stays hidden here and is made visible only once the first load response or
     * error arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zghydx_tx);
        ButterKnife.bind(this);
        context = this;

        tvTitle.setText("退选");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        mActivityXkhxk.setVisibility(View.GONE);

        tv_right.setText("课程参考");
        // Opens KcckActivity with the loaded xn and xq. The click does nothing unless a load has
        // produced a first entry with both values non-blank, which is the same condition under
        // which loadTxData shows the button.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (returnBean != null && returnBean.getResultset() != null && returnBean.getResultset().size() > 0) {
                    if (returnBean.getResultset().get(0).getXn() != null && returnBean.getResultset().get(0).getXq() != null
                            && returnBean.getResultset().get(0).getXn().trim().length() > 0 && returnBean.getResultset().get(0).getXq().trim().length() > 0) {
                        Intent intent = new Intent(context, KcckActivity.class);
                        intent.putExtra("xn", returnBean.getResultset().get(0).getXn());
                        intent.putExtra("xq", returnBean.getResultset().get(0).getXq());
                        startActivity(intent);
                    }
                }
            }
        });
        // Hidden until loadTxData confirms usable xn and xq values.
        tv_right.setVisibility(View.GONE);

        adapter = new TxHomeAdapter(context, this);
        mXkhxkList.setAdapter(adapter);

        // Starts the first fetch. Everything the list and the handlers use comes from its
        // callback.
        loadTxData();
    }

    /**
     * Fetches the withdrawal data and rebuilds the screen. Both 404 layouts are hidden first, then
     * at most one is shown again: layout_404 for a missing or empty resultset or any parse or UI
     * exception, and layout_404_2 for a missing or empty course set. Called again after each
     * successful withdrawal.
     */
    private void loadTxData() {
        String mURL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "getTxxx_hd");
        map.put("xh", AppConfig.getXh());

        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest request = new HttpRequest(context);
        request.setUrl(mURL);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    mLayout404.setVisibility(View.GONE);
                    mLayout4042.setVisibility(View.GONE);
                    mActivityXkhxk.setVisibility(View.VISIBLE);
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                    Gson gson = builder.create();
                    // Assigns the shared field, so later clicks and withdrawCourse see this
                    // response. If parsing throws, the field keeps its previous value.
                    returnBean = gson.fromJson(result, ReturnTxBean.class);
                    if (returnBean != null && returnBean.getResultset() != null && returnBean.getResultset().size() > 0) {
                        // The term label is shown trimmed and only when xnxqmc is non-blank;
                        // otherwise it is hidden.
                        if (returnBean.getResultset().get(0).getXnxqmc() != null && returnBean.getResultset().get(0).getXnxqmc().trim().length() > 0) {
                            akcxk_text_xnxq.setVisibility(View.VISIBLE);
                            akcxk_text_xnxq.setText(returnBean.getResultset().get(0).getXnxqmc().trim());
                        } else {
                            akcxk_text_xnxq.setVisibility(View.GONE);
                        }

                        if (returnBean.getResultset().get(0).getXn() != null && returnBean.getResultset().get(0).getXn().trim().length() > 0
                                && returnBean.getResultset().get(0).getXq() != null && returnBean.getResultset().get(0).getXq().trim().length() > 0) {
                            tv_right.setVisibility(View.VISIBLE);
                        } else {
                            tv_right.setVisibility(View.GONE);
                        }

                        // Builds the selection summary from three fields. For example, yxms "3",
                        // yxxf "6" and yxfy "1200" give "3门﹑6学分;课程学分费用预算总额：1200元".
                        mXkhxkTextYx.setText(returnBean.getResultset().get(0).getYxms() + "门﹑" + returnBean.getResultset().get(0).getYxxf() + "学分;课程学分费用预算总额：" + returnBean.getResultset().get(0).getYxfy() + "元");

                        // The server's sftxsdn and txkxkb replace the defaults on every load,
                        // including with null if the response omits them.
                        sftxsdn = returnBean.getResultset().get(0).getSftxsdn();
                        txkxkb = returnBean.getResultset().get(0).getTxkxkb();
                        // Withdrawal stays enabled only when both sftxsdn and isnjsx equal "1".
                        // For example, sftxsdn "1" with isnjsx "0" sets sftxsdn to "0" and shows a
                        // non-blank njmsg in red.
                        if (sftxsdn != null && sftxsdn.equals("1")) {
                            if (returnBean.getResultset().get(0).getIsnjsx() != null && returnBean.getResultset().get(0).getIsnjsx().equals("1")) {
                                sftxsdn = "1";
                                // In the enabled case the notice text is hidden and the
                                // tx_text_line view is shown instead.
                                mXkhxkTextSj.setTextColor(Color.parseColor("#999999"));
                                mTxTextLine.setVisibility(View.VISIBLE);
                                mXkhxkTextSj.setVisibility(View.GONE);
                            } else {
                                sftxsdn = "0";//非退选时间
                                if (returnBean.getResultset().get(0).getNjmsg() != null && returnBean.getResultset().get(0).getNjmsg().trim().length() > 0) {
                                    mXkhxkTextSj.setTextColor(Color.parseColor("#ff5535"));
                                    mXkhxkTextSj.setVisibility(View.GONE);
                                    if (returnBean.getResultset().get(0).getNjmsg() != null && returnBean.getResultset().get(0).getNjmsg().trim().length() > 0) {
                                        mXkhxkTextSj.setText(returnBean.getResultset().get(0).getNjmsg());
                                        mXkhxkTextSj.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            // This is outside the withdrawal period. A non-null njmsg is appended
                            // to the notice unless isnjsx is "1".
                            mXkhxkTextSj.setTextColor(Color.parseColor("#ff5535"));
                            mXkhxkTextSj.setVisibility(View.VISIBLE);
                            if (returnBean.getResultset().get(0).getIsnjsx() != null && returnBean.getResultset().get(0).getIsnjsx().equals("1")) {
                                mXkhxkTextSj.setText("非退选时间！");
                            } else {
                                mXkhxkTextSj.setText("非退选时间！" + (returnBean.getResultset().get(0).getNjmsg() != null ? "\n" + returnBean.getResultset().get(0).getNjmsg() : ""));
                            }
                        }

                        // Rows are added before the editable flag is applied, and an empty course
                        // set still reaches the adapter before the empty-state layout appears.
                        if (returnBean != null && returnBean.getResultset() != null && returnBean.getResultset().get(0) != null && returnBean.getResultset().get(0).getKcset() != null) {
                            adapter.addItems(returnBean.getResultset().get(0).getKcset());
                            adapter.setEditable(sftxsdn);
                            if (returnBean.getResultset().get(0).getKcset().size() == 0) {
                                mLayout4042.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mLayout4042.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A response with no resultset entries hides the reference button, the
                        // line and the summary block and shows only layout_404.
                        tv_right.setVisibility(View.GONE);
                        mTxTextLine.setVisibility(View.GONE);
                        mXkhxkLayoutYx.setVisibility(View.GONE);
                        mLayout404.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // Any exception during parsing or view updates produces the same empty state
                    // as a missing resultset. Views set before the exception keep their new state.
                    tv_right.setVisibility(View.GONE);
                    mTxTextLine.setVisibility(View.GONE);
                    mXkhxkLayoutYx.setVisibility(View.GONE);
                    mLayout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A request error reveals the main content together with layout_404 and hides the
                // reference button. The summary and line views are left as they were.
                mLayout404.setVisibility(View.VISIBLE);
                mActivityXkhxk.setVisibility(View.VISIBLE);
                tv_right.setVisibility(View.GONE);
            }

            @Override
            public boolean validate(String result) {
                return false;
            }
        });
        request.execute(context, "zghydx", mHttpMode);
    }

    @Override
    public void onKcmcClick(TxBean bean) {
        CourseDetailDialog detail = new CourseDetailDialog(ZghydxTxActivity.this, R.style.MyDialog);
        detail.loadCourse(ZghydxTxActivity.this, bean.getKcdm());
        detail.setCanceledOnTouchOutside(true);
        detail.show();
    }

    @Override
    public void onRkjsClick(TxBean bean) {
        TeacherDialog tea = new TeacherDialog(ZghydxTxActivity.this, R.style.MyDialog);
        tea.loadTeacher(ZghydxTxActivity.this, bean.getRkjsdm(), bean.getRkjsxm());
        tea.setCanceledOnTouchOutside(true);
        tea.show();
    }

    @Override
    public void onXgClick(final TxBean bean) {
        if (txkxkb != null && txkxkb.length() > 0 && !txkxkb.equals("0")) {
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("您确定要退选当前选课课程？退选课程将扣除下学期" + txkxkb + "个选课币")
                    .setPositiveButton("确认退选",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    // Closes the dialog, then withdraws this row using its xkh and
                                    // kcdm.
                                    withdrawCourse(bean.getXkh(), bean.getKcdm());
                                }
                            })
                    .setNegativeButton("我再想想",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
            // Non-cancelable, so only the two buttons dismiss it and the back key does not.
            dialog.setCancelable(false);
            dialog.show();
        } else {
            CustomDialog dialog = new CustomDialog.Builder(context)
                    .setMessage("您确定要退选当前选课课程？")
                    .setPositiveButton("确认退选",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                    withdrawCourse(bean.getXkh(), bean.getKcdm());
                                }
                            })
                    .setNegativeButton("我再想想",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).create();
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    /**
     * Sends the withdrawal request. xn and xq are read from the first entry of the stored
     * returnBean, which has at least one entry whenever the list shows rows, because rows are only
     * added from that entry.
     */
    private void withdrawCourse(String xkh, String kcdm) {
        String mURL = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "txKc_hd");
        map.put("xh", AppConfig.getXh());
        map.put("xkh", xkh);
        map.put("xn", returnBean.getResultset().get(0).getXn());
        map.put("xq", returnBean.getResultset().get(0).getXq());
        map.put("kcdm", kcdm);
        HttpRequest.HttpMode mHttpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        final HttpRequest request = new HttpRequest(context);
        request.setUrl(mURL);
        request.setParams(map);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String result) {
                try {
                    GsonBuilder builder = new GsonBuilder();
                    builder.registerTypeAdapterFactory(new GsonTypeAdapterFactory());
                    Gson gson = builder.create();
                    // This local returnBean hides the field, so a withdrawal reply never replaces
                    // the loaded data used elsewhere.
                    TjPassListBean returnBean = gson.fromJson(result, TjPassListBean.class);
                    if (returnBean != null && returnBean.getResultset() != null && returnBean.getResultset().size() > 0) {
                        // A flag of "1" means success: the list is emptied before loadTxData adds
                        // the fresh course set. Any other flag shows the server's trimmed bz
                        // message, or "退选失败" when bz is blank.
                        if (returnBean.getResultset().get(0).getFlag().trim().equals("1")) {
                            adapter.clear();
                            loadTxData();
                        } else {
                            if (returnBean.getResultset().get(0).getBz() != null && returnBean.getResultset().get(0).getBz().trim().length() > 0) {
                                ToastUtil.show(context, returnBean.getResultset().get(0).getBz().trim());
                            } else {
                                ToastUtil.show(context, "退选失败");
                            }
                        }
                    }

                } catch (Exception e) {
                    // Parse errors and an empty resultset end silently, and the list keeps its
                    // current rows.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException error shows "暂无数据"; every other error shows the
                // network-unavailable message.
                if (error instanceof org.json.JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String result) {

                return false;
            }
        });
        request.execute(context, "zghydx", mHttpMode);
    }
}
