/*
 * Binds the six tab views of ZbktActivity by id and later clears them. bind looks up each required
 * view in source and casts it into the matching field of target. For the two layout containers it
 * also installs a debouncing click listener that forwards to target.onClick. unbind nulls the same
 * six fields so the activity no longer holds those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zbkt;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class ZbktActivity$$ViewBinder<T extends ZbktActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, and the quoted text names the
        // field in that failure message.
        view = (View) finder.findRequiredView(source, R.id.tab_gkklb, "field 'mTabGkklb'");
        target.mTabGkklb = finder.castView(view, R.id.tab_gkklb, "field 'mTabGkklb'");
        view = (View) finder.findRequiredView(source, R.id.line_gkklb, "field 'mLineGkklb'");
        target.mLineGkklb = finder.castView(view, R.id.line_gkklb, "field 'mLineGkklb'");
        view = (View) finder.findRequiredView(source, R.id.layout_gkklb, "field 'mLayoutGkklb' and method 'onClick'");
        target.mLayoutGkklb = finder.castView(view, R.id.layout_gkklb, "field 'mLayoutGkklb'");
        // The debouncing listener drops further taps until it resets, so a rapid double tap on a
        // tab yields one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tab_skbjlb, "field 'mTabSkbjlb'");
        target.mTabSkbjlb = finder.castView(view, R.id.tab_skbjlb, "field 'mTabSkbjlb'");
        view = (View) finder.findRequiredView(source, R.id.line_skbjlb, "field 'mLineSkbjlb'");
        target.mLineSkbjlb = finder.castView(view, R.id.line_skbjlb, "field 'mLineSkbjlb'");
        view = (View) finder.findRequiredView(source, R.id.layout_skbjlb, "field 'mLayoutSkbjlb' and method 'onClick'");
        target.mLayoutSkbjlb = finder.castView(view, R.id.layout_skbjlb, "field 'mLayoutSkbjlb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listeners set in bind stay on the views.
        target.mTabGkklb = null;
        target.mLineGkklb = null;
        target.mLayoutGkklb = null;
        target.mTabSkbjlb = null;
        target.mLineSkbjlb = null;
        target.mLayoutSkbjlb = null;
    }
}
