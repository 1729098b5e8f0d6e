/*
 * Binds the five row views of a QdjlAdapter.ViewHolder by resource id through ButterKnife, and
 * clears them again in unbind. bind looks each view up in the row and casts it to the field's
 * type, with the quoted description naming the field if the id is absent. unbind nulls the same
 * five fields, so the two methods must list the same set of fields to keep every view both filled
 * and released.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QdjlAdapter$ViewHolder$$ViewBinder<T extends QdjlAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each find/cast pair reuses the single view variable; the order does not matter because
        // every lookup is independent.
        view = finder.findRequiredView(source, R.id.adapter_qdjl_text_zc, "field 'mAdapterQdjlTextZc'");
        target.mAdapterQdjlTextZc = finder.castView(view, R.id.adapter_qdjl_text_zc, "field 'mAdapterQdjlTextZc'");
        view = finder.findRequiredView(source, R.id.adapter_qdjl_text_rq, "field 'mAdapterQdjlTextRq'");
        target.mAdapterQdjlTextRq = finder.castView(view, R.id.adapter_qdjl_text_rq, "field 'mAdapterQdjlTextRq'");
        view = finder.findRequiredView(source, R.id.adapter_qdjl_text_jc, "field 'mAdapterQdjlTextJc'");
        target.mAdapterQdjlTextJc = finder.castView(view, R.id.adapter_qdjl_text_jc, "field 'mAdapterQdjlTextJc'");
        view = finder.findRequiredView(source, R.id.adapter_qdjl_text_rs, "field 'mAdapterQdjlTextRs'");
        target.mAdapterQdjlTextRs = finder.castView(view, R.id.adapter_qdjl_text_rs, "field 'mAdapterQdjlTextRs'");
        view = finder.findRequiredView(source, R.id.adapter_qdjl_image_arrow, "field 'mAdapterQdjlImageArrow'");
        target.mAdapterQdjlImageArrow = finder.castView(view, R.id.adapter_qdjl_image_arrow, "field 'mAdapterQdjlImageArrow'");
    }

    @Override
    public void unbind(T target) {
        // Releases exactly the fields bind filled, so a field added to bind also needs a line
        // here.
        target.mAdapterQdjlTextZc = null;
        target.mAdapterQdjlTextRq = null;
        target.mAdapterQdjlTextJc = null;
        target.mAdapterQdjlTextRs = null;
        target.mAdapterQdjlImageArrow = null;
    }
}
