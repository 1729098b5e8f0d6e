/*
 * Connects the three views of a list row to the fields of JxgzlAdapter.ViewHolder. bind looks up
 * each view by id in the source and casts it to the field's type, and unbind clears the same three
 * fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgzl.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JxgzlAdapter$ViewHolder$$ViewBinder<T extends JxgzlAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each view is required, so the row layout must contain all three ids; the quoted field
        // name is used in the failure message for whichever lookup or cast goes wrong.
        view = (View) finder.findRequiredView(source, R.id.jxgzl_text_xnxq, "field 'mJxgzlTextXnxq'");
        target.mJxgzlTextXnxq = (TextView) finder.castView(view, R.id.jxgzl_text_xnxq, "field 'mJxgzlTextXnxq'");
        view = (View) finder.findRequiredView(source, R.id.jxgzl_text_gzlhj, "field 'mJxgzlTextGzlhj'");
        target.mJxgzlTextGzlhj = (TextView) finder.castView(view, R.id.jxgzl_text_gzlhj, "field 'mJxgzlTextGzlhj'");
        view = (View) finder.findRequiredView(source, R.id.jxgzl_layout_item, "field 'mJxgzlLayoutItem'");
        target.mJxgzlLayoutItem = (LinearLayout) finder.castView(view, R.id.jxgzl_layout_item, "field 'mJxgzlLayoutItem'");
    }

    /**
     * Setting the fields back to null leaves the holder with no references to the row's views.
     */
    @Override public void unbind(T target) {
        target.mJxgzlTextXnxq = null;
        target.mJxgzlTextGzlhj = null;
        target.mJxgzlLayoutItem = null;
    }
}
