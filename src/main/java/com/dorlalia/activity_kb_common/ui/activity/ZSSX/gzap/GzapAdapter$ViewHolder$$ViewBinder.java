/*
 * Connects each view field of a GzapAdapter row holder to the view with the matching id inside an
 * inflated row, and releases those references again. bind receives the row view as source: every
 * field is first found by id and then cast to the field's declared type. The quoted field name
 * travels with each lookup so that a failure message can point at the field. unbind sets the same
 * eight fields to null, so the holder's views must not be used after it.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.gzap;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class GzapAdapter$ViewHolder$$ViewBinder<T extends GzapAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails outright when the id is absent from the row layout rather than
        // leaving the field null, so every id below must exist in adapter_gzap_text.
        view = finder.findRequiredView(source, R.id.gzap_adapter_text_nj, "field 'mGzapAdapterTextNj'");
        target.mGzapAdapterTextNj = finder.castView(view, R.id.gzap_adapter_text_nj, "field 'mGzapAdapterTextNj'");
        view = finder.findRequiredView(source, R.id.gzap_adapter_text_zy, "field 'mGzapAdapterTextZy'");
        target.mGzapAdapterTextZy = finder.castView(view, R.id.gzap_adapter_text_zy, "field 'mGzapAdapterTextZy'");
        view = finder.findRequiredView(source, R.id.gzap_adapter_text_title, "field 'mGzapAdapterTextTitle'");
        target.mGzapAdapterTextTitle = finder.castView(view, R.id.gzap_adapter_text_title, "field 'mGzapAdapterTextTitle'");
        view = finder.findRequiredView(source, R.id.gzap_adapter_text_date, "field 'mGzapAdapterTextDate'");
        target.mGzapAdapterTextDate = finder.castView(view, R.id.gzap_adapter_text_date, "field 'mGzapAdapterTextDate'");
        view = finder.findRequiredView(source, R.id.gzap_adapter_text_nr, "field 'mGzapAdapterTextNr'");
        target.mGzapAdapterTextNr = finder.castView(view, R.id.gzap_adapter_text_nr, "field 'mGzapAdapterTextNr'");
        view = finder.findRequiredView(source, R.id.gzap_adapter_text_bz, "field 'mGzapAdapterTextBz'");
        target.mGzapAdapterTextBz = finder.castView(view, R.id.gzap_adapter_text_bz, "field 'mGzapAdapterTextBz'");
        view = finder.findRequiredView(source, R.id.gzap_adapter_text_layout, "field 'mGzapAdapterTextLayout'");
        target.mGzapAdapterTextLayout = finder.castView(view, R.id.gzap_adapter_text_layout, "field 'mGzapAdapterTextLayout'");
        view = finder.findRequiredView(source, R.id.gzap_adapter_text_njzy_layout, "field 'mGzapAdapterTextNjzyLayout'");
        target.mGzapAdapterTextNjzyLayout = finder.castView(view, R.id.gzap_adapter_text_njzy_layout, "field 'mGzapAdapterTextNjzyLayout'");
    }

    /**
     * Clears exactly the fields assigned in bind; a field added to the holder needs a line in both
     * methods.
     */
    @Override public void unbind(T target) {
        target.mGzapAdapterTextNj = null;
        target.mGzapAdapterTextZy = null;
        target.mGzapAdapterTextTitle = null;
        target.mGzapAdapterTextDate = null;
        target.mGzapAdapterTextNr = null;
        target.mGzapAdapterTextBz = null;
        target.mGzapAdapterTextLayout = null;
        target.mGzapAdapterTextNjzyLayout = null;
    }
}
