/*
 * Displays the operation log list and a location field. onCreate wires the views and fills a
 * ZcrzLogAdapter from CacheDbUtil.loadOperationLogs; the clear button resets the cache and reloads
 * that list. On API 23 and up, tapping the location field goes through requestLocationPermission,
 * which either fetches the location at once or shows a dialog whose accept button requests
 * permissions under code 52. onRequestPermissionsResult then fetches the location only if every
 * permission was granted, and each fetch writes the decoded address into the location field.
 */
package com.dorlalia.activity_kb_common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.stats.CacheDbUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import config.PermissionUtil;
import config.LocationHelper;
import config.Logger;
import config.ParamEncoder;

import app.adapter2.ZcrzLogAdapter;

import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

public class CzrzActivity extends ValvotorActivity {
    private ListView listView;
    private TextView clearButton;
    private Context mContext;
    private ZcrzLogAdapter adapter;
    private TextView locationView;
    /**
     * Builds the permission set by API level, adding the nearby Wi-Fi permission from API 33. It
     * then fetches the location directly or, when PermissionUtil.lacksPermissions returns true,
     * asks first through a dialog. The cast of mContext to Activity relies on mContext being this
     * activity, as set in onCreate.
     */
    public void requestLocationPermission() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            permissionList.add(Manifest.permission.NEARBY_WIFI_DEVICES);//周边wifi设备
        } else {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        String[] permissions = permissionList.toArray(new String[permissionList.size()]);
        if (PermissionUtil.lacksPermissions(mContext, permissions)) {
            // The accept button requests with code 52, the value onRequestPermissionsResult
            // checks; the cancel button only closes the dialog and nothing is fetched.
            CustomDialog customDialog = new CustomDialog.Builder(mContext)
                    .setTitle("应用需要您以下权限")
                    .setMessage("地理位置权限\n" +
                            "允许后，您可以在云雀中进行获取地理位置、获取当前定位地图、输入位置获取定位地图的操作。")
                    .setPositiveButton("允许",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    //请求定位权限
                                    ActivityCompat.requestPermissions((Activity) mContext, permissions, 52);
                                    dialog.cancel();
                                }
                            })
                    .setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.cancel();
                                }
                            })
                    .create();
            // Not cancelable, so the dialog closes only through one of its two buttons.
            customDialog.setCancelable(false);
            customDialog.show();
        } else {
            //获取定位并显示地址
            LocationHelper.getLocation(mContext, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(JSONObject jsonObject) {
                    Logger.d("onEventMainThreadonCallBack="+jsonObject.toString());
                    // getString throws when the result has no address key; the empty catch then
                    // leaves the field's text as it was.
                    try {
                        locationView.setText(ParamEncoder.decode(jsonObject.getString("address")));
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_czrz);
        listView = (ListView) findViewById(R.id.mylist);
        clearButton=(TextView) findViewById(R.id.cleanrz);
        locationView=(TextView) findViewById(R.id.dwtest);
        locationView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Runtime permission requests exist only from API 23; on older versions
                // permissions are granted at install, so the location is fetched directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    requestLocationPermission();

                } else {
                    //获取定位并显示地址
                    LocationHelper.getLocation(mContext, new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(JSONObject jsonObject) {
                            Logger.d("onEventMainThreadonCallBack="+jsonObject.toString());
                            try {
                                locationView.setText(ParamEncoder.decode(jsonObject.getString("address")));
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Resets the cache, then reloads the logs so the list shows whatever
                // loadOperationLogs returns after the reset.
                CacheDbUtil.onReset(context);
                List list = CacheDbUtil.loadOperationLogs(mContext);
                Logger.d("list="+list.toString());
                adapter.setData(list);
            }
        });
        this.tvTitle.setText("操作日志");
        // mContext is set after the listeners above are attached. That works because they read it
        // only when clicked, after onCreate returns. It must still come before the adapter, which
        // takes it at once.
        mContext=this;
        adapter = new ZcrzLogAdapter(mContext);
        this.listView.setAdapter(adapter);
        List list = CacheDbUtil.loadOperationLogs(mContext);
        Logger.d("list="+list.toString());
        adapter.setData(list);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only code 52 results are handled; an empty grantResults array, which Android delivers
        // when the request is interrupted, fetches nothing.
        if (52 == requestCode && null != grantResults && grantResults.length > 0) {
            // All-or-nothing: for results [GRANTED, DENIED] the loop returns on the second entry,
            // so a partial grant never triggers a location fetch.
            for (int grantResult : grantResults) {
                if (PackageManager.PERMISSION_GRANTED != grantResult) {
                    return;// ignore since one of the permissions was denied
                }
            }
            LocationHelper.getLocation(mContext, new LocationHelper.LocationCallback() {
                @Override
                public void onLocation(JSONObject jsonObject) {
                    Logger.d("onEventMainThreadonCallBack="+jsonObject.toString());
                    try {
                        locationView.setText(ParamEncoder.decode(jsonObject.getString("address")));
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
}
