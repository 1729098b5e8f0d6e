/*
 * Wires the four views of the teacher evaluation detail screen into the target activity's fields
 * and clears them again. bind looks each view up by id in the given source and casts it to the
 * field's type. unbind nulls the same four fields so the activity no longer holds the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * 教师评学详情Activity视图初始化
 * */
public class JsbsdtXqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh.JsbsdtXqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field name if the layout lacks this id, so
        // renaming a layout id needs a matching change here.
        target.myTextviewImage = finder.castView((View) finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'"), R.id.myTextview_image, "field 'myTextviewImage'");
        target.mMyTextview = finder.castView((View) finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'"), R.id.myTextview, "field 'mMyTextview'");
        target.layout404 = finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'layout404'"), R.id.layout_404, "field 'layout404'");
        target.myLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'"), R.id.my_layout, "field 'myLayout'");
    }

    @Override
    public void unbind(T target) {
        target.myTextviewImage = null;
        target.mMyTextview = null;
        target.layout404 = null;
        target.myLayout = null;
    }
}
