/*
 * Binds a KqckAdapter row holder's two text fields to the row's time and address views by id, and
 * sets them back to null on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KqckAdapter$ViewHolder$$ViewBinder<T extends KqckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup is for a required view, so a row layout that lacks either id fails here, and
        // the quoted field name labels that failure.
        view = finder.findRequiredView(source, R.id.kqfw_adapter_text_time, "field 'mKqfwAdapterTextTime'");
        target.mKqfwAdapterTextTime = finder.castView(view, R.id.kqfw_adapter_text_time, "field 'mKqfwAdapterTextTime'");
        view = finder.findRequiredView(source, R.id.kqfw_adapter_text_address, "field 'mKqfwAdapterTextAddress'");
        target.mKqfwAdapterTextAddress = finder.castView(view, R.id.kqfw_adapter_text_address, "field 'mKqfwAdapterTextAddress'");
    }

    @Override
    public void unbind(T target) {
        target.mKqfwAdapterTextTime = null;
        target.mKqfwAdapterTextAddress = null;
    }
}
