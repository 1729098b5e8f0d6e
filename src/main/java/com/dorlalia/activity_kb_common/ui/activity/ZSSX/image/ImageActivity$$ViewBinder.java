/*
 * Binds ImageActivity's ViewPager and root RelativeLayout by id when the activity calls
 * ButterKnife.bind, failing if either id is missing from the layout; unbind sets both fields back
 * to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.image;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ImageActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ZSSX.image.ImageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.activity_image, "field 'mActivityImage'");
        target.mActivityImage = finder.castView(view, R.id.activity_image, "field 'mActivityImage'");
    }

    @Override public void unbind(T target) {
        target.mViewPager = null;
        target.mActivityImage = null;
    }
}
