/*
 * GridLayout filled from a GridData size and a map of CellSpan entries keyed "row:col". setupGrid
 * removes the old children, sets the row and column counts, then walks every position row by row
 * and adds the one view createCell builds for it; each child names only its column, so GridLayout
 * derives rows from the order of adding. A position with no items becomes a blue placeholder, and
 * one with items becomes a vertical LinearLayout of images, tinted by row. Images are sized from a
 * "width"/"height" style map with "px" removed, or from a dp default, and Glide loads them from
 * the "src" prop. The measure, layout and draw overrides only log or defer to GridLayout.
 */
package com.dorlalia.activity_kb_common.ui.Component.Layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dorlalia.activity_kb_common.R;

import java.util.List;
import java.util.Map;

import gridmodel.CellSpan;
import gridmodel.GridItem;
import gridmodel.GridData;

import config.ColorUtil;

/**
 * GridLayout that builds one view per "row:col" cell from a GridData and a map of CellSpan
 * cells. Every column gets an equal weight.
 */
public class FcGridLayout extends GridLayout {
    /**
     * Used to resolve the row tint colours through ColorUtil.
     */
    private Context context;
    /**
     * Configured in initPaint as a 4px anti-aliased stroke.
     */
    private Paint paint;
    private int color = Color.BLACK;


