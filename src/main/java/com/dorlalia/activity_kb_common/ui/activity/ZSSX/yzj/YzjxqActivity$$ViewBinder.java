/*
 * Connects YzjxqActivity's nine view fields to the views of its content layout, with one lookup
 * per field. bind searches source for each id and casts the result to the field's type, either
 * TextView or MyGridView, and unbind clears the same nine fields. The activity has to call
 * ButterKnife.bind(this) after setContentView, because the lookups run against views that already
 * exist.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

public class YzjxqActivity$$ViewBinder<T extends YzjxqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its quoted field description when its id is missing, so all
   * nine ids must be present in the layout; the order of the lookups does not affect the result.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_xh, "field 'mScreenYzjxqTextXh'");
    target.mScreenYzjxqTextXh = finder.castView(view, R.id.screen_yzjxq_text_xh, "field 'mScreenYzjxqTextXh'");
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_xm, "field 'mScreenYzjxqTextXm'");
    target.mScreenYzjxqTextXm = finder.castView(view, R.id.screen_yzjxq_text_xm, "field 'mScreenYzjxqTextXm'");
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_rq, "field 'mScreenYzjxqTextRq'");
    target.mScreenYzjxqTextRq = finder.castView(view, R.id.screen_yzjxq_text_rq, "field 'mScreenYzjxqTextRq'");
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_title, "field 'mScreenYzjxqTextTitle'");
    target.mScreenYzjxqTextTitle = finder.castView(view, R.id.screen_yzjxq_text_title, "field 'mScreenYzjxqTextTitle'");
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_nr, "field 'mScreenYzjxqTextNr'");
    target.mScreenYzjxqTextNr = finder.castView(view, R.id.screen_yzjxq_text_nr, "field 'mScreenYzjxqTextNr'");
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_gridview, "field 'mScreenYzjxqTextGridview'");
    target.mScreenYzjxqTextGridview = finder.castView(view, R.id.screen_yzjxq_text_gridview, "field 'mScreenYzjxqTextGridview'");
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_tj, "field 'mScreenYzjxqTextTj'");
    target.mScreenYzjxqTextTj = finder.castView(view, R.id.screen_yzjxq_text_tj, "field 'mScreenYzjxqTextTj'");
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_pynr_xian, "field 'mScreenYzjxqTextPynrXian'");
    target.mScreenYzjxqTextPynrXian = finder.castView(view, R.id.screen_yzjxq_text_pynr_xian, "field 'mScreenYzjxqTextPynrXian'");
    view = finder.findRequiredView(source, R.id.screen_yzjxq_text_pynr, "field 'mScreenYzjxqTextPynr'");
    target.mScreenYzjxqTextPynr = finder.castView(view, R.id.screen_yzjxq_text_pynr, "field 'mScreenYzjxqTextPynr'");
  }

  /**
   * Only the fields are cleared; the views themselves and any listeners set on them are left as
   * they are.
   */
  @Override public void unbind(T target) {
    target.mScreenYzjxqTextXh = null;
    target.mScreenYzjxqTextXm = null;
    target.mScreenYzjxqTextRq = null;
    target.mScreenYzjxqTextTitle = null;
    target.mScreenYzjxqTextNr = null;
    target.mScreenYzjxqTextGridview = null;
    target.mScreenYzjxqTextTj = null;
    target.mScreenYzjxqTextPynrXian = null;
    target.mScreenYzjxqTextPynr = null;
  }
}
