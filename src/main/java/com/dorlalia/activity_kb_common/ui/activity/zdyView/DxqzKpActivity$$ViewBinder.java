/*
 * Wires the card picker's six views into DxqzKpActivity: bind looks each id up in the source,
 * fails with the quoted field name when one is absent, casts it to the field's declared type and
 * stores it; unbind nulls the same fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

public class DxqzKpActivity$$ViewBinder<T extends DxqzKpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.school_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
    // mLayoutDate receives the rows of cards built by rebuildCards.
    view = finder.findRequiredView(source, R.id.dxkp_layout_date, "field 'mLayoutDate'");
    target.mLayoutDate = finder.castView(view, R.id.dxkp_layout_date, "field 'mLayoutDate'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    // The scroll view is found by the daqzdg_scroll_date id, so activity_dxqz_kp has to contain a
    // view with that id or binding fails.
    view = finder.findRequiredView(source, R.id.daqzdg_scroll_date, "field 'mScrollDate'");
    target.mScrollDate = finder.castView(view, R.id.daqzdg_scroll_date, "field 'mScrollDate'");
  }

  @Override public void unbind(T target) {
    // Releases the view references held by the activity.
    target.mSchoolName = null;
    target.mLlSelect = null;
    target.mLayoutDate = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
    target.mScrollDate = null;
  }
}
