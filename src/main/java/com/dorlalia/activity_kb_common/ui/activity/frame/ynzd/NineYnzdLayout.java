/*
 * An abstract ViewGroup that places image cells itself: children get fixed bounds through direct
 * layout() calls while the grid is built, not through measurement or onLayout. The first onLayout
 * records the width, derives the cell size and posts populateViews. populateViews clears all
 * children, then either takes the single-image path, delegated to interceptImageLoad, or computes
 * rows and columns, sets its own height and adds each cell with an optional cover and "+n" badge.
 * Subclasses supply loadImage, interceptImageLoad and openImageViewer.
 */
package com.dorlalia.activity_kb_common.ui.activity.frame.ynzd;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.StyleableAttrs;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.RatioImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import config.DensityUtil;

import config.Logger;
import config.DrawableUtil;

/**
 * 类似九宫格的图片布局：1-3张图时一行展示，4张图时两行两列，5-6张图时两行三列，
 * 超过6张图时每行3列；未勾选展示所有时最多展示3行，第九个位置展示+n
 */
public abstract class NineYnzdLayout extends ViewGroup {
	private int layoutWidth;
	private int singleWidth = 0;
	/**
	 * Overwritten in the constructor from the styled attribute (default 15dp, in pixels). It is
	 * the gap between cells both horizontally and vertically.
	 */
	private float spacing = 15;
	// 将图片url添加到这个list
	private boolean isShowAll = false;// 是否显示全部，true时显示在多行
	/**
	 * Owned copy filled by setUrlList; cells load from it, while a click sends bigUrlList to the
	 * viewer.
	 */
	private List<String> urlList = new ArrayList<String>();
	// 点击图片放大时
	private List<String> bigUrlList = new ArrayList<String>();
	protected Context context;
	private boolean showCover = false;
	/**
	 * Drawable drawn over each cell when showCover is set; a subclass compares it with
	 * R.drawable.saled to label the viewer.
	 */
	public int resId = R.drawable.saled;// 覆盖图的图片id
	public int bigPicWidth = 0;
	public int bigPicHeight = 0;

	/** 每行有几条图片 （根据规则最多三条） */
	private int columnCount;
	/** 一共多少行 */
	private int rowCount;

	/** 标识是否需要初始化url列表 */
	private boolean needsInit = true;

