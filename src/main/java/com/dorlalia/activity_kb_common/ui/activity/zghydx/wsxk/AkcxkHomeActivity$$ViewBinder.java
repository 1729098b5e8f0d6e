/*
 * Connects the five @Bind fields of AkcxkHomeActivity to views found under the given source and
 * later clears them. bind must run before the activity touches those fields, and after unbind they
 * are null again.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AkcxkHomeActivity$$ViewBinder<T extends AkcxkHomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when the layout lacks the id.
        // castView then casts the view to the field's type.
        target.mAkcxkList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.akcxk_list, "field 'mAkcxkList'"), R.id.akcxk_list, "field 'mAkcxkList'");
        target.mActivityAkcxkHome = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'"), R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
        target.mImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
        target.mText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
        target.mLayout404 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field drops the activity's references to the views. Any later use of a
        // field needs a new bind.
        target.mAkcxkList = null;
        target.mActivityAkcxkHome = null;
        target.mImage = null;
        target.mText = null;
        target.mLayout404 = null;
    }
}
