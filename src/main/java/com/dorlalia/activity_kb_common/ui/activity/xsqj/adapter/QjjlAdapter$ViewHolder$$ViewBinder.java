/*
 * Binds the seven row TextViews of a QjjlAdapter.ViewHolder to their views by id, and clears them
 * again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QjjlAdapter$ViewHolder$$ViewBinder<T extends QjjlAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws, naming the quoted field, when an id is missing from the row layout.
     * Each listed id must therefore exist in the inflated row. castView then casts each view to
     * the field's TextView type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.adapter_text_qjlx, "field 'mAdapterTextQjlx'");
        target.mAdapterTextQjlx = finder.castView(view, R.id.adapter_text_qjlx, "field 'mAdapterTextQjlx'");
        view = finder.findRequiredView(source, R.id.adapter_text_tjzt, "field 'mAdapterTextTjzt'");
        target.mAdapterTextTjzt = finder.castView(view, R.id.adapter_text_tjzt, "field 'mAdapterTextTjzt'");
        view = finder.findRequiredView(source, R.id.adapter_text_fjsc, "field 'mAdapterTextFjsc'");
        target.mAdapterTextFjsc = finder.castView(view, R.id.adapter_text_fjsc, "field 'mAdapterTextFjsc'");
        view = finder.findRequiredView(source, R.id.adapter_text_qjsj, "field 'mAdapterTextQjsj'");
        target.mAdapterTextQjsj = finder.castView(view, R.id.adapter_text_qjsj, "field 'mAdapterTextQjsj'");
        view = finder.findRequiredView(source, R.id.adapter_text_qjsy, "field 'mAdapterTextQjsy'");
        target.mAdapterTextQjsy = finder.castView(view, R.id.adapter_text_qjsy, "field 'mAdapterTextQjsy'");
        view = finder.findRequiredView(source, R.id.adapter_text_thtx, "field 'mAdapterTextThtx'");
        target.mAdapterTextThtx = finder.castView(view, R.id.adapter_text_thtx, "field 'mAdapterTextThtx'");
        view = finder.findRequiredView(source, R.id.adapter_text_qjxm, "field 'mAdapterTextQjxm'");
        target.mAdapterTextQjxm = finder.castView(view, R.id.adapter_text_qjxm, "field 'mAdapterTextQjxm'");
    }

    /**
     * Nulls each field so the holder no longer holds the row views. bind must run again before the
     * fields are used.
     */
    @Override public void unbind(T target) {
        target.mAdapterTextQjlx = null;
        target.mAdapterTextTjzt = null;
        target.mAdapterTextFjsc = null;
        target.mAdapterTextQjsj = null;
        target.mAdapterTextQjsy = null;
        target.mAdapterTextThtx = null;
        target.mAdapterTextQjxm = null;
    }
}
