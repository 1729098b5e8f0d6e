/*
 * Shows one detail record for a student (xh) and an xnxq, fetched as JSON from the current user's
 * service URL and written into ten text views. onCreate reads xnxq and xh from the launching
 * Intent. With a non-blank xnxq it hides the xnxq bar and calls loadDetail at once. Otherwise it
 * calls loadXnxqList and wires up the picker, previous and next controls. loadXnxqList fills and
 * sorts xnxqList, then calls updateXnxqView, which picks the entry to show, sets the arrow icons
 * and calls loadDetail. currentXnxq and xnxqList are shared by every path, and each path sets
 * currentXnxq before loadDetail sends it.
 */
package com.dorlalia.activity_kb_common.ui.activity.zsxx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.zsxx.bean.ZsxxDetailBean;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.DebugLog;
import config.Logger;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class ZsxxActivity extends ValvotorActivity {
    @Bind(R.id.zsxx_text_ssl)
    TextView zsxxTextSsl;
    @Bind(R.id.zsxx_text_dy)
    TextView zsxxTextDy;
    @Bind(R.id.zsxx_text_lc)
    TextView zsxxTextLc;
    @Bind(R.id.zsxx_text_ss)
    TextView zsxxTextSs;
    @Bind(R.id.zsxx_text_cwh)
    TextView zsxxTextCwh;
    @Bind(R.id.zsxx_text_ssdj)
    TextView zsxxTextSsdj;
    @Bind(R.id.zsxx_text_cj)
    TextView zsxxTextCj;
    @Bind(R.id.zsxx_text_jbf)
    TextView zsxxTextJbf;
    @Bind(R.id.zsxx_text_jiaf)
    TextView zsxxTextJiaf;
    @Bind(R.id.zsxx_text_jianf)
    TextView zsxxTextJianf;// 减分：
    @Bind(R.id.image)
    ImageView image;
    @Bind(R.id.text)
    TextView text;
    @Bind(R.id.layout_404)
    RelativeLayout layout404;
    @Bind(R.id.top_ll)
    LinearLayout layout_xnxq;
    @Bind(R.id.xnxq_pre)
    ImageView mXnxqPre;
    @Bind(R.id.xnxq_tv)
    TextView mXnxqTv;
    @Bind(R.id.xnxq_next)
    ImageView mXnxqNext;
    /**
     * The xnxq id that loadDetail sends. It comes from the Intent, from updateXnxqView, or from
     * the picker and arrow handlers, and each of these sets it before calling loadDetail.
     */
    private String currentXnxq;//学年学期
    private String studentId;
    private Intent intent;
    private Context context;
    /**
     * Replaced by a fresh list on each list response, then sorted, so index 0 is the first entry
     * in SelectItem's ordering. The picker and both arrow handlers index into it.
     */
    private List<SelectItem> xnxqList = new ArrayList<>();//学年学期
    public String defaultXnxq = "";//默认当前学年学期
    /**
     * Posts the detail request for currentXnxq and studentId, along with the current user's xxdm,
     * userid and usertype. Either of the first two may be null when onCreate found no matching
     * extra. The callback writes to the bound views.
     */
    private void loadDetail() {
        String FWDZ = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> pairs = new HashMap<String, String>();
        pairs.put("action", "Orizsxx");
        pairs.put("step", "detail"); // api接口名称
        pairs.put("xnxq", currentXnxq);
        pairs.put("xh",studentId);
        pairs.put("xxdm", AppConfig.currentUser.xxdm);
        pairs.put("userId",AppConfig.currentUser.userid);
        pairs.put("usertype",AppConfig.currentUser.usertype);
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(FWDZ);
        request.setParams(pairs);
        request.setMethod("POST");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.e("TEST", response);
                try {
                    // 0.解析好后台返回的结果
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    // A null result from Gson, for example for an empty response, shows layout404.
                    // So does any exception thrown while parsing or inside showDetail, which runs
                    // after layout404 was hidden.
                    ZsxxDetailBean resultBean = gson.fromJson(response,
                            ZsxxDetailBean.class);
                    // 1.设置404不显示
                    if(resultBean!=null){
                        layout404.setVisibility(View.GONE);
                        showDetail(resultBean);
                    }else{
                        layout404.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    layout404.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }

            }

            @Override
            public void callbackError(Exception ex) {
                layout404.setVisibility(View.VISIBLE);
                if (ex instanceof JSONException) {
                    Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String encrypted) {
                return true;
            }
        });
        request.execute(context, "xsqj", model);
    }

    /**
     * Fetches the xnxq list with GET through executeCached under the key KB_XNXQ. On success it
     * rebuilds xnxqList and hands off to updateXnxqView, which then calls loadDetail.
     */
    private void loadXnxqList() {
        String FWDZ = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        HashMap<String,String> pairs = new HashMap<String, String>();
        pairs.put("userId", AppConfig.currentUser.userid);
        pairs.put("usertype", AppConfig.currentUser.usertype);
        pairs.put("action", "Orixnxqbjlb");
        pairs.put("step", "xnxq"); // api接口名称
        HttpRequest.HttpMode model = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(FWDZ);
        request.setParams(pairs);
        request.setMethod("GET");
        request.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                xnxqList = new ArrayList<SelectItem>();
                try {
                    JSONObject Obj = new JSONObject(response);
                    JSONArray resultSet = Obj.getJSONArray("resultSet");

                    for (int i = 0; i < resultSet.length(); i++) {
                        JSONObject xnxq = resultSet.getJSONObject(i);
                        String xnxqId = xnxq.get("dm").toString().trim();
                        String xnxqName = xnxq.get("mc").toString().trim();
                        SelectItem selectItem = new SelectItem(xnxqId, xnxqName);
                        // Items without dqxq get "0", so every item has a dqxq set before
                        // updateXnxqView compares it with "1".
                        if (xnxq.has("dqxq")) {
                            selectItem.setDqxq(xnxq.get("dqxq").toString().trim());
                        } else {
                            selectItem.setDqxq("0");
                        }
                        xnxqList.add(selectItem); // 封装学年学期
                    }
                    if (xnxqList != null && xnxqList.size() > 0) {
                        // currentXnxq is taken from the head of the list as received, before
                        // sorting, so updateXnxqView can still match that entry by id. An item
                        // whose dqxq is "1" can override it there.
                        currentXnxq = xnxqList.get(0).getId();
                        defaultXnxq = xnxqList.get(0).getId();
                        Collections.sort(xnxqList);
                        try {
                            updateXnxqView(); // 更新当前学年学期，并根据当前学年学期记载数据
                        } catch (java.lang.Exception e) {
                            // A failure inside updateXnxqView is shown as a toast with its
                            // message, and the parsed list is kept.
                            ToastUtil.show(context,e.getMessage());
                            e.printStackTrace();
                        }
                    }
                } catch (java.lang.Exception e) {
                    // A parse failure leaves xnxqList empty. The arrow handlers treat that as no
                    // list: they show a toast and call loadXnxqList again.
                    e.printStackTrace();
                    xnxqList.clear();
                }
            }

            @Override
            public void callbackError(Exception ex) {
            }

            @Override
            public boolean validate(String encrypted) {
                return false;
            }
        });
        request.executeCached(context, "KB_XNXQ", model);
    }
    /**
     * Fills two groups of five text views from the zsxx and zsbx parts of the bean. A group whose
     * part is null is left as it was, so it keeps whatever it showed for the previously loaded
     * xnxq.
     */
    private void showDetail(ZsxxDetailBean zsxxDetailBean){
        if(zsxxDetailBean.getZsxx() != null){
            zsxxTextSsl.setText(zsxxDetailBean.getZsxx().getSsl());
            zsxxTextDy.setText(zsxxDetailBean.getZsxx().getDy());
            zsxxTextLc.setText(zsxxDetailBean.getZsxx().getLc());
            zsxxTextSs.setText(zsxxDetailBean.getZsxx().getSs());
            zsxxTextCwh.setText(zsxxDetailBean.getZsxx().getCwh());
        }
        if(zsxxDetailBean.getZsbx() != null){
            zsxxTextSsdj.setText(zsxxDetailBean.getZsbx().getSsdj());
            zsxxTextCj.setText(zsxxDetailBean.getZsbx().getCj());
            zsxxTextJbf.setText(zsxxDetailBean.getZsbx().getJbf());
            zsxxTextJiaf.setText(zsxxDetailBean.getZsbx().getJiaf());
            zsxxTextJianf.setText(zsxxDetailBean.getZsbx().getJianf());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zsxx);
        // Binding must come after setContentView, because the binder finds the views in the layout
        // just set. tvTitle is not declared here and comes from the superclass.
        ButterKnife.bind(this);
        tvTitle.setText("住宿信息详情");
        context = this;
        intent=getIntent();
        if(intent.hasExtra("xnxq")&&intent.getStringExtra("xnxq")!=null){
            currentXnxq=intent.getStringExtra("xnxq");
        }
        if(intent.hasExtra("xh")&&intent.getStringExtra("xh")!=null){
            studentId=intent.getStringExtra("xh");
        }
        // Only the else branch installs the picker and arrow listeners, so when xnxq came from the
        // Intent the bar stays hidden and has no handlers.
        if(currentXnxq!=null&&currentXnxq.trim().length()>0){
            layout_xnxq.setVisibility(View.GONE);
            loadDetail();
        }else{
            loadXnxqList();
            layout_xnxq.setVisibility(View.VISIBLE);
            mXnxqTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> list = new ArrayList<>();
                    // The picker shows xnxqList in reverse order, so picker position p maps to
                    // list index size-1-p. With four items, position 0 is index 3 and position 3
                    // is index 0.
                    for (int i = xnxqList.size()-1; i >= 0;  i--) {
                        list.add(xnxqList.get(i).getValue());
                    }
                    new ListPickerDialog(list, context, new OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            currentXnxq = xnxqList.get(xnxqList.size()-1-position).getId();
                            mXnxqTv.setText(xnxqList.get(xnxqList.size()-1-position).getValue());
                            loadDetail();
                            if (xnxqList.size() > 1) {
                                // Position size-1 is list index 0, the first entry, so the back
                                // arrow is disabled. Position 0 is the last entry, so the forward
                                // arrow is disabled. With a single item, both arrows are disabled.
                                if (position == xnxqList.size() - 1) {
                                    mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                                } else if (position == 0) {
                                    mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                                } else {
                                    mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                                    mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                                }
                            }else{
                                mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                                mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                            }

                        }
                    }, 1, "" + mXnxqTv.getText().toString()).show();
                }
            });
            mXnxqNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty list shows a toast and fetches the list again instead of moving.
                    // Otherwise the handler stops with a toast when currentXnxq already equals the
                    // last entry's id, because showNextXnxq has nowhere to go.
                    if (xnxqList != null && xnxqList.size() > 0) {
                        if(currentXnxq.equals(xnxqList.get(xnxqList.size()-1).getId())) {
                            Toast.makeText(context, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
                            return;
                        }
                        showNextXnxq();
                        loadDetail();
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                        loadXnxqList();
                    }
                }
            });

            mXnxqPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (xnxqList != null && xnxqList.size() > 0) {
                        if(currentXnxq.equals(xnxqList.get(0).getId())) {
                            Toast.makeText(context, getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
                            return;
                        }
                        showPrevXnxq();
                        loadDetail();
                    } else {
                        Toast.makeText(context, getResources().getString(R.string.qxzxnxq), Toast.LENGTH_LONG).show();
                        loadXnxqList();
                    }
                }
            });
        }
    }

    /**
     * 更新学年学期
     */
    public void updateXnxqView() {
        // Makes the bar visible when xnxqList has items, then scans the whole list. Every item
        // whose dqxq is "1" or whose id equals currentXnxq becomes current, so the last match sets
        // the label and the arrow states. Example: with three items, currentXnxq equal to item 0's
        // id, and item 1 with dqxq "1", item 0 matches first and item 1 then replaces it. Both
        // arrows end up enabled, since index 1 is neither 0 nor 2.
        if (xnxqList.size() > 0) {
            findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
            try {
                //加载默认的
                for (int i = 0; i < xnxqList.size(); i++) {
                    if (xnxqList.get(i).getDqxq().equals("1") || xnxqList.get(i).getId().equals(currentXnxq)) {
                        currentXnxq = xnxqList.get(i).getId();
                        defaultXnxq = xnxqList.get(i).getId();
                        mXnxqTv.setText(xnxqList.get(i).getValue());
                        if (i == 0) {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                        } else {
                            mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
                        }
                        if (i == xnxqList.size() - 1) {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                        } else {
                            mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
                        }
                    }
                }
            } catch (java.lang.Exception e) {
                e.printStackTrace();
            }
            if(currentXnxq!=null&&currentXnxq.trim().length()>0){
                loadDetail();
            }
        } else {
            findViewById(R.id.top_ll).setVisibility(View.GONE);
            findViewById(R.id.layout_404).setBackgroundColor(ColorUtil.getColor(context, R.color.white));
        }
    }
    /**
     * 显示后一个学期
     */
    public void showNextXnxq() {
        // Finds the current entry by comparing the label text with each item's value, not by id.
        // It then moves to index i+1 and disables forward when that is the last index. The back
        // arrow is enabled up front because any move leaves an entry before it. If no label
        // matches, or the match is the last entry, the loop ends without returning, and the
        // forward arrow is disabled with a toast.
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back);
        for (int i = 0; i < xnxqList.size(); i++) {
            DebugLog.log("第" + i + "个学期：", xnxqList.get(i).getValue());
            if (mXnxqTv.getText().toString().equals(xnxqList.get(i).getValue())) {
                if ((i + 1) < xnxqList.size()) {
                    mXnxqTv.setText(xnxqList.get(i + 1).getValue());
                    currentXnxq = xnxqList.get(i + 1).getId();
                    if ((i + 1) == xnxqList.size() - 1) {
                        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
                    }
                    return;
                }
            }
        }
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward_no);
        Toast.makeText(this, getResources().getString(R.string.myxyxq), Toast.LENGTH_LONG).show();
        DebugLog.log("这是下学期里面", "没有下学期");
    }
    /**
     * 显示前一个学期
     */
    public void showPrevXnxq() {
        // Mirrors showNextXnxq, scanning from the end: a label match at i moves to i-1, and
        // reaching index 0 disables the back arrow. If nothing matches, or the match is at index
        // 0, the back arrow is disabled with a toast.
        mXnxqNext.setImageResource(R.drawable.ic_btn_web_forward);
        for (int i = xnxqList.size() - 1; i >= 0; i--) {
            if (mXnxqTv.getText().toString().equals(xnxqList.get(i).getValue())) {
                if ((i - 1) >= 0) {
                    currentXnxq = xnxqList.get(i - 1).getId();
                    mXnxqTv.setText(xnxqList.get(i - 1).getValue());
                    if ((i - 1) == 0) {
                        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
                    }
                    return;
                }
            }
        }
        mXnxqPre.setImageResource(R.drawable.ic_btn_web_back_no);
        Toast.makeText(this,getResources().getString(R.string.mysyxq), Toast.LENGTH_LONG).show();
    }
}
