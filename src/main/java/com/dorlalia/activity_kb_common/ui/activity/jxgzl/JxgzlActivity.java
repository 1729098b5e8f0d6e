/*
 * Shows the jxlc entries of one xnxq entry and lets the user move between xnxq entries. onCreate
 * binds the views, attaches the adapter and calls loadXnxqData, which fetches every xnxq entry
 * together with its jxlc list in a single GET request. When entries arrive, setupXnxqPicker copies
 * them into xnxq and builds the picker. updateXnxqSelection then shows the entry at selectedIndex,
 * sets the arrow icons and hands that entry's jxlc list to the adapter through refreshJxlcList.
 * The arrows, the picker and the adapter's item clicks all act on that shared index. A tapped jxlc
 * bean opens JxgzlXqActivity with the selected code.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgzl;

import android.content.Context;
import android.content.Intent;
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
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.jxgzl.bean.JxgzlReturn;
import com.dorlalia.activity_kb_common.bean.jxgzl.bean.JxlcBean;
import com.dorlalia.activity_kb_common.bean.jxgzl.bean.XnxqBean;
import com.dorlalia.activity_kb_common.ui.activity.jxgzl.adapter.JxgzlAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class JxgzlActivity extends ValvotorBtnActivity implements JxgzlAdapter.ItemClickListener {

    /**
     * Set to this in onCreate before the adapter is built or any request runs, since both use it.
     */
    private Context context;
    @Bind(R.id.xnxq_pre)
    ImageView mXnxqPre;
    @Bind(R.id.xnxq_tv)
    TextView mXnxqTv;
    @Bind(R.id.xnxq_next)
    ImageView mXnxqNext;
    @Bind(R.id.rl_xnxq)
    RelativeLayout mRlXnxq;
    @Bind(R.id.xnxq_container)
    LinearLayout mXnxqContainer;
    @Bind(R.id.jxgzl_list_kcxx)
    ListView mJxpjListKcxx;
    @Bind(R.id.jxgzl_text_fg)
    TextView mTextFg;
    private JxgzlAdapter adapter;
    /**
     * Server data, appended to only by the single load that onCreate starts; onClick checks its
     * size before changing selectedIndex.
     */
    private List<XnxqBean> xnxqList = new ArrayList<>();
    /**
     * Rebuilt by setupXnxqPicker as a copy of xnxqList in the same order, so the indexes checked
     * against xnxqList in onClick are also valid here.
     */
    private List<XnxqBean> xnxq=new ArrayList<>();
    private List<JxlcBean> jxlcList = new ArrayList<>();
    private ListPickerDialog xnxqPicker;
    @Bind(R.id.screen_404_image)
    RelativeLayout mLayout404;
    /**
     * Index into xnxq, kept between 0 and size minus 1 by the checks in onClick; the picker sets
     * it to the tapped position directly.
     */
    private int selectedIndex = 0;
    /**
     * Dm of the entry at selectedIndex, refreshed on every selection change and sent as the "xnxq"
     * extra to the detail screen.
     */
    private String selectedXnxqCode = "";
    private String xnxqCode = "", jxlcCode = "";

    /**
     * Sends userId, usertype, action and step to the service URL of AppConfig.currentUser; the
     * response fills xnxqList and decides which views are visible.
     */
    private void loadXnxqData() {
        String serviceName = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "oriJxgzl");
        params.put("step", "GetXnXqJxLc");
        HttpRequest.HttpMode httpm = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(serviceName);
        request.setParams(params);
        request.setRequestMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String rets) {
                try {
                    // A parse failure or a null result throws here. The catch below logs it and
                    // shows the 404 state with a message.
                    JxgzlReturn jr = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create().fromJson(rets, JxgzlReturn.class);
                    xnxqList.addAll(jr.getXnxq());
                    // On an empty list the 404 view is shown and the selector row hidden, and
                    // xnxqPicker is never created, which is why onClick null-checks it.
                    if (xnxqList != null && xnxqList.size() > 0) {
                        mLayout404.setVisibility(View.GONE);
                        mTextFg.setVisibility(View.VISIBLE);
                        mRlXnxq.setVisibility(View.VISIBLE);
                        // Runs only on a non-empty list, because setupXnxqPicker and
                        // updateXnxqSelection read xnxq at selectedIndex.
                        setupXnxqPicker();
                    } else {
                        mLayout404.setVisibility(View.VISIBLE);
                        mTextFg.setVisibility(View.GONE);
                        mRlXnxq.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    mLayout404.setVisibility(View.VISIBLE);
                    mTextFg.setVisibility(View.GONE);
                    mRlXnxq.setVisibility(View.GONE);
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void callbackError(Exception ex) {
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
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

    /**
     * Builds the display names from Mc in list order, so a picker position equals an index into
     * xnxq; the label text passed in is read before updateXnxqSelection below sets it.
     */
    private void setupXnxqPicker() {
        xnxq=new ArrayList<>();
        List<String> display = new ArrayList<>();
        for (int i = 0; i < xnxqList.size(); i++) {
            display.add(xnxqList.get(i).getMc());
            xnxq.add(xnxqList.get(i));
        }
        // 初始化选择器
        xnxqPicker = new ListPickerDialog(display, context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedIndex = position;
                updateXnxqSelection();
            }
        }, 1,"" + mXnxqTv.getText().toString());

        // Shows the entry at selectedIndex, 0 on first load, without waiting for a picker tap.
        updateXnxqSelection();
    }

    /**
     * xnxq_pre moves toward the end of the list and xnxq_next toward index 0, so their icons dim
     * at the last index and at 0; with 3 entries at index 0, next is dimmed and pre is active.
     */
    private void updateXnxqSelection() {
        mXnxqTv.setText(xnxq.get(selectedIndex).getMc());
        selectedXnxqCode = xnxq.get(selectedIndex).getDm();
        if (selectedIndex == (xnxq.size() - 1)) {
            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        } else {
            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        }
        if (selectedIndex == 0) {
            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        } else {
            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        }
        refreshJxlcList();
    }

    /**
     * The adapter gets the jxlc list even when it is null or empty; then only the 404 view is
     * shown, and the selector stays visible.
     */
    private void refreshJxlcList() {
        jxlcList = xnxq.get(selectedIndex).getJxlc();
        adapter.setBeans(jxlcList);
        if (jxlcList != null && jxlcList.size() > 0) {
            mLayout404.setVisibility(View.GONE);

        } else {
            mLayout404.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With 3 entries at index 2, xnxq_pre shows the no-more-data toast, while xnxq_next moves to 1
     * and refreshes everything through updateXnxqSelection.
     */
    @OnClick({R.id.xnxq_pre, R.id.xnxq_tv, R.id.xnxq_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.xnxq_pre:
                //刷新数据
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                } else if (selectedIndex == (xnxqList.size() - 1)) {
                    ToastUtil.show(context, "没有数据了哦");
                } else {
                    selectedIndex += 1;
                    updateXnxqSelection();
                }

                break;
            case R.id.xnxq_tv:
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                } else {
                    // Needed because the picker exists only after a successful non-empty load.
                    if (xnxqPicker != null) {
                        xnxqPicker.show();
                    }
                }

                break;
            case R.id.xnxq_next:
                if (xnxqList.size() == 0) {
                    ToastUtil.show(context, "暂无学年学期信息");
                } else {
                    if (selectedIndex == 0) {
                        ToastUtil.show(context, "没有数据了哦");
                    } else {
                        selectedIndex -= 1;

                        updateXnxqSelection();
                    }
                }

                break;
        }
    }

    /**
     * Order matters: views must be bound before tvTitle and the list are used, and context and
     * adapter must exist before loadXnxqData, whose callback calls adapter.setBeans.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jxgzl);
        ButterKnife.bind(this);
        tvTitle.setText("教学工作量");
        context = this;
        HideRight1AreaBtn();
        HideRightAreaBtn();
        adapter = new JxgzlAdapter(context, this);
        mJxpjListKcxx.setAdapter(adapter);
        loadXnxqData();

    }

    /**
     * The four extra keys must match the ones JxgzlXqActivity.onCreate reads.
     */
    @Override
    public void onBeanClick(JxlcBean bean) {
        Intent intent = new Intent(context, JxgzlXqActivity.class);
        intent.putExtra("xnxq", selectedXnxqCode);
        intent.putExtra("jslc", bean.getLcdm());
        intent.putExtra("jslcmc", bean.getLcmc());
        intent.putExtra("hj",bean.getGzlhj());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
