/*
 * Connects SddjcqActivity's five annotated view fields to its layout and routes clicks on the
 * text_tj view to the activity's onClick; unbind clears the fields again.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class SddjcqActivity$$ViewBinder<T extends SddjcqActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.myTextviewImage = finder.castView((View) finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'"), R.id.myTextview_image, "field 'myTextviewImage'");
        target.mMyTextview = finder.castView((View) finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'"), R.id.myTextview, "field 'mMyTextview'");
        target.layout404 = finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'layout404'"), R.id.layout_404, "field 'layout404'");
        target.myLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'"), R.id.my_layout, "field 'myLayout'");
        View view;
        // One lookup serves both the field and the click binding, so its description names both,
        // and a missing view fails before any listener is attached.
        view = (View) finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
        target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // onClick once instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.myTextviewImage = null;
        target.mMyTextview = null;
        target.layout404 = null;
        target.myLayout = null;
        target.textTj = null;
    }
}
