/*
 * Binds the nine views of the ZzjxqActivity detail screen. bind finds each view by id in source
 * through the ButterKnife Finder, casts it to the declared field type (TextView, or MyGridView for
 * the image grid) and assigns it to the activity's field. unbind sets the same nine fields back to
 * null.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

public class ZzjxqActivity$$ViewBinder<T extends ZzjxqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so every id below must exist in the layout the activity
    // has set before binding; the quoted string names the field that could not be filled, and the
    // lookup order only decides which missing view is met first.
    View view;
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_xh, "field 'mScreenZzjxqTextXh'");
    target.mScreenZzjxqTextXh = (TextView) finder.castView(view, R.id.screen_zzjxq_text_xh, "field 'mScreenZzjxqTextXh'");
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_xm, "field 'mScreenZzjxqTextXm'");
    target.mScreenZzjxqTextXm = (TextView) finder.castView(view, R.id.screen_zzjxq_text_xm, "field 'mScreenZzjxqTextXm'");
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_rq, "field 'mScreenZzjxqTextRq'");
    target.mScreenZzjxqTextRq = (TextView) finder.castView(view, R.id.screen_zzjxq_text_rq, "field 'mScreenZzjxqTextRq'");
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_title, "field 'mScreenZzjxqTextTitle'");
    target.mScreenZzjxqTextTitle = (TextView) finder.castView(view, R.id.screen_zzjxq_text_title, "field 'mScreenZzjxqTextTitle'");
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_nr, "field 'mScreenZzjxqTextNr'");
    target.mScreenZzjxqTextNr = (TextView) finder.castView(view, R.id.screen_zzjxq_text_nr, "field 'mScreenZzjxqTextNr'");
    // This is the only field cast to MyGridView; a view of another class under this id fails at
    // the cast here instead of at its first use.
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_gridview, "field 'mScreenZzjxqTextGridview'");
    target.mScreenZzjxqTextGridview = (MyGridView) finder.castView(view, R.id.screen_zzjxq_text_gridview, "field 'mScreenZzjxqTextGridview'");
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_tj, "field 'mScreenZzjxqTextTj'");
    target.mScreenZzjxqTextTj = (TextView) finder.castView(view, R.id.screen_zzjxq_text_tj, "field 'mScreenZzjxqTextTj'");
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_pynr_xian, "field 'mScreenZzjxqTextPynrXian'");
    target.mScreenZzjxqTextPynrXian = (TextView) finder.castView(view, R.id.screen_zzjxq_text_pynr_xian, "field 'mScreenZzjxqTextPynrXian'");
    view = finder.findRequiredView(source, R.id.screen_zzjxq_text_pynr, "field 'mScreenZzjxqTextPynr'");
    target.mScreenZzjxqTextPynr = (TextView) finder.castView(view, R.id.screen_zzjxq_text_pynr, "field 'mScreenZzjxqTextPynr'");
  }

  /**
   * After unbind every field is null, so the activity no longer holds the views and any later
   * access to them sees null.
   */
  @Override
  public void unbind(T target) {
    target.mScreenZzjxqTextXh = null;
    target.mScreenZzjxqTextXm = null;
    target.mScreenZzjxqTextRq = null;
    target.mScreenZzjxqTextTitle = null;
    target.mScreenZzjxqTextNr = null;
    target.mScreenZzjxqTextGridview = null;
    target.mScreenZzjxqTextTj = null;
    target.mScreenZzjxqTextPynrXian = null;
    target.mScreenZzjxqTextPynr = null;
  }
}
