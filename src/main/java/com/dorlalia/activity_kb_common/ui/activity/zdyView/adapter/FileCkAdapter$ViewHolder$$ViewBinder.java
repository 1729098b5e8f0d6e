/*
 * Binds the five views of a FileCkAdapter row holder: the file name, action label and tip text
 * views, the icon image and the clickable row layout. bind looks up each view by id in the source
 * view and casts it to its field's type. unbind sets all five fields to null, so the holder no
 * longer points at the row.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class FileCkAdapter$ViewHolder$$ViewBinder<T extends FileCkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required: a layout without the id fails with an error that names the
        // field given in the quoted text.
        view = finder.findRequiredView(source, R.id.zdy_text_lb, "field 'zdy_text_lb'");
        target.zdy_text_lb = finder.castView(view, R.id.zdy_text_lb, "field 'zdy_text_lb'");
        view = finder.findRequiredView(source, R.id.zdy_text_value, "field 'zdy_text_value'");
        target.zdy_text_value = finder.castView(view, R.id.zdy_text_value, "field 'zdy_text_value'");
        view = finder.findRequiredView(source, R.id.zdy_text_tip, "field 'zdy_text_tip'");
        target.zdy_text_tip = finder.castView(view, R.id.zdy_text_tip, "field 'zdy_text_tip'");
        view = finder.findRequiredView(source, R.id.zdy_image_hd, "field 'zdy_image_hd'");
        target.zdy_image_hd = finder.castView(view, R.id.zdy_image_hd, "field 'zdy_image_hd'");
        view = finder.findRequiredView(source, R.id.myLayout, "field 'myLayout'");
        target.myLayout = finder.castView(view, R.id.myLayout, "field 'myLayout'");
    }

    @Override
    public void unbind(final T target) {
        target.zdy_text_lb = null;
        target.zdy_text_value = null;
        target.zdy_text_tip = null;
        target.zdy_image_hd = null;
        target.myLayout = null;
    }
}
