/*
 * Displays a QR code built from a fixed JSON string: onCreate finds the ImageView and calls
 * showImage, which asks QrCodeUtils for a bitmap and sets it only when one is returned.
 */
package com.dorlalia.activity_kb_common.ui.activity.XSCJFB.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;

import app.util.QrCodeUtils;

public class DemoActivity extends Activity {
    private ImageView imageView;

    public void showImage() {
        Bitmap bitmap = loadBitmap();
        // When loadBitmap returns null, the ImageView is simply left unchanged.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * 加载图片
     *
     * @return 返回图片数据
     */
    public Bitmap loadBitmap() {
        return QrCodeUtils.generateQrCode("{\"cyryhbh\":\"1234567\",\"cyryxb\":\"[09]工商管理学院\",\"cyrxxdm\":\"00000\",\"cyrxm\":\"王小明\",\"qcode\":\"00000_1234567|sksj\",\"cyrxb\":\"1\",\"cyrsf\":\"TEA\",\"cyrbj\":\"\",\"cyrzy\":\"\"}\n", 300);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo);

        // R.id.aaa must be an ImageView in activity_demo, otherwise this cast throws.
        imageView = (ImageView) findViewById(R.id.aaa);
        showImage();
    }
}
