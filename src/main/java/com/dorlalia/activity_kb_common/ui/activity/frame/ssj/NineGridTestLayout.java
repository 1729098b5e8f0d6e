/*
 * Nine-grid image layout that supplies the loading and viewer hooks of NineYnzdLayout. Both
 * loading paths load only when the "AllTopic" preferences hold topic "1"; otherwise no image is
 * requested. The single-image path uses ImageLoaderHelper with an ImageLoadListener that resizes
 * the view. The grid path uses Picasso with rounded corners. On an error whose message contains
 * "504", with a non-empty jwt, it refreshes login and reloads once. Tapping an image opens
 * ImagePagerActivity with the URL list, the position and two flags.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ssj;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.ynzd.NineYnzdLayout;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import config.AppConfig;

import app.image.ImageLoaderHelper;
import app.image.RoundedCornersTransformation;

import network.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示 九个图标的方形区域
 * 继承自NineGridLayout（即 frame.ynzd.NineYnzdLayout）,回调方法完善图片展示
 */
public class NineGridTestLayout extends NineYnzdLayout {
    /**
     * Used for preferences, the application object and startActivity. ImageLoadListener also reads
     * it directly for the login refresh.
     */
    Context context;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * The single-image load: the first attempt may re-login and retry once.
     */
    @Override
    protected boolean interceptImageLoad(RatioImageView imageView, String url, int width, ImageView flag) {
        // reload is true here to mark the first attempt; the retry path calls displayScaledImage
        // with false.
        return displayScaledImage(imageView, url, width, flag, true);
    }

    protected boolean displayScaledImage(final RatioImageView imageView, final String url, final int width, final ImageView flag, final boolean reload) {

        SharedPreferences settings = context.getSharedPreferences("AllTopic", Context.MODE_PRIVATE);
        // The default "null" string means a missing topic key never matches "1", so nothing loads.
        String topic = settings.getString("topic", "null");

        if(topic.equals("1")) {

            ImageLoaderHelper.display(context, imageView, url, ImageLoaderHelper.defaultOptions(), new ImageLoadListener(this, reload, imageView, url, width, flag));

        }


        // This returns false whether or not a load was started.
        return false;

    }

        @Override
    protected void loadImage(final RatioImageView imageView, final String url) {

        SharedPreferences settings = context.getSharedPreferences("AllTopic", Context.MODE_PRIVATE);
        String topic = settings.getString("topic", "null");

        if(topic.equals("1")) {
                Picasso.get()
                      .load(url)
                      .placeholder(R.drawable.icon_stub)  //占位符
                      .error(R.drawable.icon_error)   //加载失败的图
                      .config(Bitmap.Config.RGB_565) //颜色配置模式
                      .transform(new RoundedCornersTransformation(30.0F))
                      .into(imageView, new Callback() {
                          @Override
                          public void onError(Exception exception) {
                              // The message is checked for null first because Picasso errors may
                              // have no message.
                              if (exception.getMessage() != null && exception.getMessage().contains("504")) {
                                  Log.v("Picasso33", "onImageLoadFailed=" + "IllegalArgumentException");
                                  if (AppConfig.currentUser.jwt != null && AppConfig.currentUser.jwt.length() > 0) {
                                      ((BaseApplication) context.getApplicationContext()).requestLoginInfo(context, new HttpRequest.RetryCallback() {
                                          @Override
                                          public void onRetry() {
                                              // The retry load has no callback, so a second 504
                                              // leaves the error drawable and does not start
                                              // another login refresh.
                                              Picasso.get()
                                                      .load(url)
                                                      .placeholder(R.drawable.icon_stub)  //占位符
                                                      .error(R.drawable.icon_error)   //加载失败的图
                                                      .config(Bitmap.Config.RGB_565) //颜色配置模式
                                                      .transform(new RoundedCornersTransformation(30.0F))
                                                      .into(imageView);

                                          }

                                          @Override
                                          public void onRetryFailed(String error) {
                                          }
                                      });
                                  }
                              }

                          }

                          public void onSuccess() {
                          }

                      });
        }

    }

    @Override
    protected void openImageViewer(int position, String url, List<String> urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        // The cast requires the caller's list to really be an ArrayList; any other List type
        // throws ClassCastException here.
        intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urls);
        intent.putExtra("image_index", position);

        String showCover = isShowCover()?"1":"0";
        // "sale" when the layout's resource id is the saled drawable; any other id gives "buy".
        String showType = getResId()==R.drawable.saled?"sale":"buy";

        intent.putExtra("showcover", showCover); //是否显示遮罩
        intent.putExtra("showType", showType); //是 sale 还是buy

        context.startActivity(intent);
    }

}
