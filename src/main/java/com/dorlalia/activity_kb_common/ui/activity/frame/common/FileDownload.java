/*
 * Shows the attachment list for one item. The "fj" extra is parsed as a JSON array and passed,
 * with the "system" and "dm" extras, to an AttachmentAdapter on the ListView. Storage permission
 * is requested before the layout is set.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.common;

import android.os.Bundle;
import android.widget.ListView;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.dorlalia.activity_kb_common.R;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.PermissionUtils;

import adapter.AttachmentAdapter;

public class FileDownload extends ValvotorActivity {
    ListView attachmentList;
    AttachmentAdapter attachmentAdapter;
    String attachmentsJson;
    String dmCode;
    String systemCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PermissionUtils.requestStoragePermissions(this);
        setContentView(R.layout.basemessage);
        attachmentList = (ListView) findViewById(R.id.lv_base_message);
        attachmentsJson=getIntent().getStringExtra("fj");
        dmCode=getIntent().getStringExtra("dm");
        systemCode=getIntent().getStringExtra("system");
        try {
            JSONArray jsonArray = new JSONArray(attachmentsJson);
            attachmentAdapter = new AttachmentAdapter(jsonArray, FileDownload.this,systemCode,dmCode);
            attachmentList.setAdapter(attachmentAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvTitle.setText("附件");
    }
}
