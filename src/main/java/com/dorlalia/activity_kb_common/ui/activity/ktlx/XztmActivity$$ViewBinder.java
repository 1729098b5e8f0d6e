/*
 * Binds six views from the activity's layout into the matching fields of an XztmActivity and
 * routes taps on the xztm_text_xztm view to the activity's onClick. Each view is found through the
 * ButterKnife Finder, cast to its field's type and assigned, and unbind clears those fields again.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class XztmActivity$$ViewBinder<T extends XztmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not present in
    // source, and castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.xztm_list_lxmc, "field 'mXztmListLxmc'");
    target.mXztmListLxmc = finder.castView(view, R.id.xztm_list_lxmc, "field 'mXztmListLxmc'");
    view = finder.findRequiredView(source, R.id.xztm_text_ktlx, "field 'mXztmTextKtlx'");
    target.mXztmTextKtlx = finder.castView(view, R.id.xztm_text_ktlx, "field 'mXztmTextKtlx'");
    view = finder.findRequiredView(source, R.id.xztm_text_xztm, "field 'mXztmTextXztm' and method 'onClick'");
    target.mXztmTextXztm = finder.castView(view, R.id.xztm_text_xztm, "field 'mXztmTextXztm'");
    // The debouncing listener ignores further taps until it re-enables itself, so a quick double
    // tap runs target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.xztm_list_tmxq, "field 'mXztmListTmxq'");
    target.mXztmListTmxq = finder.castView(view, R.id.xztm_list_tmxq, "field 'mXztmListTmxq'");
    view = finder.findRequiredView(source, R.id.activity_tea_ktlx, "field 'mActivityTeaKtlx'");
    target.mActivityTeaKtlx = finder.castView(view, R.id.activity_tea_ktlx, "field 'mActivityTeaKtlx'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  @Override public void unbind(T target) {
    // Clearing every bound field drops the activity's references to its views, so the target must
    // not use them after unbind.
    target.mXztmListLxmc = null;
    target.mXztmTextKtlx = null;
    target.mXztmTextXztm = null;
    target.mXztmListTmxq = null;
    target.mActivityTeaKtlx = null;
    target.mLayout404 = null;
  }
}
