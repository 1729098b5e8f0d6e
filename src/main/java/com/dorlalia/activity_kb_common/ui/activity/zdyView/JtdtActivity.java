/*
 * Shows a map centred on a coordinate passed in through the la and lo extras, with one marker, and
 * lets the user confirm that place as the chosen location. onCreate reads the extras and parses
 * the coordinates. It registers an SDK broadcast receiver, then calls initMap, which draws the
 * marker through updateMarker. Confirming returns a result intent with changeFlag 1 and the lx
 * type. When the type is 91_1 and options are given, the result is held back until a popup
 * collects a contact and a phone number, which are then added to the result. The MapView receives
 * the pause, resume and destroy lifecycle calls, and onDestroy also unregisters the receiver and
 * frees the marker bitmap.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.zdy.KpFieldOptionsBean;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.ZdyKjView;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import config.Logger;
import config.PermissionDialog;

import de.greenrobot.event.EventBus;

public class JtdtActivity extends ValvotorActivity {

    /**
     * Holds this activity as a Context once onCreate sets it. The dialogs, the toasts and
     * ZdyKjView use it.
     */
    private Context activity;
    @Bind(R.id.bmapView)
    MapView bmapView;
    @Bind(R.id.title_dqwzxx)
    TextView titleDqwzxx;
    @Bind(R.id.arrow5)
    ImageView arrow5;
    @Bind(R.id.nr_dqwzxx)
    TextView nrDqwzxx;
    @Bind(R.id.lay_dqwzxx)
    RelativeLayout layDqwzxx;
    @Bind(R.id.btn_tjkq)
    TextView btnTjkq;
    @Bind(R.id.date)
    LinearLayout date;
    @Bind(R.id.screen_login_gxsm_popup_but_qx)
    TextView screenLoginGxsmPopupButQx;
    @Bind(R.id.screen_login_gxsm_popup_but_ok)
    TextView screenLoginGxsmPopupButOk;
    @Bind(R.id.screen_login_genxin_popup_layout)
    LinearLayout screenLoginGenxinPopupLayout;
    @Bind(R.id.screen_login_genxin_popup)
    CustomPopup screenLoginGenxinPopup;
    /**
     * Stays null until initMap obtains it from the MapView.
     */
    BaiduMap baiduMap;
    /**
     * These hold the raw la and lo extras. onCreate parses them into latitude and longitude, which
     * updateMarker reads.
     */
    String latitudeText = "";
    String longitudeText = "";
    double latitude = 0;
    double longitude = 0;
    /**
     * The lx extra. The value 91_1 selects the contact-popup flow, and the value is copied back
     * into the result intent.
     */
    String type = "";
    /**
     * These are built only when the type is 91_1 and the options JSON is not blank. The popup's OK
     * button reads their field values.
     */
    private ZdyViewBean contactField;
    private ZdyViewBean phoneField;
    String optionsJson="";
    /**
     * These defaults are replaced by the symd and qxsm extras only when those extras are present
     * and not empty.
     */
    String permissionTip = "应用需要您以下权限";
    String permissionDescription = "地理位置权限\n允许后，您可以在喜鹊儿中进行获取地理位置、获取" +
            "当前定位地图、输入位置获取定位地图的操作。";
    String defaultFlag="0";

    /**
     * One icon is shared by every updateMarker call and is recycled in onDestroy.
     */
    private BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_dw);


    /**
     * This runs from onCreate and again after a permission request is fully granted. Because it
     * reads latitude and longitude through updateMarker, it must come after they are parsed.
     */
    private void initMap() {
        bmapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = bmapView.getMap();
        updateMarker();
    }

    /**
     * 显示没有权限的提示对话框
     */
    private void showPermissionDialog() {
        PermissionDialog dialog = new PermissionDialog(activity);
        dialog.show(activity, dialog,
                "未能获取以下权限",
                "设备信息权限、位置信息权限\n您可以选择：\n1、点击设置\n" +
                        "2、应用管理→对应应用→权限管理打开权限");
    }

    /**
     * 在当前坐标处显示标记并将地图移到该处
     */
    public void updateMarker() {
        // If the coordinates were never parsed, both values are 0, so the marker falls at latitude
        // 0, longitude 0.
        LatLng point = new LatLng(latitude, longitude);


        // Clearing first means that a repeated initMap call still leaves exactly one marker.
        baiduMap.clear();
        MarkerOptions options = new MarkerOptions().position(point).icon(markerIcon);
        baiduMap.addOverlay(options);
        // Only the centre moves; the current zoom level is kept.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(point));
    }
    @OnClick(R.id.btn_tjkq)
    public void onClick() {
        CustomDialog.Builder customBuilder = new
                CustomDialog.Builder(activity);
        CustomDialog dialog = customBuilder.setMessage("确定将当前位置加入已选列表？")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.cancel();
                                //点击确定之后需要弹框要输入信息
                                if(type.equals("91_1")){
                                    screenLoginGenxinPopup.show();
                                }else{
                                    Intent intent = new Intent();
                                    intent.putExtra("changeFlag", "1");
                                    intent.putExtra("lx",type);
                                    // Result code 0 has the same value as
                                    // Activity.RESULT_CANCELED. A confirmed choice is marked by
                                    // the changeFlag extra set to 1.
                                    JtdtActivity.this.setResult(0, intent);
                                    JtdtActivity.this.finish();
                                }

                            }
                        }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.cancel();

                    }
                }).create();
        // Back presses and outside taps cannot close the dialog, so only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();

    }
    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context arg0, Intent intent) {
            // Every action is logged, and neither named action leads to any further step here.
            String action = intent.getAction();
            Logger.e("", "action: " + action);
            if (action.equals("permission check error")) {
             //鉴权验证失败
            } else if (action.equals("network error")) {
            //网络错误
            }
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required view lookups fail.
        setContentView(R.layout.activity_jtdt);
        ButterKnife.bind(this);
        tvTitle.setText("查看地点");
        activity = this;
        latitudeText = getIntent().getStringExtra("la");
        longitudeText = getIntent().getStringExtra("lo");
        type = getIntent().getStringExtra("lx");
        optionsJson=getIntent().getStringExtra("options");
        // Each check makes sure a missing or empty extra leaves the built-in text in place.
        if(getIntent().hasExtra("symd") && getIntent().getStringExtra("symd")!= null && !getIntent().getStringExtra("symd").isEmpty()){
            permissionTip=getIntent().getStringExtra("symd");
        }
        if(getIntent().hasExtra("qxsm") && getIntent().getStringExtra("qxsm")!= null && !getIntent().getStringExtra("qxsm").isEmpty()){
            permissionDescription=getIntent().getStringExtra("qxsm");
        }
        // The lx extra is required, because type is dereferenced here without a null check.
        if(type.equals("91_1")){
            if(optionsJson!=null && optionsJson.trim().length()>0){
                List<KpFieldOptionsBean> listOptions = new ArrayList<>();
                // The options must form a JSON array. Each element is turned into a
                // KpFieldOptionsBean in order, so an array of three objects gives three options.
                JsonElement jsonElement = new JsonParser().parse(optionsJson);
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                Gson gson = new Gson();
                for(JsonElement element:jsonArray){
                    KpFieldOptionsBean temp=gson.fromJson(element,KpFieldOptionsBean.class);
                    listOptions.add(temp);
                }
                List<ZdyViewBean> list = new ArrayList<>();
                // Both fields start empty, with need 0 and editflag 1. Only the contact field
                // receives the parsed options.
                contactField = new ZdyViewBean();
                contactField.setField_value("");
                contactField.setField_ctr("2");
                contactField.setField_lable("联系人");
                contactField.setField_ywid("lxr");
                contactField.setField_need("0");
                contactField.setField_editflag("1");
                contactField.setField_options(listOptions);
                list.add(contactField);
                phoneField = new ZdyViewBean();
                phoneField.setField_value("");
                phoneField.setField_ctr("12");
                phoneField.setField_lable("手机号");
                phoneField.setField_ywid("sjh");
                phoneField.setField_need("0");
                phoneField.setField_editflag("1");
                list.add(phoneField);
                ZdyKjView zdyKjView = new ZdyKjView( activity, list, "#");
                // The generated input view is placed inside the date container.
                date.addView(zdyKjView);
                screenLoginGxsmPopupButOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The contact is checked before the phone, and only the first empty value
                        // is reported. Values are trimmed, so input made only of spaces counts as
                        // empty.
                        if(contactField.getField_value().trim().length()==0){
                            ToastUtil.show( activity, "请先选择联系人");
                        }else if(phoneField.getField_value().trim().length()==0){
                            ToastUtil.show( activity, "请先输入联系电话");
                        }else{
                            Intent intent = new Intent();
                            intent.putExtra("changeFlag", "1");
                            intent.putExtra("lx", type);
                            // The trimmed contact and phone travel under the lxr and lxrdh keys,
                            // next to changeFlag and lx.
                            intent.putExtra("lxr", contactField.getField_value().trim());
                            intent.putExtra("lxrdh", phoneField.getField_value().trim());
                            JtdtActivity.this.setResult(0, intent);
                            JtdtActivity.this.finish();
                        }
                    }
                });
                screenLoginGxsmPopupButQx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling only hides the popup. The activity stays open and sets no
                        // result.
                        screenLoginGenxinPopup.dismiss();
                    }
                });
            }

        }
        // The la and lo extras are required: a missing one throws NullPointerException and a
        // non-numeric one throws NumberFormatException. For example, "39.9" becomes 39.9.
        latitude = Double.parseDouble(latitudeText);
        longitude = Double.parseDouble(longitudeText);
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new SDKReceiver();
        // The receiver goes on the application's shared broadcast manager, and onDestroy must
        // unregister it from that same manager.
        BaseApplication.broadcastManager.registerReceiver(sdkReceiver, iFilter);

        initMap();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        BaseApplication.broadcastManager.unregisterReceiver(sdkReceiver);
        if (baiduMap != null) {
            // The my-location layer is turned off before the MapView is destroyed.
            baiduMap.setMyLocationEnabled(false);
        }
        if (bmapView != null) {
            bmapView.onDestroy();
            // After this the field is null, while onPause and onResume dereference bmapView
            // without a check.
            bmapView = null;
        }

        markerIcon.recycle();
        super.onDestroy();
    }

    private SDKReceiver sdkReceiver;

    @Override
    protected void onPause() {
        // The MapView must be driven by the activity's lifecycle, so pause and resume are passed
        // on to it.
        bmapView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes 1 and 68 are handled the same way. A null or empty result array does
        // nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // android 6.0 or latter
        switch (requestCode) {

            case 1:
                if (grantResults != null && grantResults.length > 0) {

                    // For results {0, -1} the second entry is denied, so the dialog shows and
                    // initMap is skipped. Only an all-granted array redraws the map.
                    for (int i = 0; i < grantResults.length; i++) // grantResults，允许的标记为0，拒绝的为-1
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showPermissionDialog();
                            return;
                        }
                    initMap();
                }
                break;
            case 68:
                if (grantResults != null && grantResults.length > 0) {
                    for (int i = 0; i < grantResults.length; i++) // grantResults，允许的标记为0，拒绝的为-1
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            showPermissionDialog();
                            return;
                        }
                    initMap();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        // The map is resumed before the superclass call, the mirror of the order used in onPause.
        bmapView.onResume();
        super.onResume();
    }
}
