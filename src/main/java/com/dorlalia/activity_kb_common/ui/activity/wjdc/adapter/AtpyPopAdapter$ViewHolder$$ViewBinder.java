/*
 * Copies the two text views of one AtpyPopAdapter row into its ViewHolder by resource id through
 * ButterKnife, and clears them again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AtpyPopAdapter$ViewHolder$$ViewBinder<T extends AtpyPopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails when either id is missing from the row layout, so the layout ids and
     * the holder's fields must stay in step.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.atpy_adapter_text_xm, "field 'atpyAdapterTextXm'");
        target.atpyAdapterTextXm = finder.castView(view, R.id.atpy_adapter_text_xm, "field 'atpyAdapterTextXm'");
        view = finder.findRequiredView(source, R.id.atpy_adapter_text_df, "field 'atpyAdapterTextDf'");
        target.atpyAdapterTextDf = finder.castView(view, R.id.atpy_adapter_text_df, "field 'atpyAdapterTextDf'");
    }

    @Override public void unbind(T target) {
        target.atpyAdapterTextXm = null;
        target.atpyAdapterTextDf = null;
    }
}
