/*
 * Lets the user browse device images by folder. On create it queries MediaStore on a worker thread
 * for JPEG and PNG entries, records each parent folder once, counts matching files on disk per
 * folder and keeps the folder with the most. The worker then posts to mHandler, which on the main
 * thread closes the progress dialog, shows that folder in the grid and builds the folder popup.
 * The bottom bar opens the popup with the window dimmed. Picking a folder through
 * DirSelectListener reloads the grid from that folder.
 */
package com.zhy.imageloader;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorlalia.activity_kb_common.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import gallery.ImageFolder;
import config.Logger;
import wb.ImageGridAdapter;

public class MainActivity extends Activity implements DirPopupWindow.DirSelectListener

{
	private GridView mGridView;
	private List<String> mImgs;
	private ImageGridAdapter mAdapter;

	/** 存储文件夹中的图片数量 */
	int totalCount = 0;
	/** 图片数量最多的文件夹 */
	private File mImgDir;
	/** 临时的辅助类，用于防止同一个文件夹的多次扫描 */
	private HashSet<String> mDirPaths = new HashSet<String>();

	/** 扫描拿到所有的图片文件夹 */
	private List<ImageFolder> mDirs = new ArrayList<ImageFolder>();
	/**
	 * Shown in scanImages before the worker starts and dismissed in mHandler when the scan ends.
	 */
	private ProgressDialog mProgressDialog;

	/** 图片数量最多的文件夹的图片数量 */
	private int mPicsSize;

	private RelativeLayout mBottomLayout;
	private TextView mChooseDir;
	private TextView mImageCount;
	/**
	 * Used for the popup height, 70% of the screen, e.g. 1920 px gives 1344 px.
	 */
	private int mScreenHeight;

