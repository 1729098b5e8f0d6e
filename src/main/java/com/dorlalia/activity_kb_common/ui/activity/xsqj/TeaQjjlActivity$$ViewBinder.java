/*
 * Binds the activity's view fields to layout views found by id, and clears them again on unbind.
 * Each field is fetched with findRequiredView and then cast to its declared type. The two tab
 * layouts also get a debouncing click listener that forwards to the activity's onClick, which
 * switches the tab. unbind only nulls the fields, so the listeners set in bind stay attached to
 * their views.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;

/**
 * The generic T lets one binder fill TeaQjjlActivity or any subclass of it. The fields must not be
 * private, because they are assigned directly here.
 */
public class TeaQjjlActivity$$ViewBinder<T extends TeaQjjlActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mXnxqPre = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xnxq_pre, "field 'mXnxqPre'"), R.id.xnxq_pre, "field 'mXnxqPre'");
        target.mXnxqTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xnxq_tv, "field 'mXnxqTv'"), R.id.xnxq_tv, "field 'mXnxqTv'");
        target.mXnxqNext = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xnxq_next, "field 'mXnxqNext'"), R.id.xnxq_next, "field 'mXnxqNext'");
        target.mRlXnxq = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_xnxq, "field 'mRlXnxq'"), R.id.rl_xnxq, "field 'mRlXnxq'");
        target.mXnxqContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xnxq_container, "field 'mXnxqContainer'"), R.id.xnxq_container, "field 'mXnxqContainer'");
        target.mTabWdqjjl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_wdqjjl, "field 'mTabWdqjjl'"), R.id.tab_wdqjjl, "field 'mTabWdqjjl'");
        target.mLineWdqjjl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.line_wdqjjl, "field 'mLineWdqjjl'"), R.id.line_wdqjjl, "field 'mLineWdqjjl'");
        // The view is kept in a local because it serves both the field cast and the click
        // listener. The description names both uses, so a missing id reports each of them.
        View view = (View) finder.findRequiredView(source, R.id.layout_wdqjjl, "field 'mLayoutWdqjjl' and method 'onClick'");
        target.mLayoutWdqjjl = (LinearLayout) finder.castView(view, R.id.layout_wdqjjl, "field 'mLayoutWdqjjl'");
        // ButterKnife's DebouncingOnClickListener ignores clicks that arrive while an earlier one
        // is still being handled, so fast repeated taps on a tab reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTabTrqjjl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_trqjjl, "field 'mTabTrqjjl'"), R.id.tab_trqjjl, "field 'mTabTrqjjl'");
        target.mLineTrqjjl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.line_trqjjl, "field 'mLineTrqjjl'"), R.id.line_trqjjl, "field 'mLineTrqjjl'");
        // Reusing the local is harmless because each listener captures target, not view.
        view = (View) finder.findRequiredView(source, R.id.layout_trqjjl, "field 'mLayoutTrqjjl' and method 'onClick'");
        target.mLayoutTrqjjl = (LinearLayout) finder.castView(view, R.id.layout_trqjjl, "field 'mLayoutTrqjjl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTabTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'mTabTitle'"), R.id.tab_title, "field 'mTabTitle'");
        target.mTopLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_ll, "field 'mTopLl'"), R.id.top_ll, "field 'mTopLl'");
        target.mLayout404 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
        target.mPullDownView = (PullDownView) finder.castView((View) finder.findRequiredView(source, R.id.hdb_pull_down_view, "field 'mPullDownView'"), R.id.hdb_pull_down_view, "field 'mPullDownView'");
    }

    /**
     * Every field set in bind is nulled here so the activity stops holding its views; the click
     * listeners are not removed.
     */
    @Override
    public void unbind(T target) {
        target.mXnxqPre = null;
        target.mXnxqTv = null;
        target.mXnxqNext = null;
        target.mRlXnxq = null;
        target.mXnxqContainer = null;
        target.mTabWdqjjl = null;
        target.mLineWdqjjl = null;
        target.mLayoutWdqjjl = null;
        target.mTabTrqjjl = null;
        target.mLineTrqjjl = null;
        target.mLayoutTrqjjl = null;
        target.mTabTitle = null;
        target.mTopLl = null;
        target.mLayout404 = null;
        target.mPullDownView = null;
    }
}
