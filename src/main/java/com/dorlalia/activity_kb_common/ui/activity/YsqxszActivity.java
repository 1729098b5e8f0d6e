package com.dorlalia.activity_kb_common.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 隐私权限设置 (SetActivity): the system permissions the app asks for, each with whether it is granted
 * now; a tap opens the app's page in the system settings, where they are changed. The list is
 * refreshed on return.
 */
public class YsqxszActivity extends ValvotorBtnActivity {

    private static final String[][] PERMISSIONS = {
            {"相机", Manifest.permission.CAMERA, "扫码、拍照上传图片"},
            {"位置信息", Manifest.permission.ACCESS_FINE_LOCATION, "签到、打卡定位"},
            {"麦克风", Manifest.permission.RECORD_AUDIO, "语音输入"},
            {"存储", Manifest.permission.READ_EXTERNAL_STORAGE, "选择图片、保存附件"},
            {"电话", Manifest.permission.READ_PHONE_STATE, "识别设备"},
    };

    private List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_list);
        HideRightAreaBtn();
        tvTitle.setText("隐私权限设置");
        ((TextView) findViewById(R.id.info_list_head)).setText("点击权限可前往系统设置开启或关闭");
        ListView listView = (ListView) findViewById(R.id.info_list_view);
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2});
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        rows.clear();
        for (String[] permission : PERMISSIONS) {
            boolean granted = ContextCompat.checkSelfPermission(this, permission[1]) == PackageManager.PERMISSION_GRANTED;
            Map<String, String> row = new HashMap<>();
            row.put("title", permission[0] + "（" + (granted ? "已开启" : "未开启") + "）");
            row.put("detail", permission[2]);
            rows.add(row);
        }
        adapter.notifyDataSetChanged();
    }
}
