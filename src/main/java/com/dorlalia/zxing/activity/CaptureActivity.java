/*
 * Runs a QR scanning screen made of a camera preview surface, a looping scan-line animation and an
 * optional gallery button. Camera start goes through surfaceCreated or onResume into initCamera2,
 * which asks for camera permission once and otherwise opens CameraManager, creates CaptureHandler
 * and computes framingRect from the crop view. onPause quits the handler and closes the camera.
 * Gallery images use request code 3, are read by file path and are decoded with QRCodeReader on a
 * worker thread. returnScanResult hands the text back as an activity result or an EventBus event
 * and finishes.
 */
package com.dorlalia.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.zdy.EventZdyPass;
import com.dorlalia.activity_kb_common.ui.activity.zgjbxx.ToastUtil;
import com.dorlalia.activity_kb_common.ui.view.new_view.CustomDialog;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import camera.CameraManager;

import scanner.BeepManager;
import scanner.CaptureHandler;
import scanner.InactivityTimer;

import config.DrawableUtil;
import config.DebugLog;
import config.Logger;
import config.PermissionDialog;
import config.PermissionUtil;
import de.greenrobot.event.EventBus;

/**
 * 扫码页面：打开相机扫描二维码，也可以从相册图片中识别二维码。
 */
public final class CaptureActivity extends ValvotorBtnActivity implements
		SurfaceHolder.Callback {

	private static final String TAG = CaptureActivity.class.getSimpleName();

	/**
	 * A new instance replaces this one on every onResume, so a reference to it must not be kept
	 * across a pause.
	 */
	private CameraManager cameraManager;
	/**
	 * This is null from onResume until the camera opens, and again after onPause.
	 */
	private CaptureHandler captureHandler;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private RelativeLayout container;
	private RelativeLayout cropView;
	private ImageView scanLine;
	private SurfaceView surfaceView = null;
	/**
	 * updateFramingRect sets this after the camera opens. Until then it is null, and
	 * returnScanResult reports a width and height of 0.
	 */
	private Rect framingRect = null;

	/**
	 * This is true between surfaceCreated and surfaceDestroyed. onResume uses it to choose between
	 * opening the camera at once and waiting for the callback.
	 */
	private boolean hasSurface = false;
	private boolean dialogShowing = false;

	/**
	 * Holds the bitmap produced by the latest decodeQrFromFile call.
	 */
	private Bitmap barcodeBitmap;
	
	private Context context;

	//区分从自定义功能进入扫一扫的标志，需要注意标志的重置
	private String zdyFlag="";
	private String zdyName="";
	//区分从H5页面跳转过来的标志
	private String h5Flag="";

	/**
	 * Starts true and is cleared at the end of the first initCamera2 call that gets past the
	 * open-camera check.
	 */
	private boolean needPermissionCheck = true;
	
	/**
	 * initCamera2 saves this holder so the permission callback and openCameraAndStart can later
	 * open the camera on the same surface.
	 */
	private SurfaceHolder surfaceHolder;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		
		context = CaptureActivity.this;

		/**
		 * 保持Activity处于唤醒状态
		 */
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);
		surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		container = (RelativeLayout) findViewById(R.id.capture_container);
		cropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);

		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);

		// Moves the scan line from the top of its parent down to 90% of the parent's height over
		// 4.5 s. A repeat count of -1 is Animation.INFINITE, and RESTART jumps back to the top
		// each cycle.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		animation.setDuration(4500);
		animation.setRepeatCount(-1);
		animation.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(animation);

		tvTitle.setText("扫一扫");
		
		imgRight.setImageDrawable(DrawableUtil.getDrawable(context, R.drawable.fabiao_ok));
		imgRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pickImageFromGallery();
			}
		});
		// The image button is wired to the gallery but hidden. The gallery is reached through the
		// text button tv_right instead.
		imgRight.setVisibility(View.GONE);
		tv_right.setText("相册");
		tv_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				/*
				 * 启动相册
				 */
				pickImageFromGallery();
			}
		});
		HideRightAreaBtn();
		
		Intent intent = getIntent();
		// The gallery text button shows only when the type extra is exactly "0"; a missing extra
		// hides it.
		if(intent.hasExtra("type") && (intent.getStringExtra("type").equals("0"))){
			tv_right.setVisibility(View.VISIBLE);
		}else{
			tv_right.setVisibility(View.GONE);
		}
		// The flags are reset to empty strings when the extras are absent, so each launch routes
		// its result only by its own extras.
		if(intent.hasExtra("zdy") && (intent.getStringExtra("zdy").equals("1"))){
			zdyFlag="1";
			zdyName=TextUtils.isEmpty(intent.getStringExtra("zdyname"))?"":intent.getStringExtra("zdyname");
		}else {
			zdyFlag="";
			zdyName="";
		}
		if(intent.hasExtra("h5") && (intent.getStringExtra("h5").equals("1"))){
			h5Flag="1";
		}else {
			h5Flag="";
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A fresh CameraManager is created on each resume to pair with closeCamera in onPause.
		// captureHandler is cleared so it is rebuilt once the camera opens.
		cameraManager = new CameraManager(getApplication());
		captureHandler = null;
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera2(surfaceView.getHolder());
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceView.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
	}

	@Override
	protected void onPause() {
		// The handler is quit and dropped before the camera closes, and the next resume builds a
		// new one.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeCamera();
		// With no surface, the callback is removed so a surfaceCreated arriving while paused does
		// not try to open the camera; onResume adds it back.
		if (!hasSurface) {
			surfaceView.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
      String[] permissions, int[] grantResults) {
		// Request code 68 comes from the camera permission dialog in initCamera2. On grant, the
		// camera opens on the holder saved there, and this branch returns without calling super.
		if (requestCode == 68) {
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				//显示未获取到权限对话框
				PermissionDialog permissionDialog = new PermissionDialog(context);
				String reqtContent = "相机权限、存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限";
				permissionDialog.show(context, permissionDialog, "未能获取以下权限",reqtContent);
			} else {
				try {
					cameraManager.openCamera(surfaceHolder);
					if (captureHandler == null) {
						captureHandler = new CaptureHandler(this,
								cameraManager, 768);
					}
					updateFramingRect();
				} catch (IOException ioe) {
					Logger.e(TAG, "" + ioe);
				} catch (RuntimeException e) {
					Logger.e(TAG, "Unexpected error initializing camera" + e);
				}
			}
			return;
		}
		// Request code 4 comes from pickImageFromGallery. It checks READ_MEDIA_IMAGES from Android
		// 13 (TIRAMISU) on and READ_EXTERNAL_STORAGE below that, the same choice made there.
		if(requestCode == 4) {
			List<String> permissionItem = new ArrayList<String>();
			if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
				permissionItem.add(Manifest.permission.READ_MEDIA_IMAGES);
			} else {
				permissionItem.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			String[] storagePermissions = permissionItem.toArray(new String[permissionItem.size()]);
			if(PermissionUtil.lacksPermissions(context, storagePermissions)) {
				PermissionDialog permissionDialog = new PermissionDialog(context);
				String reqtContent = "存储权限\n您可以选择：\n1、点击设置\n2、应用管理→对应应用→权限管理打开权限";
				permissionDialog.show(context, permissionDialog, "未能获取以下权限", reqtContent);
			} else {
				// The picked image comes back to onActivityResult under request code 3.
				Intent intent = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			    startActivityForResult(Intent.createChooser(intent,null), 3);
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/**
	 * Shows an explanation dialog before asking for the storage permission with request code 4.
	 * When the permission is already held, it opens the image picker directly with request code 3.
	 */
	private void pickImageFromGallery() {
		List<String> permissionItem = new ArrayList<String>();
		if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
			permissionItem.add(Manifest.permission.READ_MEDIA_IMAGES);
		} else {
			permissionItem.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}
		String[] permissions = permissionItem.toArray(new String[permissionItem.size()]);
		if (PermissionUtil.lacksPermissions(context, permissions)){
			if (dialogShowing) {
				return;
			}
			// The dialog is not cancelable, so it closes only through its two buttons. Cancel
			// leaves the gallery unopened.
			CustomDialog alertDialog = new CustomDialog.Builder(context)
					.setTitle("应用需要您以下权限")
					.setMessage("存储权限\n允许后，您可以在喜鹊儿中进行读取相册、读取文件的操作。")
					.setPositiveButton("允许", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							ActivityCompat.requestPermissions((Activity)context, permissions, 4);
							dialog.cancel();
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(
								DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					})
					.create();
			alertDialog.setCancelable(false);
			alertDialog.show();
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		    startActivityForResult(Intent.createChooser(intent,null), 3);
		}
	}

	/**
	 * A valid barcode has been found, so give an indication of success and
	 * return the results.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param bundle
	 *            The extras
	 */
	public void returnScanResult(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();
		beepManager.playBeep();
		
		// The crop rectangle size goes into the bundle alongside the text, so the caller receives
		// both in the result extras.
		if (framingRect != null) {
			bundle.putInt("width", framingRect.width());
			bundle.putInt("height", framingRect.height());
		} else {
			bundle.putInt("width", 0);
			bundle.putInt("height", 0);
		}

		// A null result or null text is sent as an empty string rather than left out; codedContent
		// below repeats the same text.
		if (rawResult != null && rawResult.getText() != null) {
			bundle.putString("result", rawResult.getText());
		} else {
			bundle.putString("result", "");
		}

		Intent intent = new Intent();
		intent.putExtras(bundle);
		if (rawResult != null && rawResult.getText() != null) {
			intent.putExtra("codedContent", rawResult.getText());
		} else {
			intent.putExtra("codedContent", "");
		}
		
		// The zdy entry with a non-empty name wins: it posts EventZdyPass and sets no result.
		// Next, the h5 entry returns result code 2023. Every other caller gets result code 2.
		if(zdyFlag.equals("1") && !zdyName.isEmpty()){
			//自定义功能入口：以事件形式传回扫码结果
			Logger.d("EventZdyPass");
			EventZdyPass eventZdyPass=new EventZdyPass(zdyName,"1","sys",rawResult.getText());
			EventBus.getDefault().post(eventZdyPass);
		}else if (h5Flag.equals("1")) {
			Logger.d("EventH5Pass");
			setResult(2023, intent);
		}else {
			setResult(2, intent);
		}

		finish();
	}

	/**
	 * Decode the QR code from an image file.
	 */
	public Result decodeQrFromFile(String qrPicPath) {
		// Returns null for an empty path, a file BitmapFactory cannot decode, or an image with no
		// readable QR code; decode exceptions are only printed.
		if(TextUtils.isEmpty(qrPicPath)) {
			return null;
		}
		Result result = null;
		QRCodeReader reader = null;
		Hashtable<DecodeHintType, String> hint = new Hashtable<DecodeHintType, String>();
		// The hint asks ZXing to read the QR payload as UTF-8.
		hint.put(DecodeHintType.CHARACTER_SET, "UTF8");
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass with inJustDecodeBounds only fills outWidth and outHeight and returns no
		// bitmap.
		options.inJustDecodeBounds = true;
		barcodeBitmap = BitmapFactory.decodeFile(qrPicPath, options);
		options.inJustDecodeBounds = false;
		// Scales the image toward about 200 px high. A 1000 px photo gives 5, which BitmapFactory
		// rounds down to the power of two 4, giving 250 px. Heights under 200 give 0, which is
		// clamped to 1 below.
		options.inSampleSize = (int) (options.outHeight / 200f);
		if (options.inSampleSize <= 0) {
			options.inSampleSize = 1;
		}
		barcodeBitmap = BitmapFactory.decodeFile(qrPicPath, options);
		if (barcodeBitmap != null) {
			int barcodeWidth = barcodeBitmap.getWidth(), barcodeHeight = barcodeBitmap.getHeight();
			// The pixels are copied as ARGB ints, one per pixel, which RGBLuminanceSource turns
			// into luminance for HybridBinarizer.
			int[] pixels = new int[barcodeWidth * barcodeHeight];
			barcodeBitmap.getPixels(pixels, 0, barcodeWidth, 0, 0, barcodeWidth,
					barcodeHeight);
			RGBLuminanceSource source = new RGBLuminanceSource(barcodeWidth, barcodeHeight,
					pixels);
			BinaryBitmap binaryBmp = new BinaryBitmap(new HybridBinarizer(source));
			reader = new QRCodeReader();
			try {
				result = reader.decode(binaryBmp, hint);
			} catch (NotFoundException e) {
				e.printStackTrace();
			} catch (ChecksumException e) {
				e.printStackTrace();
			} catch (FormatException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pick with request code 3 goes on; every other result returns here.
		if (!(resultCode == Activity.RESULT_OK && requestCode == 3)) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			DebugLog.log("TAG->onresult", "ActivityResult resultCode error");
			return;
		}
		getContentResolver();
		try {
			// The picked URI is resolved to a file path through the MediaStore DATA column. If the
			// cursor is null or empty, nothing further happens.
			Uri originalUri = data.getData(); 
			String[] orc = {MediaStore.Images.Media.DATA};
			Cursor cursor = getContentResolver().query(originalUri, orc,
					null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				final String filePath = cursor.getString(cursor
						.getColumnIndexOrThrow(orc[0]));
				// Decoding runs on a new thread. On a hit, returnScanResult is called from that
				// thread and finishes the activity.
				new Thread(new Runnable() {
					@Override
					public void run() {
						Result result = decodeQrFromFile(filePath);
						if (result != null) {
							returnScanResult(result, new Bundle());
						} else {
							// Looper.prepare gives this worker thread a message queue so
							// Looper-bound objects such as a toast can be created here.
							// Looper.loop then keeps the thread serving that queue.
							Looper.prepare();
							ToastUtil.show(context, "无法识别此图片");
							openCameraAndStart();
							Looper.loop();
						}
					}
				}).start();
			}
		} catch (Exception e) {
			// Any exception while resolving the file shows the same message and reopens the
			// camera.
			ToastUtil.show(context, "无法识别此图片");
			openCameraAndStart();
			DebugLog.log("TAG-->Error", e.toString());
		} 
	}

	/**
	 * Repeats the camera start from the granted branch of initCamera2, using the holder saved
	 * there. It resumes scanning after a gallery image fails.
	 */
	private void openCameraAndStart() {
		try {
			cameraManager.openCamera(surfaceHolder);
			if (captureHandler == null) {
				captureHandler = new CaptureHandler(this,
						cameraManager, 768);
			}
			updateFramingRect();
		} catch (IOException ioe) {
			Logger.e(TAG, "" + ioe);
		} catch (RuntimeException e) {
			Logger.e(TAG, "Unexpected error initializing camera" + e);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera2 then throws IllegalStateException for it.
		if (holder == null) {
			Logger.e(TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// The hasSurface check prevents a second init if this callback fires again while the
		// surface still exists.
		if (!hasSurface) {
			hasSurface = true;
			initCamera2(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for surfaceCreated instead of using a destroyed
		// surface.
		hasSurface = false;

	}

	/**
	 * 初始化相机：首次调用时检查相机权限，未授权则弹出申请对话框，
	 * 已授权则打开相机并计算剪切框。
	 */
	private void initCamera2(SurfaceHolder surfaceHolder) {
		// The holder is saved before any permission prompt so the grant callback in
		// onRequestPermissionsResult can open the camera on it.
		if (surfaceHolder == null) {
			this.surfaceHolder = null;
			throw new IllegalStateException("No SurfaceHolder provided");
		} else {
			this.surfaceHolder = surfaceHolder;
		}
		// An already open camera is left as it is and the method returns, so needPermissionCheck
		// stays unchanged on this path.
		if (cameraManager.isOpen()) {
			Logger.e(TAG,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		// The permission prompt happens only on the first call. After it, needPermissionCheck is
		// false and later calls (each resume) open the camera only when the permission is granted.
		if (needPermissionCheck || ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
			List<String> permissionItem = new ArrayList<String>();
			if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.TIRAMISU) {
				permissionItem.add(Manifest.permission.CAMERA);
			} else {
				permissionItem.add(Manifest.permission.CAMERA);
			}
			String[] permissions = permissionItem.toArray(new String[permissionItem.size()]);
			// A missing camera permission shows a non-cancelable dialog. Its Allow button requests
			// the permission with code 68, and the answer arrives in onRequestPermissionsResult.
			if (PermissionUtil.lacksPermissions(context, permissions)){
				if (dialogShowing) {
					// 如果已经有一个对话框显示则不需要再显示
					return;
				} else {
					CustomDialog alertDialog = new CustomDialog.Builder(context)
							.setTitle("应用需要您以下权限")
							.setMessage("相机权限\n允许后，您可以在喜鹊儿中进行扫描二维码的操作。")
							.setPositiveButton("允许", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									ActivityCompat.requestPermissions((Activity)context, permissions, 68);
									dialog.cancel();
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialog,
										int which) {
									dialog.cancel();
								}
							})
							.create();
					alertDialog.setCancelable(false);
					alertDialog.show();
				}
			} else {
				try {
					// updateFramingRect then reads the screen resolution from cameraManager and
					// the current crop view layout.
					cameraManager.openCamera(surfaceHolder);
					if (captureHandler == null) {
						captureHandler = new CaptureHandler(this,
								cameraManager, 768);
					}
					updateFramingRect();
				} catch (IOException ioe) {
					Logger.e(TAG, "" + ioe);
				} catch (RuntimeException e) {
					Logger.e(TAG, "Unexpected error initializing camera" + e);
				}
			}
		}
		needPermissionCheck = false;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Calculates the framing rect from the crop view's position in the
	 * window, scaled to the camera's screen resolution.
	 * 
	 * 计算屏幕上的剪切框rect
	 */
	private void updateFramingRect() {
		// The resolution's y is used as the width and x as the height. Each crop-view value is
		// scaled by screen size over container size in integer math; with screenW 1920, a
		// container width of 1080 and a crop left of 270, leftPos is 270*1920/1080 = 480.
		Point screenResolution = cameraManager.getScreenResolution();
		int screenW = screenResolution.y;
		int screenH = screenResolution.x;
		int[] rectPos = new int[2];
		cropView.getLocationInWindow(rectPos);
		int leftRpos = rectPos[0];
		// The status bar height is subtracted from the crop view's window y.
		int topRpos = rectPos[1] - getStatusBarHeight();
		int widthRpos = cropView.getWidth();
		int heightRpos = cropView.getHeight();
		int windowWidth = container.getWidth();
		int windowHeight = container.getHeight();
		int leftPos = leftRpos * screenW / windowWidth;
		int topPos = topRpos * screenH / windowHeight;
		int widthPos = widthRpos * screenW / windowWidth;
		int heightPos = heightRpos * screenH / windowHeight;
		framingRect = new Rect(leftPos, topPos, leftPos + widthPos, topPos
				+ heightPos);
	}

	public Rect getFramingRect() {
		return framingRect;
	}

	/**
	 * Returns null while no handler exists, for example before the camera opens or after onPause.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

}
