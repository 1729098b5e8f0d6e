/*
 * Binds the four views that HydxHksqLsActivity marks with @Bind: bind looks up each id in the
 * source and assigns the cast view to the target's field, and unbind sets those fields back to
 * null.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxhksq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HydxHksqLsActivity$$ViewBinder<T extends HydxHksqLsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the layout has no view with this id, so every id listed here
        // must exist in the activity's layout.
        view = finder.findRequiredView(source, R.id.hksq_list, "field 'mHksqList'");
        target.mHksqList = finder.castView(view, R.id.hksq_list, "field 'mHksqList'");
        view = finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
        target.mImageWai = finder.castView(view, R.id.image_wai, "field 'mImageWai'");
        view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
        target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
        view = finder.findRequiredView(source, R.id.activity_hksq, "field 'mActivityHksq'");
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
