/*
 * Binds the single text view of one teacher list row into the holder's field and clears it on
 * unbind. The id must exist in the row layout, or binding fails with the quoted field name.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * 教师信息列表适配器视图初始化
 * */
public class JsxxlbAdapter$ViewHolder$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh.adapter.JsxxlbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mAdapterRylbBh = finder.castView((View) finder.findRequiredView(source, R.id.adapter_rylb_bh, "field 'mAdapterRylbBh'"), R.id.adapter_rylb_bh, "field 'mAdapterRylbBh'");
    }

    @Override
    public void unbind(T target) {
        target.mAdapterRylbBh = null;
    }
}
