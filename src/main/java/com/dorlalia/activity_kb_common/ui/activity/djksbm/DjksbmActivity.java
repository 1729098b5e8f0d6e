/*
 * Shows a list of DjksbmBean items that the server's wapController.jsp returns, grouped by their
 * getLbmc() value, which the user picks in a ListPickerDialog. loadEnrollList fetches the data.
 * handleListResponse rebuilds the category names and, for action "sx", refills the adapter with
 * the items of the category shown in categoryText. Row buttons go to submitEnrollment (add or del,
 * answered by EnrollCallback) or to startWxPay, which builds an OrderInfo, keeps its JSON in
 * orderJson and asks for a prepay id through requestWxPrepay. The payment result comes back either
 * as a PayEvent on EventBus or, for the "abcbank" payway, through the abcPayPending flag read in
 * onRestart; both lead to syncWxPayment.
 */
package com.dorlalia.activity_kb_common.ui.activity.djksbm;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.DjksbmBean;
import com.dorlalia.activity_kb_common.bean.OrderInfo;
import com.dorlalia.activity_kb_common.bean.ReturnDjksbmList;
import com.dorlalia.activity_kb_common.ui.activity.frame.jw.GenerayWebActivity;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import config.Logger;
import config.ParamEncoder;

import de.greenrobot.event.EventBus;

import com.dorlalia.activity_kb_common.wxapi.PayEvent;

import network.HttpRequest;

import picker.ListPickerDialog;
import picker.OnItemClickListener;
import alertview.ResultCallback;
import alertview.DismissListener;

public class DjksbmActivity extends ValvotorBtnActivity implements DjksbmAdapter.ItemActionListener{

    /**
     * Set to this in onCreate before anything else uses it; it serves as the Context for requests,
     * toasts and dialogs and is also read by EnrollCallback.
     */
    Context context;

    private LinearLayout listLayout;
    private TextView categoryText;
    private ListView listView;
    private DjksbmAdapter listAdapter;

    /**
     * Distinct getLbmc() values in first-seen order, cleared and refilled on each list response;
     * whether it is empty decides if tapping the selector opens the picker or reloads.
     */
    private List<String> categoryNames;
    /**
     * Rebuilt on every list response, so it is null until the first response is handled; the
     * selector only shows it when categoryNames is non-empty.
     */
    private ListPickerDialog categoryAdapter;

    /**
     * Last parsed response; the picker's click handler filters this object's getDjks(), so a newer
     * response changes what a later pick shows.
     */
    private ReturnDjksbmList returnList;

    private RelativeLayout emptyLayout;

    /**
     * Pay-method chooser built by startWxPay; when it reports dismissal the list is reloaded with
     * "sx".
     */
    private ListPickerDialog payTask;
    /**
     * Order of the current payment; the prepay reply reads its payway to pick the "weixin" or
     * "abcbank" branch, so startWxPay must set it before calling requestWxPrepay.
     */
    private OrderInfo orderInfo;
    /**
     * JSON of the last order built in startWxPay; syncWxPayment reuses it after a PayEvent and
     * after returning from the bank web page.
     */
    private String orderJson;
    /**
     * Created once in onCreate with appId, partnerId and packageValue; each prepay reply fills in
     * the per-order fields before it is sent.
     */
    private PayReq payReq;
    private IWXAPI wxApi;
    /**
     * True only between opening the bank web page and the next onRestart, which clears it and
     * syncs the payment once.
     */
    private boolean abcPayPending = false;

    /**
     * Sends step "tj" with the bean's key fields and cz set to action ("add" or "del");
     * EnrollCallback gets the same action and bean so it can choose the follow-up for that row.
     */
    private void submitEnrollment(final DjksbmBean djksbmBean, final String action) {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("action", "getOriDjksBmlb");
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);

