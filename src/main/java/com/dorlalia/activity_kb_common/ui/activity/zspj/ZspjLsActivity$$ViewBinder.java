/*
 * Connects a ZspjLsActivity to its inflated layout by copying ten views into the activity's fields
 * and wiring the xnxq selector row to the activity's onClick, then clears those fields again when
 * the activity is unbound. Every lookup is required, so a layout missing any of these ids fails at
 * bind time, not later as a null field.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class ZspjLsActivity$$ViewBinder<T extends ZspjLsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description when the id is absent, and castView
        // fails if the view is not of the field's declared type, so both the id and the widget
        // class must match the layout.
        target.mTextZspjXnxq = finder.castView(finder.findRequiredView(source, R.id.text_zspj_xnxq, "field 'mTextZspjXnxq'"), R.id.text_zspj_xnxq, "field 'mTextZspjXnxq'");
        target.mIvBaseMessage = finder.castView(finder.findRequiredView(source, R.id.iv_base_message, "field 'mIvBaseMessage'"), R.id.iv_base_message, "field 'mIvBaseMessage'");
        target.mListZspj = finder.castView(finder.findRequiredView(source, R.id.list_zspj, "field 'mListZspj'"), R.id.list_zspj, "field 'mListZspj'");
        target.mActivityZspj = finder.castView(finder.findRequiredView(source, R.id.activity_zspj, "field 'mActivityZspj'"), R.id.activity_zspj, "field 'mActivityZspj'");
        View view;
        // One lookup feeds both the field and the click listener, which is why the description
        // names the field and the method together in any failure message.
        view = finder.findRequiredView(source, R.id.layout_zspj_xnxq, "field 'mLayoutZspjXnxq' and method 'onClick'");
        target.mLayoutZspjXnxq = finder.castView(view, R.id.layout_zspj_xnxq, "field 'mLayoutZspjXnxq'");
        // The debouncing listener ignores repeat clicks until the previous one has been handled,
        // so a quick double tap shows the picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick();
            }
        });
        target.mImage = finder.castView(finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
        target.mText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
        target.mLayout404 = finder.castView(finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
        target.mEditZspj = finder.castView(finder.findRequiredView(source, R.id.zspj_search_text, "field 'mEditZspj'"), R.id.zspj_search_text, "field 'mEditZspj'");
        target.mTextZspj = finder.castView(finder.findRequiredView(source, R.id.zspj_search_btn, "field 'mTextZspj'"), R.id.zspj_search_btn, "field 'mTextZspj'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listener set in bind stays attached to
        // the view itself.
        target.mTextZspjXnxq = null;
        target.mIvBaseMessage = null;
        target.mListZspj = null;
        target.mActivityZspj = null;
        target.mLayoutZspjXnxq = null;
        target.mImage = null;
        target.mText = null;
        target.mLayout404 = null;
        target.mEditZspj = null;
        target.mTextZspj = null;
    }
}
