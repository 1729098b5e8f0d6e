/*
 * Binds the screen's views to the activity's annotated fields and wires four of them to the
 * activity's onClick, so that the activity can use its fields once binding is done. bind resolves
 * each view from the source by id, casts it to the field's type and stores it on the target.
 * unbind clears those same fields again. The ids and click targets here match the activity's @Bind
 * and @OnClick annotations, so a change to one side has to be made on the other as well.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class LwsyJsActivity$$ViewBinder<T extends LwsyJsActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so a layout missing any of these ids makes ButterKnife
     * throw, and the quoted description names the field or method in that error.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // Display-only fields like this one are looked up and cast in one expression, because they
        // need no listener.
        target.mLwsyTextHeartSylx = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.lwsy_text_heart_sylx, "field 'mLwsyTextHeartSylx'"), R.id.lwsy_text_heart_sylx, "field 'mLwsyTextHeartSylx'"));

        // Views that are both a field and a click target are held in a local first, so the same
        // instance can be cast into the field and then given a listener.
        View view1 = (View)finder.findRequiredView(source, R.id.lwsy_layout_heart_sylx, "field 'mLwsyLayoutHeartSylx' and method 'onClick'");
        target.mLwsyLayoutHeartSylx = ((RelativeLayout)finder.castView(view1, R.id.lwsy_layout_heart_sylx, "field 'mLwsyLayoutHeartSylx'"));
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap
        // does not open the picker twice or send two requests.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });

        View view2 = (View)finder.findRequiredView(source, R.id.lwsy_text_heart_js, "field 'mLwsyTextHeartJs' and method 'onClick'");
        target.mLwsyTextHeartJs = ((TextView)finder.castView(view2, R.id.lwsy_text_heart_js, "field 'mLwsyTextHeartJs'"));
        // This view is a TextView, not a layout, yet it is clickable; in the activity its click
        // starts the search request.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });

        target.mLwsyTextHeartQsn = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.lwsy_text_heart_qsn, "field 'mLwsyTextHeartQsn'"), R.id.lwsy_text_heart_qsn, "field 'mLwsyTextHeartQsn'"));

        View view3 = (View)finder.findRequiredView(source, R.id.lwsy_layout_heart_qsn, "field 'mLwsyLayoutHeartQsn' and method 'onClick'");
        target.mLwsyLayoutHeartQsn = ((RelativeLayout)finder.castView(view3, R.id.lwsy_layout_heart_qsn, "field 'mLwsyLayoutHeartQsn'"));
        // Like the other click targets, the start and end year layouts pass the tapped view
        // itself, and onClick tells them apart by view id.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });

        target.mLwsyTextHeartJsn = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.lwsy_text_heart_jsn, "field 'mLwsyTextHeartJsn'"), R.id.lwsy_text_heart_jsn, "field 'mLwsyTextHeartJsn'"));

        View view4 = (View)finder.findRequiredView(source, R.id.lwsy_layout_heart_jsn, "field 'mLwsyLayoutHeartJsn' and method 'onClick'");
        target.mLwsyLayoutHeartJsn = ((RelativeLayout)finder.castView(view4, R.id.lwsy_layout_heart_jsn, "field 'mLwsyLayoutHeartJsn'"));
        view4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p1) {
                target.onClick(p1);
            }
        });

        target.mLwsyEditHeartDylw = ((EditText)finder.castView((View)finder.findRequiredView(source, R.id.lwsy_edit_heart_dylw, "field 'mLwsyEditHeartDylw'"), R.id.lwsy_edit_heart_dylw, "field 'mLwsyEditHeartDylw'"));

        // The surrounding filter layout is only bound as a field; it gets no click handling here.
        target.mLwsyLayoutHeart = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.lwsy_layout_heart, "field 'mLwsyLayoutHeart'"), R.id.lwsy_layout_heart, "field 'mLwsyLayoutHeart'"));

        target.mLwsyListDate = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.lwsy_list_date, "field 'mLwsyListDate'"), R.id.lwsy_list_date, "field 'mLwsyListDate'"));

        target.mImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'"));

        target.mText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'"));

        // This layout is the empty/error panel that the activity shows or hides after each
        // request.
        target.mScreen404Image = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'"), R.id.screen_404_image, "field 'mScreen404Image'"));
    }

    /**
     * Clears every field set in bind, in the same order, so the activity no longer holds the
     * views. The click listeners stay on the views themselves.
     */
    public void unbind(T target)
    {
        target.mLwsyTextHeartSylx = null;
        target.mLwsyLayoutHeartSylx = null;
        target.mLwsyTextHeartJs = null;
        target.mLwsyTextHeartQsn = null;
        target.mLwsyLayoutHeartQsn = null;
        target.mLwsyTextHeartJsn = null;
        target.mLwsyLayoutHeartJsn = null;
        target.mLwsyEditHeartDylw = null;
        target.mLwsyLayoutHeart = null;
        target.mLwsyListDate = null;
        target.mImage = null;
        target.mText = null;
        target.mScreen404Image = null;
    }
}
