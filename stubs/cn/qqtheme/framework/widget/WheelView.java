// Stands in for the qqtheme AndroidPicker wheel (cn.qqtheme.framework.widget.WheelView; not on Maven Central).
// Small working replacement: the platform NumberPicker, styled by the setters the pickers call.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {
    private float lineSpaceMultiplier = 2f;
    private int textPadding = -1;
    private Typeface typeface = Typeface.DEFAULT;
    private int offset = 3;
    private boolean useWeight = true;
    private boolean textSizeAutoFit = true;
    private DividerConfig dividerConfig;

    public WheelView(Context context) {
        super(context);
    }

    public void setLineSpaceMultiplier(float multiplier) {
        lineSpaceMultiplier = multiplier;
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
    }

    /** Text size in sp. */
    public void setTextSize(float sp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** The selected item shows in focusColor; the platform wheel draws the others in the same color. */
    public void setTextColor(int normalColor, int focusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextColor(focusColor);
        }
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config;
        if (config != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(config.visible ? config.thick : 0);
        }
    }

    /** Number of items shown above and below the selected one. */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setCycleDisable(boolean cycleDisable) {
        setWrapSelectorWheel(!cycleDisable);
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }

    public void setTextSizeAutoFit(boolean textSizeAutoFit) {
        this.textSizeAutoFit = textSizeAutoFit;
    }

    /** Style of the lines around the selected item. */
    public static class DividerConfig {
        boolean visible = true;
        int color = 0xff83cde6;
        int thick = 3;
        float ratio = 0.1f;

        public DividerConfig setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setThick(int thick) {
            this.thick = thick;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }
    }
}
