/*
 * Binds the activity's empty-state layout field to its view by id, and sets the field back to null
 * on unbind so the activity stops holding the view.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxkq;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class StuWdkqActivity$$ViewBinder<T extends StuWdkqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
        target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
    }

    @Override
    public void unbind(T target) {
        target.mScreen404Image = null;
    }
}
