/*
 * Binds and releases the three row views of an XzXsAdapter.ViewHolder. bind looks up text_xh,
 * text_xm and text_layout in the source and casts each into its holder field, and unbind sets the
 * same fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zsxx.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XzXsAdapter$ViewHolder$$ViewBinder<T extends XzXsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the given field description if the id is not in the
        // inflated row, so the row layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.text_xh, "field 'textXh'");
        target.textXh = (TextView) finder.castView(view, R.id.text_xh, "field 'textXh'");
        view = finder.findRequiredView(source, R.id.text_xm, "field 'textXm'");
        target.textXm = (TextView) finder.castView(view, R.id.text_xm, "field 'textXm'");
        view = finder.findRequiredView(source, R.id.text_layout, "field 'textLayout'");
        target.textLayout = (LinearLayout) finder.castView(view, R.id.text_layout, "field 'textLayout'");
    }

    @Override public void unbind(T target) {
        target.textXh = null;
        target.textXm = null;
        target.textLayout = null;
    }
}
