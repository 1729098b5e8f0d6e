/*
 * Copies four views from an inflated layout into the activity's fields and clears them again. bind
 * looks up each view by its resource id and casts it to the field's declared type. unbind nulls
 * the same four fields, so the activity no longer holds those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HydxHksqActivity$$ViewBinder<T extends HydxHksqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a layout without one of these ids fails here, and the error
        // names the quoted field, instead of leaving that field null.
        view = (View) finder.findRequiredView(source, R.id.hksq_list, "field 'mHksqList'");
        target.mHksqList = finder.castView(view, R.id.hksq_list, "field 'mHksqList'");
        view = (View) finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
        target.mImageWai = finder.castView(view, R.id.image_wai, "field 'mImageWai'");
        view = (View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
        target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
        view = (View) finder.findRequiredView(source, R.id.activity_hksq, "field 'mActivityHksq'");
        target.mActivityHksq = finder.castView(view, R.id.activity_hksq, "field 'mActivityHksq'");
    }

    @Override
    public void unbind(T target) {
        target.mHksqList = null;
        target.mImageWai = null;
        target.mLayout404 = null;
        target.mActivityHksq = null;
    }
}
