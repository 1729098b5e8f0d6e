/*
 * Connects JtgxxxActivity to its layout for Butter Knife: bind looks up each view by id in source,
 * casts it, and stores it in the matching package-private field of the target, then wires the
 * add-member text view's click to target.onClick. findRequiredView fails with the given
 * description when a view is missing, so every id here must exist in the inflated layout. unbind
 * clears the same six fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zgjbxx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JtgxxxActivity$$ViewBinder<T extends JtgxxxActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.activity_jtgxxx_list, "field 'mActivityJtgxxxList'");
        target.mActivityJtgxxxList = finder.castView(view, R.id.activity_jtgxxx_list, "field 'mActivityJtgxxxList'");
        view = finder.findRequiredView(source, R.id.nodata_img, "field 'mNodataImg'");
        target.mNodataImg = finder.castView(view, R.id.nodata_img, "field 'mNodataImg'");
        view = finder.findRequiredView(source, R.id.nodata_text, "field 'mNodataText'");
        target.mNodataText = finder.castView(view, R.id.nodata_text, "field 'mNodataText'");
        view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
        target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
        view = finder.findRequiredView(source, R.id.activity_jtgxxx, "field 'mActivityJtgxxx'");
        target.mActivityJtgxxx = finder.castView(view, R.id.activity_jtgxxx, "field 'mActivityJtgxxx'");
        // One lookup serves both the field and the click handler, so the description names both
        // for the error message.
        view = finder.findRequiredView(source, R.id.zggrxx_text_tj_jtcy, "field 'mZggrxxTextTjJtcy' and method 'onClick'");
        target.mZggrxxTextTjJtcy = finder.castView(view, R.id.zggrxx_text_tj_jtcy, "field 'mZggrxxTextTjJtcy'");
        // The debouncing listener drops repeated taps that come in quick succession, so a double
        // tap does not start two add screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    /**
     * Must clear exactly the fields that bind set; a field added to bind needs a matching null
     * here.
     */
    @Override public void unbind(T target) {
        target.mActivityJtgxxxList = null;
        target.mNodataImg = null;
        target.mNodataText = null;
        target.mLayout404 = null;
        target.mActivityJtgxxx = null;
        target.mZggrxxTextTjJtcy = null;
    }
}
