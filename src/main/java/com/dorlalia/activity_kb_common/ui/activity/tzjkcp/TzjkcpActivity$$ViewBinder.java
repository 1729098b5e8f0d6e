/*
 * Binds the views of TzjkcpActivity's layout to its fields by id, using ButterKnife's Finder to
 * look each one up and cast it to the field's type. bind must run after the activity's layout is
 * inflated, since every view here is required. The term-picker row also gets a click listener that
 * calls the target's onClick. unbind later clears the same fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.tzjkcp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TzjkcpActivity$$ViewBinder<T extends TzjkcpActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the given description if the id is not in source, so each
        // of these ids must exist in the layout; castView then casts the view to the field's type
        // and fails with the same description if the view is of another type.
        target.mActivityTzjkcpXnxqText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_tzjkcp_xnxq_text, "field 'mActivityTzjkcpXnxqText'"), R.id.activity_tzjkcp_xnxq_text, "field 'mActivityTzjkcpXnxqText'");
        View view;
        // This view is both a field and a click target, so it is looked up once and kept in a
        // local for both uses.
        view = (View) finder.findRequiredView(source, R.id.activity_tzjkcp_xnxq_layout, "field 'mActivityTzjkcpXnxqLayout' and method 'onClick'");
        target.mActivityTzjkcpXnxqLayout = (LinearLayout) finder.castView(view, R.id.activity_tzjkcp_xnxq_layout, "field 'mActivityTzjkcpXnxqLayout'");
        // ButterKnife's debouncing listener drops a second tap that arrives before the first one
        // has been handled, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick();
            }
        });
        target.mImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
        target.mText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
        target.mScreen404Image = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'"), R.id.screen_404_image, "field 'mScreen404Image'");
        target.mTzjkcpTextXm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tzjkcp_text_xm, "field 'mTzjkcpTextXm'"), R.id.tzjkcp_text_xm, "field 'mTzjkcpTextXm'");
        target.mTzjkcpTextTitleCpzf = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tzjkcp_text_title_cpzf, "field 'mTzjkcpTextTitleCpzf'"), R.id.tzjkcp_text_title_cpzf, "field 'mTzjkcpTextTitleCpzf'");
        target.mTzjkcpTextCpzf = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tzjkcp_text_cpzf, "field 'mTzjkcpTextCpzf'"), R.id.tzjkcp_text_cpzf, "field 'mTzjkcpTextCpzf'");
        target.mTzjkcpLayoutCpzf = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tzjkcp_layout_cpzf, "field 'mTzjkcpLayoutCpzf'"), R.id.tzjkcp_layout_cpzf, "field 'mTzjkcpLayoutCpzf'");
        target.mTzjkcpLayoutBg = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tzjkcp_layout_bg, "field 'mTzjkcpLayoutBg'"), R.id.tzjkcp_layout_bg, "field 'mTzjkcpLayoutBg'");
        target.mActivityTzjkcpDateLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_tzjkcp_date_layout, "field 'mActivityTzjkcpDateLayout'"), R.id.activity_tzjkcp_date_layout, "field 'mActivityTzjkcpDateLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here so the activity no longer holds its views; they
        // must be bound again before any further use.
        target.mActivityTzjkcpXnxqText = null;
        target.mActivityTzjkcpXnxqLayout = null;
        target.mImage = null;
        target.mText = null;
        target.mScreen404Image = null;
        target.mTzjkcpTextXm = null;
        target.mTzjkcpTextTitleCpzf = null;
        target.mTzjkcpTextCpzf = null;
        target.mTzjkcpLayoutCpzf = null;
        target.mTzjkcpLayoutBg = null;
        target.mActivityTzjkcpDateLayout = null;
    }
}
