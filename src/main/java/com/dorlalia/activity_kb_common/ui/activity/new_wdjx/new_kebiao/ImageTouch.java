/*
 * Shows the image file named by the "path" extra full-screen, draggable with one finger and
 * zoomable with two. onCreate decodes the image, shrinks it to fit the screen, stores that fit
 * ratio as the smallest zoom, and centers it. Each touch event rebuilds the shared matrix from
 * savedMatrix plus the gesture's total change. The mode field is set when a finger goes down and
 * cleared when one lifts, and it decides whether a move drags or zooms. limitZoom then clamps the
 * scale, and center either centers the image or closes gaps at its edges. If the file cannot be
 * decoded, a non-cancelable dialog finishes the activity instead.
 */
package com.dorlalia.activity_kb_common.ui.activity.new_wdjx.new_kebiao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import config.DebugLog;

public class ImageTouch extends Activity implements View.OnTouchListener {
	private Context context;
	private static String logTag = "ImageTouch";
	ImageView imageView; // 照片对象
	Bitmap bitmap; // 图片
	// these matrices will be used to move and zoom image
	Matrix matrix = new Matrix();
	/**
	 * Snapshot of matrix taken when a gesture starts; each move restores it and applies the whole
	 * offset or ratio since the start, so movements do not compound.
	 */
	Matrix savedMatrix = new Matrix();
	// we can be in one of these 3 states
	final static int NONE = 0;
	final static int DRAG = 1;
	final static int ZOOM = 2;
	int mode = NONE;
	// remember some things for zooming
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing when the second finger went down; the zoom ratio is current spacing over
	 * this, e.g. 100 px at start and 150 px now gives 1.5.
	 */
	float oldDist = 1f;
	DisplayMetrics displayMetrics; // 分辨率类
	/**
	 * Smaller of the screen-to-bitmap width and height ratios, e.g. a 1080x1920 screen and a
	 * 2160x1920 bitmap give min(0.5, 1.0) = 0.5; for a bitmap smaller than the screen it is above
	 * 1 while the initial matrix stays unscaled.
	 */
	float minScale; // 图像初始化比例

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.image_scale);
		context = ImageTouch.this;
		imageView = (ImageView) findViewById(R.id.imag);

		// 根据传入的path获得照片路径，并从SD卡加载照片
		Intent intent = getIntent();
		Bundle data_bundle = intent.getExtras();
		String path_str = data_bundle.getString("path");
		bitmap = BitmapFactory.decodeFile(path_str, new BitmapFactory.Options());
		if (bitmap == null) {// 加载不到照片，表示本地没有
			Dialog dlg_1 = new CustomDialog.Builder(context).setTitle("")
					.setMessage("SD卡不存在此张图片")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
							finish();
						}
					}).create();
			dlg_1.setCancelable(false);
			dlg_1.show();
			// Returning here leaves the touch listener, fitting and centering unset, all of which
			// read bitmap.
			return;
		}
		imageView.setImageBitmap(bitmap);
		imageView.setOnTouchListener(this);

		// 获得屏幕分辨率
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		fitImageToScreen();
		// 设置照片至居中显示
		centerImage();
		imageView.setImageMatrix(matrix);
	}

	public void onDestroy() {
		DebugLog.log(logTag, "onDestroy()...");
		// bitmap is null here when decoding failed in onCreate.
		if (bitmap != null) {
			bitmap.recycle();
		}
		bitmap = null;
		super.onDestroy();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 多点触控
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:// 单指按下，开始拖动
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			mode = DRAG;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			oldDist = spacing(event);
			// Only a spacing above 10 px starts a zoom, keeping the ratio's divisor away from near
			// zero; below it the mode stays as it was.
			if (spacing(event) > 10f) {
				savedMatrix.set(matrix);
				calcMidPoint(midPoint, event);
				mode = ZOOM;
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting either finger ends the gesture; the remaining finger moves nothing until a
			// fresh ACTION_DOWN.
			mode = NONE;
			break;
		case MotionEvent.ACTION_UP:
			mode = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y);
			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					float s = newDist / oldDist;
					// Scales about the midpoint captured when the second finger went down, not the
					// current one.
					matrix.postScale(s, s, midPoint.x, midPoint.y);
				}
			}
			break;
		}
		imageView.setImageMatrix(matrix);// 显示图片
		limitZoom();
		return true;
	}

	// 限制图像缩放手势
	private void limitZoom() {
		float[] valuesMatrix = new float[9];
		matrix.getValues(valuesMatrix);
		if (mode == ZOOM) {
			if (valuesMatrix[Matrix.MSCALE_X] < minScale) {
				// setScale replaces the whole matrix and drops any translation; the centering call
				// below repositions it.
				matrix.setScale(minScale, minScale);
			}
			if (valuesMatrix[Matrix.MSCALE_X] > 4) {// 图像最大缩放比例
				matrix.set(savedMatrix);
			}
		}
		centerImage();
	}

	// 每次image的改变，都要改变照片的显示格式，让其居中
	private void centerImage() {
		center(true, true);
	}

	protected void center(boolean horizontal, boolean vertical) {
		Matrix m = new Matrix();
		m.set(matrix);
		// Maps the bitmap bounds through the current transform to get its on-screen rectangle.
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		m.mapRect(rect);
		float height = rect.height();
		float width = rect.width();
		float deltaX = 0, deltaY = 0;
		if (vertical) {
			// 图片小于屏幕大小，则居中显示。大于屏幕，上方留空则往上移，下方留空则往下移
			int screenHeight = displayMetrics.heightPixels;
			if (height < screenHeight) {
				// When the image is shorter than the screen it is centered, e.g. screen height
				// 1920, image height 960 and top 100 give deltaY = 480 - 100 = 380.
				deltaY = (screenHeight - height) / 2 - rect.top;
			} else if (rect.top > 0) {
				deltaY = -rect.top;
			} else if (rect.bottom < screenHeight) {
				deltaY = imageView.getHeight() - rect.bottom;
			}
		}
		if (horizontal) {
			int screenWidth = displayMetrics.widthPixels;
			if (width < screenWidth) {
				deltaX = (screenWidth - width) / 2 - rect.left;
			} else if (rect.left > 0) {
				deltaX = -rect.left;
			} else if (rect.right < screenWidth) {
				deltaX = screenWidth - rect.right;
			}
		}
		matrix.postTranslate(deltaX, deltaY);
	}

	// 当照片大于屏幕时，照片等比缩小以适应屏幕
	private void fitImageToScreen() {
		float widthScale = (float) displayMetrics.widthPixels
				/ bitmap.getWidth();
		float heightScale = (float) displayMetrics.heightPixels
				/ bitmap.getHeight();
		float scale = Math.min(widthScale, heightScale);
		minScale = scale;
		if (scale < 1) {
			matrix.postScale(scale, scale);
		}
	}

	// --------------------------------图片缩放-----------------------------------------

	/** 触碰两点间距离 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** 取手势中心点 */
	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

}
