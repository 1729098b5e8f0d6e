/*
 * Wires the activity's views into its fields once its layout is inflated, and clears those fields
 * again. bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. Four of these views (the left and right arrows, the date title and text_fhjt) also get a
 * debounced click listener that forwards to onClick3. unbind nulls every field that bind set.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

public class CqXlActivity$$ViewBinder<T extends CqXlActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from the source, so
    // each id listed here must exist in the layout. The description names both the field and the
    // click method for that failure message.
    view = finder.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onClick3'");
    target.imageLeft = finder.castView(view, R.id.image_left, "field 'imageLeft'");
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so
    // rapid taps on an arrow do not start several month loads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate' and method 'onClick3'");
    target.textDate = finder.castView(view, R.id.text_date, "field 'textDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onClick3'");
    target.imageRight = finder.castView(view, R.id.image_right, "field 'imageRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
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
      public void doClick(View v) {
        target.onClick3(v);
      }
    });
  }

  /**
   * Nulls each field so the target no longer holds the views after unbinding; the click listeners
   * set in bind stay on the views.
   */
  @Override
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