	public NineYnzdLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				StyleableAttrs.NINE_YNZD_LAYOUT);
		// getDimension returns index 0 of the styleable array already converted to pixels.
		spacing = a.getDimension(0, DensityUtil.dpToPx(15));
		a.recycle();
		// urlList is still empty here, so the view always starts GONE until setUrlList supplies
		// URLs.
		init(context);
	}

	/**
	 * 创建展示图片用的imageView
	 * 
	 * @param url
	 *            图片资源
	 * @return RatioImageView 带有图片的imageview
	 */
	private RatioImageView createImageView(final int position, final String url) {
		RatioImageView imageView = new RatioImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

		imageView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// bigUrlList is read at click time, not at creation, so a later setBigUrlList
				// still applies; position is the index in urlList.
				openImageViewer(position, url, bigUrlList);
			}
		});
		return imageView;
	}

	protected abstract void openImageViewer(int position, String url, List<String> bigImageUrls);



	//加载图片url
	protected abstract void loadImage(RatioImageView imageView,String url);


	//加载图片url低质量图
	protected  abstract boolean interceptImageLoad(RatioImageView imageView, String url,int position, ImageView imageView1);


	/**
	 * 计算position所在的行和列
	 * 
	 * @param position
	 *            当前第几条
	 * @return 当前position在第几行第几列
	 */
	private int[] getGridPosition(int position) {
		// Returns {row, column}, equal to {position / columnCount, position % columnCount} inside
		// the rowCount x columnCount grid; for example, position 5 with 3 columns gives {1, 2}. A
		// position beyond the grid leaves {0, 0}.
		int[] gridPosition = new int[2];
		for (int i = 0; i < rowCount; i++) { // 遍历查找 行
			for (int j = 0; j < columnCount; j++) { // 遍历查找 列
				int nowValue = i * columnCount + j; // 当前值
				if (nowValue == position) {
					// 符合 放入行列
					gridPosition[0] = i; // 第几行
					gridPosition[1] = j; // 第几列
				}
			}
		}
		return gridPosition;
	}

	public int getBigPicHeight() {
		return bigPicHeight;
	}

	public int getBigPicWidth() {
		return bigPicWidth;
	}

	public List<String> getBigUrlList() {
		return bigUrlList;
	}

	private void computeGridLayout(int listSize) {
		// Two images give 1x2, four give 2x2 and five give 2x3. Ten give 4 rows of 3 with showAll,
		// otherwise 3 rows. Cell size never depends on the column count; it stays a third of the
		// width.
		if (listSize <= 3) {
			// 1-3条
			rowCount = 1; // 1行
			columnCount = listSize; // 列数等于listSize
		} else if (listSize <= 6) {
			// 4-6条
			rowCount = 2; // 2行
			columnCount = 3; // 每行3列
			if (listSize == 4) {
				// 仅4条时：每行2列
				columnCount = 2;
			}
		} else {
			// 超过6条 -- 判断是否显示所有 2、显示所有:行数不固定，每行3列 1、隐藏一些:3行，每行3列
			columnCount = 3;
			if (isShowAll) {
				if (listSize % columnCount > 0) {
					// 总数除以每行展示数（3列）如果>0 则需要加1
					rowCount = listSize / columnCount + 1;
				} else {
					rowCount = listSize / columnCount;
				}
			} else {
				// 隐藏一些 3行
				rowCount = 3;
			}
		}
	}

	/**
	 * 得到字符串的高度
	 * 
	 * @param textSize
	 *            字体大小
	 * @return 字符串的高度
	 */
	private int measureTextHeight(float textSize) {
		Paint paint = new Paint();
		paint.setTextSize(textSize);
		Paint.FontMetrics fm = paint.getFontMetrics();
		// Line height in pixels, rounded up from descent minus ascent, for a text size given in
		// pixels.
		return (int) Math.ceil(fm.descent - fm.ascent);
	}

	private int getListSize(List<String> list) {
		if (list == null || list.size() == 0) {
			return 0;
		}
		return list.size();
	}

	private void init(Context context) {
		this.context = context;

		int size = getListSize(urlList);
		if (size == 0) {
			setVisibility(View.GONE);
		}
	}

	@Override // 测量大小
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	/**
	 * 布局子控件：记录父容器宽度并计算单图宽度，首次布局时刷新图片
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Width 1080 with spacing 45 gives cells of (1080 - 90) / 3 = 330 px. Only the first
		// layout rebuilds the grid; later passes update singleWidth without repositioning existing
		// children.
		layoutWidth = r - l;// 记录父容器宽度
		singleWidth = (int) ((layoutWidth - spacing * 2) / 3);// 这是个表达式，每个图片统一按照此值布局

		Logger.d("mSingleWidth="+ singleWidth);
		// populateViews needs layoutWidth, so URLs set before the first layout wait for it; after
		// that, setUrlList refreshes directly.
		if (needsInit) {
			refresh();
			needsInit = false;
		}
	}

	private void layoutItem(RatioImageView imageView,int position, final String url,
			boolean showMoreIcon) {

		int singleWidthTemp = (int) ((layoutWidth - spacing * 2) / 3);// 这是个表达式，每个图片统一按照此值布局
		int[] gridPos = getGridPosition(position); // 计算当前第几行第几列
		// Column 2 with 330 px cells and spacing 45 starts at (330+45)*2 = 750 and ends at 1080,
		// flush with the right edge.
		int offsetL = (int) ((singleWidthTemp + spacing) * gridPos[1]); // 根据列 计算 布局的左右
		int offsetT =  (int) ((singleWidthTemp + spacing) * gridPos[0]); // 根据行 计算 布局的上下
		imageView.layout(offsetL, offsetT, // 设置到viewGroup中 左上右下
				offsetL + singleWidthTemp, offsetT + singleWidthTemp);

		addView(imageView);

      // The cover is inset by an eighth of the cell on each side (330 gives 41, a 248 px square)
      // and is added after the image, so it draws on top.
      if(showCover) {
		  ImageView imageView1 =new ImageView(context);
		  imageView1.setImageDrawable(DrawableUtil.getDrawable(context, resId));
		  int temps = singleWidthTemp / 8;
		  imageView1.layout(offsetL + temps, offsetT + temps,// 设置到viewGroup中 左上右下
				  offsetL + singleWidthTemp - temps, offsetT + singleWidthTemp - temps);
		  addView(imageView1);
	  }


		if (showMoreIcon) {// 超过9张时，展示+n
			// 需要在列数据上增加一个带+n的TextView
			int more = getListSize(urlList) - 9;
			if ((more) > 0) {
				TextView textView = new TextView(context);
				textView.setText("+" + String.valueOf(more));

				textView.setTextColor(0xffffffff);
				textView.setPadding(0,
						(singleWidthTemp / 2) - measureTextHeight(30), 0, 0);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
				textView.setGravity(Gravity.CENTER);
				textView.setBackgroundColor(0xff000000);
				textView.getBackground().setAlpha(120);// 设置背景透明度
				textView.layout(offsetL, offsetT,// 设置到viewGroup中 左上右下
						offsetL + singleWidthTemp, offsetT + singleWidthTemp);
				addView(textView);
			}
		}
		// Loading starts only after the cell and its overlays are attached.
		loadImage(imageView, url);
	}

	public void setImageSize(RatioImageView imageView, int width, int height) {
		ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(width, height);
		imageView.setLayoutParams(imageParams);
		// Besides placing the child at the origin, this resizes the whole layout to the image
		// height. It relies on this layout already having LayoutParams from its parent.
		imageView.layout(0, 0, width, height);
		ViewGroup.LayoutParams parentParams = getLayoutParams();
		parentParams.height = height;
		setLayoutParams(parentParams);
	}

	/**
	 * 根据行数和间距更新控件高度
	 */
	private void updateHeight() {
		int width = singleWidth;
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Three rows of 330 px with spacing 45 give 990 + 90 = 1080 px; a single row has no gap.
		layoutParams.height = (int) (width * rowCount + spacing * (rowCount - 1));
		setLayoutParams(layoutParams);
	}

	private void populateViews() {
		// Every run rebuilds from scratch, so repeated refresh calls never duplicate children.
		removeAllViews();
		// 按以下规则展示 三种情况
		int size = getListSize(urlList);
		if (getListSize(urlList) > 0) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}

		// 1、1张图时
		if (size == 1) {

			final String url = urlList.get(0);
			RatioImageView imageView = createImageView(0, url);
			// 不确定图片多宽多高 因此 先遵循一种规则 --个人偏爱较矮
			ViewGroup.LayoutParams layoutParams = getLayoutParams();
			// The square, one-cell-high size holds until a subclass resizes it.
			layoutParams.height = singleWidth;
			setLayoutParams(layoutParams);
			imageView.layout(0, 0, singleWidth, singleWidth);


			// Created even without a cover, so interceptImageLoad always receives a non-null
			// overlay view to position.
			ImageView imageView1 =new ImageView(context);
			if(showCover) {
				imageView1.setImageDrawable(DrawableUtil.getDrawable(context, resId));
			}


			boolean intercepted = interceptImageLoad(imageView, url, layoutWidth, imageView1);
			// On false this class only attaches the views and never calls loadImage, so loading is
			// left to interceptImageLoad. On true the image goes through layoutItem as cell 0.
			if (!intercepted) {
				addView(imageView);
				addView(imageView1);
			}else {
				layoutItem(imageView, 0,url,false );
			}
			return;
		}


		// 计算行列
		computeGridLayout(size);
		// 更新高度
		updateHeight();

		for (int i = 0; i < size; i++) {
			final String url = urlList.get((i));
			// 判断是否隐藏其它的
			if (!isShowAll) {
				// Cells 0-7 always show. Index 8 carries the badge only when there are more than
				// nine URLs, and the loop stops there, so views beyond the ninth are never
				// created.
				if (i < 8) { // 隐藏更多时，前8个数据正常展示，第九个位置可能展示+n
					RatioImageView imageView = createImageView(i, url);
					layoutItem(imageView, i, url, false);
				} else {
					// 数量超过9张时，第九个位置展示+n，数量不足9张时则显示真实数据
					if (size > 9) {
						// 第九个数据位置展示+n
						RatioImageView imageView = createImageView(i, url);
						layoutItem(imageView, i, url, true);
						break; // 跳出
					} else {
						RatioImageView imageView = createImageView(i, url);
						layoutItem(imageView, i, url, false);
					}
				}
			} else {
				// 显示全部，循环所有
				RatioImageView imageView = createImageView(i, url);
				layoutItem(imageView, i, url, false);
			}
		}
	}

	public void refresh() {
		// Posting defers populateViews to the UI thread after the current pass; TimerTask serves
		// only as a Runnable.
		post(new TimerTask() {
			@Override
			public void run() {
				populateViews();
			}
		});
	}

	public void setBigPicHeight(int bigImagHeight) {
		this.bigPicHeight = bigImagHeight;
	}

	public void setBigPicWidth(int bigImageWidth) {
		this.bigPicWidth = bigImageWidth;
	}

	public void setBigUrlList(List<String> bigUrlList) {
		this.bigUrlList = bigUrlList;
	}

	/**
	 * 当多图片大于9张时是否展示所有图片 必须再setUrlList之前调用 默认:false (调用该方法后需要刷新数据，否则不生效)
	 * 
	 * @param isShowAll
	 *            true:需要占用很多高度,展示所有图片 false:只显示一部分image 第九个位置展示+n(n大于9的实际图片数量)
	 */
	public void setIsShowAll(boolean isShowAll) {
		this.isShowAll = isShowAll;
	}

	/**
	 * 设置是否展示覆盖图
	 *
	 */
	public void setShowCover(boolean isshowCover) {
		this.showCover = isshowCover;
	}

	public void setResId(int resIds) {
		this.resId = resIds;
	}

	public int getResId() {
		return  this.resId;
	}


	public boolean isShowCover(){
		return  this.showCover;
	}




	/**
	 * @param list
	 *            需要展示的图片url
	 * @see #setIsShowAll(boolean)
	 */
	public void setUrlList(List<String> list) {
		// A null or empty list only hides the view; the previous URLs stay in urlList and show
		// again on the next refresh.
		if (getListSize(list) == 0) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
			// Copies into the owned list, so later changes to the caller's list aren't seen.
			urlList.clear();
			urlList.addAll(list);
			if (!needsInit) {
				refresh();
			}
		}
	}

	public void setSpacing(float integer) {
		// Used as pixels, like the attribute, and read only on the next layout or refresh.
		this.spacing = integer;
	}
}
