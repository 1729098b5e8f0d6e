/*
 * Binds every view field that WjdcAtpyActivity marks with @Bind to its layout id, and routes
 * clicks on five of those views to the activity's single onClick. bind looks each view up through
 * the Finder, casts it to the field's type and stores it on the target; unbind sets the same
 * sixteen fields back to null. bind has to run before the activity reads any of these fields, and
 * onClick tells the sources apart by view id.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.other.MyListView;

public class WjdcAtpyActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.wjdc.WjdcAtpyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each listener calls target.onClick with the
        // clicked view, so reassigning view afterwards does not change which handler runs.
        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.atpy_text_tg, "field 'mAtpyTextTg'");
        // castView fails with the same description if the found view is not of the field's
        // declared type.
        target.mAtpyTextTg = finder.castView(view, R.id.atpy_text_tg, "field 'mAtpyTextTg'");
        view = finder.findRequiredView(source, R.id.atpy_text_pyrs, "field 'mAtpyTextPyrs'");
        target.mAtpyTextPyrs = finder.castView(view, R.id.atpy_text_pyrs, "field 'mAtpyTextPyrs'");
        view = finder.findRequiredView(source, R.id.atpy_text_xm, "field 'mAtpyTextXm'");
        target.mAtpyTextXm = finder.castView(view, R.id.atpy_text_xm, "field 'mAtpyTextXm'");
        // This description names both the field and the method, so a failed lookup also reports
        // that the click binding is lost.
        view = finder.findRequiredView(source, R.id.atpy_layout_xm, "field 'mAtpyLayoutXm' and method 'onClick'");
        target.mAtpyLayoutXm = finder.castView(view, R.id.atpy_layout_xm, "field 'mAtpyLayoutXm'");
        // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
        // thread, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.atpy_text_da, "field 'mAtpyTextDa'");
        target.mAtpyTextDa = finder.castView(view, R.id.atpy_text_da, "field 'mAtpyTextDa'");
        view = finder.findRequiredView(source, R.id.seekBar1, "field 'mSeekBar1'");
        target.mSeekBar1 = finder.castView(view, R.id.seekBar1, "field 'mSeekBar1'");
        view = finder.findRequiredView(source, R.id.seekBar_value, "field 'mSeekBarValue'");
        target.mSeekBarValue = finder.castView(view, R.id.seekBar_value, "field 'mSeekBarValue'");
        view = finder.findRequiredView(source, R.id.atpy_edit_bz, "field 'mAtpyEditBz'");
        target.mAtpyEditBz = finder.castView(view, R.id.atpy_edit_bz, "field 'mAtpyEditBz'");
        view = finder.findRequiredView(source, R.id.atpy_text_bz, "field 'mAtpyTextBz'");
        target.mAtpyTextBz = finder.castView(view, R.id.atpy_text_bz, "field 'mAtpyTextBz'");
        // Save and submit buttons share the same onClick as the name row; onClick switches on
        // view.getId() to tell them apart.
        view = finder.findRequiredView(source, R.id.atpy_text_zc, "field 'mAtpyTextZc' and method 'onClick'");
        target.mAtpyTextZc = finder.castView(view, R.id.atpy_text_zc, "field 'mAtpyTextZc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.atpy_text_tj, "field 'mAtpyTextTj' and method 'onClick'");
        target.mAtpyTextTj = finder.castView(view, R.id.atpy_text_tj, "field 'mAtpyTextTj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.atpy_pop_list_date, "field 'atpyPopListDate'");
        target.atpyPopListDate = finder.castView(view, R.id.atpy_pop_list_date, "field 'atpyPopListDate'");
        // The two popup buttons are wired the same way as the page buttons, so cancel and submit
        // on the popup also arrive at onClick.
        view = finder.findRequiredView(source, R.id.atpy_pop_text_qx, "field 'atpyPopTextQx' and method 'onClick'");
        target.atpyPopTextQx = finder.castView(view, R.id.atpy_pop_text_qx, "field 'atpyPopTextQx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.atpy_pop_text_tj, "field 'atpyPopTextTj' and method 'onClick'");
        target.atpyPopTextTj = finder.castView(view, R.id.atpy_pop_text_tj, "field 'atpyPopTextTj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.atpy_pop_layout, "field 'atpyPopLayout'");
        target.atpyPopLayout = finder.castView(view, R.id.atpy_pop_layout, "field 'atpyPopLayout'");
        view = finder.findRequiredView(source, R.id.atpy_pop, "field 'atpyPop'");
        target.atpyPop = finder.castView(view, R.id.atpy_pop, "field 'atpyPop'");
    }

    @Override
    public void unbind(T target) {
        // unbind only drops the references; the click listeners set in bind stay attached to the
        // views themselves.
        target.mAtpyTextTg = null;
        target.mAtpyTextPyrs = null;
        target.mAtpyTextXm = null;
        target.mAtpyLayoutXm = null;
        target.mAtpyTextDa = null;
        target.mSeekBar1 = null;
        target.mSeekBarValue = null;
        target.mAtpyEditBz = null;
        target.mAtpyTextBz = null;
        target.mAtpyTextZc = null;
        target.mAtpyTextTj = null;
        target.atpyPopListDate = null;
        target.atpyPopTextQx = null;
        target.atpyPopTextTj = null;
        target.atpyPopLayout = null;
        target.atpyPop = null;
    }
}
