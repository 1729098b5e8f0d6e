/*
 * Universal Image Loader listener for one image in NineGridTestLayout. After a bitmap loads, it
 * resizes the image view to one of three shapes based on parentWidth, then centres the overlay
 * view inside it. On a decoding failure, when the user has a non-empty jwt, it asks the
 * application to refresh login. It passes a RetryLoadListener that reads this listener's fields to
 * load the image again.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.BaseApplication;

import config.AppConfig;
import config.Logger;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final NineGridTestLayout layout;
    /**
     * True only on the first attempt. RetryLoadListener reloads only when it is true and passes
     * false, so at most one reload follows a login refresh.
     */
    final boolean reload;
    final RatioImageView imageView;
    final String url;
    final int parentWidth;
    final ImageView overlay;

    ImageLoadListener(NineGridTestLayout layout, boolean reload, RatioImageView imageView, String url, int parentWidth, ImageView flag) {
        this.layout = layout;
        this.reload = reload;
        this.imageView = imageView;
        this.url = url;
        this.parentWidth = parentWidth;
        this.overlay = flag;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap loadedImage) {


        int imgWidth = loadedImage.getWidth();
        int imgHeight = loadedImage.getHeight();
        Logger.d("parentWidth=" + this.parentWidth);
        // Example with parentWidth 400: a 300x900 bitmap becomes 100x200, a 900x300 bitmap becomes
        // 400x200, and a 300x400 bitmap keeps its ratio at height 200, giving 300*200/400 = 150
        // wide.
        if (imgHeight > 2 * imgWidth) { //大图 取高图图 指示竖矩形
            imgWidth = this.parentWidth / 4;
            imgHeight = this.parentWidth / 2;
        } else if (imgWidth > 2 * imgHeight) { //大图 取宽图 指示横矩形
            imgWidth = this.parentWidth;
            imgHeight = this.parentWidth / 2;
        } else {  //其余原比例图片
            int scaledHeight = this.parentWidth / 2;
            // Multiplying before dividing keeps integer precision in the scaled width.
            imgWidth = imgWidth * scaledHeight / imgHeight;
            imgHeight = scaledHeight;
        }
        this.layout.setImageSize(imageView, imgWidth, imgHeight);
        int iw = this.imageView.getWidth();
        int ih = this.imageView.getHeight();
        // The overlay is a square whose side is 3/4 of the view's shorter side, centred. For a
        // 150x200 view, 150*3/8 = 56, which gives bounds 19..131 by 44..156.
        imgWidth = iw < ih ? iw : ih; //小的边长做直径
        this.overlay.layout(iw / 2 - imgWidth * 3 / 8, ih / 2 - imgWidth * 3 / 8, iw / 2 + imgWidth * 3 / 8, ih / 2 + imgWidth * 3 / 8);

    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Only decoding errors start a login refresh; every other failure type is ignored.
        if (failReason.getType().equals(FailReason.FailType.DECODING_ERROR)) {
            if (AppConfig.currentUser.jwt != null && AppConfig.currentUser.jwt.length() > 0) {
                ((BaseApplication) this.layout.context.getApplicationContext()).requestLoginInfo(this.layout.context, new RetryLoadListener(ImageLoadListener.this));
            }
        }

    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

}
