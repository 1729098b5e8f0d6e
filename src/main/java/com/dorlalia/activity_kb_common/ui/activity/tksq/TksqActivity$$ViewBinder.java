/*
 * Wires TksqActivity's bound view fields to the inflated layout and sends taps on the submit view
 * to the activity's onClick. bind needs the content view to exist already, because every lookup
 * here is required; unbind clears the same five fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TksqActivity$$ViewBinder<T extends TksqActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is absent from the source, and castView throws when
        // the view is not of the field's type. The quoted text names the field in that error
        // message.
        target.myTextviewImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'"), R.id.myTextview_image, "field 'myTextviewImage'");
        target.mMyTextview = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'"), R.id.myTextview, "field 'mMyTextview'");
        target.layout404 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'layout404'"), R.id.layout_404, "field 'layout404'");
        target.myLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'"), R.id.my_layout, "field 'myLayout'");
        View view;
        // This single lookup serves two purposes: it fills the textTj field and it receives the
        // click listener.
        view = (View) finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
        target.textTj = (TextView) finder.castView(view, R.id.text_tj, "field 'textTj'");
        // The debouncing listener drops taps that arrive before the previous tap has been handled,
        // so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity no longer holds references to these views.
        target.myTextviewImage = null;
        target.mMyTextview = null;
        target.layout404 = null;
        target.myLayout = null;
        target.textTj = null;
    }
}
