/*
 * Looks up the activity's four bound views in the inflated layout and casts each into its field.
 * It also attaches a tap handler to the reminder row that calls the activity's onClick, and unbind
 * nulls the same four fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class XlbzxqActivity$$ViewBinder<T extends XlbzxqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlbz_text_mc, "field 'mXlbzTextMc'");
    target.mXlbzTextMc = finder.castView(view, R.id.xlbz_text_mc, "field 'mXlbzTextMc'");
    view = finder.findRequiredView(source, R.id.xlbz_text_sj, "field 'mXlbzTextSj'");
    target.mXlbzTextSj = finder.castView(view, R.id.xlbz_text_sj, "field 'mXlbzTextSj'");
    // The description names both the field and the click method because this one view is stored in
    // a field and also gets the listener.
    view = finder.findRequiredView(source, R.id.xlbz_layout_tx, "field 'mXlbzLayoutTx' and method 'onClick'");
    target.mXlbzLayoutTx = finder.castView(view, R.id.xlbz_layout_tx, "field 'mXlbzLayoutTx'");
    // Taps that arrive in quick succession are dropped, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.xlbz_text_tx, "field 'mXlbzTextTx'");
    target.mXlbzTextTx = finder.castView(view, R.id.xlbz_text_tx, "field 'mXlbzTextTx'");
  }

  @Override
  public void unbind(T target) {
    target.mXlbzTextMc = null;
    target.mXlbzTextSj = null;
    target.mXlbzLayoutTx = null;
    target.mXlbzTextTx = null;
  }
}
