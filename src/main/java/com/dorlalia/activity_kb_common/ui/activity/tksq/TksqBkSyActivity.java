/*
 * Shows the current user's submitted applications for the current term and lets the user cancel
 * one, open its details or start a new one. onCreate binds the views, registers on EventBus and
 * calls loadTermList. That request picks the current term into currentXnxqId and only then calls
 * loadList, which fills the TksqSyAdapter. The adapter reports taps through onCancel and onDetail:
 * onCancel confirms and then sends cancelTksq, and onDetail sends checkDetail, which opens the
 * detail screen with the raw response. Every request goes to the same wapController endpoint, told
 * apart by its action and step parameters, and a successful cancel or a matching EventBus event
 * reloads the list.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.SelectItem;
import com.dorlalia.activity_kb_common.bean.tksq.bean.ReturnTksqSyList;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqPassBean;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqSqBean;
import com.dorlalia.activity_kb_common.bean.tksq.bean.TksqXqBean;
import com.dorlalia.activity_kb_common.ui.activity.tksq.adapter.TksqSyAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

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
import config.Logger;

import de.greenrobot.event.EventBus;

public class TksqBkSyActivity extends ValvotorBtnActivity implements TksqSyAdapter.TksqSyListener{

    private Context context;
    /**
     * Passed unchanged to the apply screen as the systemsource extra.
     */
    private String systemSource = "zs";
    /**
     * Sent as the action parameter of the list, detail and cancel requests, and used as the
     * request tag in every execute call, including the term request.
     */
    private String moduleName="tksq";
    /**
     * Term options, filled by loadTermList from the server's xnxq array.
     */
    private List<SelectItem> selectItems = new ArrayList<>();
    /**
     * Both stay empty until loadTermList picks a term. The apply button and loadList both rely on
     * the id having at least five characters.
     */
    private String currentXnxqId="",currentXnxqName="";

    @Bind(R.id.nodata_img)
    ImageView nodataImg;
    @Bind(R.id.nodata_notice)
    TextView nodataNotice;
    @Bind(R.id.scwd_nodata)
    LinearLayout scwdNodata;
    @Bind(R.id.tksq_list_lb)
    ListView tksqListLb;

    /**
     * Set to mode "bk" in onCreate and refilled by loadList. Its row count decides whether failed
     * detail and cancel requests show the no-data view.
     */
    private TksqSyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tksq_bk_sy);

        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive TksqPassBean posts on the main thread.
        // onDestroy undoes it through context, which holds this same activity.
        EventBus.getDefault().register(this);

        context = this;

        // The activity is its own listener, so the adapter's cancel and detail actions arrive at
        // onCancel and onDetail.
        adapter=new TksqSyAdapter(context, this);
        adapter.setMode("bk");
        tksqListLb.setAdapter(adapter);

        HideRightAreaBtn();
        tv_right.setText("申请");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a tap made before the term list has loaded, or when no usable term was
                // found. The id must have at least five characters after trimming.
                if ((currentXnxqId == null) || (currentXnxqId.trim().length() < 5)){
                    ToastUtil.show(context, "获取学年学期失败");
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("xnxq", currentXnxqId);
                intent.putExtra("systemsource", systemSource);
                intent.setClass(context, TksqBkLbActivity.class);
                startActivity(intent);
            }
        });

        tvTitle.setText("补课已申请");
        // The list is not loaded here, because loadTermList calls loadList only after it has
        // chosen a term.
        loadTermList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(context);
        super.onDestroy();
    }

    /**
     * Reloads the list when a TksqPassBean tagged "TksqActivity" is posted; posts with any other
     * tag are ignored.
     */
    public void onEventMainThread(TksqPassBean passBean) {
        if (passBean != null && passBean.getTag().equals("TksqActivity")) {
            loadList();
        }
    }

    @Override
    public void onCancel(final TksqSqBean bean) {
        CustomDialog dialog = null;
        // The dialog cannot be dismissed by the back key or an outside tap, so only the confirm
        // button sends the cancel request, using the row's sqjlh.
        dialog = new CustomDialog.Builder(context)
                .setMessage("确认取消补课？")
                .setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                                cancelTksq(bean.getSqjlh());
                            }
                        })
                .setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                            }
                        }).create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onDetail(TksqSqBean bean) {
        checkDetail(bean.getSqjlh());
    }

    /**
     * Fetches the submitted list for currentXnxqId and replaces the adapter's items. It needs
     * currentXnxqId to have at least five characters, since the first four go out as xn and the
     * fifth as xq_m; for example, "20231" sends xn=2023 and xq_m=1.
     */
    private void loadList(){
        String url="";
        url= AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp" ;
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action",moduleName);
        map.put("step", "getTksqBkYsq");
        map.put("xn",currentXnxqId.substring(0,4));
        map.put("xq_m",currentXnxqId.substring(4,5));

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        // 填充所有的数据
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                Logger.e("TEST",response);
                // The no-data view is hidden before parsing and shown again only for a null or
                // empty list. A parse exception shows it again with a notice.
                scwdNodata.setVisibility(View.GONE);
                try {
                    // Gson, with the project's type adapter factory, maps the response. A null
                    // result or a null or empty list counts as no data rather than as an error.
                    ReturnTksqSyList returnData = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnTksqSyList>()).create().fromJson(response, ReturnTksqSyList.class);
                    if (returnData != null && returnData.getList() != null && returnData.getList().size() > 0){
                        adapter.setItems(returnData.getList());
                    }else{
                        // Clearing the adapter removes rows left from an earlier load, for example
                        // when the last application has just been cancelled.
                        adapter.setItems(new ArrayList<TksqSqBean>());
                        scwdNodata.setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    scwdNodata.setVisibility(View.VISIBLE);
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Transport and parse failures reported by HttpRequest show the no-data view but
                // leave the adapter's current rows in place.
                scwdNodata.setVisibility(View.VISIBLE);
                if(error instanceof JSONException){
                    ToastUtil.show(context, "服务器无数据返回");
                } else{
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(context,moduleName,httpMode);

    }

    /**
     * Asks the server for one application's details by its sqjlh and, if the response parses,
     * opens TksqBkXqActivity.
     */
    private void checkDetail(String sqjlh){
        String url="";
        url= AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp" ;
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action",moduleName);
        map.put("step", "getTksqXqCk");
        map.put("sqjlh", sqjlh);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        // 填充所有的数据
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                Logger.e("TEST",response);
                try {
                    // The parse only checks that the response maps to a non-null TksqXqBean. The
                    // detail screen receives the raw response string as the json extra, not the
                    // parsed bean.
                    TksqXqBean returnData = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<TksqXqBean>()).create().fromJson(response, TksqXqBean.class);
                    if (returnData != null){
                        //详情
                        Intent intent=new Intent(context,TksqBkXqActivity.class);
                        intent.putExtra("json", response);
                        startActivity(intent);
                    }
                }catch (Exception e){
                    // A parse failure is only logged, so the user sees no message and stays on the
                    // list.
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // The no-data view is shown only for an empty list, so a failed request for one
                // row does not mark a filled list as empty.
                if (adapter.getCount() == 0)
                    scwdNodata.setVisibility(View.VISIBLE);
                if(error instanceof JSONException){
                    ToastUtil.show(context, "服务器无数据返回");
                } else{
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(context,moduleName,httpMode);

    }

    /**
     * Sends the cancel step for one application and reloads the list when the server reports
     * success.
     */
    private void cancelTksq(String sqjlh){
        String url="";
        url= AppConfig.currentUser.serviceUrl+ "/wap/wapController.jsp" ;
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action",moduleName);
        map.put("step", "getTksqQx");
        map.put("sqjlh", sqjlh);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        // 填充所有的数据
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                Logger.e("TEST",response);
                try {
                    Logger.d(response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs a state field equal to "1" after trimming. Any other value, or
                    // a missing field, counts as failure.
                    if (jsonObject.has("state") && jsonObject.getString("state") != null && jsonObject.getString("state").trim().equals("1")){
                        //取消成功
                        ToastUtil.show(context, "取消成功");
                        // Reloading after success drops the cancelled row and shows the no-data
                        // view if the list is now empty.
                        loadList();
                    }else{
                        // On failure, the server's own msg is shown when it is non-blank;
                        // otherwise a generic cancel-failed message is shown.
                        if (jsonObject.has("msg") && jsonObject.getString("msg") != null && jsonObject.getString("msg").trim().length()>0){
                            ToastUtil.show(context, jsonObject.getString("msg").trim());
                        }else{
                            ToastUtil.show(context, "取消失败");
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // A response that is not a JSON object ends up here and counts as a failed
                    // cancel.
                    ToastUtil.show(context, "取消失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (adapter.getCount() == 0)
                    scwdNodata.setVisibility(View.VISIBLE);
                if(error instanceof JSONException){
                    ToastUtil.show(context, "服务器无数据返回");
                } else{
                    ToastUtil.show(context, "网络链接失败");
                }
            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        httpRequest.execute(context,moduleName,httpMode);

    }

    /**
     * 获取学年学期列表
     */
    private void loadTermList(){
        // Uses the shared getXtgn action with step xnxq instead of this module's action, although
        // moduleName is still the execute tag.
        String url= AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "getXtgn");
        map.put("step", "xnxq");

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest httpRequest = new HttpRequest(context);
        // 填充所有的数据
        httpRequest.setUrl(url);
        httpRequest.setParams(map);
        httpRequest.setMethod("GET");
        httpRequest.setCallback(new HttpRequest.ResponseCallback() {

            @Override
            public void callback(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Each entry gives its id from dm and its label from mc. An entry without dqxq
                    // is stored with "0", so only entries whose dqxq is "1" can be picked as
                    // current below.
                    JSONArray jsonArray = jsonObject.getJSONArray("xnxq");
                    for (int i = 0; i < jsonArray.length() ; i++){
                        JSONObject temp = jsonArray.getJSONObject(i);
                        String id = temp.get("dm").toString().trim();
                        String value = temp.get("mc").toString().trim();
                        SelectItem item = new SelectItem(id,value);
                        if (temp.has("dqxq")){
                            item.setDqxq(temp.get("dqxq").toString().trim());
                        }else{
                            item.setDqxq("0");
                        }
                        selectItems.add(item);
                    }
                }catch (Exception e){
                    // A parse error hides the apply button and shows the no-data view. Items added
                    // before the error stay, and the second block still runs with them.
                    e.printStackTrace();
                    tv_right.setVisibility(View.GONE);
                    scwdNodata.setVisibility(View.VISIBLE);
                }

                try {
                    if (selectItems != null && selectItems.size() > 0){
                        // Sorting uses SelectItem's natural order, so the first sorted item
                        // becomes the default term when none is marked current.
                        Collections.sort(selectItems);
                    }
                    if (selectItems.size() == 0){
                        tv_right.setVisibility(View.GONE);
                        scwdNodata.setVisibility(View.VISIBLE);
                    }else{
                        try{
                            // The first item is the default, and the loop replaces it with the
                            // first item whose dqxq is "1". For example, sorted dqxq values "0",
                            // "1", "1" pick index 1.
                            currentXnxqId = selectItems.get(0).getId();
                            currentXnxqName = selectItems.get(0).getValue();
                            for (int i = 0; i < selectItems.size(); i++){
                                if (selectItems.get(i).getDqxq().equals("1")){
                                    currentXnxqName = selectItems.get(i).getValue();
                                    currentXnxqId = selectItems.get(i).getId();
                                    break;
                                }
                            }
                        }catch (Exception e){
                            // If reading dqxq fails, the choice falls back to the first sorted
                            // item.
                            currentXnxqId = selectItems.get(0).getId();
                            currentXnxqName = selectItems.get(0).getValue();
                            e.printStackTrace();
                        }

                        // A term id shorter than five characters would break the substring calls
                        // in loadList. In that case the list is not loaded, and the apply button
                        // also refuses to open.
                        if ((currentXnxqId == null) || (currentXnxqId.trim().length() < 5)){
                            return;
                        }
                        loadList();
                    }

                }catch (Exception e){
                    tv_right.setVisibility(View.GONE);
                    scwdNodata.setVisibility(View.VISIBLE);
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception error) {
                // Without a term, the apply button could never pass its own check, so it is hidden
                // along with showing the no-data view.
                tv_right.setVisibility(View.GONE);
                scwdNodata.setVisibility(View.VISIBLE);
                if(error instanceof JSONException){
                    ToastUtil.show(context, context.getResources().getString(R.string.zwsj));
                } else{
                    ToastUtil.show(context, context.getResources().getString(R.string.wlljcw));
                }
            }

            @Override
            public boolean validate(String response) {
                return false;
            }
        });
        httpRequest.execute(context,moduleName,httpMode);


    }
}
