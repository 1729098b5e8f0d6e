/*
 * Connects WsjfActivity to its layout for ButterKnife. bind looks up each of six views by id in
 * the source and stores it, cast to the field's type, in the matching target field. unbind sets
 * the same six fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsjf.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WsjfActivity$$ViewBinder<T extends WsjfActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // the source, so every one of these views must exist in the layout.
        view = (View) finder.findRequiredView(source, R.id.sxjf, "field 'sxjf'");
        // castView converts the found view to the field's declared type, for example TextView for
        // sxjf and LinearLayout for the three layouts.
        target.sxjf = finder.castView(view, R.id.sxjf, "field 'sxjf'");
        view = (View) finder.findRequiredView(source, R.id.line, "field 'line'");
        target.line = finder.castView(view, R.id.line, "field 'line'");
        view = (View) finder.findRequiredView(source, R.id.layout_wsjf_mylayout, "field 'layout_wsjf_mylayout'");
        target.layout_wsjf_mylayout = finder.castView(view, R.id.layout_wsjf_mylayout, "field 'layout_wsjf_mylayout'");
        view = (View) finder.findRequiredView(source, R.id.layout_wsjf_fylayout, "field 'layout_wsjf_fylayout'");
        target.layout_wsjf_fylayout = finder.castView(view, R.id.layout_wsjf_fylayout, "field 'layout_wsjf_fylayout'");
        view = (View) finder.findRequiredView(source, R.id.layout_wsjf_fyjllayout, "field 'layout_wsjf_fyjllayout'");
        target.layout_wsjf_fyjllayout = finder.castView(view, R.id.layout_wsjf_fyjllayout, "field 'layout_wsjf_fyjllayout'");
        view = (View) finder.findRequiredView(source, R.id.screen_wsjf_myTextview, "field 'screen_wsjf_myTextview'");
        target.screen_wsjf_myTextview = finder.castView(view, R.id.screen_wsjf_myTextview, "field 'screen_wsjf_myTextview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing each field drops the activity's references to its views once binding ends.
        target.sxjf = null;
        target.line = null;
        target.layout_wsjf_mylayout = null;
        target.layout_wsjf_fylayout = null;
        target.layout_wsjf_fyjllayout = null;
        target.screen_wsjf_myTextview = null;
    }
}
