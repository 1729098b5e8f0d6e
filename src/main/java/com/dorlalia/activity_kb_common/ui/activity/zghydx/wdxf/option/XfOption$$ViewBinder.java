/*
 * Connects the six view fields of XfOption to views found in the given source. bind looks up each
 * id through the finder, which requires the view to exist and casts it to the field's declared
 * type, a TextView for the five cells or a LinearLayout for the row container. unbind clears the
 * same six fields to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf.option;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XfOption$$ViewBinder<T extends XfOption> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field so that a missing or wrongly typed view can be traced
    // to it.
    view = finder.findRequiredView(source, R.id.xf_option_text_xq, "field 'mXfOptionTextXq'");
    target.mXfOptionTextXq = finder.castView(view, R.id.xf_option_text_xq, "field 'mXfOptionTextXq'");
    view = finder.findRequiredView(source, R.id.xf_option_text_fyxm, "field 'mXfOptionTextFyxm'");
    target.mXfOptionTextFyxm = finder.castView(view, R.id.xf_option_text_fyxm, "field 'mXfOptionTextFyxm'");
    view = finder.findRequiredView(source, R.id.xf_option_text_jfje, "field 'mXfOptionTextJfje'");
    target.mXfOptionTextJfje = finder.castView(view, R.id.xf_option_text_jfje, "field 'mXfOptionTextJfje'");
    view = finder.findRequiredView(source, R.id.xf_option_text_kkje, "field 'mXfOptionTextKkje'");
    target.mXfOptionTextKkje = finder.castView(view, R.id.xf_option_text_kkje, "field 'mXfOptionTextKkje'");
    view = finder.findRequiredView(source, R.id.xf_option_text_jfsj, "field 'mXfOptionTextJfsj'");
    target.mXfOptionTextJfsj = finder.castView(view, R.id.xf_option_text_jfsj, "field 'mXfOptionTextJfsj'");
    view = finder.findRequiredView(source, R.id.xf_option_layout, "field 'mXfOptionLayout'");
    target.mXfOptionLayout = finder.castView(view, R.id.xf_option_layout, "field 'mXfOptionLayout'");
  }

  /**
   * This has to stay in step with bind, clearing every field that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mXfOptionTextXq = null;
    target.mXfOptionTextFyxm = null;
    target.mXfOptionTextJfje = null;
    target.mXfOptionTextKkje = null;
    target.mXfOptionTextJfsj = null;
    target.mXfOptionLayout = null;
  }
}
