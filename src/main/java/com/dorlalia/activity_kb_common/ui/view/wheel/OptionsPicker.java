/*
 * Drives up to three linked WheelView columns inside a given view, from a flat list, a list of
 * lists and a list of lists of lists of items. setPicker binds the data, looks up the wheels and
 * installs the change callbacks. setCyclic, setCurrentItems and getCurrentItems all use those
 * wheels, so setPicker must run first. A level passed as null hides its wheel. With linkage on,
 * moving the first wheel loads the chosen entry's sublist into the second wheel and keeps its
 * index in range, and each wheel move is reported to the public optionsListener, which the
 * callbacks read at the moment they fire.
 */
package com.dorlalia.activity_kb_common.ui.view.wheel;

import android.view.View;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.callback.IntCallback;
import com.dorlalia.activity_kb_common.adapter.ItemListWrapper;
import com.dorlalia.activity_kb_common.ui.activity.ksapNew.wheelview.WheelView;

import java.util.ArrayList;

/**
 * 条件选择器
 */

public class OptionsPicker<T> {
    /**
     * The container holding the three wheels; setPicker looks each one up in it by id.
     */
    private View view;
    private WheelView wheelOptions1;
    private WheelView wheelOptions2;
    private WheelView wheelOptions3;
    /**
     * The data lists are stored by reference, so a caller that later clears or refills them
     * changes what the wheels are rebuilt from.
     */
    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;

    private IntCallback options1Listener;//选项1更改监听
    private IntCallback options2Listener;//选项2更改监听
    public OnOptionsChangeListener optionsListener;//选项更改监听

    /**
     * 构造函数
     *
     * @param view 顶层视图
     */
    public OptionsPicker(View view) {
        super();
        this.view = view;
        setView(view);
    }

    /**
     * Rebuilds the adapter of each non-null level for the given path and scrolls to it. Level 2
     * uses the sublist at options1 and level 3 the sublist at options1 then options2, so each
     * index must be valid within its parent list. Unlike setPicker, this builds the first wheel's
     * wrapper without a length argument.
     */
    private void updateAdapters(int options1, int options2, int options3) {
        if (options1Items != null) {
            wheelOptions1.setAdapter(new ItemListWrapper<T>(options1Items));
            wheelOptions1.setCurrentItem(options1);
        }
        if (options2Items != null) {
            wheelOptions2.setAdapter(new ItemListWrapper<T>(options2Items.get(options1)));
            wheelOptions2.setCurrentItem(options2);
        }
        if (options3Items != null) {
            wheelOptions3.setAdapter(
                new ItemListWrapper<T>(options3Items.get(options1).get(options2)));
            wheelOptions3.setCurrentItem(options3);
        }
    }

    /**
     * 设置顶层视图
     */

    public void setView(View view) {
        this.view = view;
    }

    /**
     * 设置选项的数据
     *
     * @param options1Items 选项1
     * @param options2Items 选项2
     * @param options3Items 选项3
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
        ArrayList<ArrayList<ArrayList<T>>> options3Items,boolean isLinkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        // Length handed to the first wheel's wrapper: 4 with three levels, 8 with two, and 12
        // whenever options2Items is null, which overrides the other two cases.
        int len;
        if (this.options3Items == null) {
            len = 8;
        } else {
            len = 4;
        }
        if (this.options2Items == null) {
            len = 12;
        }

        // 选项1
        wheelOptions1 = (WheelView) view.findViewById(R.id.options1);
        wheelOptions1.setAdapter(new ItemListWrapper<T>(this.options1Items, len));// 设置显示数据
        wheelOptions1.setCurrentItem(0);// 初始化时显示的数据

        // 选项2
        wheelOptions2 = (WheelView) view.findViewById(R.id.options2);
        if (options2Items != null) {
            wheelOptions2.setAdapter(
                new ItemListWrapper<T>(
                    options2Items.get(0))); // 设置显示数据
        }
        // Wheel 1 was just set to 0, so this also starts wheel 2 at index 0. setPicker gives wheel
        // 3 no adapter; only updateAdapters sets one.
        wheelOptions2.setCurrentItem(wheelOptions1.getCurrentItem());// 初始化时显示的数据

        // 选项3
        wheelOptions3 = (WheelView) view.findViewById(R.id.options3);

        // 显示选中项的字体大小
        float textSize = 14;
        wheelOptions1.setTextSize(textSize);
        wheelOptions2.setTextSize(textSize);
        wheelOptions3.setTextSize(textSize);

        if (this.options2Items == null) {
            wheelOptions2.setVisibility(View.GONE);
        }
        if (this.options3Items == null) {
            wheelOptions3.setVisibility(View.GONE);
        }
        // 联动监听器
        options1Listener = new IntCallback() {

            @Override
            public void onIndexChanged(int index) {
                int op2 = 0;
                if (OptionsPicker.this.options2Items != null) {
                    op2 = wheelOptions2.getCurrentItem();
                    // Keeps the previous second-wheel index but clamps it to the new sublist; for
                    // example, index 10 with a new sublist of 5 items becomes 4.
                    if (op2 >= OptionsPicker.this.options2Items.get(index).size() - 1) {
                        op2 = OptionsPicker.this.options2Items.get(index).size() - 1;
                    }

                    wheelOptions2.setAdapter(new ItemListWrapper<T>(OptionsPicker.this.options2Items.get(index)));
                    wheelOptions2.setCurrentItem(op2);
                }
                if (OptionsPicker.this.options3Items != null) {
                    // With a third level, the clamped index is passed on as if wheel 2 had moved,
                    // which only reports onOptions2Selected; wheel 3's items are not rebuilt here.
                    options2Listener.onIndexChanged(op2);// 回调联动
                }
                if (optionsListener != null) {
                    optionsListener.onOptions1Selected(index);
                }
            }
        };
        options2Listener = new IntCallback() {

            @Override
            public void onIndexChanged(int index) {
                if (optionsListener != null) {
                    optionsListener.onOptions2Selected(index);
                }
            }
        };
        // 添加联动监听
        if (options2Items != null && isLinkage) {
            wheelOptions1.setOnItemSelectedListener(options1Listener);
        }
        wheelOptions2.setOnItemSelectedListener(options2Listener);
        wheelOptions3.setOnItemSelectedListener(new IntCallback() {

            @Override
            public void onIndexChanged(int index) {
                if (optionsListener != null) {
                    optionsListener.onOptions3Selected(index);
                }
            }
        });
    }

    /**
     * 设置选项是否循环滚动 默认不循环 列表数据在第一个的时滚不动 在最后一个的时候不会滚动
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheelOptions1.setCyclic(cyclic1);
        wheelOptions2.setCyclic(cyclic2);
        wheelOptions3.setCyclic(cyclic3);
    }

    /**
     * 获取选中项
     */
    public int[] getCurrentItems() {
        // Index 2 is read even when the third wheel is hidden.
        int[] pickerItems = new int[3];
        pickerItems[0] = wheelOptions1.getCurrentItem();
        pickerItems[1] = wheelOptions2.getCurrentItem();
        pickerItems[2] = wheelOptions3.getCurrentItem();
        return pickerItems;
    }

    /**
     * 设置选中项
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        updateAdapters(option1, option2, option3);
    }

    /**
     * 选项更改监听
     */
    public interface OnOptionsChangeListener {
        void onOptions1Selected(int option1);

        void onOptions2Selected(int option2);

        /** The third wheel moved (the three-level pickers of app.picker2). */
        default void onOptions3Selected(int option3) {
        }
    }
}
