/*
 * Binds the views of an XkhxkActivity layout to its fields and wires one click handler, then
 * releases them again. bind looks up each required view by resource id in the source, casts it to
 * the field's type and stores it in the target. The view behind mXkhxkTextJxxk also gets a
 * listener that forwards taps to target.onClick(). unbind sets the same thirteen fields back to
 * null, so bind must run before the activity reads any of them.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * Generic over T so that the same binder also serves any subclass of XkhxkActivity.
 */
public class XkhxkActivity$$ViewBinder<T extends XkhxkActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception if the id is absent from the source, and the
        // description string names the field in that error. castView then checks that the found
        // view matches the declared field type.
        target.mXkhxkTextYx = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.xkhxk_text_yx, "field \'mXkhxkTextYx\'"), R.id.xkhxk_text_yx, "field \'mXkhxkTextYx\'");
        target.mXkhxkLayoutYx = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.xkhxk_layout_yx, "field \'mXkhxkLayoutYx\'"), R.id.xkhxk_layout_yx, "field \'mXkhxkLayoutYx\'");
        target.mXkhxkTextSj = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.xkhxk_text_sj, "field \'mXkhxkTextSj\'"), R.id.xkhxk_text_sj, "field \'mXkhxkTextSj\'");
        target.mXkhxkList = (ListView) finder.castView((View)finder.findRequiredView(source, R.id.xkhxk_list, "field \'mXkhxkList\'"), R.id.xkhxk_list, "field \'mXkhxkList\'");
        // The view is looked up once and kept in a local so that the same instance is both
        // assigned to the field and given the listener. That is why its description names both the
        // field and the method.
        View view = (View) finder.findRequiredView(source, R.id.xkhxk_text_jxxk, "field \'mXkhxkTextJxxk\' and method \'onClick\'");
        target.mXkhxkTextJxxk = (TextView) finder.castView(view, R.id.xkhxk_text_jxxk, "field \'mXkhxkTextJxxk\'");
        // DebouncingOnClickListener ignores taps that arrive before its posted reset runs, so a
        // rapid double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.mActivityXkhxk = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.activity_xkhxk, "field \'mActivityXkhxk\'"), R.id.activity_xkhxk, "field \'mActivityXkhxk\'");
        target.mImage = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.image, "field \'mImage\'"), R.id.image, "field \'mImage\'");
        target.mText = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.text, "field \'mText\'"), R.id.text, "field \'mText\'");
        target.mLayout404 = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_404, "field \'mLayout404\'"), R.id.layout_404, "field \'mLayout404\'");
        target.mImage2 = (ImageView) finder.castView((View)finder.findRequiredView(source, R.id.image_2, "field \'mImage2\'"), R.id.image_2, "field \'mImage2\'");
        target.mText2 = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.text_2, "field \'mText2\'"), R.id.text_2, "field \'mText2\'");
        target.mLayout4042 = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_404_2, "field \'mLayout4042\'"), R.id.layout_404_2, "field \'mLayout4042\'");
        target.akcxk_text_xnxq = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.akcxk_text_xnxq, "field \'akcxk_text_xnxq\'"), R.id.akcxk_text_xnxq, "field \'akcxk_text_xnxq\'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the view hierarchy. Any access
        // after unbind sees null.
        target.mXkhxkTextYx = null;
        target.mXkhxkLayoutYx = null;
        target.mXkhxkTextSj = null;
        target.mXkhxkList = null;
        target.mXkhxkTextJxxk = null;
        target.mActivityXkhxk = null;
        target.mImage = null;
        target.mText = null;
        target.mLayout404 = null;
        target.mImage2 = null;
        target.mText2 = null;
        target.mLayout4042 = null;
        target.akcxk_text_xnxq = null;
    }
}
