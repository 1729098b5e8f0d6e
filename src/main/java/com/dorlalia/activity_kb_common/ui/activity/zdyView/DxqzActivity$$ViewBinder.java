/*
 * Wires the single-choice list screen's five views into DxqzActivity: bind looks each id up in the
 * source, fails with the quoted field name when it is absent, casts the view to the field's
 * declared type and stores it on the target; unbind clears the same five fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

public class DxqzActivity$$ViewBinder<T extends DxqzActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so activity_dxqz, which DxqzActivity sets
    // before binding, has to declare all five ids.
    view = finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.school_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
    view = finder.findRequiredView(source, R.id.register_one, "field 'mRegisterOne'");
    target.mRegisterOne = finder.castView(view, R.id.register_one, "field 'mRegisterOne'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
  }

  @Override public void unbind(T target) {
    // Nulling the references drops the activity's hold on its views once unbinding is done.
    target.mSchoolName = null;
    target.mLlSelect = null;
    target.mRegisterOne = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
  }
}
