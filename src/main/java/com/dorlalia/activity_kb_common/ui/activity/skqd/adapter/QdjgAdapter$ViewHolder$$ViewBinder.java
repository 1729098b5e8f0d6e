/*
 * Binds the row views of a QdjgAdapter.ViewHolder by resource id through ButterKnife, and clears
 * them again. bind looks up each of the seven views in the inflated row and casts it to the
 * field's declared type. unbind nulls the same seven fields so the holder drops its view
 * references. The two methods must keep the same field set: a field added to one and not the other
 * is either never filled or never released.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QdjgAdapter$ViewHolder$$ViewBinder<T extends QdjgAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; each cast result goes straight into its
        // field, so it only has to live for one pair of calls.
        View view;
        // The quoted description names the target field and is what ButterKnife reports if the id
        // is absent from the row layout, so a layout that drops any of these ids fails here rather
        // than later with a null field.
        view = finder.findRequiredView(source, R.id.adapter_qdjg_bh, "field 'mAdapterQdjgBh'");
        target.mAdapterQdjgBh = finder.castView(view, R.id.adapter_qdjg_bh, "field 'mAdapterQdjgBh'");
        view = finder.findRequiredView(source, R.id.adapter_qdjg_xm, "field 'mAdapterQdjgXm'");
        target.mAdapterQdjgXm = finder.castView(view, R.id.adapter_qdjg_xm, "field 'mAdapterQdjgXm'");
        view = finder.findRequiredView(source, R.id.adapter_qdjg_zt, "field 'mAdapterQdjgZt'");
        target.mAdapterQdjgZt = finder.castView(view, R.id.adapter_qdjg_zt, "field 'mAdapterQdjgZt'");
        view = finder.findRequiredView(source, R.id.adapter_qdjg_checkbox, "field 'mAdapterQdjgCheckbox'");
        target.mAdapterQdjgCheckbox = finder.castView(view, R.id.adapter_qdjg_checkbox, "field 'mAdapterQdjgCheckbox'");
        view = finder.findRequiredView(source, R.id.adapter_qdjg_bjmc, "field 'mAdapterQdjgBjmc'");
        target.mAdapterQdjgBjmc = finder.castView(view, R.id.adapter_qdjg_bjmc, "field 'mAdapterQdjgBjmc'");
        // This field keeps its underscore name while the others use the m-prefix style; the
        // description string has to match whichever name the field really has.
        view = finder.findRequiredView(source, R.id.adapter_qdjg_image, "field 'adapter_qdjg_image'");
        target.adapter_qdjg_image = finder.castView(view, R.id.adapter_qdjg_image, "field 'adapter_qdjg_image'");
        view = finder.findRequiredView(source, R.id.adapter_qdjg_image_qjjl, "field 'mAdapterQdjgImageQjjl'");
        target.mAdapterQdjgImageQjjl = finder.castView(view, R.id.adapter_qdjg_image_qjjl, "field 'mAdapterQdjgImageQjjl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling in the same order as bind makes it easy to check that every bound field is
        // released.
        target.mAdapterQdjgBh = null;
        target.mAdapterQdjgXm = null;
        target.mAdapterQdjgZt = null;
        target.mAdapterQdjgCheckbox = null;
        target.mAdapterQdjgBjmc = null;
        target.adapter_qdjg_image = null;
        target.mAdapterQdjgImageQjjl=null;
    }
}