        maps.put("step", "tj");
        maps.put("year", djksbmBean.getYear());
        maps.put("month", djksbmBean.getMonth());
        maps.put("lb", djksbmBean.getLb());
        maps.put("dj", djksbmBean.getDj());
        maps.put("cz", action);
        maps.put("llbm", djksbmBean.getLlbm());
        maps.put("czbm", djksbmBean.getCzbm());
        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(path);
        request.setParams(maps);
        request.setMethod("GET");
        request.setResponseCallback(new EnrollCallback(this,action,djksbmBean));
        request.execute(context, "djksbm", mode);
    }


    /**
     * Asks the server with step "syn" to reconcile the encoded order JSON. A reply with code "0"
     * reloads the list keeping the current category; any other code shows the server's msg.
     */
    private void syncWxPayment(String orderJson){
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("action", "weixinPrePay");
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);

        maps.put("step", "syn");
        maps.put("businessCode", "djksbm");
        maps.put("total_fee", "1");
        maps.put("orderInfo", ParamEncoder.encode(orderJson));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(path);
        request.setParams(maps);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.d("resultSx=" + response);
                try {
                    JSONObject result = new JSONObject(response);
                    // getString throws if code or msg is missing; the catch below only prints the
                    // trace, so the user sees nothing in that case.
                    String code = result.getString("code");
                    String msg = result.getString("msg");
                    if(code!=null && code.equals("0")){
                        loadEnrollList("sx");
                    }else{
                        ToastUtil.show(context,msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {

                // A JSON parse failure shows the R.string.zwsj text; any other error shows
                // R.string.wlljcw.
                if(e instanceof JSONException){
                    ToastUtil.show(context,context.getResources().getString(R.string.zwsj));
                }else {
                    ToastUtil.show(context,context.getResources().getString(R.string.wlljcw));
                }

            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, "djksbm", mode);
    }

    /**
     * Builds a short-lived IWXAPI only to call isWXAppInstalled; its result decides if the
     * "weixin" path goes on or the install dialog appears.
     */
    private boolean isWXAppInstalledAndSupported(){
        IWXAPI msgApi = WXAPIFactory.createWXAPI(DjksbmActivity.this, null);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled();
        return sIsWXAppInstalledAndSupported;
    }

    /**
     * total_fee is the whole-number amount startWxPay derives from getSfbz() times 100. The reply
     * is checked in a fixed order: code "0" shows msg and reloads, then a reply without "prepayid"
     * shows msg, and only then does orderInfo's payway choose how to pay.
     */
    private void requestWxPrepay(String orderJson,String total_fee){
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("action", "weixinPrePay");
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);
        maps.put("step", "getPrepayId");
        maps.put("cz","pay");
        maps.put("businessCode", "djksbm");
        maps.put("total_fee", total_fee);
        maps.put("orderInfo", ParamEncoder.encode(orderJson));

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(context);
        request.setUrl(path);
        request.setParams(maps);
        request.setMethod("GET");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response) {
                Logger.d("result="+response);
                try {
                    JSONObject result = new JSONObject(response);
                    // This check comes first, so a reply with code "0" is treated as finished even
                    // if it also carries a prepayid.
                    if(result.has("code") && result.getString("code").equals("0")){
                        ToastUtil.show(context,result.getString("msg"));
                        loadEnrollList("sx");
                    }else if(!result.has("prepayid")){
                        ToastUtil.show(context,result.optString("msg"));
                    }else if(orderInfo.getPayway().equals("weixin")){
                        String prepayId = result.getString("prepayid");
                        String nonceStr = result.getString("sign");
                        String timeStamp = result.getString("timestamp");
                        String packageName = result.getString("noncestr");
                        payReq.prepayId = prepayId;
                        payReq.nonceStr = packageName;
                        payReq.timeStamp = timeStamp;
                        payReq.sign = nonceStr;
                        wxApi = WXAPIFactory.createWXAPI(context, null);
                        wxApi.registerApp("YOUR_WECHAT_APP_ID");
                        wxApi.sendReq(payReq);
                    }else if(orderInfo.getPayway().equals("abcbank")){
                        String prepayId = result.getString("prepayid");
                        abcPayPending = true;
                        try {
                            Intent intent = new Intent(context, GenerayWebActivity.class);
                            intent.putExtra("title", "");
                            intent.putExtra("ljdz", prepayId);
                            intent.putExtra("ljfs", "1");
                            startActivity(intent);
                        } catch (Exception e) {
                            abcPayPending = false;
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                ToastUtil.show(context,context.getResources().getString(R.string.wlljcw));

            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });
        request.execute(context, "djksjf", mode);
    }


    /**
     * Gson fills returnList from the response; an exception here reaches loadEnrollList's catch
     * and is only printed. Category names are deduplicated with contains, keeping first-seen
     * order: lbmc values A, B, A give [A, B].
     */
    private void handleListResponse(String result,final String action) {
        categoryNames.clear();
        Gson gson = new GsonBuilder().
                registerTypeAdapterFactory(new GsonTypeAdapterFactory<ReturnDjksbmList>()).
                create();
        returnList = gson.fromJson(result, ReturnDjksbmList.class);
        for ( int i = 0 ; i < returnList.getDjks().size() ; i++) {
            Boolean hasDep = categoryNames.contains(returnList.getDjks().get(i).getLbmc());
            if ( ! hasDep )
                categoryNames.add(returnList.getDjks().get(i).getLbmc());
        }

        // Only "sx" refills the visible list, using the category currently in categoryText. "add",
        // used on first load, leaves the list as it is until a category is picked. While the text
        // is empty, only items whose getLbmc() is "" would match.
        if (action.equals("sx")){
            String curDep = categoryText.getText().toString().trim();
            listAdapter.clearItems();
            for(DjksbmBean xtks : returnList.getDjks()) {
                if ( curDep.equals(xtks.getLbmc()) )
                    listAdapter.addItem(xtks);
            }
        }

        // Recreated each time so it lists the new names, with the current category text passed in;
        // a pick sets categoryText and refills the adapter with returnList items whose getLbmc()
        // matches.
        categoryAdapter = new ListPickerDialog(categoryNames,
                context, new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                categoryText.setText(categoryNames.get(position));
                listAdapter.clearItems();
                for(DjksbmBean j:returnList.getDjks()){
                    if (categoryNames.get(position).equals(j.getLbmc()))
                        listAdapter.addItem(j);
                }
            }}, 1,categoryText.getText().toString().trim(),19);

        // The 404 layout becomes the empty view only once a category is shown, so before the first
        // pick an empty list does not show it.
        if ( ! categoryText.getText().toString().trim().equals(""))
        listView.setEmptyView(emptyLayout);
    }
    /**
     * POSTs step "detail" and hands the response and action to handleListResponse: "add" only
     * refreshes the categories, while "sx" also refills the visible list. It has package access,
     * so EnrollCallback and the dialog listeners can call it.
     */
    final void loadEnrollList(final String action) {
        String path = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("userId", AppConfig.currentUser.userid);
        maps.put("usertype", AppConfig.currentUser.usertype);

        maps.put("action", "getOriDjksBmlb");
        maps.put("step", "detail");

        HttpRequest.HttpMode mode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest request = new HttpRequest(this.context);
        request.setUrl(path);
        request.setParams(maps);
        request.setMethod("POST");
        request.setResponseCallback(new HttpRequest.ResponseCallback() {
            @Override
            public void callback(String response){
                Logger.d("resultKslb=" + response);

                try {
                    handleListResponse(response,action);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void callbackError(Exception e) {
                if(e instanceof JSONException){
                    ToastUtil.show(context,context.getResources().getString(R.string.zwsj));
                }else{
                    ToastUtil.show(context,context.getResources().getString(R.string.wlljcw));
                 }

            }

            @Override
            public boolean validate(String response) {
                return true;
            }
        });

        request.execute(this.context, "djksbm", mode);
    }

    /**
     * Opens the pay-method chooser for one bean. Choice "0" (the "weixin" payway) needs the WeChat
     * app installed, otherwise it offers to open the app's store page; choice "1" uses the
     * "abcbank" payway with no such check. Both build the same OrderInfo apart from payway, store
     * its JSON in orderJson and call requestWxPrepay.
     */
    public void startWxPay(final DjksbmBean djksbmBean){
        payTask = new ListPickerDialog(ListPickerDialog.AlertStyle.Wxpay,djksbmBean,context,  new ResultCallback() {
            @Override
            public void onResult(DjksbmBean djksbmBean,String choice) {
                if(choice.equals("0")){
                    if(isWXAppInstalledAndSupported()) {
                        orderInfo = new OrderInfo();
                        orderInfo.setDj(djksbmBean.getDj());
                        orderInfo.setYear(djksbmBean.getYear());
                        orderInfo.setMonth(djksbmBean.getMonth());
                        orderInfo.setLb(djksbmBean.getLb());
                        orderInfo.setLlbm(djksbmBean.getLlbm());
                        orderInfo.setCzbm(djksbmBean.getCzbm());
                        orderInfo.setLbmc(djksbmBean.getLbmc());
                        orderInfo.setDjmc(djksbmBean.getDjmc());
                        orderInfo.setBody( getResources().getString(R.string.djksbm_body));
                        orderInfo.setDetail(djksbmBean.getLbmc()+" "+djksbmBean.getDjmc());
                        orderInfo.setXm(AppConfig.currentUser.xm);
                        orderInfo.setPayway("weixin");
                        Gson gson = new GsonBuilder().
                                registerTypeAdapterFactory(new GsonTypeAdapterFactory<OrderInfo>()).
                                create();
                        orderJson = gson.toJson(orderInfo, OrderInfo.class);
                        // The amount stays "0" when getSfbz() is null, empty or not a number,
                        // because the parse exception is ignored.
                        String total = "0";
                        if(djksbmBean.getSfbz() != null && djksbmBean.getSfbz().length() > 0){
                            try {
                                // Converts to a whole number with rounding, for example sfbz
                                // "12.5" gives "1250" and "0.01" gives "1".
                                total = "" + Math.round(Double.parseDouble(djksbmBean.getSfbz()) * 100);
                            } catch (Exception e) {
                            }
                        }
                        requestWxPrepay(orderJson, total);
                    }else{
                        CustomDialog dialog = new CustomDialog.Builder(context)
                                .setMessage(getResources().getString(R.string.djksbm_wxxz))
                                .setPositiveButton(getResources().getString(R.string.general_confirm),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                                dialog.cancel();
                                                try{
                                                    // Opens the market listing for the "com.tencent.mm"
                                                    // package; if no app can handle the URI, the catch
                                                    // shows the R.string.djksbm_wxaz toast.
                                                    Uri uri = Uri.parse("market://details?id=" + "com.tencent.mm");
                                                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                }catch (Exception e){
                                                    Toast.makeText(context, getResources().getString(R.string.djksbm_wxaz), Toast.LENGTH_SHORT).show();
                                                    e.printStackTrace();
                                                }
                                            }
                                        }).setNegativeButton(getResources().getString(R.string.cancel_qx),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        }).create();
                        // Not cancelable, so the user has to press confirm or cancel to close it.
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                }else if(choice.equals("1")){
                    orderInfo = new OrderInfo();
                    orderInfo.setDj(djksbmBean.getDj());
                    orderInfo.setYear(djksbmBean.getYear());
                    orderInfo.setMonth(djksbmBean.getMonth());
                    orderInfo.setLb(djksbmBean.getLb());
                    orderInfo.setLlbm(djksbmBean.getLlbm());
                    orderInfo.setCzbm(djksbmBean.getCzbm());
                    orderInfo.setLbmc(djksbmBean.getLbmc());
                    orderInfo.setDjmc(djksbmBean.getDjmc());
                    orderInfo.setBody( getResources().getString(R.string.djksbm_body));
                    orderInfo.setDetail(djksbmBean.getLbmc()+" "+djksbmBean.getDjmc());
                    orderInfo.setXm(AppConfig.currentUser.xm);
                    orderInfo.setPayway("abcbank");
                    Gson gson = new GsonBuilder().
                            registerTypeAdapterFactory(new GsonTypeAdapterFactory<OrderInfo>()).
                            create();
                    orderJson = gson.toJson(orderInfo, OrderInfo.class);
                    String total = "0";
                    if(djksbmBean.getSfbz() != null && djksbmBean.getSfbz().length() > 0){
                        try {
                            // Same amount rule as the "weixin" branch: a blank or unparsable sfbz
                            // gives "0".
                            total = "" + Math.round(Double.parseDouble(djksbmBean.getSfbz()) * 100);
                        } catch (Exception e) {
                        }
                    }
                    requestWxPrepay(orderJson,total);

                }
            }
        },1);
        // Reloads with "sx" so the rows reflect any change the payment made, keeping the chosen
        // category.
        payTask.setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss(Object result) {
                loadEnrollList("sx");
            }
        });
        payTask.show();
    }
	
	/**
	 * Sets up the layout, then context, which EventBus registration and the adapter both need. It
	 * then fills the fixed payReq fields, wires the category selector and starts the first load
	 * with "add".
	 */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_djksbm);
        tvTitle.setText(getResources().getString(R.string.djksbm_title));
        context = this;

        // Registration lets EventBus deliver PayEvent to onEventMainThread; onDestroy removes it.
        EventBus.getDefault().register(context);

        payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
        payReq.packageValue = "Sign=WXPay";

        listAdapter = new DjksbmAdapter(context,this);
        categoryNames = new ArrayList<>();
		
        listLayout = (LinearLayout) findViewById(R.id.djksbm_layout_kslb);
        categoryText = (TextView) findViewById(R.id.djksbm_text_kslb);
        listView = (ListView) findViewById(R.id.djksbm_list_kslb);

        emptyLayout = (RelativeLayout) findViewById(R.id.layout_404);
        emptyLayout.setVisibility(View.GONE);
		
        HideRight1AreaBtn();
        HideRight2AreaBtn();
		
        // If the first load failed or returned nothing, categoryNames is empty, so the tap retries
        // loading instead of showing a picker that was never built.
        listLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(categoryNames != null && categoryNames.size()>0){
                    categoryAdapter.show();
                }else{
                    loadEnrollList("add");
                }
            }
        });

        listView.setAdapter(listAdapter);
        loadEnrollList("add");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the activity goes away, matching the registration in onCreate.
        EventBus.getDefault().unregister(context);
        super.onDestroy();

    }

    /**
     * Code "0" syncs the order stored in orderJson by startWxPay and shows R.string.djksbm_zfcg.
     * Code "1" only reloads and shows R.string.djksbm_zfsb. Other codes and a null event are
     * ignored.
     */
    public void onEventMainThread(PayEvent event) {
        if(event != null && event.getCode().equals("0")){
            syncWxPayment(orderJson);
            ToastUtil.show(context,getResources().getString(R.string.djksbm_zfcg));
        }else if(event != null && event.getCode().equals("1")){
            loadEnrollList("sx");
            ToastUtil.show(context,getResources().getString(R.string.djksbm_zfsb));
        }
    }

    @Override
    protected void onPause() {
        Logger.d("onPause");
        super.onPause();
    }

    @Override
    protected void onRestart() {
        // onRestart runs when the activity comes back from being stopped, as after the bank web
        // page closes. The flag is cleared before the sync so the sync runs only once per bank
        // payment.
        if(abcPayPending) {
            abcPayPending = false;
            syncWxPayment(orderJson);
        }
        Logger.d("onRestart");
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Logger.d("onResume");
        super.onResume();
    }

    @Override
    protected void onStop() {
        Logger.d("onStop");
        super.onStop();
    }

    /**
     * Rebuilds a "weixin" OrderInfo from the tapped row and syncs it at once, with no prepay step.
     * This local orderInfo hides the field, so orderInfo and orderJson stay unchanged.
     */
    @Override
    public void onRefreshClick(int position) {
        final OrderInfo orderInfo = new OrderInfo();
        orderInfo.setDj(listAdapter.getItems().get(position).getDj());
        orderInfo.setYear(listAdapter.getItems().get(position).getYear());
        orderInfo.setMonth(listAdapter.getItems().get(position).getMonth());
        orderInfo.setLb(listAdapter.getItems().get(position).getLb());
        orderInfo.setLlbm(listAdapter.getItems().get(position).getLlbm());
        orderInfo.setCzbm(listAdapter.getItems().get(position).getCzbm());
        orderInfo.setLbmc(listAdapter.getItems().get(position).getLbmc());
        orderInfo.setDjmc(listAdapter.getItems().get(position).getDjmc());
        orderInfo.setBody( getResources().getString(R.string.djksbm_body));
        orderInfo.setDetail(listAdapter.getItems().get(position).getLbmc()+" "+listAdapter.getItems().get(position).getDjmc());
        orderInfo.setXm(AppConfig.currentUser.xm);
        orderInfo.setPayway("weixin");
        Gson gson = new GsonBuilder().
                registerTypeAdapterFactory(new GsonTypeAdapterFactory<OrderInfo>()).
                create();
        syncWxPayment(gson.toJson(orderInfo, OrderInfo.class));

    }

    @Override
    public void onCancelClick(int position) {
        // The position indexes the adapter's current items, which are the rows of the category on
        // screen.
        submitEnrollment(listAdapter.getItems().get(position),"del");
    }

    @Override
    public void onRegisterClick(int position) {
        // The reply goes to EnrollCallback, which may then offer payment for the same bean.
        submitEnrollment(listAdapter.getItems().get(position),"add");
    }

    @Override
    public void onPayClick(int position) {
        // Opens the pay-method chooser for the tapped row's bean.
        startWxPay(listAdapter.getItems().get(position));
    }
}
