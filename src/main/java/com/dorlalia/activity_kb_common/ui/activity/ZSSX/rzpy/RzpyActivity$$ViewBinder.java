/*
 * Binds the activity's three list-area views: bind looks each id up as a required view, casts it
 * to its field's widget type and assigns it, and unbind sets the same fields back to null.
 * ButterKnife.bind in the activity's onCreate runs bind, so the fields are usable only after that
 * call.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rzpy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class RzpyActivity$$ViewBinder<T extends RzpyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // source, so a field is never left null after bind.
        view = (View) finder.findRequiredView(source, R.id.screen_rzpy_list, "field 'mScreenRzpyList'");
        target.mScreenRzpyList = (ListView) finder.castView(view, R.id.screen_rzpy_list, "field 'mScreenRzpyList'");
        view = (View) finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
        target.mScreen404Image = (RelativeLayout) finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
        view = (View) finder.findRequiredView(source, R.id.layout_ztl, "field 'mLayoutZtl'");
        target.mLayoutZtl = (LinearLayout) finder.castView(view, R.id.layout_ztl, "field 'mLayoutZtl'");
    }

    @Override
    public void unbind(T target) {
        target.mScreenRzpyList = null;
        target.mScreen404Image = null;
        target.mLayoutZtl = null;
    }
}
