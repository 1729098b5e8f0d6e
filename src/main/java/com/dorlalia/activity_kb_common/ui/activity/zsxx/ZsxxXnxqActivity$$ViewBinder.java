/*
 * Connects each ButterKnife-bound view field of ZsxxXnxqActivity to its view in the inflated
 * layout, and releases those references again. bind looks up each of the eleven ids in source and
 * casts the found view to the field's declared type. unbind nulls the same eleven fields, so the
 * activity no longer holds its views. Both methods must cover the same set of fields, or a view is
 * either never bound or never released.
 */
package com.dorlalia.activity_kb_common.ui.activity.zsxx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZsxxXnxqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zsxx.ZsxxXnxqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the given field description in its message, when the id is
    // absent from source. A layout missing any of these ids therefore stops binding instead of
    // leaving a null field behind.
    view = finder.findRequiredView(source, R.id.xnxq_pre, "field 'mXnxqPre'");
    // castView takes its target type from the field it is assigned to, so a view whose class
    // differs from the field's declared type fails here.
    target.mXnxqPre = finder.castView(view, R.id.xnxq_pre, "field 'mXnxqPre'");
    view = finder.findRequiredView(source, R.id.xnxq_tv, "field 'mXnxqTv'");
    target.mXnxqTv = finder.castView(view, R.id.xnxq_tv, "field 'mXnxqTv'");
    view = finder.findRequiredView(source, R.id.xnxq_next, "field 'mXnxqNext'");
    target.mXnxqNext = finder.castView(view, R.id.xnxq_next, "field 'mXnxqNext'");
    view = finder.findRequiredView(source, R.id.rl_xnxq, "field 'rlXnxq'");
    target.rlXnxq = finder.castView(view, R.id.rl_xnxq, "field 'rlXnxq'");
    view = finder.findRequiredView(source, R.id.xnxq_container, "field 'xnxqContainer'");
    target.xnxqContainer = finder.castView(view, R.id.xnxq_container, "field 'xnxqContainer'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tabTitle'");
    target.tabTitle = finder.castView(view, R.id.tab_title, "field 'tabTitle'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.image_wai, "field 'imageWai'");
    target.imageWai = finder.castView(view, R.id.image_wai, "field 'imageWai'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.top_ll, "field 'topLl'");
    target.topLl = finder.castView(view, R.id.top_ll, "field 'topLl'");
    view = finder.findRequiredView(source, R.id.text_bj, "field 'textBj'");
    target.textBj = finder.castView(view, R.id.text_bj, "field 'textBj'");
  }

  @Override public void unbind(T target) {
    target.mXnxqPre = null;
    target.mXnxqTv = null;
    target.mXnxqNext = null;
    target.rlXnxq = null;
    target.xnxqContainer = null;
    target.tabTitle = null;
    target.list = null;
    target.imageWai = null;
    target.layout404 = null;
    target.topLl = null;
    target.textBj = null;
  }
}
