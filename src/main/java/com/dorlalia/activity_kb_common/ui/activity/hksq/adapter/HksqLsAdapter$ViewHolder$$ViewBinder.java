/*
 * Connects the holder of one list row to the nine views in its layout and later releases them.
 * bind finds each view by its id in the source, failing through the finder when one is missing,
 * and casts it to the type of the matching holder field. unbind sets each of those fields back to
 * null, so the holder no longer keeps the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.hksq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HksqLsAdapter$ViewHolder$$ViewBinder<T extends HksqLsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name goes into the finder's error message, so a layout missing this id,
        // or holding a view of another type, is reported against that field.
        view = finder.findRequiredView(source, R.id.hksq_text_xnxq, "field 'mHksqTextXnxq'");
        target.mHksqTextXnxq = finder.castView(view, R.id.hksq_text_xnxq, "field 'mHksqTextXnxq'");
        view = finder.findRequiredView(source, R.id.hksq_text_kcmc, "field 'mHksqTextKcmc'");
        target.mHksqTextKcmc = finder.castView(view, R.id.hksq_text_kcmc, "field 'mHksqTextKcmc'");
        view = finder.findRequiredView(source, R.id.hksq_text_xf, "field 'mHksqTextXf'");
        target.mHksqTextXf = finder.castView(view, R.id.hksq_text_xf, "field 'mHksqTextXf'");
        view = finder.findRequiredView(source, R.id.hksq_text_lb, "field 'mHksqTextLb'");
        target.mHksqTextLb = finder.castView(view, R.id.hksq_text_lb, "field 'mHksqTextLb'");
        view = finder.findRequiredView(source, R.id.hksq_text_xdxz, "field 'mHksqTextXdxz'");
        target.mHksqTextXdxz = finder.castView(view, R.id.hksq_text_xdxz, "field 'mHksqTextXdxz'");
        view = finder.findRequiredView(source, R.id.hksq_text_khfs, "field 'mHksqTextKhfs'");
        target.mHksqTextKhfs = finder.castView(view, R.id.hksq_text_khfs, "field 'mHksqTextKhfs'");
        view = finder.findRequiredView(source, R.id.hksq_text_zt, "field 'mHksqTextZt'");
        target.mHksqTextZt = finder.castView(view, R.id.hksq_text_zt, "field 'mHksqTextZt'");
        view = finder.findRequiredView(source, R.id.hksq_text_sqsj, "field 'mHksqTextSqsj'");
        target.mHksqTextSqsj = finder.castView(view, R.id.hksq_text_sqsj, "field 'mHksqTextSqsj'");
        // Unlike the eight text fields, this one is cast to the LinearLayout that wraps the row's
        // detail texts.
        view = finder.findRequiredView(source, R.id.hksq_layout_date, "field 'mHksqLayoutDate'");
        target.mHksqLayoutDate = finder.castView(view, R.id.hksq_layout_date, "field 'mHksqLayoutDate'");
    }

    @Override
    public void unbind(T target) {
        target.mHksqTextXnxq = null;
        target.mHksqTextKcmc = null;
        target.mHksqTextXf = null;
        target.mHksqTextLb = null;
        target.mHksqTextXdxz = null;
        target.mHksqTextKhfs = null;
        target.mHksqTextZt = null;
        target.mHksqTextSqsj = null;
        target.mHksqLayoutDate = null;
    }
}
