/*
 * Shows the list of courses applied for in one academic year and semester, and lets the user
 * cancel an application. onCreate binds the views, reads the year and semester from the intent,
 * attaches a YsqkcAdapter that reports cancel taps back through withdraw, and then calls
 * loadCourseList. That method sends a GET request with step getYsqList_hd to the user's service
 * URL and fills the adapter, showing an empty-state panel when there are no rows.
 * cancelApplication sends step qxsq_hd for one item, and on success it posts an EventBus event and
 * shows a dialog whose button reloads the list. Both requests read the context, academicYear and
 * semester fields that onCreate sets.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.EventZghydxPass;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.TjPassListBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YsqkcBean;
import com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean.YsqkcReturn;
import com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.YsqkcAdapter;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.GsonTypeAdapterFactory;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import config.AppConfig;
import config.Logger;

import de.greenrobot.event.EventBus;

/**
 * Acts as the adapter's WithdrawListener, so row actions come back into this activity.
 */
public class YsqkcActivity extends ValvotorActivity  implements YsqkcAdapter.WithdrawListener{
    /**
     * Sent as xn and xq in both requests; onCreate overwrites these defaults with the intent
     * extras.
     */
    private String academicYear = "";
    private String semester = "";
    private Context context ;

    private YsqkcAdapter adapter ;
    @Bind(R.id.ysqkc_list_kc)
    ListView mYsqkcListKc;
    @Bind(R.id.image)
    ImageView mImage;
    @Bind(R.id.text)
    TextView mText;
    @Bind(R.id.screen_404_image)
    RelativeLayout mScreen404Image;

    // 加载已申请课程数据
    private void loadCourseList() {
        // Both requests go to the same endpoint and differ only in the step parameter and the item
        // keys.
        String localurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String,String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "getYsqList_hd");
        map.put("xh", AppConfig.getStudentId());
        map.put("xn", academicYear);
        map.put("xq", semester);

        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest gp = new HttpRequest(context);
        gp.setUrl(localurl);
        gp.setParams(map);
        gp.setMethod("GET");

        gp.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST",response);
                try{

                    Gson gson;
                    gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    YsqkcReturn mData = gson.fromJson(response, YsqkcReturn.class);
                    // If parsing yields null, this call throws and the catch below shows the empty
                    // state and a toast.
                    adapter.setItems(mData.getResultset());
                    // Null and empty result sets are both treated as "no courses", so the 404
                    // panel is shown.
                    if(mData.getResultset()==null||mData.getResultset().size()<=0){
                        mScreen404Image.setVisibility(View.VISIBLE);
                    }else{
                        mScreen404Image.setVisibility(View.GONE);
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    adapter.setItems(new ArrayList<YsqkcBean>());
                    mScreen404Image.setVisibility(View.VISIBLE);
                    ToastUtil.show(context, "服务器无数据返回");
                }
            }

            @Override
            public void callbackError(Exception error) {
                // A JSONException is reported as "server returned no data"; any other error is
                // reported as a network failure.
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        gp.send(context, "zghydx", httpMode);
    }

    //发送取消申请请求
    private void  cancelApplication(final YsqkcBean ysqkcBean){
        String localurl = AppConfig.currentUser.serviceUrl + "/wap/wapController.jsp";
        Map<String, String> map = new HashMap<String,String>();
        map.put("userId", AppConfig.currentUser.userid);
        map.put("usertype", AppConfig.currentUser.usertype);
        map.put("action", "oriHd_wsxk");
        map.put("step", "qxsq_hd");
        map.put("xh", AppConfig.getStudentId());
        map.put("xkh", ysqkcBean.getXkh());
        map.put("lx", ysqkcBean.getLx());
        map.put("xn", academicYear);
        map.put("xq", semester);
        HttpRequest.HttpMode httpMode = HttpRequest.HttpMode.HTTP_DEFALUT;
        HttpRequest gp = new HttpRequest(context);
        gp.setUrl(localurl);
        gp.setParams(map);
        gp.setMethod("GET");

        gp.setCallback(new HttpRequest.ResponseCallback() {
            @Override
            public boolean validate(String response) {
                return true;
            }

            @Override
            public void callback(String response) {
                Logger.e("TEST",response);
                try{

                    Gson gson;
                    gson = new GsonBuilder().registerTypeAdapterFactory(new GsonTypeAdapterFactory<>()).create();
                    TjPassListBean mData ;
                    mData = gson.fromJson(response, TjPassListBean.class);
                    // Only the first result row is checked; a null or empty result set shows no
                    // message at all.
                    if(mData!=null&&mData.getResultset()!=null&&mData.getResultset().size()>0){
                        // A flag of "1" after trimming means success; a null flag throws and ends
                        // in the "取消失败" toast.
                        if (mData.getResultset().get(0).getFlag().trim().equals("1")) {
                            // Posts the success on the default EventBus, tagged with this screen's
                            // name and "1", before the dialog appears.
                            EventBus.getDefault().post(new EventZghydxPass("YsqkcActivity", "1"));
                            CustomDialog dialog = new CustomDialog.Builder(context)
                                    .setMessage("取消成功！")
                                    .setPositiveButton("确定",new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The list is reloaded only after the user confirms,
                                            // so the cancelled course drops out of the view.
                                            loadCourseList();
                                            dialog.cancel();
                                        }
                                    }).create();
                            // Because the dialog is not cancelable, it can only be closed with the
                            // button, which always triggers the reload.
                            dialog.setCancelable(false);
                            dialog.show();
                        } else if(mData.getResultset().get(0).getBz()!=null&&mData.getResultset().get(0).getBz().trim().length()>0){
                            ToastUtil.show(context, mData.getResultset().get(0).getBz().trim());
                        }else{
                            ToastUtil.show(context, "取消失败");
                        }
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(context, "取消失败");
                }
            }

            @Override
            public void callbackError(Exception error) {
                if (error instanceof JSONException) {
                    ToastUtil.show(context, "服务器无数据返回");
                } else {
                    ToastUtil.show(context, "网络链接失败");
                }
            }
        });
        gp.send(context, "zghydx", httpMode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ysqkc);
        ButterKnife.bind(this);
        // getStringExtra returns null when an extra is missing, and that null then replaces the
        // empty-string defaults.
        academicYear = getIntent().getStringExtra("xn");
        semester = getIntent().getStringExtra("xq");
        // tvTitle is not declared here, so it comes from ValvotorActivity.
        tvTitle.setText("已申请课程");
        // context must be set before the adapter is built and before loadCourseList, because both
        // use it.
        context = this;
        adapter = new YsqkcAdapter(context, this);
        // ButterKnife.bind has already run at this point, so mYsqkcListKc is non-null here.
        mYsqkcListKc.setAdapter(adapter);
        loadCourseList();
    }

    @Override
    public void withdraw(YsqkcBean ysqkcBean) {
        // Each tap sends its own request; nothing here blocks repeated cancels of the same item.
        cancelApplication(ysqkcBean);
    }
}
