/*
 * Binds CkxljkjzActivity's six view fields from a view source, wires the layout's click to the
 * activity's onClick, and nulls those fields on unbind. Each view is fetched with
 * findRequiredView, which fails with the quoted field description when the id is absent, and
 * castView converts it to the field's type.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkjz;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class CkxljkjzActivity$$ViewBinder<T extends CkxljkjzActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mActivityCkxljkjzXnxqText = finder.castView((View) finder.findRequiredView(source, R.id.activity_ckxljkjz_xnxq_text, "field 'mActivityCkxljkjzXnxqText'"), R.id.activity_ckxljkjz_xnxq_text, "field 'mActivityCkxljkjzXnxqText'");
        // The layout view is kept in a local so one instance gets both the field and the click
        // listener.
        View view = (View) finder.findRequiredView(source, R.id.activity_ckxljkjz_xnxq_layout, "field 'mActivityCkxljkjzXnxqLayout' and method 'onClick'");
        target.mActivityCkxljkjzXnxqLayout = finder.castView(view, R.id.activity_ckxljkjz_xnxq_layout, "field 'mActivityCkxljkjzXnxqLayout'");
        // ButterKnife's debouncing listener drops repeated clicks within the same frame before
        // forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mImage = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
        target.mText = finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
        target.mScreen404Image = finder.castView((View) finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'"), R.id.screen_404_image, "field 'mScreen404Image'");
        target.mActivityCkxljkjzList = finder.castView((View) finder.findRequiredView(source, R.id.activity_ckxljkjz_list, "field 'mActivityCkxljkjzList'"), R.id.activity_ckxljkjz_list, "field 'mActivityCkxljkjzList'");
    }

    @Override
    public void unbind(T target) {
        // Drops each bound reference; the click listener set in bind stays on its view.
        target.mActivityCkxljkjzXnxqText = null;
        target.mActivityCkxljkjzXnxqLayout = null;
        target.mImage = null;
        target.mText = null;
        target.mScreen404Image = null;
        target.mActivityCkxljkjzList = null;
    }
}
