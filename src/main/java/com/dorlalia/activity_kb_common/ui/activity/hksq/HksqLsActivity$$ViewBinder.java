/*
 * Fills the four view fields of HksqLsActivity when ButterKnife.bind is called on it, by looking
 * up each view by id in the given source and casting it to the field's declared type. The quoted
 * field name is the label ButterKnife uses when a required view cannot be found or cast. unbind
 * clears the same four fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.hksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HksqLsActivity$$ViewBinder<T extends HksqLsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.hksq_list, "field 'mHksqList'");
        target.mHksqList = finder.castView(view, R.id.hksq_list, "field 'mHksqList'");
        view = finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
        target.mImageWai = finder.castView(view, R.id.image_wai, "field 'mImageWai'");
        view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
        target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
        view = finder.findRequiredView(source, R.id.activity_hksq, "field 'mActivityHksq'");
        target.mActivityHksq = finder.castView(view, R.id.activity_hksq, "field 'mActivityHksq'");
    }

    /**
     * Sets each of the four fields back to null so the activity stops holding the views; code that
     * reads them after this gets null.
     */
    @Override
    public void unbind(T target) {
        target.mHksqList = null;
        target.mImageWai = null;
        target.mLayout404 = null;
        target.mActivityHksq = null;
    }
}
