/*
 * Binds the activity's annotated view fields to views found by id in the given source, and clears
 * them again. bind looks up each view as required, casts it to the field's type and stores it on
 * the target. The two tab layouts also get click listeners that forward to target.onClick. unbind
 * nulls every field that bind set, so the target must not use these views after unbinding.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsqj.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;

public class TeaQjjlGbActivity$$ViewBinder<T extends TeaQjjlGbActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The description string names the field and is used if the required lookup or the cast
        // fails, which is how a missing or mistyped id in the layout shows up.
        target.mXnxqPre = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xnxq_pre, "field 'mXnxqPre'"), R.id.xnxq_pre, "field 'mXnxqPre'");
        target.mXnxqTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xnxq_tv, "field 'mXnxqTv'"), R.id.xnxq_tv, "field 'mXnxqTv'");
        target.mXnxqNext = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xnxq_next, "field 'mXnxqNext'"), R.id.xnxq_next, "field 'mXnxqNext'");
        target.mRlXnxq = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_xnxq, "field 'mRlXnxq'"), R.id.rl_xnxq, "field 'mRlXnxq'");
        target.mXnxqContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.xnxq_container, "field 'mXnxqContainer'"), R.id.xnxq_container, "field 'mXnxqContainer'");
        target.mTabWdqjjl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_wdqjjl, "field 'mTabWdqjjl'"), R.id.tab_wdqjjl, "field 'mTabWdqjjl'");
        target.mLineWdqjjl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.line_wdqjjl, "field 'mLineWdqjjl'"), R.id.line_wdqjjl, "field 'mLineWdqjjl'");
        // The view is kept in a local so the same instance can be cast into the field and also
        // given the click listener below.
        View view = (View) finder.findRequiredView(source, R.id.layout_wdqjjl, "field 'mLayoutWdqjjl' and method 'onClick'");
        target.mLayoutWdqjjl = (LinearLayout) finder.castView(view, R.id.layout_wdqjjl, "field 'mLayoutWdqjjl'");
        // ButterKnife's debouncing listener suppresses rapid repeat clicks before calling doClick.
        // target.onClick then tells the two layouts apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTabTrqjjl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_trqjjl, "field 'mTabTrqjjl'"), R.id.tab_trqjjl, "field 'mTabTrqjjl'");
        target.mLineTrqjjl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.line_trqjjl, "field 'mLineTrqjjl'"), R.id.line_trqjjl, "field 'mLineTrqjjl'");
        View view1 = (View) finder.findRequiredView(source, R.id.layout_trqjjl, "field 'mLayoutTrqjjl' and method 'onClick'");
        target.mLayoutTrqjjl = (LinearLayout) finder.castView(view1, R.id.layout_trqjjl, "field 'mLayoutTrqjjl'");
        view1.setOnClickListener(new DebouncingOnClickListener() {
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

    @Override
    public void unbind(T target) {
        // Nulls the same fields bind assigned. The click listeners set on the two layout views are
        // not removed here.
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
