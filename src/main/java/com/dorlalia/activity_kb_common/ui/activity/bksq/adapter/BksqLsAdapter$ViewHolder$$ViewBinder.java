/*
 * Binds a list row's views to BksqLsAdapter.ViewHolder. bind looks up ten views by resource id in
 * the row and stores each in its field, and unbind sets the same ten fields back to null.
 * ButterKnife.bind on a ViewHolder runs bind, so the holder's fields are usable as soon as its
 * constructor returns.
 */
package com.dorlalia.activity_kb_common.ui.activity.bksq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BksqLsAdapter$ViewHolder$$ViewBinder<T extends BksqLsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an IllegalStateException naming the field when the id is absent
        // from the row layout. castView casts the found view to the field's type and throws if the
        // types differ. As a result, every field is non-null once bind returns.
        target.mBksqTextXnxq = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_xnxq, "field 'mBksqTextXnxq'"), R.id.bksq_text_xnxq, "field 'mBksqTextXnxq'");
        target.mBksqTextKcmc = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_kcmc, "field 'mBksqTextKcmc'"), R.id.bksq_text_kcmc, "field 'mBksqTextKcmc'");
        target.mBksqTextXf = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_xf, "field 'mBksqTextXf'"), R.id.bksq_text_xf, "field 'mBksqTextXf'");
        target.mBksqTextLb = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_lb, "field 'mBksqTextLb'"), R.id.bksq_text_lb, "field 'mBksqTextLb'");
        target.mBksqTextXdxz = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_xdxz, "field 'mBksqTextXdxz'"), R.id.bksq_text_xdxz, "field 'mBksqTextXdxz'");
        target.mBksqTextKhfs = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_khfs, "field 'mBksqTextKhfs'"), R.id.bksq_text_khfs, "field 'mBksqTextKhfs'");
        target.mBksqTextSfbz = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_sfbz, "field 'mBksqTextSfbz'"), R.id.bksq_text_sfbz, "field 'mBksqTextSfbz'");
        target.mBksqTextZt = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_zt, "field 'mBksqTextZt'"), R.id.bksq_text_zt, "field 'mBksqTextZt'");
        target.mBksqTextSqsj = finder.castView((View) finder.findRequiredView(source, R.id.bksq_text_sqsj, "field 'mBksqTextSqsj'"), R.id.bksq_text_sqsj, "field 'mBksqTextSqsj'");
        target.mBksqLayoutDate = finder.castView((View) finder.findRequiredView(source, R.id.bksq_layout_date, "field 'mBksqLayoutDate'"), R.id.bksq_layout_date, "field 'mBksqLayoutDate'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each reference means the holder no longer holds the row's views. After this,
        // any use of the fields throws a NullPointerException until bind runs again.
        target.mBksqTextXnxq = null;
        target.mBksqTextKcmc = null;
        target.mBksqTextXf = null;
        target.mBksqTextLb = null;
        target.mBksqTextXdxz = null;
        target.mBksqTextKhfs = null;
        target.mBksqTextSfbz = null;
        target.mBksqTextZt = null;
        target.mBksqTextSqsj = null;
        target.mBksqLayoutDate = null;
    }
}
