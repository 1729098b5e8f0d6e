package picker;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

/**
 * Holds the wheel styling shared by picker popups and applies it when subclasses build their
 * views. The setters only change fields, so they affect wheels and text views created afterwards,
 * not views already built. createWheelView copies every style field onto a new WheelView, while
 * createTextView uses only textColor and textSize.
 */
public abstract class WheelPickerStyle extends popup.BasePopup<View> {
    /**
     * 行间距倍数
     */
    protected float lineSpacing = 2f;
    /**
     * 字体边距
     */
    protected int textPadding = -1;
    /**
     * 字号（sp）
     */
    protected int textSize = 16;
    /**
     * 字体
     */
    protected Typeface typeface = Typeface.DEFAULT;
    /**
     * 默认显示的文字颜色
     */
    protected int normalTextColor = 0xffbbbbbb;
    /**
     * 被选中项的文字颜色
     */
    protected int selectedTextColor;
    /**
     * 字体颜色
     */
    protected int textColor;
    /**
     * 间隔线配置
     */
    protected WheelView.DividerConfig dividerConfig;
    /**
     * 偏移量
     */
    protected int offset;
    /**
     * 是否禁用循环
     */
    protected boolean cycleDisabled;
    /**
     * 是否均分
     */
    protected boolean useWeight;
    /**
     * 字体大小自动适配
     */
    protected boolean textSizeAutoFit;

    /**
     * Defaults: selected text and textColor share one colour value, three offset rows, no cycling,
     * weighted columns, auto-fit text and a fresh divider config.
     */
    public WheelPickerStyle(Activity activity) {
        super(activity);

        selectedTextColor = 0xff0288ce;
        // textColor copies selectedTextColor only here, and setSelectedTextColor does not update
        // it later, so label text views keep the constructor's colour.
        textColor = selectedTextColor;

        offset = 3;

        cycleDisabled = true;

        useWeight = true;
        textSizeAutoFit = true;
        dividerConfig = new WheelView.DividerConfig();
    }

    /**
     * Creates a column label sized to its content. TextView.setTextSize treats textSize as sp, and
     * no typeface is set.
     */
    protected TextView createTextView() {
        TextView columnTextView = new TextView(activity);
        columnTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        columnTextView.setTextColor(textColor);
        columnTextView.setTextSize(textSize);
        return columnTextView;
    }

    protected WheelView createWheelView() {
        WheelView wheelView = new WheelView(activity);
        wheelView.setLineSpaceMultiplier(lineSpacing);
        wheelView.setTextPadding(textPadding);
        wheelView.setTextSize(textSize);
        wheelView.setTypeface(typeface);
        // Unselected rows use normalTextColor and the selected row uses selectedTextColor;
        // textColor is not passed to the wheel.
        wheelView.setTextColor(normalTextColor, selectedTextColor);
        wheelView.setDividerConfig(dividerConfig);
        wheelView.setOffset(offset);
        wheelView.setCycleDisable(cycleDisabled);
        wheelView.setUseWeight(useWeight);
        wheelView.setTextSizeAutoFit(textSizeAutoFit);
        return wheelView;
    }

    /**
     * 设置分隔线比例
     *
     * @param ratio 分隔线比例
     */
    public void setDividerRatio(float ratio) {
        // Recreates the config if a subclass has cleared it, so the divider setters never work on
        // null.
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        dividerConfig.setRatio(ratio);
    }

    /**
     * 设置分隔线样式
     *
     * @param color 颜色
     * @param width 线宽
     */
    public void setDividerStyle(int color, int width) {
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        dividerConfig.setColor(color);
        dividerConfig.setThick(width);
    }

    /**
     * 设置行间距倍数
     *
     * @param lineSpacing 行间距倍数
     */
    public void setLineSpacing(float lineSpacing) {
        // Multiplier of row height between rows, passed to setLineSpaceMultiplier; the default is
        // 2.
        this.lineSpacing = lineSpacing;
    }

    /**
     * 设置文字大小
     *
     * @param textSize 字号（sp）
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置是否禁用循环滚动
     *
     * @param disable 是否禁用循环
     */
    public void setCycleDisabled(boolean disable) {
        // The constructor sets this to true, so wheels do not loop unless this is set to false.
        this.cycleDisabled = disable;
    }

    /**
     * 设置被选中项的文字颜色
     *
     * @param color 颜色
     */
    public void setSelectedTextColor(int color) {
        this.selectedTextColor = color;
    }
}
