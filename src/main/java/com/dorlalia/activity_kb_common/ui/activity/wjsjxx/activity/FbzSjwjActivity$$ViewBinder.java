/*
 * Binds the question-design screen's views onto fields of its activity and routes two of those
 * views to the activity's click handler. bind looks up each required view by id in the source
 * through the Finder, casts it to the field's type and stores it. unbind nulls the same eight
 * fields so the views can be released once the screen is gone, so bind must run before any of
 * these fields are read.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjsjxx.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;

public class FbzSjwjActivity$$ViewBinder<T extends FbzSjwjActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from the layout. The description string
        // names the field, and for the two buttons also the method, in that failure.
        target.mSjwjListTm = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.sjwj_list_tm, "field 'mSjwjListTm'"), R.id.sjwj_list_tm, "field 'mSjwjListTm'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.sjwj_text_tjtm, "field 'mSjwjTextTjtm' and method 'onClick'");
        target.mSjwjTextTjtm = (TextView) finder.castView(view, R.id.sjwj_text_tjtm, "field 'mSjwjTextTjtm'");
        // The debouncing listener collapses rapid repeat clicks before forwarding to
        // target.onClick, which chooses the action by view id. The same handler serves both
        // buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sjwj_text_tj, "field 'mSjwjTextTj' and method 'onClick'");
        target.mSjwjTextTj = (TextView) finder.castView(view, R.id.sjwj_text_tj, "field 'mSjwjTextTj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.general_select_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.general_select_top, "field 'general_select_top'"), R.id.general_select_top, "field 'general_select_top'");
        target.gregory_select_tip_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_select_tip_text, "field 'gregory_select_tip_text'"), R.id.gregory_select_tip_text, "field 'gregory_select_tip_text'");
        target.screen_tuihui_popup = (CustomPopup) finder.castView((View) finder.findRequiredView(source, R.id.screen_tuihui_popup, "field 'screen_tuihui_popup'"), R.id.screen_tuihui_popup, "field 'screen_tuihui_popup'");
        target.thsm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.thsm, "field 'thsm'"), R.id.thsm, "field 'thsm'");
        target.thsmnr = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.thsmnr, "field 'thsmnr'"), R.id.thsmnr, "field 'thsmnr'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so any access after unbind sees null.
        target.mSjwjListTm = null;
        target.mSjwjTextTjtm = null;
        target.mSjwjTextTj = null;
        target.general_select_top = null;
        target.gregory_select_tip_text = null;
        target.screen_tuihui_popup = null;
        target.thsm = null;
        target.thsmnr = null;
    }
}
