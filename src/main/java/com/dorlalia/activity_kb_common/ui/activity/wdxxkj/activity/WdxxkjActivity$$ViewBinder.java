/*
 * Connects eight view fields of a WdxxkjActivity to the views with matching ids in its layout, and
 * later clears them. bind looks up each id in source through the finder, casts the view to the
 * field's declared type and stores it on target. unbind sets the same eight fields back to null,
 * so it belongs after bind on the same target.
 */
package com.dorlalia.activity_kb_common.ui.activity.wdxxkj.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WdxxkjActivity$$ViewBinder<T extends WdxxkjActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description in its message if the id is
        // absent, so every one of these ids must exist in the layout being bound.
        view = (View) finder.findRequiredView(source, R.id.zdy_spinner_value, "field 'zdy_spinner_value'");
        target.zdy_spinner_value = finder.castView(view, R.id.zdy_spinner_value, "field 'zdy_spinner_value'");
        view = (View) finder.findRequiredView(source, R.id.zdy_spinner_value2, "field 'zdy_spinner_value2'");
        target.zdy_spinner_value2 = finder.castView(view, R.id.zdy_spinner_value2, "field 'zdy_spinner_value2'");
        view = (View) finder.findRequiredView(source, R.id.zdy_text_value, "field 'zdyTextValue'");
        target.zdyTextValue = finder.castView(view, R.id.zdy_text_value, "field 'zdyTextValue'");
        view = (View) finder.findRequiredView(source, R.id.login_tv, "field 'loginTv'");
        target.loginTv = finder.castView(view, R.id.login_tv, "field 'loginTv'");
        view = (View) finder.findRequiredView(source, R.id.myLayout, "field 'myLayout'");
        // The explicit cast fixes the result type to LinearLayout; the other assignments let
        // castView take its type from the field being assigned.
        target.myLayout = (LinearLayout)finder.castView(view, R.id.myLayout, "field 'myLayout'");
        view = (View) finder.findRequiredView(source, R.id.layout_relay, "field 'layoutRelay'");
        target.layoutRelay = finder.castView(view, R.id.layout_relay, "field 'layoutRelay'");
        view = (View) finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
        target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
        view = (View) finder.findRequiredView(source, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'");
        target.mFadbsdtListRyxx = finder.castView(view, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'");
    }

    @Override
    public void unbind(final T target) {
        // Clearing each field means the target no longer holds views from a layout that is being
        // torn down.
        target.zdy_spinner_value = null;
        target.zdy_spinner_value2 = null;
        target.zdyTextValue = null;
        target.loginTv = null;
        target.myLayout = null;
        target.layoutRelay = null;
        target.layout404 = null;
        target.mFadbsdtListRyxx = null;
    }
}
