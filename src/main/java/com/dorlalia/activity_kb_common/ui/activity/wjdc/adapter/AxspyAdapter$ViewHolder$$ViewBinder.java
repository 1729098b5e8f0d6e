/*
 * Links the five views of one AxspyAdapter row into the row's ViewHolder by resource id through
 * ButterKnife: two text views, a seek bar, its value label and a remark edit box.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AxspyAdapter$ViewHolder$$ViewBinder<T extends AxspyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout lacking any of these ids fails here rather than leaving
     * a null field for getView to hit later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.axspy_text_da, "field 'axspyTextDa'");
        target.axspyTextDa = finder.castView(view, R.id.axspy_text_da, "field 'axspyTextDa'");
        view = finder.findRequiredView(source, R.id.axspy_text_tg, "field 'axspyTextTg'");
        target.axspyTextTg = finder.castView(view, R.id.axspy_text_tg, "field 'axspyTextTg'");
        view = finder.findRequiredView(source, R.id.seekBar1, "field 'seekBar1'");
        target.seekBar1 = finder.castView(view, R.id.seekBar1, "field 'seekBar1'");
        view = finder.findRequiredView(source, R.id.seekBar_value, "field 'seekBarValue'");
        target.seekBarValue = finder.castView(view, R.id.seekBar_value, "field 'seekBarValue'");
        view = finder.findRequiredView(source, R.id.axspy_edit_bz, "field 'axspyEditBz'");
        target.axspyEditBz = finder.castView(view, R.id.axspy_edit_bz, "field 'axspyEditBz'");
    }

    /**
     * Drops every view reference, so the holder no longer keeps the row views.
     */
    @Override public void unbind(T target) {
        target.axspyTextDa = null;
        target.axspyTextTg = null;
        target.seekBar1 = null;
        target.seekBarValue = null;
        target.axspyEditBz = null;
    }
}
