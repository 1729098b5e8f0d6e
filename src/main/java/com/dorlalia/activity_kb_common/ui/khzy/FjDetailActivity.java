package com.dorlalia.activity_kb_common.ui.khzy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.library.PhotoView;
import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import config.Logger;
import config.StorageConfig;

/**
 * Full-screen, zoomable view of one submitted homework image loaded from the server.
 */
public class FjDetailActivity extends AppCompatActivity {
    String flag, id, picId, picUrl;
    PhotoView pv_fj_img;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fj_detail);
        getMsg();
        initView();
        initData();
    }

    private void getMsg() {
        flag = getIntent().getStringExtra("flag");
        picId = getIntent().getStringExtra("picId");
        id = getIntent().getStringExtra("zytdm");
        // The "zytdm" and "picId" extras go into the query as given. A missing extra appears as
        // "null".
        picUrl = StorageConfig.baseUrl + "downloadSource/selectXiQueHomeworkSubJPG.action?source=mobile&id=" + id + "&picId=" + picId;
        Logger.e("picUrl", picUrl);

    }

    /**
     * Runs after initView, which assigns pv_fj_img.
     */
    private void initData() {
        //加载网络图片
        pv_fj_img.enable();
        // Caps zoom at nine times the fitted size.
        pv_fj_img.setMaxScale(9);
        // The placeholder shows until Picasso finishes loading.
        Picasso.get().load(picUrl).placeholder(R.drawable.preload).into(pv_fj_img);
    }


    private void initView() {
        pv_fj_img = (PhotoView) findViewById(R.id.pv_fj_img);
    }


}
