/*
 * Shows the record for one selected xnxq entry. onCreate binds the views, wires two tap handlers
 * and calls loadXnxqList, which fetches the entries and picks the one whose dqxq is "1", or else
 * the first. It then builds a ListPickerDialog over the names and calls loadScoreDetail, which
 * requests that entry's data and passes the parsed ReturnCkzhcpBean to bindScoreDetail to fill the
 * name line and two row containers. The selected code and name, the picker and queryState are
 * shared across these steps and decide what taps on the xnxq layout and the detail row do.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckzhcpcj;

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
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.KccjlrXnxqBean;
import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.ExtendBean;
import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.ReturnCkzhcpBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.KycgTitleToValueOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;
import config.Logger;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class CkzhcpcjActivity extends ValvotorBtnActivity {

    @Bind(R.id.activity_zhcjcp_xnxq_text)
    TextView mActivityZhcjcpXnxqText;
    @Bind(R.id.activity_zhcjcp_xnxq_layout)
    LinearLayout mActivityZhcjcpXnxqLayout;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    @Bind(R.id.activity_zhcjcp_date_layout)
    LinearLayout mActivityZhcjcpDateLayout;
    @Bind(R.id.zhcjcp_text_xm)
    TextView mZhcjcpTextXm;
    @Bind(R.id.zhcjcp_text_title_tzzd)
    TextView mZhcjcpTextTitleTzzd;
    @Bind(R.id.person_information_view_information_arrows_image_button)
    ImageView mArrowsImageButton;
    @Bind(R.id.zhcjcp_layout_title_tzzd)
    LinearLayout mZhcjcpLayoutTitleTzzd;
    @Bind(R.id.zhcjcp_layout_tzzd)
    LinearLayout mZhcjcpLayoutTzzd;
    @Bind(R.id.zhcjcp_layout_zzcp)
    LinearLayout mZhcjcpLayoutZzcp;
    @Bind(R.id.zhcjcp_text_title_zzcpcj)
    TextView mZhcjcpTextTitleZzcpcj;
    @Bind(R.id.zhcjcp_text_zzcpcj)
    TextView mZhcjcpTextZzcpcj;
    @Bind(R.id.kycg_part_image)
    ImageView mKycgPartImage;
    @Bind(R.id.zhcjcp_layout_zzcpcj)
    LinearLayout mZhcjcpLayoutZzcpcj;
    private Context activityContext;
    /**
     * Stays null until a list load succeeds. onClick treats a non-null picker as the sign that the
     * list never needs fetching again.
     */
    private ListPickerDialog xnxqPopup;
    private List<String> xnxqNames;
    private List<KccjlrXnxqBean> xnxqBeans;
    /**
     * Code and name both start empty, so tapping the detail row does nothing until loadXnxqList
     * has picked an entry.
     */
    private String selectedXnxqCode = "";
    private String selectedXnxqName = "";
    /**
     * "1" lets a tap on the xnxq layout retry loadXnxqList. "0" is set when the server returned no
     * entries, and then a tap only shows a toast.
     */
    private String queryState = "1";
    /**
     * Tracks whether the collapsible tzzd rows are shown; the first tap on the header sets it true
     * and shows them.
     */
    private boolean detailExpanded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckzhcpcj);
        // Must come after setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        activityContext = this;
        HideRightAreaBtn();
        tvTitle.setText("综合测评成绩");
        xnxqNames = new ArrayList<>();
        xnxqBeans = new ArrayList<>();
        mZhcjcpLayoutTitleTzzd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detailExpanded = !detailExpanded;
                if (detailExpanded) {
                    mZhcjcpLayoutTzzd.setVisibility(View.VISIBLE);
                    mArrowsImageButton.setImageResource(R.drawable.ic_arrow_up);
                } else {
                    mZhcjcpLayoutTzzd.setVisibility(View.GONE);
                    mArrowsImageButton.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
        mZhcjcpLayoutZzcpcj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen only when both code and name are non-blank, passing them
                // as the xnxqmc and xnxqdm extras.
                if (selectedXnxqCode != null && selectedXnxqCode.trim().length() > 0 && selectedXnxqName != null && selectedXnxqName.trim().length() > 0) {
                    Intent detailIntent = new Intent();
                    detailIntent.setClass(activityContext, CkzhcpXqActivity.class);
                    detailIntent.putExtra("xnxqmc", selectedXnxqName);
                    detailIntent.putExtra("xnxqdm", selectedXnxqCode);
                    startActivity(detailIntent);
                }
            }
        });
        loadXnxqList();
    }

    @OnClick(R.id.activity_zhcjcp_xnxq_layout)
    public void onClick() {
        // Once the picker exists it is simply shown again; the list is fetched only while no
        // picker has been built.
        if (xnxqPopup != null) {
            xnxqPopup.show();
            return;
        } else {
            // With no picker, "0" means an earlier load found nothing, so only a toast appears,
            // while "1" retries the fetch. A flag response or a parse failure leaves queryState at
            // "1", so those cases can be retried.
            if (queryState.equals("0")) {
                ToastUtil.show(activityContext,"暂无数据");
            } else if (queryState.equals("1")) {
                loadXnxqList();
            }
        }
    }

    private void loadXnxqList() {
        // The lists are cleared here and again in the callback, so entries from an earlier
        // response never mix with a new one.
        xnxqBeans.clear();
        xnxqNames.clear();
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        params.put("step", "xnxq");
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                Logger.d("result=" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    // A response with a flag key counts as a failure: only a toast is shown, no
                    // picker is built and queryState stays "1".
                    if (jo.has("flag")) {
                        ToastUtil.show(activityContext, "解密失败");
                    } else {
                        JSONArray ja = jo.getJSONArray("resultSet");
                        if (ja.length() > 0) {
                            xnxqBeans.clear();
                            xnxqNames.clear();
                            for (int i = 0; i < ja.length(); i++) {
                                JSONObject jo1 = ja.getJSONObject(i);
                                // getString throws JSONException when an entry lacks dm, mc or
                                // dqxq, and the catch below then shows the empty-state view.
                                String dm = jo1.getString("dm");
                                String mc = jo1.getString("mc");
                                String dqxq = jo1.getString("dqxq");
                                KccjlrXnxqBean bean = new KccjlrXnxqBean(dm, mc, dqxq);
                                xnxqBeans.add(bean);
                                // When several entries have dqxq "1", the last one wins, because
                                // each match overwrites the selection.
                                if (dqxq != null && dqxq.equals("1")) {
                                    selectedXnxqCode = dm;
                                    selectedXnxqName = mc;
                                }
                            }
                            // Names are copied in bean order, so one picker position indexes both
                            // xnxqNames and xnxqBeans.
                            for (int i = 0; i < xnxqBeans.size(); i++) {
                                xnxqNames.add(xnxqBeans.get(i).getMc());
                            }
                            if (selectedXnxqCode != null && selectedXnxqCode.trim().length() > 0 && selectedXnxqName != null && selectedXnxqName.trim().length() > 0) {
                                if (xnxqNames == null || xnxqNames.size() <= 0) {
                                    mScreen404Image.setVisibility(View.VISIBLE);
                                    queryState = "0";
                                } else {
                                    mActivityZhcjcpXnxqText.setText(selectedXnxqName);
                                    // The pick callback updates the label; when the chosen code
                                    // differs from the current selection it stores the new code
                                    // and name and reloads the detail.
                                    xnxqPopup = new ListPickerDialog(xnxqNames, activityContext, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            mActivityZhcjcpXnxqText.setText(xnxqNames.get(position));
                                            if (selectedXnxqCode != xnxqBeans.get(position).getDm()) {
                                                selectedXnxqCode = xnxqBeans.get(position).getDm();
                                                selectedXnxqName = xnxqBeans.get(position).getMc();
                                                loadScoreDetail(selectedXnxqCode);
                                            }
                                        }
                                    }, 1, selectedXnxqName);
                                    // The detail for the chosen entry is loaded straight away,
                                    // without waiting for a pick.
                                    loadScoreDetail(selectedXnxqCode);
                                }
                            } else {
                                // No current term flagged: fall back to the first one
                                if (xnxqNames == null || xnxqNames.size() <= 0) {
                                    mScreen404Image.setVisibility(View.VISIBLE);
                                    queryState = "0";
                                } else {
                                    // Example: two entries that both have dqxq "0" select the
                                    // first one returned.
                                    selectedXnxqCode = xnxqBeans.get(0).getDm();
                                    selectedXnxqName = xnxqBeans.get(0).getMc();
                                    mActivityZhcjcpXnxqText.setText(selectedXnxqName);
                                    xnxqPopup = new ListPickerDialog(xnxqNames, activityContext, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            mActivityZhcjcpXnxqText.setText(xnxqNames.get(position));
                                            if (selectedXnxqCode != xnxqBeans.get(position).getDm()) {
                                                selectedXnxqCode = xnxqBeans.get(position).getDm();
                                                selectedXnxqName = xnxqBeans.get(position).getMc();
                                                loadScoreDetail(selectedXnxqCode);
                                            }
                                        }
                                    }, 1, selectedXnxqName);
                                    loadScoreDetail(selectedXnxqCode);
                                }
                            }
                        } else {
                            // An empty resultSet shows the empty-state view and sets queryState to
                            // "0", so later taps only show a toast.
                            mScreen404Image.setVisibility(View.VISIBLE);
                            queryState = "0";
                        }
                    }
                } catch (Exception e) {
                    // Any exception during parsing or in the first loadScoreDetail call, such as a
                    // dm shorter than five characters, shows the empty-state view and leaves
                    // queryState unchanged.
                    mScreen404Image.setVisibility(View.VISIBLE);
                    ToastUtil.show(activityContext, "暂无数据");
                    e.printStackTrace();
                }
            }


            @Override
            public void callbackError(Exception error) {
                // A JSONException from the request layer gets the no-data toast; every other error
                // gets the network message.
                if (error instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String jsonObject) {
                // Every response is accepted, so each body reaches callback.
                return true;
            }
        });
        httpRequest.execute(activityContext, "jkjz", mode);


    }

    private void loadScoreDetail(String dm) {
        // The block stays hidden from the start of each request until bindScoreDetail finishes, so
        // a failed or unparsable response leaves it hidden.
        mActivityZhcjcpDateLayout.setVisibility(View.GONE);
        String url = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriZhcp");
        params.put("step", "getZhcpcjList_xz");
        // dm must have at least five characters or substring throws. For dm "12345", xn is "1234"
        // and xq is "5"; characters past the fifth are not sent.
        params.put("xn", dm.substring(0, 4));
        params.put("xq", dm.substring(4, 5));
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(activityContext);
        httpRequest.setUrl(url);
        httpRequest.setParams(params);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String result) {
                try {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    ReturnCkzhcpBean returnCkzhcpBean = gson.fromJson(result, ReturnCkzhcpBean.class);
                    // Gson returns null for an empty body, and then the empty-state view is shown
                    // instead of binding.
                    if (returnCkzhcpBean != null) {
                        mScreen404Image.setVisibility(View.GONE);
                        bindScoreDetail(returnCkzhcpBean);
                    } else {
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Exceptions from parsing or from bindScoreDetail, for example a null xm or
                    // zzcpsj reaching trim, show the empty-state view and leave the block hidden.
                    mScreen404Image.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    Toast.makeText(activityContext, "暂无数据",
                            Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activityContext, "当前网络连接不可用，请检查网络设置！",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public boolean validate(String jsonObject) {
                return true;
            }
        });
        httpRequest.execute(activityContext, "jkjz", mode);
    }

    private void bindScoreDetail(ReturnCkzhcpBean bean) {
        // Builds "[xh]xm" with xm trimmed: xh "07" and xm " A " give "[07]A".
        mZhcjcpTextXm.setText("[" + bean.getXh() + "]" + bean.getXm().trim());
        // The colour changes only for an exact 女 or 男; any other xb keeps the colour the view
        // already has.
        if (bean.getXb() != null) {
            if (bean.getXb().equals("女")) {
                mZhcjcpTextXm.setTextColor(ColorUtil.getColor(activityContext, R.color.generay_female));
            } else if (bean.getXb().equals("男")) {
                mZhcjcpTextXm.setTextColor(ColorUtil.getColor(activityContext, R.color.generay_male));
            }
        }
        mZhcjcpTextZzcpcj.setText(bean.getZzcpsj().trim());
        // The rows from the previous binding are always cleared. A null or empty list leaves no
        // rows.
        mZhcjcpLayoutTzzd.removeAllViews();
        mZhcjcpLayoutZzcp.removeAllViews();
        // extend rows go into the collapsible tzzd container that the header handler in onCreate
        // toggles, and list rows go into the zzcp container. Each ExtendBean becomes one
        // label/value row.
        if(bean.getExtend()!=null&&bean.getExtend().size()>0){
            for (ExtendBean i : bean.getExtend()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(activityContext,i.getLable(),i.getValue(),false);
                mZhcjcpLayoutTzzd.addView(option);
            }
        }
        if(bean.getList()!=null&&bean.getList().size()>0){
            for (ExtendBean i : bean.getList()) {
                KycgTitleToValueOption option = new KycgTitleToValueOption(activityContext,i.getLable(),i.getValue(),false);
                mZhcjcpLayoutZzcp.addView(option);
            }
        }
        // The block is shown last, so it appears only after both containers have been rebuilt.
        mActivityZhcjcpDateLayout.setVisibility(View.VISIBLE);
    }
}
