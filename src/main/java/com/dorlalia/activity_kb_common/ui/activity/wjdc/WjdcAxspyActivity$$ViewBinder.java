/*
 * Binds the per-student review screen's four views by id and wires the submit text to the target's
 * onClick. The submit view is looked up once, stored in its field and given a
 * DebouncingOnClickListener, which suppresses taps that arrive in quick succession. unbind nulls
 * the four fields but does not remove that listener.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;

public class WjdcAxspyActivity$$ViewBinder<T extends WjdcAxspyActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.axspy_text_xm, "field 'axspyTextXm'");
    target.axspyTextXm = finder.castView(view, R.id.axspy_text_xm, "field 'axspyTextXm'");
    view = finder.findRequiredView(source, R.id.axspy_text_pyrs, "field 'axspyTextPyrs'");
    target.axspyTextPyrs = finder.castView(view, R.id.axspy_text_pyrs, "field 'axspyTextPyrs'");
    view = finder.findRequiredView(source, R.id.axspy_list_date, "field 'axspyListDate'");
    target.axspyListDate = finder.castView(view, R.id.axspy_list_date, "field 'axspyListDate'");
    // This single lookup serves both the field and the click handler, so the description names
    // both.
    view = finder.findRequiredView(source, R.id.axspy_text_tj, "field 'axspyTextTj' and method 'onClick'");
    target.axspyTextTj = finder.castView(view, R.id.axspy_text_tj, "field 'axspyTextTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override 
      public void doClick(View p0) {
        // The click is forwarded to the activity's no-argument onClick.
        target.onClick();
      }
    });
  }

  @Override 
  public void unbind(T target) {
    target.axspyTextXm = null;
    target.axspyTextPyrs = null;
    target.axspyListDate = null;
    target.axspyTextTj = null;
  }
}
