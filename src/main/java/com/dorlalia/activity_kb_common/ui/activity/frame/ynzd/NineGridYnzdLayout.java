/*
 * Loads grid images with Glide, but only when the shared preference "topic" in file "AllTopic"
 * equals "1"; otherwise neither the cells nor the single image get a request. For a single image,
 * interceptImageLoad first fetches the bitmap at its original size. From its aspect ratio and the
 * parent width it derives a display size, resizes the view and centers the cover overlay, then
 * reloads at that size with rounded corners. Tapping a cell starts ImagePagerActivity with the URL
 * list, index and cover flags as extras.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ynzd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.ImagePagerActivity;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import config.DensityUtil;

import config.Logger;

/**
 * 图片宫格类
 */
public class NineGridYnzdLayout extends NineYnzdLayout {

	public NineGridYnzdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Assigned after super returns; that is soon enough because the superclass constructor
		// only sets visibility, and loading starts later from the refresh posted on first layout.
		this.hostContext = context;
	}

	private Context hostContext;


	/**
	 * 加载图片
	 * 
	 * @param url
	 */
	@Override
	protected void loadImage(RatioImageView imageView, String url) {

		// Read on every load. A missing key yields the string "null", which fails the check, so no
		// request runs and not even the placeholder is set.
		SharedPreferences ShowNews = hostContext.getSharedPreferences("AllTopic", Context.MODE_PRIVATE);
		final String topic=ShowNews.getString("topic", "null");
		if(topic.equals("1")) {
			// CenterCrop runs before RoundedCorners, so the corners are cut from the already
			// cropped image; dontAnimate disables Glide's crossfade.
			Glide.with(hostContext)
					.load(url)
					.apply(new RequestOptions()
							.placeholder(R.drawable.icon_stub)
							.error(R.drawable.icon_error)
							.transform(new MultiTransformation<>(
									new CenterCrop(),
									new RoundedCorners(DensityUtil.dpToPx(10))
							))
							.dontAnimate()
							.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
					)
					.into(imageView);
		}
	}

	/**
	 * 对单张图片的动态改宽高
	 * @param itemImageView
	 * @param url
	 * @param position 父容器宽度
	 * @param imageView
	 */
	@Override
	protected boolean interceptImageLoad(RatioImageView itemImageView, String url, int position, ImageView imageView) {
		final SharedPreferences ShowNews = hostContext.getSharedPreferences("AllTopic", Context.MODE_PRIVATE);

		final String topic=ShowNews.getString("topic", "null");
		if(topic.equals("1")) {
			loadBitmapWithCover(itemImageView, url, position, imageView);
		}

		// Always false whatever the preference holds, so populateViews attaches the image and
		// overlay itself instead of calling layoutItem. When topic is "1", sizing and loading
		// continue asynchronously in loadBitmapWithCover.
		return false;  // 继续原有加载流程，不拦截
	}


	@Override
	protected void openImageViewer(int currentPosition, String currentUrl, List<String> urlList) {
		Intent intent = new Intent(context, ImagePagerActivity.class);

		// The cast requires the list to be an ArrayList at runtime, as the base class's default
		// bigUrlList is; a list of another type set through setBigUrlList throws
		// ClassCastException here.
		intent.putStringArrayListExtra("image_urls", (ArrayList<String>) urlList);
		intent.putExtra("image_index", currentPosition);

		String showCoverStr =  (isShowCover() ? "1" : "0");
		// Any cover resource other than R.drawable.saled is reported as "buy"; showcover travels
		// as the string "1" or "0", not as a boolean.
		String showType = (getResId() == R.drawable.saled) ? "sale" : "buy";

		intent.putExtra("showcover", showCoverStr);
		intent.putExtra("showType", showType);

		context.startActivity(intent);
	}



	/**
	 * 加载单张图片，设置宽高 + 覆盖图
	 * @param itemImageView 当前正在加载的图片视图
	 * @param url 图片URL
	 * @param parentWidth 父容器宽度
	 * @param imageView 覆盖图视图
	 */
	protected void loadBitmapWithCover(final RatioImageView itemImageView, final String url, final int parentWidth, final ImageView imageView) {
		// preload() gives Glide its own target, so this request only supplies the bitmap's
		// dimensions to the listener. SIZE_ORIGINAL keeps them at the true pixel size rather than
		// a downsampled one.
		Glide.with(hostContext)
				.asBitmap()
				.load(url)
				.apply(new RequestOptions()
						.placeholder(R.drawable.icon_stub)
						.error(R.drawable.icon_error)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))  // 按原图尺寸加载
				.addListener(new RequestListener<Bitmap>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
						Logger.d("图片加载失败: " + (e != null ? e.getMessage() : "未知错误"));
						return false;
					}

					@Override
					public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
						int width = resource.getWidth();
						int height = resource.getHeight();

						// 调试日志：父容器宽度
						Logger.d("parentWidth=" + parentWidth);

						int calculatedWidth, calculatedHeight;

						// 处理超长图（高 > 宽×2）
						if (height > (width << 1)) {  // 等价于 width * 2
							calculatedWidth = parentWidth / 4;
							calculatedHeight = parentWidth / 2;
						}
						// 处理超宽图（宽 > 高×2）
						else if (width > (height << 1)) {  // 等价于 height * 2
							calculatedWidth = parentWidth;
							calculatedHeight = calculatedWidth / 2;
						}
						// 普通图片：高为父容器一半，宽按比例缩放
						else {
							calculatedHeight = parentWidth / 2;
							calculatedWidth = width * calculatedHeight / height;
						}

						// 设置 ImageView 尺寸
						setImageSize(itemImageView, calculatedWidth, calculatedHeight);

						// 计算并设置覆盖图位置
						int currentWidth = itemImageView.getWidth();
						// setImageSize has just called layout(0, 0, w, h) on this view, so these
						// reads return the computed size.
						int currentHeight = itemImageView.getHeight();
						int explosionSize = Math.min(currentWidth, currentHeight);
						if (imageView != null) {
							// Centers a square whose side is three quarters of the shorter edge:
							// for 720x540, 540*3/8 = 202, giving bounds (158, 68, 562, 472).
							imageView.layout(
									(currentWidth / 2) - (explosionSize * 3 / 8),
									(currentHeight / 2) - (explosionSize * 3 / 8),
									(currentWidth / 2) + (explosionSize * 3 / 8),
									(currentHeight / 2) + (explosionSize * 3 / 8)
							);
						}

						// 加载最终图片
						loadGridImage(itemImageView, url, calculatedWidth, calculatedHeight);

						// false lets Glide hand the bitmap to the preload target, which then clears
						// the request. Only its dimensions are used; the visible image comes from
						// loadGridImage at the computed size.
						return false;
					}
				})
				.preload();
	}

	/**
	 * 加载图片
	 * @param ImageView
	 * @param url
	 */
	private void loadGridImage(RatioImageView ImageView,String url,int width,int height){
		// Loads at the exact size derived in loadBitmapWithCover with 8dp corners. Under
		// DiskCacheStrategy.ALL it can decode from the source data the original-size fetch cached.
		Glide.with(hostContext)
				.load(url)
				.apply(new RequestOptions()
						.placeholder(R.drawable.icon_stub)
						.error(R.drawable.icon_error)
						.override(width, height)
						.transform(new MultiTransformation<>(
								new CenterCrop(),
								new RoundedCorners(DensityUtil.dpToPx(8))
						))
						.diskCacheStrategy(DiskCacheStrategy.ALL)
				)
				.into(ImageView);
	}

}
