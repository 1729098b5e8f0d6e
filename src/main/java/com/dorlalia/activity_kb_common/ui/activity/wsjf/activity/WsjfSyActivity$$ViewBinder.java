/*
 * Binds WsjfSyActivity's six view fields, two TextViews and four LinearLayouts, to the views with
 * matching ids. unbind nulls them all so the activity stops referencing them.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WsjfSyActivity$$ViewBinder<T extends WsjfSyActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field takes the same two steps. findRequiredView locates the view and fails, naming the
     * field, if the id is missing. castView then casts it to the field's type and fails the same
     * way on a mismatch.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = (TextView) finder.castView(view, R.id.line, "field 'line'");
        view = finder.findRequiredView(source, R.id.text_wxts, "field 'text_wxts'");
        target.text_wxts = (TextView) finder.castView(view, R.id.text_wxts, "field 'text_wxts'");
        view = finder.findRequiredView(source, R.id.layout_wsjf_mylayout, "field 'layout_wsjf_mylayout'");
        target.layout_wsjf_mylayout = (LinearLayout) finder.castView(view, R.id.layout_wsjf_mylayout, "field 'layout_wsjf_mylayout'");
        view = finder.findRequiredView(source, R.id.layout_wsjf_fylayout, "field 'layout_wsjf_fylayout'");
        target.layout_wsjf_fylayout = (LinearLayout) finder.castView(view, R.id.layout_wsjf_fylayout, "field 'layout_wsjf_fylayout'");
        view = finder.findRequiredView(source, R.id.screen_wsjf_myTextview, "field 'screen_wsjf_myTextview'");
        target.screen_wsjf_myTextview = (LinearLayout) finder.castView(view, R.id.screen_wsjf_myTextview, "field 'screen_wsjf_myTextview'");
        view = finder.findRequiredView(source, R.id.layut_arr, "field 'layut_arr'");
        target.layut_arr = (LinearLayout) finder.castView(view, R.id.layut_arr, "field 'layut_arr'");
    }

    /**
     * Sets every field bound above back to null, so any field added to bind needs a matching line
     * here.
     */
    @Override public void unbind(T target) {
        target.line = null;
        target.text_wxts = null;
        target.layout_wsjf_mylayout = null;
        target.layout_wsjf_fylayout = null;
        target.screen_wsjf_myTextview = null;
        target.layut_arr = null;
    }
}
