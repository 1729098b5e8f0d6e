/*
 * Attaches the views of the calendar screen to DynqTemplateThreeActivity's fields and later
 * detaches them. bind looks up each view by resource id in the source, casts it to the field's
 * type and stores it on the target. Four of the views, the left arrow, the date label, the right
 * arrow and the text_fhjt label, also get a click listener that forwards to the target's onClick3.
 * unbind nulls the same eleven fields, so it pairs with an earlier bind on the same target.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

/**
 * The type bound lets one binder fill any subclass of the activity, because it only touches fields
 * declared on DynqTemplateThreeActivity.
 */
public class DynqTemplateThreeActivity$$ViewBinder<T extends DynqTemplateThreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, and castView reports that description if the view has another type; the strings
        // name the field in those messages.
        target.layout_relay = (RelativeLayout) finder.castView((View)finder.findRequiredView(source, R.id.layout_relay, "field 'layout_relay'"), R.id.layout_relay, "field 'layout_relay'");
        // The found view is kept in a local so that the same instance is cast into the field and
        // also given the click listener.
        View view = (View)finder.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onClick3'");
        target.imageLeft = (ImageView) finder.castView(view, R.id.image_left, "field 'imageLeft'");
        // DebouncingOnClickListener drops a click that comes right after one it has just handled,
        // so a quick double tap reaches onClick3 once; all four clickable views share that
        // handler, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick3(v);
            }
        });
        View textDate = (View)finder.findRequiredView(source, R.id.text_date, "field 'textDate' and method 'onClick3'");
        target.textDate = (TextView) finder.castView(textDate, R.id.text_date, "field 'textDate'");
        textDate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick3(v);
            }
        });
        View imageRight = (View)finder.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onClick3'");
        target.imageRight = (ImageView) finder.castView(imageRight, R.id.image_right, "field 'imageRight'");
        imageRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick3(v);
            }
        });
        // The grid is cast to the app's MyGridView, so a layout that puts a plain GridView under
        // this id fails the cast.
        target.mGridView = (MyGridView) finder.castView((View)finder.findRequiredView(source, R.id.kaoqin_view_calendar_Grid, "field 'mGridView'"), R.id.kaoqin_view_calendar_Grid, "field 'mGridView'");
        target.part2 = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.part2, "field 'part2'"), R.id.part2, "field 'part2'");
        target.mMyLayout = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'"), R.id.my_layout, "field 'mMyLayout'");
        target.thsm = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.thsm, "field 'thsm'"), R.id.thsm, "field 'thsm'");
        View textFhjt = (View)finder.findRequiredView(source, R.id.text_fhjt, "field 'cqTextFhjt' and method 'onClick3'");
        target.cqTextFhjt = (TextView) finder.castView(textFhjt, R.id.text_fhjt, "field 'cqTextFhjt'");
        textFhjt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick3(v);
            }
        });
        target.thsmnr = (ListView) finder.castView((View)finder.findRequiredView(source, R.id.thsmnr, "field 'thsmnr'"), R.id.thsmnr, "field 'thsmnr'");
        target.screenTuihuiPopup = (CustomPopup) finder.castView((View)finder.findRequiredView(source, R.id.screen_tuihui_popup, "field 'screenTuihuiPopup'"), R.id.screen_tuihui_popup, "field 'screenTuihuiPopup'");
    }

    /**
     * Clears every field that bind set, so the activity drops its view references; the click
     * listeners stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.layout_relay = null;
        target.imageLeft = null;
        target.textDate = null;
        target.imageRight = null;
        target.mGridView = null;
        target.part2 = null;
        target.mMyLayout = null;
        target.thsm = null;
        target.cqTextFhjt = null;
        target.thsmnr = null;
        target.screenTuihuiPopup = null;
    }
}
