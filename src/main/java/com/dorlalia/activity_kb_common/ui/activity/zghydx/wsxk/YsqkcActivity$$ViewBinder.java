/*
 * Generated ButterKnife binder that assigns YsqkcActivity's four view fields from the layout, and
 * clears them again. bind looks up each view by its resource id and casts it to the field's type.
 * unbind sets the same four fields to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class YsqkcActivity$$ViewBinder<T extends YsqkcActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id, using the quoted field description in its
        // message, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.ysqkc_list_kc, "field 'mYsqkcListKc'");
        target.mYsqkcListKc = finder.castView(view, R.id.ysqkc_list_kc, "field 'mYsqkcListKc'");
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
        view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
        target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the bound views.
        target.mYsqkcListKc = null;
        target.mImage = null;
        target.mText = null;
        target.mScreen404Image = null;
    }
}