	/**
	 * Created with the activity on the main thread, so handleMessage runs there; the message's
	 * what value is not checked.
	 */
	private Handler mHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			// Only reached after a scan, since the worker thread is the only sender; a scan
			// skipped for missing storage never shows the grid or popup.
			mProgressDialog.dismiss();
			refreshImageGrid();
			showDirPopup();
		};
	};

	private void refreshImageGrid()
	{
		// mImgDir stays null when no folder held a matching file; the grid is left empty, but
		// showDirPopup still runs afterwards.
		if (mImgDir == null)
		{
			Toast.makeText(getApplicationContext(), "擦，一张图片没扫描到", Toast.LENGTH_SHORT).show();
			return;
		}

		mImgs = Arrays.asList(mImgDir.list());
		mAdapter = new ImageGridAdapter(getApplicationContext(), mImgs, R.layout.generay_tuku_grid_item,
				mImgDir.getAbsolutePath());
		mGridView.setAdapter(mAdapter);
		// totalCount sums all scanned folders, e.g. folders of 12 and 30 images show "42张"
		// although the grid shows one folder.
		mImageCount.setText(totalCount + "张");
	}

	/**
	 * 利用ContentProvider扫描手机中的所有图片
	 */
	private void scanImages()
	{
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
			return;
		}

		mProgressDialog = ProgressDialog.show(this, null, "正在加载...");

		new Thread(new Runnable()
		{

			@Override
			public void run()
			{
				String firstImage = null;

				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = MainActivity.this.getContentResolver();

				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,
						MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] { "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);
				Logger.e("TAG", mCursor.getCount() + "");

				while (mCursor.moveToNext())
				{
					// 获取图片的路径
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
					Logger.e("TAG", path);

					// 拿到第一张图片的路径
					if (firstImage == null)
					{
						firstImage = path;
					}
					// 获取该图片的父路径名
					File parentFile = new File(path).getParentFile();
					// Paths without a parent directory are skipped.
					if (parentFile == null)
					{
						continue;
					}
					String dirPath = parentFile.getAbsolutePath();
					ImageFolder dirInfo = null;
					// 利用一个HashSet防止多次扫描同一个文件夹（不加这个判断，图片多起来还是相当恐怖的~~）
					if (mDirPaths.contains(dirPath))
					{
						continue;
					}
					else
					{
						mDirPaths.add(dirPath);
						// 初始化文件夹信息
						dirInfo = new ImageFolder();
						dirInfo.setDir(dirPath);
						dirInfo.setFirstImagePath(path);
					}
					// Counts files on disk by extension, not cursor rows; the check is
					// case-sensitive, so ".JPG" is not counted.
					String[] picFiles = parentFile.list(new FilenameFilter()
					{
						@Override
						public boolean accept(File dir, String filename)
						{
							if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
								return true;
							return false;
						}
					});
					// list returns null when the folder can't be read; the folder is dropped,
					// though its path stays in mDirPaths.
					if (picFiles == null)
					{
						continue;
					}
					int picSize = picFiles.length;
					totalCount += picSize;

					dirInfo.setCount(picSize);
					mDirs.add(dirInfo);

					// Strictly greater, so on a tie (30 then 30) the folder seen first stays
					// selected.
					if (picSize > mPicsSize)
					{
						mPicsSize = picSize;
						mImgDir = parentFile;
					}
				}
				mCursor.close();

				// 扫描完成，辅助的HashSet也就可以释放内存了
				mDirPaths = null;

				// 通知Handler扫描图片完成
				mHandler.sendEmptyMessage(0x110);

			}
		}).start();

	}

	/**
	 * 创建PopupWindow
	 */
	private void showDirPopup()
	{
		// Built only after the scan, so mDirPopupWindow is null until mHandler runs.
		mDirPopupWindow = new DirPopupWindow(ViewGroup.LayoutParams.MATCH_PARENT,
				(int) (mScreenHeight * 0.7), mDirs,
				LayoutInflater.from(getApplicationContext()).inflate(R.layout.generay_tuku_list_dir, null));

		// Restores the full opacity that the bottom-bar click lowers to 0.3.
		mDirPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			// 恢复背景亮度
			@Override
			public void onDismiss()
			{
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0f;
				getWindow().setAttributes(lp);
			}
		});
		// 设置选择文件夹的回调
		mDirPopupWindow.setDirSelectListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.generay_tuku_activity_main);
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		// Must be set before the scan finishes, because showDirPopup sizes the popup from it.
		mScreenHeight = outMetrics.heightPixels;

		initViews();
		scanImages();
		setListeners();
	}

	/**
	 * 初始化View
	 */
	private void initViews()
	{
		mGridView = (GridView) findViewById(R.id.id_gridView);
		mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
		mImageCount = (TextView) findViewById(R.id.id_total_count);

		mBottomLayout = (RelativeLayout) findViewById(R.id.id_bottom_ly);
	}

	@Override
	public void onDirSelected(ImageFolder dirInfo)
	{
		// Count and name come from the ImageFolder recorded at scan time, not from this fresh listing.
		mImgDir = new File(dirInfo.getDir());
		// Lists only .jpg, .png and .jpeg names, matching the scan's count filter.
		mImgs = Arrays.asList(mImgDir.list(new FilenameFilter()
		{
			@Override
			public boolean accept(File dir, String filename)
			{
				if (filename.endsWith(".jpg") || filename.endsWith(".png") || filename.endsWith(".jpeg"))
					return true;
				return false;
			}
		}));
		mAdapter = new ImageGridAdapter(getApplicationContext(), mImgs, R.layout.grid_item, mImgDir.getAbsolutePath());
		mGridView.setAdapter(mAdapter);
		mImageCount.setText(dirInfo.getCount() + "张");
		mChooseDir.setText(dirInfo.getName());
		// Dismissing triggers the OnDismissListener, which restores window brightness.
		mDirPopupWindow.dismiss();
	}

	private DirPopupWindow mDirPopupWindow;

	private void setListeners()
	{
		mBottomLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Taps before the scan completes do nothing, since the popup does not exist yet.
				if (mDirPopupWindow == null)
				{
					return;
				}
				mDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
				mDirPopupWindow.showAsDropDown(mBottomLayout, 0, 0);
				// 设置背景颜色变暗
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// Dims the window to 30% opacity while the popup is open.
				lp.alpha = .3f;
				getWindow().setAttributes(lp);
			}
		});
	}
}