    public FcGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Both constructors run initPaint, so the margin and alignment settings apply whichever
        // one inflation uses.
        initPaint();
    }

    public FcGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    /**
     * 创建单元格
     */
    private View createCell(List<GridItem> components, int row, int col, float weight) {
        // A null list, as for a position missing from the map, or an empty one gives a
        // placeholder.
        if (components == null || components.isEmpty()) {
            // 空单元格
            return createEmptyCell(row, col, weight);
        }
        // Any list with at least one item, even a single one, is built as a vertical layout.
        if (components.size() > 0) {
            // 有控件时使用垂直布局
            return createVerticalLayout(components, row, col, weight);
        } else {
            GridItem component = components.get(0);
            return createSingleCell(component, row, col, weight);
        }
    }

    /**
     * 创建空单元格
     */
    private View createEmptyCell(int row, int col, float weight) {
        View emptyView = new View(getContext());
        LayoutParams params = new LayoutParams();
        params.columnSpec = GridLayout.spec(col, weight);
        // Width 0 with the weighted column spec makes the cell's width come from its share of the
        // column space rather than from the view's own size.
        params.width = 0;
        params.height = LayoutParams.WRAP_CONTENT;
        params.setMargins(2, 2, 2, 2);
        emptyView.setBackgroundColor(Color.BLUE);
        emptyView.setLayoutParams(params);
        return emptyView;
    }

    /**
     * 创建图片控件
     */
    private ImageView createImageView(GridItem component, boolean isSmallImage) {
        try {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setAdjustViewBounds(true);

            // 设置图片尺寸
            if (component.getStyle() != null) {
                Map<?, ?> style = component.getStyle();
                // A style value such as "120px" becomes 120 raw pixels. A missing key, a
                // non-String value or non-numeric text throws and ends in the catch below.
                int width = Integer.parseInt(((String) style.get("width")).replaceAll("px", ""));
                int height = Integer.parseInt(((String) style.get("height")).replaceAll("px", ""));
                ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(width, height);
                imageView.setLayoutParams(imageParams);
            } else {
                // 没有指定尺寸时，使用默认尺寸
                int defaultHeight = isSmallImage ? dpToPx(60) : dpToPx(100);
                ViewGroup.LayoutParams imageParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        defaultHeight);
                imageView.setLayoutParams(imageParams);
            }

            // 设置背景色便于确认控件存在
            imageView.setBackgroundColor(Color.parseColor("#f0f0f0"));

            // 加载图片
            Map<String, Object> data = component.getProps();
            // Only a String "src" is loaded; otherwise the view keeps just its grey background.
            if (data != null && data.containsKey("src")) {
                Object srcObj = data.get("src");
                if (srcObj instanceof String) {
                    String imgSrc = (String) srcObj;
                    Log.d("FcGridLayout", "开始加载图片: " + imgSrc);

                    // 使用Glide加载图片，并设置监听器检查加载结果
                    RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            Log.e("FcGridLayout", "图片加载失败: " + (e != null ? e.getMessage() : "未知错误"));
                            // 设置错误占位图
                            imageView.setImageResource(android.R.drawable.ic_menu_report_image);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Log.d("FcGridLayout", "图片加载成功: " + imgSrc);
                            return false;
                        }
                    };

                    // The placeholder shows while loading, and centerInside scales the image to
                    // fit without cropping.
                    Glide.with(getContext())
                            .load(imgSrc)
                            .placeholder(android.R.drawable.ic_menu_gallery) // 占位图
                            .error(android.R.drawable.ic_menu_report_image)  // 错误图
                            .listener(listener)
                            .centerInside()
                            .into(imageView);
                }
            }

            return imageView;
        } catch (Exception e) {
            Log.e("FcGridLayout", "创建ImageView异常: " + e.getMessage());
            // 发生异常时返回一个带有错误图标的ImageView
            ImageView errorView = new ImageView(getContext());
            errorView.setImageResource(android.R.drawable.ic_menu_report_image);
            errorView.setBackgroundColor(Color.RED);
            return errorView;
        }
    }

    /**
     * 创建单个控件的单元格
     */
    private View createSingleCell(GridItem component, int row, int col, float weight) {
        // Only "vanImage" items produce an image; null and every other type give a placeholder.
        if (component == null) {
            return createEmptyCell(row, col, weight);
        }

        if ("vanImage".equals(component.getType())) {
            ImageView imageView = createImageView(component, false);
            if (imageView != null) {
                LayoutParams params = new LayoutParams();
                params.columnSpec = GridLayout.spec(col, weight);

                // 应用样式
                if (component.getStyle() != null) {
                    Map<?, ?> style = component.getStyle();
                    // The style is parsed again here without a try, so a bad size throws out of
                    // this method even though createImageView caught it.
                    int width = Integer.parseInt(((String) style.get("width")).replaceAll("px", ""));
                    int height = Integer.parseInt(((String) style.get("height")).replaceAll("px", ""));
                    // These GridLayout params replace the ones createImageView set. The style size
                    // is used in pixels, and without a style the width comes from the column
                    // weight and the height fills the row.
                    params.width = width;
                    params.height = height;
                } else {
                    params.width = 0;
                    params.height = LayoutParams.MATCH_PARENT;
                }

                params.setMargins(4, 4, 4, 4);
                imageView.setLayoutParams(params);

                // 确保图片可见
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setAdjustViewBounds(true);

                Log.d("FcGridLayout", "单控件单元格设置完成: " + row + ":" + col);
                return imageView;
            }
        }

        // 如果无法识别类型，显示空单元格
        return createEmptyCell(row, col, weight);
    }

    /**
     * 创建垂直布局
     */
    private LinearLayout createVerticalLayout(List<GridItem> components, int row, int col, float weight) {
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);

        // 按行设置背景色
        if (row == 0) {
            // Only rows 0 to 4 are tinted; later rows keep no background.
            container.setBackgroundColor(Color.RED);
        } else if (row == 1) {
            container.setBackgroundColor(Color.GREEN);
        } else if (row == 2) {
            container.setBackgroundColor(ColorUtil.getColor(context, R.color.green_fzs));
        } else if (row == 3) {
            container.setBackgroundColor(ColorUtil.getColor(context, R.color.label_green_text));
        } else if (row == 4) {
            container.setBackgroundColor(ColorUtil.getColor(context, R.color.green_fzs2));
        }

        // Like the placeholder, the container gets its width from the column weight and wraps its
        // content height.
        LayoutParams containerParams = new LayoutParams();
        containerParams.columnSpec = GridLayout.spec(col, weight);
        containerParams.width = 0;
        containerParams.height = LayoutParams.WRAP_CONTENT;
        containerParams.setMargins(4, 4, 4, 4);
        container.setLayoutParams(containerParams);

        // 添加所有组件到容器中 - 每个组件都单独添加
        for (int i = 0; i < components.size(); i++) {
            GridItem component = components.get(i);

            // 直接创建ImageView
            if ("vanImage".equals(component.getType())) {
                ImageView imageView = createImageView(component, true);
                if (imageView != null) {
                    if (component.getStyle() != null) {
                        // 使用指定尺寸 - 直接创建对应的LayoutParams
                        Map<?, ?> style = component.getStyle();
                        int width;
                        int height;
                        // When parsing fails the image falls back to full width and zero height,
                        // the same as the unstyled branch, and relies on its weight of 1.
                        try {
                            width = Integer.parseInt(((String) style.get("width")).replaceAll("px", ""));
                            height = Integer.parseInt(((String) style.get("height")).replaceAll("px", ""));
                        } catch (Exception e) {
                            Log.e("FcGridLayout", "图片尺寸解析异常: " + e.getMessage());
                            width = LayoutParams.MATCH_PARENT;
                            height = 0;
                        }

                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width, height);
                        // Every image gets weight 1, so the stacked images share any spare height
                        // of the container equally.
                        imageParams.weight = 1;
                        imageParams.setMargins(2, 4, 2, 4);
                        imageView.setLayoutParams(imageParams);
                        container.addView(imageView); // 只添加一次
                    } else {
                        // 使用默认尺寸
                        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT, 0);
                        imageParams.weight = 1;
                        imageParams.setMargins(2, 4, 2, 4);
                        imageView.setLayoutParams(imageParams);
                        container.addView(imageView); // 只添加一次
                    }
                    Log.d("FcGridLayout", "垂直布局中添加第" + (i+1) + "个图片到单元格 " + row + ":" + col);
                }
            }
        }

        return container;
    }

    /**
     * dp转px工具方法
     */
    private int dpToPx(int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; 100dp at density 2.75 gives 275 px.
        return Math.round(dp * density);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(4);

        // 禁用默认边距
        this.setUseDefaultMargins(false);
        // Children are aligned by their raw view edges rather than the outer edges of their
        // margins.
        this.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
    }

    /**
     * 设置网格布局
     */
    public void setupGrid(GridData gridNode,
                          Map<String, CellSpan> gridCells) {

        // gridNode and gridCells must be non-null, and every CellSpan's component list must be
        // non-null, because the logging loop calls size() on each.
        Log.d("FcGridLayout", "=== 开始网格布局设置 ===");
        Log.d("FcGridLayout", "网格配置: " + gridNode.getRows() + "x" + gridNode.getColumns());
        Log.d("FcGridLayout", "单元格数量: " + gridCells.size());

        // 打印所有单元格信息
        for (Map.Entry<String, CellSpan> entry : gridCells.entrySet()) {
            Log.d("FcGridLayout", "单元格 " + entry.getKey() + ": " +
                    entry.getValue().getComponents().size() + " 个子控件");
        }

        // 1. 设置网格行列数
        this.removeAllViews();
        this.setRowCount(gridNode.getRows());
        this.setColumnCount(gridNode.getColumns());

        // 2. 清空现有视图
        this.removeAllViews();

        // 3. 按行列顺序遍历所有单元格（确保顺序）
        float columnWeight = 1.0f / gridNode.getColumns();

        for (int row = 0; row < gridNode.getRows(); row++) {
            for (int col = 0; col < gridNode.getColumns(); col++) {
                String cellKey = row + ":" + col;
                // Keys outside the grid's rows and columns are never read; they only show up in
                // the log above.
                CellSpan cell = gridCells.get(cellKey);

                // 获取单元格的组件列表
                List<GridItem> components = cell != null ? cell.getComponents() : null;

                // 为每个单元格创建视图并添加到GridLayout
                View cellView = createCell(components, row, col, columnWeight);
                if (cellView != null) {
                    this.addView(cellView); // 只添加一次
                    Log.d("FcGridLayout", "添加单元格: " + cellKey +
                            ", 子控件数量: " + (components != null ? components.size() : 0));
                }
            }
        }

        // The new children need a fresh measure and layout pass, then a redraw.
        this.requestLayout();
        this.invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The logging below reads child bounds only after GridLayout has placed the children;
        // nothing is moved here.
        super.onLayout(changed, left, top, right, bottom);
        Log.d("FcGridLayout", "onLayout: 改变=" + changed + ", 区域[" + left + "," + top + "," + right + "," + bottom + "]");

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Log.d("FcGridLayout", "子视图" + i + ": 位置[" + child.getLeft() + "," + child.getTop() + "," +
                    child.getRight() + "," + child.getBottom() + "], 宽度=" + child.getWidth() +
                    ", 高度=" + child.getHeight());

            // 检查子视图是否超出边界
            if (child.getRight() > getWidth() || child.getBottom() > getHeight()) {
                Log.w("FcGridLayout", "警告: 子视图" + i + "可能超出边界!");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring is left entirely to GridLayout; the override only logs the result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.d("FcGridLayout", "onMeasure: 宽度=" + getMeasuredWidth() + ", 高度=" + getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Nothing is drawn beyond the children.
        super.dispatchDraw(canvas); // 调用父类绘制子View
    }
}
