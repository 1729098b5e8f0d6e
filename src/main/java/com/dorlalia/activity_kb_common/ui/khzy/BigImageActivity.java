/*
 * Shows one image full screen in a PhotoView and closes when the image is tapped. The starting
 * intent supplies the image location in "imageUrl" and a "flag": "0" means a local file decoded
 * here, any other value means a URL that Picasso loads. onCreate reads both extras, then initView
 * sets up the view, then initData fills it.
 */
package com.dorlalia.activity_kb_common.ui.khzy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bm.library.PhotoView;
import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.Picasso;

import java.io.File;

import util.StatusBarUtil;

import config.ColorUtil;
import config.Logger;

public class BigImageActivity extends AppCompatActivity {

    private PhotoView mPhotoView;
    private String urlPath, flag;

    private void initData() {
        // Only "0" treats urlPath as a file path; every other flag value sends it to Picasso as a
        // URL.
        if (flag.equals("0")) {
            File file = new File(urlPath);
            Logger.e("getView ", urlPath);
            if (file.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(urlPath);
                // decodeFile gives null when the file cannot be decoded, so the preload drawable
                // is shown instead.
                if (bitmap != null) {
                    // Compares file size with decoded size in KB, e.g. a 307200-byte file logs
                    // "300KB".
                    Logger.e(file.length() / 1024 + "KB", "bitmap" + bitmap.getByteCount() / 1024 + "KB");
                    mPhotoView.setImageBitmap(bitmap);
                } else {
                    mPhotoView.setImageResource(R.drawable.preload);
                }
            } else {
                mPhotoView.setImageResource(R.drawable.preload);
            }
        } else {
            Picasso.get().load(urlPath).placeholder(R.drawable.preload).into(mPhotoView);
        }

        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mPhotoView = findViewById(R.id.big_image);
        mPhotoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        mPhotoView.enable();
        mPhotoView.setMaxScale(9);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, ColorUtil.getColor(this, R.color.black));
        setContentView(R.layout.activity_big_image);

        Intent intent = getIntent();
        urlPath = intent.getStringExtra("imageUrl");
        flag = intent.getStringExtra("flag");
        // initView must run first because initData writes into mPhotoView.
        initView();
        initData();
    }
}
