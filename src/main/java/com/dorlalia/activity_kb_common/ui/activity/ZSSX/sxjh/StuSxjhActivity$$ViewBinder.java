/*
 * Connects the activity's layout views to its fields and detaches them again. bind looks up each
 * view by resource id in the source, casts it to the field's type and stores it on the target. It
 * then hooks the attachment text and the year layout to the target's single onClick handler.
 * unbind clears the same thirteen fields, so the activity no longer holds the views. bind has to
 * run before any code reads those fields, and nothing here checks that it did.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.sxjh;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

/**
 * Typed to the activity so each cast result can be stored straight into the matching
 * package-visible field of the target.
 */
public class StuSxjhActivity$$ViewBinder<T extends StuSxjhActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception that includes the description string when the id is
        // missing from the layout. A layout that drops any of these ids therefore fails during
        // bind, rather than later through a null field.
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_xn_text, "field 'mScreenStuSxjhXnText'");
        // castView checks the found view against the field's declared type and reuses the same
        // description in its error.
        target.mScreenStuSxjhXnText = finder.castView(view, R.id.screen_stu_sxjh_xn_text, "field 'mScreenStuSxjhXnText'");
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_xy_text, "field 'mScreenStuSxjhXyText'");
        target.mScreenStuSxjhXyText = finder.castView(view, R.id.screen_stu_sxjh_xy_text, "field 'mScreenStuSxjhXyText'");
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_title_text, "field 'mScreenStuSxjhTitleText'");
        target.mScreenStuSxjhTitleText = finder.castView(view, R.id.screen_stu_sxjh_title_text, "field 'mScreenStuSxjhTitleText'");
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_content_text, "field 'mScreenStuSxjhContentText'");
        target.mScreenStuSxjhContentText = finder.castView(view, R.id.screen_stu_sxjh_content_text, "field 'mScreenStuSxjhContentText'");
        // The description names both the field and the handler because this one view fills the
        // field and also gets the click listener below.
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_fj_text, "field 'mScreenStuSxjhFjImage' and method 'onClick'");
        target.mScreenStuSxjhFjImage = finder.castView(view, R.id.screen_stu_sxjh_fj_text, "field 'mScreenStuSxjhFjImage'");
        // The debouncing listener ignores taps that arrive before it re-enables itself on the main
        // thread, so a quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_xn_image, "field 'mScreenStuSxjhXnImage'");
        target.mScreenStuSxjhXnImage = finder.castView(view, R.id.screen_stu_sxjh_xn_image, "field 'mScreenStuSxjhXnImage'");
        view = finder.findRequiredView(source, R.id.pickerscrlllview, "field 'mPickerscrlllview'");
        target.mPickerscrlllview = finder.castView(view, R.id.pickerscrlllview, "field 'mPickerscrlllview'");
        view = finder.findRequiredView(source, R.id.picker_yes, "field 'mPickerYes'");
        target.mPickerYes = finder.castView(view, R.id.picker_yes, "field 'mPickerYes'");
        view = finder.findRequiredView(source, R.id.picker_rel, "field 'mPickerRel'");
        target.mPickerRel = finder.castView(view, R.id.picker_rel, "field 'mPickerRel'");
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_all_layout, "field 'mScreenStuSxjhAllLayout'");
        target.mScreenStuSxjhAllLayout = finder.castView(view, R.id.screen_stu_sxjh_all_layout, "field 'mScreenStuSxjhAllLayout'");
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_404_image, "field 'mScreenStuSxjh404Image'");
        target.mScreenStuSxjh404Image = finder.castView(view, R.id.screen_stu_sxjh_404_image, "field 'mScreenStuSxjh404Image'");
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_404_line_text, "field 'mScreenStuSxjh404LineText'");
        target.mScreenStuSxjh404LineText = finder.castView(view, R.id.screen_stu_sxjh_404_line_text, "field 'mScreenStuSxjh404LineText'");
        // This is the second of the two views forwarded to onClick. The activity tells them apart
        // by view id.
        view = finder.findRequiredView(source, R.id.screen_stu_sxjh_xn_layout, "field 'mScreenStuSxjhXnLayout' and method 'onClick'");
        target.mScreenStuSxjhXnLayout = finder.castView(view, R.id.screen_stu_sxjh_xn_layout, "field 'mScreenStuSxjhXnLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears every field that bind set. The click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mScreenStuSxjhXnText = null;
        target.mScreenStuSxjhXyText = null;
        target.mScreenStuSxjhTitleText = null;
        target.mScreenStuSxjhContentText = null;
        target.mScreenStuSxjhFjImage = null;
        target.mScreenStuSxjhXnImage = null;
        target.mPickerscrlllview = null;
        target.mPickerYes = null;
        target.mPickerRel = null;
        target.mScreenStuSxjhAllLayout = null;
        target.mScreenStuSxjh404Image = null;
        target.mScreenStuSxjh404LineText = null;
        target.mScreenStuSxjhXnLayout = null;
    }
}
