/*
 * Attaches the filter screen's layout container, placeholder image and text, 404 layout and
 * next-step button to the activity's fields. Taps on the button are routed to the activity's
 * onClick, and unbind clears all five fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * 过滤条件Activity视图初始化
 */
public class FdybsdtGlqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh.FdybsdtGlqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mMyLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'"), R.id.my_layout, "field 'mMyLayout'");
        target.mMyTextviewImage = finder.castView((View) finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'"), R.id.myTextview_image, "field 'mMyTextviewImage'");
        target.mMyTextview = finder.castView((View) finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'"), R.id.myTextview, "field 'mMyTextview'");
        target.mLayout404 = finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
        // The text_xyb view is looked up once and used for both the field and the click listener,
        // so its error message names both uses.
        View view = finder.findRequiredView(source, R.id.text_xyb, "field 'mTextXyb' and method 'onClick'");
        target.mTextXyb = finder.castView(view, R.id.text_xyb, "field 'mTextXyb'");
        // DebouncingOnClickListener drops taps that arrive right after one it has just handled, so
        // a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mMyLayout = null;
        target.mMyTextviewImage = null;
        target.mMyTextview = null;
        target.mLayout404 = null;
        target.mTextXyb = null;
    }
}
