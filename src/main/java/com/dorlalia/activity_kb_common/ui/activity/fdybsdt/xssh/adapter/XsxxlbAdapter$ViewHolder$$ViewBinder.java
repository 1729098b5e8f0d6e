/*
 * Binds the holder's single text view by id from the row view, and unbind clears that field to
 * null.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XsxxlbAdapter$ViewHolder$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh.adapter.XsxxlbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.adapter_rylb_bh, "field 'mAdapterRylbBh'");
        target.mAdapterRylbBh = finder.castView(view, R.id.adapter_rylb_bh, "field 'mAdapterRylbBh'");
    }

    @Override
    public void unbind(T target) {
        target.mAdapterRylbBh = null;
    }
}
