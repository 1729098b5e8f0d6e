/*
 * Connects the ten view fields of a RiliActivity that carry the Bind annotation to the views in
 * its layout, and later disconnects them. bind looks up each id with findRequiredView and casts
 * the result to the field's type with castView. unbind sets every one of those fields back to
 * null.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * ButterKnife finds this class by its name for a RiliActivity target, so the fields it writes must
 * stay non-private in RiliActivity.
 */
public class RiliActivity$$ViewBinder<T extends RiliActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.week_1, "field 'mWeek1'");
        target.mWeek1 = finder.castView(view, R.id.week_1, "field 'mWeek1'");
        view = finder.findRequiredView(source, R.id.week_2, "field 'mWeek2'");
        target.mWeek2 = finder.castView(view, R.id.week_2, "field 'mWeek2'");
        view = finder.findRequiredView(source, R.id.week_3, "field 'mWeek3'");
        target.mWeek3 = finder.castView(view, R.id.week_3, "field 'mWeek3'");
        view = finder.findRequiredView(source, R.id.week_4, "field 'mWeek4'");
        target.mWeek4 = finder.castView(view, R.id.week_4, "field 'mWeek4'");
        view = finder.findRequiredView(source, R.id.week_5, "field 'mWeek5'");
        target.mWeek5 = finder.castView(view, R.id.week_5, "field 'mWeek5'");
        view = finder.findRequiredView(source, R.id.week_6, "field 'mWeek6'");
        target.mWeek6 = finder.castView(view, R.id.week_6, "field 'mWeek6'");
        view = finder.findRequiredView(source, R.id.week_7, "field 'mWeek7'");
        target.mWeek7 = finder.castView(view, R.id.week_7, "field 'mWeek7'");
        view = finder.findRequiredView(source, R.id.image_tuday, "field 'mImageTuday'");
        target.mImageTuday = finder.castView(view, R.id.image_tuday, "field 'mImageTuday'");
        view = finder.findRequiredView(source, R.id.text_404, "field 'mText404'");
        target.mText404 = finder.castView(view, R.id.text_404, "field 'mText404'");
        view = finder.findRequiredView(source, R.id.grid_rili, "field 'mGridRl'");
        target.mGridRl = finder.castView(view, R.id.grid_rili, "field 'mGridRl'");
    }

    /**
     * Must mirror bind: a field added there needs a matching null assignment here, or the target
     * keeps a reference to that view after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mWeek1 = null;
        target.mWeek2 = null;
        target.mWeek3 = null;
        target.mWeek4 = null;
        target.mWeek5 = null;
        target.mWeek6 = null;
        target.mWeek7 = null;
        target.mImageTuday = null;
        target.mText404 = null;
        target.mGridRl = null;
    }
}
