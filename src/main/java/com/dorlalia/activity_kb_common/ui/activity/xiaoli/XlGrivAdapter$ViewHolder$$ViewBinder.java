/*
 * Binds XlGrivAdapter.ViewHolder: bind finds the required views grid_text and grid_text_layout
 * through the finder and casts them to the TextView and LinearLayout fields. unbind sets both to
 * null.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XlGrivAdapter$ViewHolder$$ViewBinder<T extends XlGrivAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Runs from the holder's constructor via ButterKnife.bind, so both fields are set before
        // getView uses them.
        target.mGridText = finder.castView(finder.findRequiredView(source, R.id.grid_text, "field 'mGridText'"), R.id.grid_text, "field 'mGridText'");
        target.mGridItemLayout = finder.castView(finder.findRequiredView(source, R.id.grid_text_layout, "field 'mGridItemLayout'"), R.id.grid_text_layout, "field 'mGridItemLayout'");
    }

    @Override
    public void unbind(T target) {
        target.mGridText = null;
        target.mGridItemLayout = null;
    }
}
