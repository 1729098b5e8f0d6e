/*
 * Shows the details of one class exercise. onCreate reads the grouping flag, exercise code and
 * name from the intent, binds the views, and wires a floating button that opens DtqkActivity for
 * the same exercise code; it then calls loadLxxq. loadLxxq sends one GET request whose step
 * depends on sffz, and its callback parses the reply with Gson into either the ungrouped or the
 * grouped bean and fills the matching layouts. In the ungrouped case entries are split into
 * submitted and pending lists with one overall correct rate. In the grouped case each group gets a
 * submitted block and a pending block, and the submitted block carries the group's own rate. The
 * sffz, lxdm and lxmc fields are shared by onCreate, the request and its callback.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.DtqkBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.DtqkBeanFz;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.LxxqBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnLxxqBean;
import com.dorlalia.activity_kb_common.bean.ktlx.bean.ReturnLxxqBeanFz;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.LayoutOption;
import com.dorlalia.activity_kb_common.ui.activity.ktlx.option.LxxqOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.melnykov.fab.FloatingActionButton;
import com.melnykov.fab.ObservableScrollView;

import network.HttpRequest;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

public class KtlxLxxqActivity extends ValvotorBtnActivity {
    private Context context;

    @Bind(R.id.lxxq_bfz_layout)
    LinearLayout mLxxqBfzLayout;
    @Bind(R.id.lxxq_wtj_layout)
    LinearLayout mLxxqWtjLayout;
    @Bind(R.id.activity_ktlx_lxxq)
    LinearLayout mActivityKtlxLxxq;
    @Bind(R.id.lxxq_fz_layout)
    LinearLayout mLxxqFzLayout;
    @Bind(R.id.lxxq_wtj_fz_layout)
    LinearLayout mLxxqWtjFzLayout;
    @Bind(R.id.zql_text)
    TextView mZqlText;
    @Bind(R.id.myScroll)
    ObservableScrollView mScrollView;
    @Bind(R.id.ytj_rs_text)
    TextView mYtjRsText;
    @Bind(R.id.wtj_rs_text)
    TextView mWtjRsText;

    private Intent intent;
    /**
     * Only "0" and "1" are handled: any other value adds no step to the request, and the callback
     * then fills nothing.
     */
    private String sffz = "0";//是否分组
    private String lxdm = "";//练习代码
    private String lxmc = "";//练习名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ktlx_lxxq);
        ButterKnife.bind(this);
        context = this;

        // This placeholder title is replaced by lxmc just below, which keeps its default when no
        // lxmc extra was sent.
        tvTitle.setText("课堂练习");
        HideRight1AreaBtn();
        HideRight2AreaBtn();

        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sffz")) {
                sffz = intent.getStringExtra("sffz");
            }
            if (intent.hasExtra("lxdm")) {
                lxdm = intent.getStringExtra("lxdm");
            }
            if (intent.hasExtra("lxmc")) {
                lxmc = intent.getStringExtra("lxmc");
            }
            tvTitle.setText(lxmc);
        }

        // This is the same view the binder already stored in mScrollView; the lookup is repeated
        // before the button is attached.
        mScrollView = (ObservableScrollView) findViewById(R.id.myScroll);
        FloatingActionButton mFab = (FloatingActionButton) findViewById(R.id.fab);
        // Attaching lets the floating button respond to scrolling of the exercise list.
        mFab.attachToScrollView(mScrollView);
        mFab.setColorNormal(Color.parseColor("#ffffffff"));
        //点击浮动按钮，进入答题情况界面
        mFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the exercise code is passed on; the grouping flag stays in this screen.
                Intent intent = new Intent(context, DtqkActivity.class);
                intent.putExtra("lxdm", lxdm);
                startActivity(intent);
            }
        });

        // Runs last, after binding and the button setup, because the callback writes into the
        // bound views.
        loadLxxq();
    }

    /**
     * 加载练习详情
     */
    private void loadLxxq() {
        // Every exercise request goes to the same controller page. The action and step params pick
        // the operation, and the user id and type come from the logged-in user in AppConfig.
        String serviceUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("userId", AppConfig.currentUser.userid);
        headerMap.put("usertype", AppConfig.currentUser.usertype);
        headerMap.put("action", "oriKtlx");
        // The step must agree with the branch the callback takes, since both read the same sffz
        // value.
        switch (sffz) {
            case "0"://不分组
                headerMap.put("step", "tea_lxxq_not_fz");
                break;
            case "1"://分组
                headerMap.put("step", "tea_lxxq_fz");
                break;
        }
        headerMap.put("lxdm", lxdm);

        HttpRequest.HttpMode mMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest mHttpRequest = new HttpRequest(context);
        mHttpRequest.setUrl(serviceUrl);
        mHttpRequest.setParams(headerMap);
        mHttpRequest.setMethod("GET");
        mHttpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String obj) {
                Logger.d(obj);
                try {
                    if (sffz.equals("0")) {//不分组
                        mZqlText.setVisibility(View.VISIBLE);
                        mLxxqFzLayout.setVisibility(View.GONE);
                        mLxxqWtjFzLayout.setVisibility(View.GONE);

                        // In the ungrouped reply each ktlx entry becomes one row, and each row is
                        // counted as one person.
                        GsonBuilder gsonb = new GsonBuilder();
                        gsonb.registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnLxxqBean>());
                        Gson gson = gsonb.create();
                        ReturnLxxqBean lxxqBean = gson.fromJson(obj, ReturnLxxqBean.class);
                        // Clearing first keeps a repeated load from appending duplicate rows.
                        mLxxqBfzLayout.removeAllViews();//移除所有已添加的布局
                        mLxxqWtjLayout.removeAllViews();
                        // Sorts the list in place. A null ktlx list throws here, and the catch
                        // below shows a no-data message, leaving the layouts empty.
                        Collections.sort(lxxqBean.getKtlx());//对返回的数据排序
                        int zql = 0;//正确的题量
                        int zqs = 0;//总的题量
                        for (LxxqBean bean : lxxqBean.getKtlx()) {
                            LxxqOption option = new LxxqOption(context);
                            option.setUibFz(bean);
                            // A non-empty ys marks the entry as submitted. Only submitted entries
                            // add their dtqk items to the totals, and a null dtqk there throws
                            // into the catch below.
                            if (bean.getYs() != null && bean.getYs().length() > 0) {//有答案已经完成
                                mLxxqBfzLayout.addView(option);
                                for (DtqkBean dtBean : bean.getDtqk()) {
                                    zqs++;
                                    if (dtBean.getIszq() != null && dtBean.getIszq().equals("1")) {
                                        zql++;//正确的题量
                                    }
                                }
                            } else {//没答案表示没有完成
                                mLxxqWtjLayout.addView(option);
                            }

                            // The counts are rewritten on every pass, so after the loop they equal
                            // the final child counts; for example, three submitted and two pending
                            // show "3人" and "2人". With an empty list they are never set.
                            mYtjRsText.setVisibility(View.VISIBLE);
                            mWtjRsText.setVisibility(View.VISIBLE);
                            mYtjRsText.setText(mLxxqBfzLayout.getChildCount() + "人");
                            mWtjRsText.setText(mLxxqWtjLayout.getChildCount() + "人");
                        }

                        // A null list has already thrown at the sort, so the hidden case here is
                        // only an empty list.
                        if (lxxqBean.getKtlx() != null && lxxqBean.getKtlx().size() > 0) {
                            mLxxqWtjLayout.setVisibility(View.VISIBLE);
                        } else {
                            mLxxqWtjLayout.setVisibility(View.GONE);
                        }

                        // Integer arithmetic truncates: 7 correct out of 9 gives 700 / 9 = 77,
                        // shown as 正确率77%. The zqs check avoids dividing by zero when no submitted
                        // answers exist.
                        if (zqs > 0) {
                            mZqlText.setText("正确率" + zql * 100 / zqs + "%");
                        } else {
                            mZqlText.setText("正确率0%");
                        }
                    } else if (sffz.equals("1")) {//分组
                        mZqlText.setVisibility(View.GONE);
                        mLxxqBfzLayout.setVisibility(View.GONE);
                        mLxxqWtjLayout.setVisibility(View.GONE);

                        // In the grouped reply each ktlx entry is one group, and its dtqk holds
                        // one entry per person.
                        GsonBuilder gsonb2 = new GsonBuilder();
                        gsonb2.registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnLxxqBeanFz>());
                        Gson gson3 = gsonb2.create();
                        ReturnLxxqBeanFz lxxqBeanFz = gson3.fromJson(obj, ReturnLxxqBeanFz.class);
                        mLxxqFzLayout.removeAllViews();//移除所有已添加的布局
                        mLxxqWtjFzLayout.removeAllViews();
                        int ytjrs = 0;
                        int wtjrs = 0;
                        // A null ktlx list throws here and ends in the catch below.
                        for (int i = 0; i < lxxqBeanFz.getKtlx().size(); i++) {
                            // o1 collects the group's submitted entries and o2 its pending ones.
                            // Both are added to their containers even when they are empty.
                            LayoutOption o1 = new LayoutOption(context);
                            LayoutOption o2 = new LayoutOption(context);
                            o2.setOptionText("第" + (i + 1) + "组");

                            List<DtqkBeanFz> dtqk = lxxqBeanFz.getKtlx().get(i).getDtqk();
                            // The list is sorted in place before the rows are built, so the
                            // display order follows the bean's own ordering.
                            Collections.sort(dtqk);//对返回的数据排序
                            int zql = 0;//正确的题量
                            // This counter is kept per group for the rate, while ytjrs and wtjrs
                            // keep running across all groups.
                            int yts = 0;//已提交数
                            for (int j = 0; j < dtqk.size(); j++) {
                                DtqkBeanFz dtBean = dtqk.get(j);
                                LxxqOption option = new LxxqOption(context);
                                option.setUiFz(dtBean);
                                if (dtBean.getYs() != null && dtBean.getYs().length() > 0) {
                                    yts++;
                                    if (dtBean.getIszq() != null && dtBean.getIszq().equals("1")) {
                                        zql++;//正确的题量
                                    }
                                    o1.addView(option);//已提交
                                    ytjrs++;
                                } else {
                                    o2.addView(option);//未提交
                                    wtjrs++;
                                }
                            }

                            // For example, 4 submitted with 3 correct in the second group gives
                            // 第2组正确率75%. A group with no submissions shows only its name.
                            if (yts > 0) {
                                o1.setOptionText("第" + (i + 1) + "组" + "正确率" + zql * 100 / yts + "%");
                            } else {
                                o1.setOptionText("第" + (i + 1) + "组");
                            }

                            mLxxqFzLayout.addView(o1);
                            mLxxqWtjFzLayout.addView(o2);
                        }

                        mYtjRsText.setVisibility(View.VISIBLE);
                        mWtjRsText.setVisibility(View.VISIBLE);
                        mYtjRsText.setText(ytjrs + "人");
                        mWtjRsText.setText(wtjrs + "人");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSON error is reported as no data; anything else is reported as a network
                // problem.
                if (error instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String vali) {
                return false;
            }
        });

        mHttpRequest.send(context, "ktlx", mMode);
    }
}
