/*
 * Lets the user pick an xnxq, an lhb and a pclc entry from lists supplied by the server, then
 * shows the matching results as rows. onCreate calls loadXnxqList, whose callback chooses the
 * entry flagged dqxq "1" or else the first entry, builds xnxqPicker and calls loadLhbAndPclcList.
 * That method starts loadLhbList and loadPclcList, and each of these clears its own selection and
 * builds its own picker. The selected code and name strings are the shared state: pickers write
 * them, a changed selection hides mCkxljkcpLayoutDate, and the js branch of onClick reads them
 * before calling loadCkxljkcpList. Every request is a GET to wapController.jsp with the current
 * user's id and type plus an action and step pair, and each result row opens CkxljkcpXqActivity.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkcp;

import android.content.Context;
import android.content.DialogInterface;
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
import com.dorlalia.activity_kb_common.bean.ckxljkcp.bean.LhbBean;
import com.dorlalia.activity_kb_common.bean.ckxljkcp.bean.PclcBean;
import com.dorlalia.activity_kb_common.bean.ckxljkcp.bean.ReturnCkxljkcpBean;
import com.dorlalia.activity_kb_common.bean.ckxljkcp.bean.ReturnLhbListBean;
import com.dorlalia.activity_kb_common.bean.ckxljkcp.bean.ReturnPclcListBean;
import com.dorlalia.activity_kb_common.bean.ckxljkcp.bean.XljkcpBean;
import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.ExtendBean;
import com.dorlalia.activity_kb_common.ui.activity.ZSKY.option.KycgTitleToValueOption;
import com.dorlalia.activity_kb_common.ui.activity.ckxljkcp.option.DjcdOption;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.ColorUtil;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;

public class CkxljkcpActivity extends ValvotorBtnActivity {

    /**
     * Set to this in onCreate before any request starts; HttpRequest, the pickers, toasts, dialogs
     * and intents all take it, so it must be assigned before loadXnxqList runs.
     */
    private Context context;

    @Bind(R.id.ckxljkcp_text_heart_xnxq)
    TextView mCkxljkcpTextHeartXnxq;
    @Bind(R.id.ckxljkcp_layout_heart_xnxq)
    LinearLayout mCkxljkcpLayoutHeartXnxq;
    @Bind(R.id.ckxljkcp_text_heart_lb)
    TextView mCkxljkcpTextHeartLb;
    @Bind(R.id.ckxljkcp_layout_heart_lb)
    LinearLayout mCkxljkcpLayoutHeartLb;
    @Bind(R.id.ckxljkcp_text_heart_js)
    TextView mCkxljkcpTextHeartJs;
    @Bind(R.id.activity_ckxljkcp_js_layout)
    LinearLayout mActivityCkxljkcpJsLayout;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;
    @Bind(R.id.ckxljkcp_text_lb_title)
    TextView mCkxljkcpTextLbTitle;
    @Bind(R.id.ckxljkcp_text_lb_value)
    TextView mCkxljkcpTextLbValue;
    @Bind(R.id.ckxljkcp_text_xm)
    TextView mCkxljkcpTextXm;
    @Bind(R.id.ckxljkcp_text_title_tzzd)
    TextView mCkxljkcpTextTitleTzzd;
    @Bind(R.id.person_information_view_information_arrows_image_button)
    ImageView mArrowsImageButton;
    @Bind(R.id.ckxljkcp_layout_title_tzzd)
    LinearLayout mCkxljkcpLayoutTitleTzzd;
    @Bind(R.id.ckxljkcp_layout_tzzd)
    LinearLayout mCkxljkcpLayoutTzzd;
    @Bind(R.id.ckxljkcp_layout_djcd_date)
    LinearLayout mCkxljkcpLayoutDjcdDate;
    @Bind(R.id.activity_ckxljkcp_date_layout)
    LinearLayout mActivityCkxljkcpDateLayout;

    /**
     * xnxqList and xnxqNames are kept parallel: loadXnxqList adds names in the same order as the
     * beans, so one picker position indexes both.
     */
    private List<KccjlrXnxqBean> xnxqList;
    private ListPickerDialog xnxqPicker;
    private List<String> xnxqNames;
    /**
     * An empty string means no xnxq is chosen; the js branch of onClick tests isEmpty on it before
     * querying.
     */
    private String selectedXnxqDm = "";//选择的学年学期代码
    private String selectedXnxqMc = "";//选择的学年学期名称
    /**
     * Starts as "1", so a tap on the xnxq row before any picker exists reloads the list;
     * loadXnxqList sets "0" when the server returns no entries, after which that tap only shows a
     * toast.
     */
    private String dataState = "1";//0-无xnxq，1-有xnxq

    private ListPickerDialog lhbPicker;
    private List<String> lhbNames;
    /**
     * lhbList and lhbNames are parallel in the same way as the xnxq pair, and only loadLhbList
     * fills them.
     */
    private List<LhbBean> lhbList;
    /**
     * Cleared to "" whenever loadLhbList runs for a new xnxq, so the lhb chosen for an earlier
     * xnxq is dropped when the xnxq changes.
     */
    private String selectedLiangbdm = "";//量表代码
    private String selectedLiangbMc = "";//量表名称

    private ListPickerDialog pclcPicker;
    private List<String> pclcNames;
    private List<PclcBean> pclcList;
    /**
     * Reset by loadPclcList in the same way loadLhbList resets the lhb selection.
     */
    private String selectedCplcdm = "";//测评轮次代码
    private String selectedPclcMc = "";//测评轮次名称

    /**
     * Toggled by each tap on mCkxljkcpLayoutTitleTzzd; starting at false, the first tap makes it
     * true, shows mCkxljkcpLayoutTzzd and switches the arrow to up.
     */
    private boolean tzzdExpanded = false;

    /**
     * mCkxljkcpLayoutDate wraps the results; it is hidden at start, when a picker changes a
     * selection and when a query starts, and it is shown once a query's callback runs.
     */
    @Bind(R.id.ckxljkcp_layout_date)
    LinearLayout mCkxljkcpLayoutDate;//内容布局
    @Bind(R.id.ckxljkcp_text_heart_pclc)
    TextView mCkxljkcpTextHeartPclc;
    @Bind(R.id.ckxljkcp_layout_heart_pclc)
    LinearLayout mCkxljkcpLayoutHeartPclc;

    // 按学年学期、量表、测评轮次查询心理健康测评结果
    private void loadCkxljkcpList(String xnxqdm) {
        // Old results are hidden and their rows removed before the request, so rows from an
        // earlier query never mix with the new ones.
        mActivityCkxljkcpDateLayout.setVisibility(View.GONE);
        mCkxljkcpLayoutDjcdDate.removeAllViews();
        mCkxljkcpLayoutTzzd.removeAllViews();

        // All four loaders send to this same endpoint; the action and step values select what the
        // server returns.
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriXljk");
        params.put("step", "getCkxljkcpList_xz");
        // xnxqdm needs at least five characters: the first four go out as xn and the fifth as xq,
        // so a code 20231 sends xn 2023 and xq 1; a shorter code throws
        // StringIndexOutOfBoundsException before the request is built.
        params.put("xn", xnxqdm.substring(0, 4));
        params.put("xq", xnxqdm.substring(4, 5));
        // The lhb and pclc codes come from the fields, not from parameters; onClick calls this
        // only after checking that both are non-empty.
        params.put("liangbdm", selectedLiangbdm);
        params.put("cplcdm", selectedCplcdm);
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serverUrl);
        httpRequest.setParams(params);
        httpRequest.setRequestMethod("GET");
        httpRequest.setCallback(
                new HttpRequest.ResponseCallback() {
                    // validate accepts every response without inspecting it; all parsing and error
                    // handling is in callback.
                    @Override
                    public boolean validate(String response) {
                        return true;
                    }

                    @Override
                    public void callback(String response) {
                        try {
                            Gson g = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            // Gson yields null for an empty response body, which lands in the else
                            // branch and shows the 404 layout instead of the data.
                            ReturnCkxljkcpBean returnCkxljkcpBean=g.fromJson(response, ReturnCkxljkcpBean.class);
                            if(returnCkxljkcpBean!=null){
                                mScreen404Image.setVisibility(View.GONE);
                                mCkxljkcpTextLbValue.setText(selectedLiangbMc);
                                // The name line is built as [xh]xm; getXm().trim() throws if xm is
                                // absent, and the catch below then shows the 404 layout.
                                mCkxljkcpTextXm.setText("[" + returnCkxljkcpBean.getXh() + "]" + returnCkxljkcpBean.getXm().trim());
                                // Only the two listed xb values change the text color; any other
                                // value, or null, leaves whatever color the view already had.
                                if (returnCkxljkcpBean.getXb() != null && returnCkxljkcpBean.getXb().equals("女")) {
                                    mCkxljkcpTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_female));
                                } else if (returnCkxljkcpBean.getXb() != null && returnCkxljkcpBean.getXb().equals("男")) {
                                    mCkxljkcpTextXm.setTextColor(ColorUtil.getColor(context, R.color.generay_male));
                                }

                                // Each extend entry becomes one label/value row in
                                // mCkxljkcpLayoutTzzd, which was emptied at the start of this
                                // method.
                                if(returnCkxljkcpBean.getExtend()!=null && returnCkxljkcpBean.getExtend().size()>0){
                                    for(ExtendBean extendBean:returnCkxljkcpBean.getExtend()){
                                        KycgTitleToValueOption kycgTitleToValueOption=new KycgTitleToValueOption(context,extendBean.getLable(),extendBean.getValue(),false);
                                        mCkxljkcpLayoutTzzd.addView(kycgTitleToValueOption);
                                    }
                                }


                                if(returnCkxljkcpBean.getList()!=null && returnCkxljkcpBean.getList().size()>0){
                                    // state is the row's index handed to DjcdOption: the first
                                    // result row gets 0, the second 1, and so on.
                                    int state=0;
                                    for(int i=0;i<returnCkxljkcpBean.getList().size();i++){
                                        // Declared final so the anonymous listener can capture
                                        // this row's bean.
                                        final XljkcpBean xljkcpBean=returnCkxljkcpBean.getList().get(i);
                                        final DjcdOption djcdOption=new DjcdOption(context,xljkcpBean, state);
                                        djcdOption.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // The detail screen gets the selection fields as
                                                // they stand when the row is tapped, plus this row's
                                                // xgmid and xgmbzmc.
                                                Intent intent = new Intent(context, CkxljkcpXqActivity.class);
                                                intent.putExtra("xnxqmc",selectedXnxqMc );
                                                intent.putExtra("xnxqdm", selectedXnxqDm);
                                                intent.putExtra("liangbdm",selectedLiangbdm );
                                                intent.putExtra("cplcdm",selectedCplcdm );
                                                intent.putExtra("xgmid",xljkcpBean.getXgmid() );
                                                intent.putExtra("xgmbzmc",xljkcpBean.getXgmbzmc());
                                                startActivity(intent);
                                            }
                                        });
                                        mCkxljkcpLayoutDjcdDate.addView(djcdOption);
                                        state++;
                                    }
                                }
                                // Reached only for a non-null bean, so a null response keeps the
                                // data area hidden and shows only the 404 layout.
                                mActivityCkxljkcpDateLayout.setVisibility(View.VISIBLE);//显示数据
                            }else{
                                mScreen404Image.setVisibility(View.VISIBLE);
                            }


                        } catch (Exception e) {
                            // Any exception while parsing or building rows shows the 404 layout;
                            // rows already added stay in their containers, but
                            // mActivityCkxljkcpDateLayout remains hidden.
                            mScreen404Image.setVisibility(View.VISIBLE);
                            e.printStackTrace();
                        }
                        // The outer container is shown after every response that reaches callback,
                        // so either the 404 layout or the data becomes visible.
                        mCkxljkcpLayoutDate.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // A JSONException is treated as an empty result and shows the 404 layout;
                        // any other error only shows a network toast and leaves the results
                        // hidden.
                        if (error instanceof JSONException) {
                            mScreen404Image.setVisibility(View.VISIBLE);
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }


                });
        httpRequest.sendRequest(context, "jkjz", httpmode);
    }

    /**
     * Clears the lhb lists, label and selection before asking the server for the lhb entries of
     * xnxqdm; the old lhbPicker stays assigned, but onClick shows it only while lhbList is
     * non-empty, so it stays closed until a new non-empty list arrives.
     */
    private void loadLhbList(String xnxqdm) {
        lhbNames.clear();
        lhbList.clear();
        mCkxljkcpTextHeartLb.setText("");
        selectedLiangbdm = "";
        selectedLiangbMc = "";
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriXljk");
        params.put("step", "getXljkLiangb_xz");
        params.put("xn", xnxqdm.substring(0, 4));
        params.put("xq", xnxqdm.substring(4, 5));
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serverUrl);
        httpRequest.setParams(params);
        httpRequest.setRequestMethod("GET");
        httpRequest.setCallback(
                new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String response) {
                        return true;
                    }

                    @Override
                    public void callback(String response) {
                        try {
                            Gson g = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            ReturnLhbListBean returnLhbListBean=g.fromJson(response, ReturnLhbListBean.class);

                            // An empty or missing list leaves lhbList empty and builds no new
                            // picker, so the lhb row does nothing and the query cannot pass the
                            // lhb check.
                            if(returnLhbListBean != null && returnLhbListBean.getList()!=null && returnLhbListBean.getList().size()>0){
                                for(int i=0;i<returnLhbListBean.getList().size();i++){
                                    lhbList.add(returnLhbListBean.getList().get(i));
                                    lhbNames.add(returnLhbListBean.getList().get(i).getMc());
                                }

                                // A new picker is built over lhbNames on each load; its handler
                                // reads lhbNames and lhbList by the same position and relies on
                                // their parallel order.
                                lhbPicker=new ListPickerDialog(lhbNames, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        // The label always shows the tapped name; inside the if,
                                        // the code and name fields change and the results are
                                        // hidden, so results for the old lhb are not left beside
                                        // the new label.
                                        mCkxljkcpTextHeartLb.setText(lhbNames.get(position));
                                        if (selectedLiangbdm != (lhbList.get(position).getLiangbdm())) {
                                            selectedLiangbdm = (lhbList.get(position).getLiangbdm());
                                            selectedLiangbMc = (lhbList.get(position).getMc());

                                            mCkxljkcpLayoutDate.setVisibility(View.GONE);
                                        }
                                    }
                                }, 1,selectedLiangbMc);
                            }
                        } catch (Exception e) {
                            // Parse errors are only printed; the lists stay empty from the clear
                            // above and no picker is rebuilt.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if (error instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }


                });
        httpRequest.sendRequest(context, "jkjz", httpmode);
    }

    /**
     * Works like loadLhbList but for the pclc entries, with step getXljkLc_xz and the pclc lists,
     * label, selection and picker.
     */
    private void loadPclcList(String xnxqdm) {
        pclcNames.clear();
        pclcList.clear();
        mCkxljkcpTextHeartPclc.setText("");
        selectedCplcdm = "";
        selectedPclcMc = "";
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_OriXljk");
        params.put("step", "getXljkLc_xz");
        params.put("xn", xnxqdm.substring(0, 4));
        params.put("xq", xnxqdm.substring(4, 5));
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serverUrl);
        httpRequest.setParams(params);
        httpRequest.setRequestMethod("GET");
        httpRequest.setCallback(
                new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String response) {
                        return true;
                    }

                    @Override
                    public void callback(String response) {
                        try {
                            Gson g = new GsonBuilder()
                                    .registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                            ReturnPclcListBean returnPclcListBean=g.fromJson(response, ReturnPclcListBean.class);

                            if(returnPclcListBean != null && returnPclcListBean.getList()!=null && returnPclcListBean.getList().size()>0){
                                for(int i=0;i<returnPclcListBean.getList().size();i++){
                                    pclcList.add(returnPclcListBean.getList().get(i));
                                    pclcNames.add(returnPclcListBean.getList().get(i).getMc());
                                }

                                pclcPicker=new ListPickerDialog(pclcNames, context, new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        mCkxljkcpTextHeartPclc.setText(pclcNames.get(position));
                                        // As with the lhb picker, a changed pclc hides the results
                                        // so they are not left beside the new pclc label.
                                        if (selectedCplcdm != (pclcList.get(position).getCplcdm())) {
                                            selectedCplcdm = (pclcList.get(position).getCplcdm());
                                            selectedPclcMc = (pclcList.get(position).getMc());

                                            mCkxljkcpLayoutDate.setVisibility(View.GONE);
                                        }
                                    }
                                }, 1,selectedPclcMc);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        // Errors are reported only by toast; the pclc lists stay cleared.
                        if (error instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }


                });
        httpRequest.sendRequest(context, "jkjz", httpmode);
    }

    /**
     * Hides the results, then starts both requests; each callback writes only its own lists,
     * picker and selection, so the order in which they complete does not matter.
     */
    private void loadLhbAndPclcList(String xnxqdm) {
        mCkxljkcpLayoutDate.setVisibility(View.GONE);
        loadLhbList(xnxqdm);
        loadPclcList(xnxqdm);
    }

    /**
     * Fetches the xnxq list, picks the first selection, builds xnxqPicker and starts the lhb and
     * pclc loads for it. selectedXnxqDm and selectedXnxqMc are not reset here, so on a reload a
     * value from the earlier load survives unless an entry with dqxq "1" replaces it.
     */
    private void loadXnxqList(){
        xnxqList.clear();
        xnxqNames.clear();
        String serverUrl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", AppConfig.currentUser.userid);
        params.put("usertype", AppConfig.currentUser.usertype);
        params.put("action", "xz_common");
        params.put("step", "xnxq");
        HttpRequest.HttpMode httpmode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        httpRequest.setUrl(serverUrl);
        httpRequest.setParams(params);
        httpRequest.setRequestMethod("GET");
        httpRequest.setCallback(
                new HttpRequest.ResponseCallback() {
                    @Override
                    public boolean validate(String response) {
                        return true;
                    }

                    @Override
                    public void callback(String response) {
                        try {
                            JSONObject returnResultObject = new JSONObject(response);
                            // A response carrying a flag key is treated as a failure: only a toast
                            // is shown, xnxqPicker is not built and dataState keeps its value.
                            if (returnResultObject.has("flag")) {

                                ToastUtil.show(context, "解密失败");

                            } else {

                                //获取JsonArray
                                JSONArray returnResultJsonArray = returnResultObject.getJSONArray("resultSet");
                                // Each resultSet item must have dm, mc and dqxq; getString throws
                                // JSONException on a missing key, and the catch below only prints
                                // it.
                                if (returnResultJsonArray.length() > 0) {
                                    for (int i = 0; i < returnResultJsonArray.length(); i++) {
                                        JSONObject returnSubObj = returnResultJsonArray.getJSONObject(i);
                                        String dm = returnSubObj.getString("dm");
                                        String mc = returnSubObj.getString("mc");
                                        String dqxq = returnSubObj.getString("dqxq");
                                        KccjlrXnxqBean xnxqBean = new KccjlrXnxqBean(dm, mc, dqxq);
                                        xnxqList.add(xnxqBean);
                                        // The entry with dqxq "1" becomes the selection; if
                                        // several carry it, the last one wins.
                                        if(dqxq!=null && dqxq.equals("1")){
                                            selectedXnxqDm=dm;
                                            selectedXnxqMc=mc;
                                        }
                                    }

                                    for (int i = 0; i < xnxqList.size(); i++) {
                                        xnxqNames.add(xnxqList.get(i).getMc());
                                    }

                                    // When some entry was flagged, that selection is kept;
                                    // otherwise the else branch falls back to the first entry. For
                                    // entries A (dqxq 0) and B (dqxq 1), B is selected; for A (0)
                                    // and B (0), A is.
                                    if(selectedXnxqDm!=null && selectedXnxqDm.trim().length()>0 && selectedXnxqMc!=null && selectedXnxqMc.trim().length()>0){
                                        if (xnxqNames != null && xnxqNames.size() > 0) {
                                            mCkxljkcpTextHeartXnxq.setText(selectedXnxqMc);
                                            // The picker's item handler updates the label and,
                                            // inside the if, stores the new code and name and
                                            // reloads lhb and pclc for it, which also clears their
                                            // selections.
                                            xnxqPicker = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int idx) {
                                                    mCkxljkcpTextHeartXnxq.setText(xnxqNames.get(idx));
                                                    if (selectedXnxqDm != (xnxqList.get(idx).getDm())) {
                                                        selectedXnxqDm = (xnxqList.get(idx).getDm());
                                                        selectedXnxqMc = (xnxqList.get(idx).getMc());
                                                        loadLhbAndPclcList(selectedXnxqDm);
                                                    }
                                                }
                                            }, 1,selectedXnxqMc);
                                            //第一次访问
                                            loadLhbAndPclcList(selectedXnxqDm);
                                        }else{
                                            mScreen404Image.setVisibility(View.VISIBLE);
                                            dataState = "0";
                                        }
                                    }else{
                                        if (xnxqNames != null && xnxqNames.size() > 0 && xnxqList.size()>0) {
                                            selectedXnxqDm = xnxqList.get(0).getDm();
                                            selectedXnxqMc =xnxqList.get(0).getMc();
                                            mCkxljkcpTextHeartXnxq.setText(selectedXnxqMc);
                                            xnxqPicker = new ListPickerDialog(xnxqNames, context, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int idx) {
                                                    mCkxljkcpTextHeartXnxq.setText(xnxqNames.get(idx));
                                                    if (selectedXnxqDm != (xnxqList.get(idx).getDm())) {
                                                        selectedXnxqDm = (xnxqList.get(idx).getDm());
                                                        selectedXnxqMc = (xnxqList.get(idx).getMc());
                                                        loadLhbAndPclcList(selectedXnxqDm);
                                                    }
                                                }
                                            }, 1,selectedXnxqMc);
                                            //第一次访问
                                            loadLhbAndPclcList(selectedXnxqDm);
                                        }else{
                                            mScreen404Image.setVisibility(View.VISIBLE);
                                            dataState = "0";
                                        }
                                    }
                                }else {
                                    // An empty resultSet sets dataState to "0", so later taps on
                                    // the xnxq row show a toast instead of reloading.
                                    mScreen404Image.setVisibility(View.VISIBLE);
                                    dataState = "0";
                                }
                            }
                        } catch (Exception e) {
                            // Other exceptions are only printed and leave dataState at "1"; if
                            // xnxqPicker was not built yet, the next tap on the xnxq row retries
                            // the load.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void callbackError(Exception error) {
                        if (error instanceof JSONException) {
                            Toast.makeText(context, "暂无数据", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            Toast.makeText(context, "当前网络连接不可用，请检查网络设置！",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }


                });
        httpRequest.sendRequest(context, "jkjz", httpmode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ckxljkcp);
        // Binding must come right after setContentView and before any field is used, since the
        // @Bind fields are null until then.
        ButterKnife.bind(this);

        context = this;

        HideRightAreaBtn();
        tvTitle.setText("查看心理健康测评");

        // The six lists must exist before loadXnxqList, because the loaders call clear() on them
        // first.
        xnxqNames = new ArrayList<>();
        xnxqList = new ArrayList<>();
        lhbNames = new ArrayList<>();
        lhbList = new ArrayList<>();
        pclcNames = new ArrayList<>();
        pclcList = new ArrayList<>();

        mCkxljkcpLayoutTitleTzzd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tzzdExpanded=!tzzdExpanded;
                if(tzzdExpanded){
                    mCkxljkcpLayoutTzzd.setVisibility(View.VISIBLE);
                    mArrowsImageButton.setImageResource(R.drawable.ic_arrow_up);
                }else {
                    mCkxljkcpLayoutTzzd.setVisibility(View.GONE);
                    mArrowsImageButton.setImageResource(R.drawable.ic_arrow_down);
                }
            }
        });
        // Results stay hidden until the first query returns; loadXnxqList then starts the chain
        // that fills the three pickers.
        mCkxljkcpLayoutDate.setVisibility(View.GONE);
        loadXnxqList();
    }

    /**
     * Dispatches by view id for the four ids the generated binder routes here; any other id falls
     * through to default and does nothing.
     */
    @OnClick({R.id.ckxljkcp_layout_heart_xnxq, R.id.ckxljkcp_layout_heart_lb, R.id.ckxljkcp_text_heart_js, R.id.ckxljkcp_layout_heart_pclc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ckxljkcp_layout_heart_xnxq://点击事件:学年学期
                // A null picker means loadXnxqList has not built one: with dataState "0" the
                // server had no entries, and with "1" the list is loaded again.
                if (xnxqPicker != null) {
                    xnxqPicker.show();
                } else {
                    if (dataState.equals("0")) {
                        ToastUtil.show(context, "暂无数据");
                    } else if (dataState.equals("1")) {
                        loadXnxqList();
                    }
                }
                break;
            case R.id.ckxljkcp_layout_heart_lb://点击事件:量表
                // Nothing happens, not even a message, when the lhb picker is missing or its list
                // is empty.
                if (lhbPicker != null) {
                    if (lhbList != null && lhbList.size() > 0) {
                        lhbPicker.show();
                    }
                }
                break;
            case R.id.ckxljkcp_layout_heart_pclc://点击事件:测评轮次
                if (pclcPicker != null) {
                    if (pclcList != null && pclcList.size() > 0) {
                        pclcPicker.show();
                    }
                }
                break;
            case R.id.ckxljkcp_text_heart_js://点击事件:查询
                // Results are hidden before validation, so a failed check also leaves the old
                // results off screen.
                mCkxljkcpLayoutDate.setVisibility(View.GONE);

                // The checks run in the order xnxq, lhb, pclc, and only the first empty one is
                // reported; with an xnxq chosen but no lhb, the user sees only the lhb prompt even
                // if pclc is also empty.
                if (selectedXnxqDm.isEmpty()) {
                    final CustomDialog customDialog = new CustomDialog.Builder(context)
                            .setMessage("请选择学年学期")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.cancel();
                                }
                            }).create();
                    // The dialog can't be cancelled, so it closes only through its button, whose
                    // handler cancels it.
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else if (selectedLiangbdm.isEmpty()) {
                    final CustomDialog customDialog = new CustomDialog.Builder(context)
                            .setMessage("请选择量表")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.cancel();
                                }
                            }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else if (selectedCplcdm.isEmpty()) {
                    final CustomDialog customDialog = new CustomDialog.Builder(context)
                            .setMessage("请选择测评轮次")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface d, int which) {
                                    d.cancel();
                                }
                            }).create();
                    customDialog.setCancelable(false);
                    customDialog.show();
                } else {
                    // Reached only when all three codes are non-empty; loadCkxljkcpList reads the
                    // lhb and pclc codes from the fields.
                    loadCkxljkcpList(selectedXnxqDm);
                }
                break;
            default:
                break;

        }
    }

}
