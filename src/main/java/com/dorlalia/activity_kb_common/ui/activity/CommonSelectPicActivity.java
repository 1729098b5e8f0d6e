/*
 * Lets the user pick images from folders on external storage and returns the chosen paths.
 * onCreate starts scanImages, which queries the MediaStore for JPEG and PNG rows on a background
 * thread. For each distinct parent directory it records an ImageFolder holding the count of .jpg,
 * .png and .jpeg files, and it remembers the fullest folder. When the scan ends, the thread posts
 * a message to handler, which shows that folder in the grid and builds the folder popup. Picking a
 * folder in the popup rebuilds the grid adapter. The confirm view returns the adapter's selected
 * paths as "imagelist".
 */
package com.dorlalia.activity_kb_common.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.util.LogUtil2;
import com.dorlalia.util.LogUtil3;
import com.zhy.imageloader.DirListPopupWindow;
import com.zhy.imageloader.ImageGridAdapter;

import gallery.ImageFolder;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class CommonSelectPicActivity extends ValvotorBtnActivity implements DirListPopupWindow.OnDirSelectedListener{
	private ProgressDialog progressDialog;
	/**
	 * 图片最多的文件夹中的图片数量
	 */
	private int maxDirCount;
	/**
	 * 所有文件夹
	 */
	private List<ImageFolder> dirs = new ArrayList<ImageFolder>();
	
	private ImageGridAdapter imageAdapter;
	private GridView gridView;
	private List<String> currentFiles;
	/**
	 * Starts as the folder with the most matching files found by the scan, then becomes whatever
	 * folder onDirSelected opens.
	 */
	private File largestDir;
	/**
	 * Set in onDestroy so that a scan finishing after the activity is gone touches no views.
	 */
	private boolean destroyed;

	/**
	 * The scan thread fills dirs, totalCount and largestDir, and this handler reads them only
	 * after the thread's final message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (destroyed) {
				return;
			}

			// Messages come only from the scan thread, which runs only after scanImages has shown
			// this dialog.
			progressDialog.dismiss();
			showDirImages();
			// dirPopup is created only here, so bottom-bar taps before the scan ends are ignored.
			showDirPopup();
		};
	};

	private RelativeLayout bottomBar;
	private TextView dirNameView;
	private TextView countView;
	private TextView confirmView;

	private int screenHeight;
	private DirListPopupWindow dirPopup;
	private Context context;
	private ArrayList<String> selectedPaths;
	private void initView() {

		gridView = (GridView) findViewById(R.id.id_gridView);
		dirNameView = (TextView) findViewById(R.id.id_choose_dir);
		countView = (TextView) findViewById(R.id.id_total_count);
		confirmView = (TextView) findViewById(R.id.id_qr);
		bottomBar = (RelativeLayout) findViewById(R.id.id_bottom_ly);
	}

	/**
	 * Holds the directories already recorded, so each folder is added once even though the cursor
	 * returns one row per image. It is set to null once the scan ends.
	 */
	private HashSet<String> scannedDirs = new HashSet<String>();
	/**
	 * Sum of matching files across distinct folders; for example, folders holding 3 and 5 files
	 * show "8张".
	 */
	int totalCount = 0;//图片计数器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.generay_tuku_activity_main);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		tvTitle.setText("选择图片");
		context = this;
		// May be null when the caller passes no list; it goes to the adapter unchanged.
		selectedPaths = getIntent().getStringArrayListExtra("selectList");
		if(selectedPaths!=null){
			LogUtil3.log("selectpath","size============="+selectedPaths.size());
		}
		initView();
		scanImages();
		bindBottomBarClick();
		HideRight1AreaBtn();
		imgRight.setVisibility(View.GONE);
		confirmView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// imageAdapter stays null until a folder is shown, so confirming earlier does
				// nothing.
				if(imageAdapter!=null){
					ArrayList<String> images = new ArrayList<String>();
					for (int i = 0; i < imageAdapter.selectedImages.size(); i++) {
						LogUtil3.log("","selectpath="+imageAdapter.selectedImages.get(i));
						images.add(imageAdapter.selectedImages.get(i));
					}
					Intent data = new Intent();
					data.putStringArrayListExtra("imagelist", images);
					((Activity) context).setResult(Activity.RESULT_OK, data);
					((Activity) context).finish();
				}
			}
		});
	}

	/**
	 * largestDir stays null when no folder held a matching file name. As in onDirSelected, only
	 * .jpg, .png and .jpeg file names in the folder are listed here.
	 */
	private void showDirImages() {
		if (largestDir == null) {

			Toast.makeText(getApplicationContext(), "一张图片没扫描到",
					Toast.LENGTH_SHORT).show();

			return;
		}

		// Lists files by name suffix, so the grid can differ from what the MediaStore reported.
		currentFiles = Arrays.asList(largestDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				return filename.endsWith(".jpg")
						|| filename.endsWith(".png")
						|| filename.endsWith(".jpeg");
			}
		}));
		imageAdapter = new ImageGridAdapter(getApplicationContext(), currentFiles,
				R.layout.generay_tuku_grid_item, largestDir.getAbsolutePath(),selectedPaths);
		gridView.setAdapter(imageAdapter);

		// Shows the total over all folders, whereas onDirSelected shows a single folder's count.
		countView.setText(totalCount + "张");

	}

	private void scanImages() {
		// Without mounted storage there is no dialog, no scan and no message, so the grid and
		// popup stay empty.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		progressDialog = ProgressDialog.show(this, null, "正在加载...");

		new Thread(new Runnable() {

			@Override
			public void run() {

				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = CommonSelectPicActivity.this
						.getContentResolver();

				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or "
								+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" },
						MediaStore.Images.Media.DATE_MODIFIED);

				LogUtil2.d("TAG", mCursor.getCount() + "");

				String firstIamge = null;

				while (mCursor.moveToNext()) {
					// 获取图片路径
					String path = mCursor.getString(mCursor
							.getColumnIndex(MediaStore.Images.Media.DATA));
					LogUtil2.d("TAG", path);

					if (firstIamge == null) {
						firstIamge = path;
					}

					// 获取该图片的父路径名
					File parentFile = new File(path).getParentFile();
					// A path with no parent directory cannot be grouped into a folder, so it is
					// skipped.
					if (parentFile == null) {
						continue;
					}
					String dirPath = parentFile.getAbsolutePath();
					if (scannedDirs.contains(dirPath)) {

						continue;
					}

					scannedDirs.add(dirPath);

					ImageFolder folder = new ImageFolder();
					folder.setDir(dirPath);

					// The folder's first image is its earliest row in DATE_MODIFIED order.
					folder.setFirstImagePath(path);
					String[] names = parentFile.list(new FilenameFilter() {
						@Override
						public boolean accept(File dir, String filename) {
							if (filename.endsWith(".jpg")
									|| filename.endsWith(".png")
									|| filename.endsWith(".jpeg")) {
								return true;
							}

							return false;
						}
					});
					// File.list returns null for an unreadable directory, which is counted here as
					// zero files.
					int picSize = names == null ? 0 : names.length;

					totalCount += picSize;

					folder.setCount(picSize);

					dirs.add(folder);

					// The comparison is strict and maxDirCount starts at 0, so ties keep the
					// earlier folder and an empty folder is never chosen.
					if (picSize > maxDirCount) {
						maxDirCount = picSize;
						largestDir = parentFile;
					}
				}

				mCursor.close();

				scannedDirs = null;

				// handleMessage does not check the message code; any message triggers display.
				handler.sendEmptyMessage(0x110);
			}

		}).start();

	}

	private void bindBottomBarClick() {
		bottomBar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (dirPopup == null) {
					return;
				}
				dirPopup.setAnimationStyle(R.style.anim_popup_dir);
				dirPopup.showAsDropDown(bottomBar, 0, 0);

				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the window while the popup is open; the popup's dismiss listener restores
				// alpha to 1.
				lp.alpha = .3f;
				getWindow().setAttributes(lp);

			}
		});
	}

	private void showDirPopup() {

		// The width of -1 matches the layout's MATCH_PARENT value, and the height is 70% of the
		// screen, for example 1344 pixels on a 1920-pixel display.
		dirPopup = new DirListPopupWindow(-1, (int) (screenHeight * 0.7),
				dirs, LayoutInflater.from(getApplicationContext())
						.inflate(R.layout.generay_tuku_list_dir, null));

		dirPopup.setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
		
		dirPopup.setOnDirSelectedListener(this);

	}

	@Override
	public void onDirSelected(ImageFolder folder) {

		// Replacing largestDir makes the chosen folder the one the grid lists.
		largestDir = new File(folder.getDir());
		currentFiles = Arrays.asList(largestDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg")
						|| filename.endsWith(".png")
						|| filename.endsWith(".jpeg"))
					return true;

				return false;
			}
		}));

		imageAdapter = new ImageGridAdapter(getApplicationContext(), currentFiles,
				R.layout.generay_tuku_grid_item, largestDir.getAbsolutePath(),selectedPaths);
		gridView.setAdapter(imageAdapter);

		// Uses the count stored at scan time, not a fresh count of the listed files.
		countView.setText(folder.getCount() + "张");

		dirNameView.setText(folder.getName());

		dirPopup.dismiss();

	}

	@Override
	protected void onDestroy() {
		// Set before super so that a pending handler message sees the flag.
		destroyed = true;
		super.onDestroy();
	}
}
