/*
 * Connects the two TextViews of a list-row holder to their layout ids, throwing through the finder
 * if either is missing. unbind clears both fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class SmallAdapter$ViewHolder$$ViewBinder<T extends SmallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.title_dyn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_dyn, "field 'title_dyn'"), R.id.title_dyn, "field 'title_dyn'");
        target.nr_dyn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nr_dyn, "field 'nr_dyn'"), R.id.nr_dyn, "field 'nr_dyn'");
    }

    @Override
    public void unbind(T target) {
        // Clears the same two fields that bind set.
        target.title_dyn = null;
        target.nr_dyn = null;
    }
}
