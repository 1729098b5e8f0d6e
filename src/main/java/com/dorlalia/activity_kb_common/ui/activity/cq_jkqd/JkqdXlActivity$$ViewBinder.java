/*
 * Wires the activity's layout views into its fields and routes clicks to its handler. bind looks
 * up nine views by id and stores each in the matching field of JkqdXlActivity. Four of them, the
 * two arrows, the date title and the return view, also get a DebouncingOnClickListener that
 * forwards the click to onClick3. unbind sets the same nine fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq_jkqd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JkqdXlActivity$$ViewBinder<T extends JkqdXlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every view. Each listener is attached to the view just found, before
    // the next lookup overwrites the variable.
    View view;
    // findRequiredView fails, quoting the description text, if the id is not in the bound layout,
    // so every id listed here must exist there.
    view = finder.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onClick3'");
    target.imageLeft = finder.castView(view, R.id.image_left, "field 'imageLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick3(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate' and method 'onClick3'");
    target.textDate = finder.castView(view, R.id.text_date, "field 'textDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick3(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onClick3'");
    target.imageRight = finder.castView(view, R.id.image_right, "field 'imageRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick3(v);
      }
    });
    // The grid and the views below get no listener. Only the views whose description names method
    // 'onClick3' forward clicks.
    view = finder.findRequiredView(source, R.id.kaoqin_view_calendar_Grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.kaoqin_view_calendar_Grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.part2_layout_date, "field 'part2LayoutDate'");
    target.part2LayoutDate = finder.castView(view, R.id.part2_layout_date, "field 'part2LayoutDate'");
    view = finder.findRequiredView(source, R.id.part2, "field 'part2'");
    target.part2 = finder.castView(view, R.id.part2, "field 'part2'");
    view = finder.findRequiredView(source, R.id.cq_list, "field 'cqList'");
    target.cqList = finder.castView(view, R.id.cq_list, "field 'cqList'");
    view = finder.findRequiredView(source, R.id.cq_text_qdrw, "field 'cqTextQdrw'");
    target.cqTextQdrw = finder.castView(view, R.id.cq_text_qdrw, "field 'cqTextQdrw'");
    view = finder.findRequiredView(source, R.id.text_fhjt, "field 'cqTextFhjt' and method 'onClick3'");
    target.cqTextFhjt = finder.castView(view, R.id.text_fhjt, "field 'cqTextFhjt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v
      ) {
        target.onClick3(v);
      }
    });
  }

  /**
   * This clears only the field references. The click listeners stay on the views and still hold
   * the target through their anonymous classes.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void unbind(T target) {
    target.imageLeft = null;
    target.textDate = null;
    target.imageRight = null;
    target.mGridView = null;
    target.part2LayoutDate = null;
    target.part2 = null;
    target.cqList = null;
    target.cqTextQdrw = null;
    target.cqTextFhjt = null;
  }
}
