/*
 * Connects the seven view fields of the detail activity to their layout views and disconnects them
 * again. bind looks up each id in the source through the finder, which throws if a required view
 * is missing, then casts the view to the field's declared type. unbind sets every field back to
 * null so the target no longer holds the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.xsjl.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XshyxqActivity$$ViewBinder<T extends XshyxqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The quoted field name only appears in the error message when the lookup or the cast
        // fails.
        target.mTitleBanner = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_banner, "field 'mTitleBanner'"), R.id.title_banner, "field 'mTitleBanner'");
        target.mXxTitleLl = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.xx_title_ll, "field 'mXxTitleLl'"), R.id.xx_title_ll, "field 'mXxTitleLl'");
        target.mLayoutDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_date, "field 'mLayoutDate'"), R.id.layout_date, "field 'mLayoutDate'");
        target.mImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
        target.mText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
        target.mScreen404Image = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'"), R.id.screen_404_image, "field 'mScreen404Image'");
        target.mScrollDate = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.scroll_date, "field 'mScrollDate'"), R.id.scroll_date, "field 'mScrollDate'");
    }

    @Override
    public void unbind(T target) {
        // unbind must clear the same fields that bind set; a field added to bind but not here
        // keeps its view alive.
        target.mTitleBanner = null;
        target.mXxTitleLl = null;
        target.mLayoutDate = null;
        target.mImage = null;
        target.mText = null;
        target.mScreen404Image = null;
        target.mScrollDate = null;
    }
}
