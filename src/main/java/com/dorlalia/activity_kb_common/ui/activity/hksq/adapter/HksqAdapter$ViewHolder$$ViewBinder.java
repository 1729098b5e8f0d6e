/*
 * Fills the thirteen view fields of one HksqAdapter.ViewHolder from a list row view; the holder's
 * constructor triggers it by calling ButterKnife.bind. Each id is looked up as a required view in
 * the row and then cast to the field's type, and the quoted field name is the label ButterKnife
 * uses if that fails. unbind sets all thirteen fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.hksq.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HksqAdapter$ViewHolder$$ViewBinder<T extends HksqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These three text views hold the header text that HksqAdapter fills only on rows where it
        // makes mHksqLayoutXnxq visible.
        view = finder.findRequiredView(source, R.id.hksq_text_xnxq, "field 'mHksqTextXnxq'");
        target.mHksqTextXnxq = finder.castView(view, R.id.hksq_text_xnxq, "field 'mHksqTextXnxq'");
        view = finder.findRequiredView(source, R.id.hksq_text_sjqd, "field 'mHksqTextSjqd'");
        target.mHksqTextSjqd = finder.castView(view, R.id.hksq_text_sjqd, "field 'mHksqTextSjqd'");
        view = finder.findRequiredView(source, R.id.hksq_text_jzsqsj, "field 'mHksqTextJzsqsj'");
        target.mHksqTextJzsqsj = finder.castView(view, R.id.hksq_text_jzsqsj, "field 'mHksqTextJzsqsj'");
        view = finder.findRequiredView(source, R.id.hksq_layout_xnxq, "field 'mHksqLayoutXnxq'");
        target.mHksqLayoutXnxq = finder.castView(view, R.id.hksq_layout_xnxq, "field 'mHksqLayoutXnxq'");
        // This is the placeholder that the adapter shows in place of mHksqLayoutDate when a row's
        // course code and name are both blank.
        view = finder.findRequiredView(source, R.id.hksq_text_myksqkc, "field 'mHksqTextMyksqkc'");
        target.mHksqTextMyksqkc = finder.castView(view, R.id.hksq_text_myksqkc, "field 'mHksqTextMyksqkc'");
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
        // This is the row's action button. The adapter sets its label, its background and a fresh
        // click handler each time it binds a row.
        view = finder.findRequiredView(source, R.id.hksq_text_sq, "field 'mHksqTextSq'");
        target.mHksqTextSq = finder.castView(view, R.id.hksq_text_sq, "field 'mHksqTextSq'");
        view = finder.findRequiredView(source, R.id.hksq_layout_date, "field 'mHksqLayoutDate'");
        target.mHksqLayoutDate = finder.castView(view, R.id.hksq_layout_date, "field 'mHksqLayoutDate'");
    }

    /**
     * Sets every field bound above back to null; a holder used after this hits null on any view
     * access.
     */
    @Override
    public void unbind(T target) {
        target.mHksqTextXnxq = null;
        target.mHksqTextSjqd = null;
        target.mHksqTextJzsqsj = null;
        target.mHksqLayoutXnxq = null;
        target.mHksqTextMyksqkc = null;
        target.mHksqTextKcmc = null;
        target.mHksqTextXf = null;
        target.mHksqTextLb = null;
        target.mHksqTextXdxz = null;
        target.mHksqTextKhfs = null;
        target.mHksqTextZt = null;
        target.mHksqTextSq = null;
        target.mHksqLayoutDate = null;
    }
}
