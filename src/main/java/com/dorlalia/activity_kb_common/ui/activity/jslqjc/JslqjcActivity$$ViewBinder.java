/*
 * Connects the four view fields of JslqjcActivity to views in its layout through ButterKnife's
 * ViewBinder contract. bind finds each id in the source and casts the view to the field's declared
 * type, and unbind sets the same four fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.jslqjc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JslqjcActivity$$ViewBinder<T extends JslqjcActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from the source and names the field in its
        // message, so a layout that lacks any of these ids fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.jslqjc_list, "field 'mJslqjcList'");
        target.mJslqjcList = finder.castView(view, R.id.jslqjc_list, "field 'mJslqjcList'");
        view = (View) finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
        target.mImageWai = finder.castView(view, R.id.image_wai, "field 'mImageWai'");
        view = (View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
        target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
        view = (View) finder.findRequiredView(source, R.id.activity_jslqjc, "field 'mActivityJslqjc'");
        target.mActivityJslqjc = finder.castView(view, R.id.activity_jslqjc, "field 'mActivityJslqjc'");
    }

    @Override
    public void unbind(T target) {
        target.mJslqjcList = null;
        target.mImageWai = null;
        target.mLayout404 = null;
        target.mActivityJslqjc = null;
    }
}
