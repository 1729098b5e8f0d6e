/*
 * Wires an AkcxkXzActivity's widget fields to views found by resource id, attaches the submit
 * click handler, and clears those fields again on unbind. bind looks up each id through the Finder
 * with findRequiredView, casts the view to the field's type and stores it. The one view that also
 * takes a click handler is looked up once and shared by its field and the listener. unbind nulls
 * the same ten fields, so any field added to bind needs a matching line there.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class AkcxkXzActivity$$ViewBinder<T extends AkcxkXzActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Runs with the activity as both target and source. findRequiredView fails when an id is
     * absent from the content layout that was set before binding. The field description passed to
     * each call is only used to word that failure.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mXkhxkTextYx1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_yx1, "field 'mXkhxkTextYx1'"), R.id.xkhxk_text_yx1, "field 'mXkhxkTextYx1'");
        target.mXkhxkTextYx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_text_yx, "field 'mXkhxkTextYx'"), R.id.xkhxk_text_yx, "field 'mXkhxkTextYx'");
        target.mXkhxkLayoutYx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_layout_yx, "field 'mXkhxkLayoutYx'"), R.id.xkhxk_layout_yx, "field 'mXkhxkLayoutYx'");
        target.mAkcxkList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.akcxk_list, "field 'mAkcxkList'"), R.id.akcxk_list, "field 'mAkcxkList'");
        target.mActivityAkcxkHome = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'"), R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
        target.mLayoutBottom = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_layout_bottom, "field 'mLayoutBottom'"), R.id.xkhxk_layout_bottom, "field 'mLayoutBottom'");
        target.mXkhxkCheckGmjc = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_check_gmjc, "field 'mXkhxkCheckGmjc'"), R.id.xkhxk_check_gmjc, "field 'mXkhxkCheckGmjc'");
        target.mXkhxkCheckSkbtj = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_check_skbtj, "field 'mXkhxkCheckSkbtj'"), R.id.xkhxk_check_skbtj, "field 'mXkhxkCheckSkbtj'");
        target.mXkhxkEditXkb = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.xkhxk_edit_xkb, "field 'mXkhxkEditXkb'"), R.id.xkhxk_edit_xkb, "field 'mXkhxkEditXkb'");
        // The description names both the field and the method, so a missing-view failure points at
        // both uses of this id.
        View view = (View) finder.findRequiredView(source, R.id.heart_akcxk_text_js, "field 'mHeartAkcxkTextTj' and method 'onClick'");
        target.mHeartAkcxkTextTj = (TextView) finder.castView(view, R.id.heart_akcxk_text_js, "field 'mHeartAkcxkTextTj'");
        (view).setOnClickListener(new DebouncingOnClickListener() {

            // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession,
            // so one tap starts a single onClick and so a single submit request.
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }
    /**
     * Only drops the view references. The click listener set in bind stays on its view.
     */
    @Override
    public void unbind(T target) {
        target.mXkhxkTextYx1 = null;
        target.mXkhxkTextYx = null;
        target.mXkhxkLayoutYx = null;
        target.mAkcxkList = null;
        target.mActivityAkcxkHome = null;
        target.mLayoutBottom = null;
        target.mXkhxkCheckGmjc = null;
        target.mXkhxkCheckSkbtj = null;
        target.mXkhxkEditXkb = null;
        target.mHeartAkcxkTextTj = null;
    }
}
