package com.dorlalia.activity_kb_common.ui.khzy;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.dorlalia.activity_kb_common.R;

import cropiwa.CropIwaView;

import java.io.File;

import crop.CropIwaSaveConfig;

import util.StatusBarUtil;

import config.ColorUtil;

/**
 * Shows the local file named by the "url" extra in a crop view.
 */
public class CropImageActivity extends AppCompatActivity {
    private CropIwaView mPhotoView;
    private String urlPath;
    private String flag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.black));
        setContentView(R.layout.activity_mycrop_image);
        urlPath = getIntent().getStringExtra("url");
        initView();
        initData();
    }

    private void initData() {
        // The authority must match a FileProvider declared for this app. getUriForFile throws
        // IllegalArgumentException when the path lies outside its configured directories.
        Uri uri = FileProvider.getUriForFile(
                this,
                "com.dorlalia.activity_kb_common.fileprovider",
                new File(urlPath));

        //以PNG格式、质量100裁剪图片
        mPhotoView.crop(new CropIwaSaveConfig.Builder(uri).setCompressFormat(Bitmap.CompressFormat.PNG).setQuality(100).build());

    }

    private void initView() {
        mPhotoView = (CropIwaView) findViewById(R.id.crop_view);

    }

}
