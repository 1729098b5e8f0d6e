/*
 * Hosts the term/week wheels in a popup. The constructor inflates the layout into the inherited
 * content container, wires the two buttons and wraps the wheel area in an OptionsPicker, to which
 * the data, cycling and selection methods delegate. The confirm button reads the three wheel
 * indices and passes them to the select listener before closing. When the context is a Main, show
 * and dismiss also swap the schedule page's arrow image between the arr_jt_down and arr_jt_up
 * drawables.
 */
package com.dorlalia.activity_kb_common.ui.view.wheel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.Main;
import config.DrawableUtil;

import app.picker2.BasePickerView;
import app.picker2.ScheduleSectionPicker;

import java.util.ArrayList;

/**
 * 周次选择器
 * 
 * 
 * @param <T>
 */
public class WeekPickerView<T> extends BasePickerView implements View.OnClickListener {

    /**
     * setPicker must be called before setCyclic, setCurrentItems or a confirm click, since those
     * reach wheels that OptionsPicker only looks up in setPicker.
     */
    OptionsPicker<T> optionsPicker;
    private View submitButton;
    private View cancelButton;
    // 当前标题文本控件
    private TextView titleView;
    private Context context;
    private OnWheelSelectListener onSelectListener;

    /**
     * 滚轮选择监听
     */
    public interface OnWheelSelectListener {
        public void onSelected(int options1, int options2, int options3);
    }

    public WeekPickerView(Context context) {
        super(context);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.pickerview_options_xnxq, contentContainer);

        submitButton = (View) findViewById2(R.id.btnSubmit);
        // The tags let the shared onClick tell the two buttons apart.
        submitButton.setTag("submit");
        cancelButton = (View) findViewById2(R.id.btnCancel);
        cancelButton.setTag("cancel");
        submitButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        titleView = (TextView) findViewById2(R.id.tvTitle);
        View optionspickerView = (View) findViewById2(R.id.optionspicker);
        optionsPicker = new OptionsPicker<T>(optionspickerView);
    }

    //设置选择器滚轮数据
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
        ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean isLinkage) {
        optionsPicker.setPicker(options1Items, options2Items, options3Items, isLinkage);
    }

    /**
     * 是否循环滚动
     * 
     * @param cyclic1
     *            第一级容器
     * @param cyclic2
     *            第二例容器
     * @param cyclic3
     *            第三级容器
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        optionsPicker.setCyclic(cyclic1, cyclic2, cyclic3);
    }

    public void setOnSelectListener(OnWheelSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * 设置默认选中的三级选项
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        optionsPicker.setCurrentItems(option1, option2, option3);
    }

    @Override
    public void onClick(View v) {

        // Any tag other than "cancel" is treated as confirm.
        String tag = (String) v.getTag();
        // Cancel clears the picker selection text and never calls the select listener; both buttons close the picker.
        if (tag.equals("cancel")) {
            ScheduleSectionPicker.resetSelectedText("");
            dismiss();
            return;
        } else {
            if (onSelectListener != null) {
                // The indices are 0-based; even with the third wheel hidden, its index still comes
                // back.
                int[] optionsCurrentItems = optionsPicker.getCurrentItems();
                onSelectListener.onSelected(
                    optionsCurrentItems[0],
                    optionsCurrentItems[1],
                    optionsCurrentItems[2]);
            }
            dismiss();
        }
    }

    /**
     * 显示
     */
    @Override
    public void show() {
        // The null checks let the popup show even when the schedule page or its arrow image is
        // absent; other contexts skip the image change entirely.
        if (context instanceof Main) {
            Drawable drawable =
                DrawableUtil
                    .getDrawable(
                        context,
                        R.drawable.arr_jt_down);
            if (((Main) context).schedulePage != null) {
                if (((Main) context).schedulePage.jt_image != null) {
                    ((Main) context).schedulePage.jt_image
                        .setImageDrawable(drawable);
                }
            }
        }
        super.show();
    }

    /**
     * 设置选择器的标题
     * 
     * @param title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    //选择器选中选项更改监听
    public void setOptionsChangeListener(OptionsPicker.OnOptionsChangeListener optionsChangeListenner) {
        // Assigned straight to the field; the wheel callbacks read it when they fire, so it can be
        // set before or after setPicker.
        optionsPicker.optionsListener = optionsChangeListenner;
    }

    @Override
    public void dismiss() {
        // Mirrors show by setting the arr_jt_up drawable before the base dismiss runs.
        if (context instanceof Main) {
            Drawable drawable =
                DrawableUtil
                    .getDrawable(
                        context,
                        R.drawable.arr_jt_up);
            if (((Main) context).schedulePage != null) {
                if (((Main) context).schedulePage.jt_image != null) {
                    ((Main) context).schedulePage.jt_image
                        .setImageDrawable(drawable);
                }
            }
        }
        super.dismiss();
    }

}
