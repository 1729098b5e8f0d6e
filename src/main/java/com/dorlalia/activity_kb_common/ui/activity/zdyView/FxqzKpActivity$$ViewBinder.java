/*
 * Binds six views from the multi-select card layout into the activity's fields, each cast to its
 * declared widget type, and clears the same six fields on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

public class FxqzKpActivity$$ViewBinder<T extends FxqzKpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls finds a view by id and then casts it. ButterKnife throws if the id is
    // missing or the view has the wrong type, and the quoted field name goes into that error.
    view = finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'");
    target.mSchoolName = (MyEditText) finder.castView(view, R.id.school_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
    view = finder.findRequiredView(source, R.id.dxkp_layout_date, "field 'mLayoutDate'");
    target.mLayoutDate = (LinearLayout) finder.castView(view, R.id.dxkp_layout_date, "field 'mLayoutDate'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = (ImageView) finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = (LinearLayout) finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    view = finder.findRequiredView(source, R.id.daqzdg_scroll_date, "field 'mScrollDate'");
    target.mScrollDate = (ScrollView) finder.castView(view, R.id.daqzdg_scroll_date, "field 'mScrollDate'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to views from a layout that is
    // going away. It mirrors the six assignments in bind.
    target.mSchoolName = null;
    target.mLlSelect = null;
    target.mLayoutDate = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
    target.mScrollDate = null;
  }
}
