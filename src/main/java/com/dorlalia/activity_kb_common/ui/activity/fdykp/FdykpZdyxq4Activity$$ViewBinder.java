/*
 * Binds five views of FdykpZdyxq4Activity to its fields by resource id and sends clicks on the
 * text_tj view to the activity's onClick. unbind clears the same fields, so the activity stops
 * holding those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdykp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class FdykpZdyxq4Activity$$ViewBinder<T extends FdykpZdyxq4Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, quoting the description string, when an id is absent. Every id
        // here must therefore exist in the layout the activity inflates.
        view = (View) finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
        target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
        view = (View) finder.findRequiredView(source, R.id.myTextview, "field 'myTextview'");
        target.myTextview = finder.castView(view, R.id.myTextview, "field 'myTextview'");
        view = (View) finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
        target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
        view = (View) finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'");
        target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
        // text_tj is both stored in a field and given a click handler, so its description names
        // the field and the method.
        view = (View) finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
        target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
        // DebouncingOnClickListener ignores further taps until the current one has been handled,
        // so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the same five fields that bind set. The click listener stays attached to the view.
        target.myTextviewImage = null;
        target.myTextview = null;
        target.layout404 = null;
        target.myLayout = null;
        target.textTj = null;
    }
}
