/*
 * Wires the views of one list row into an XljkjzAdapter.ViewHolder: bind looks up each view by
 * resource id in the source and stores it in the matching holder field, and unbind sets those same
 * fields back to null. The eighteen fields come in six groups, each with a title text, a value
 * text and the layout around them. bind and unbind must cover the same set of fields so no view
 * reference is kept after unbind. ButterKnife.bind(this, view) in the holder's constructor leads
 * to bind being called with that row view as the source.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkjz.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound T is the holder type, so the fields assigned below are those declared in
 * XljkjzAdapter.ViewHolder and the binder can be used for that class or a subclass of it.
 */
public class XljkjzAdapter$ViewHolder$$ViewBinder<T extends XljkjzAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per newly inflated row; the single local view is reused as a scratch slot between
   * each lookup and its cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field if the row layout has no
    // view with this id, so the layout file and the @Bind ids must stay in step.
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_title_mc, "field 'mCkxljkjzTextTitleMc'");
    // castView converts the found view to the field's declared type, TextView here; a view of
    // another type in the layout fails at this point, again naming the field.
    target.mCkxljkjzTextTitleMc = finder.castView(view, R.id.ckxljkjz_text_title_mc, "field 'mCkxljkjzTextTitleMc'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_value_mc, "field 'mCkxljkjzTextValueMc'");
    target.mCkxljkjzTextValueMc = finder.castView(view, R.id.ckxljkjz_text_value_mc, "field 'mCkxljkjzTextValueMc'");
    // Layout fields are cast to LinearLayout, so each of the six row layouts must be a
    // LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.ckxljkjz_layout_mc, "field 'mCkxljkjzLayoutMc'");
    target.mCkxljkjzLayoutMc = finder.castView(view, R.id.ckxljkjz_layout_mc, "field 'mCkxljkjzLayoutMc'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_title_zjr, "field 'mCkxljkjzTextTitleZjr'");
    target.mCkxljkjzTextTitleZjr = finder.castView(view, R.id.ckxljkjz_text_title_zjr, "field 'mCkxljkjzTextTitleZjr'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_value_zjr, "field 'mCkxljkjzTextValueZjr'");
    target.mCkxljkjzTextValueZjr = finder.castView(view, R.id.ckxljkjz_text_value_zjr, "field 'mCkxljkjzTextValueZjr'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_layout_zjr, "field 'mCkxljkjzLayoutZjr'");
    target.mCkxljkjzLayoutZjr = finder.castView(view, R.id.ckxljkjz_layout_zjr, "field 'mCkxljkjzLayoutZjr'");
    // The sj, dd, cjry and nrjj groups repeat the same three lookups: title text, then value text,
    // then layout.
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_title_sj, "field 'mCkxljkjzTextTitleSj'");
    target.mCkxljkjzTextTitleSj = finder.castView(view, R.id.ckxljkjz_text_title_sj, "field 'mCkxljkjzTextTitleSj'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_value_sj, "field 'mCkxljkjzTextValueSj'");
    target.mCkxljkjzTextValueSj = finder.castView(view, R.id.ckxljkjz_text_value_sj, "field 'mCkxljkjzTextValueSj'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_layout_sj, "field 'mCkxljkjzLayoutSj'");
    target.mCkxljkjzLayoutSj = finder.castView(view, R.id.ckxljkjz_layout_sj, "field 'mCkxljkjzLayoutSj'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_title_dd, "field 'mCkxljkjzTextTitleDd'");
    target.mCkxljkjzTextTitleDd = finder.castView(view, R.id.ckxljkjz_text_title_dd, "field 'mCkxljkjzTextTitleDd'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_value_dd, "field 'mCkxljkjzTextValueDd'");
    target.mCkxljkjzTextValueDd = finder.castView(view, R.id.ckxljkjz_text_value_dd, "field 'mCkxljkjzTextValueDd'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_layout_dd, "field 'mCkxljkjzLayoutDd'");
    target.mCkxljkjzLayoutDd = finder.castView(view, R.id.ckxljkjz_layout_dd, "field 'mCkxljkjzLayoutDd'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_title_cjry, "field 'mCkxljkjzTextTitleCjry'");
    target.mCkxljkjzTextTitleCjry = finder.castView(view, R.id.ckxljkjz_text_title_cjry, "field 'mCkxljkjzTextTitleCjry'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_value_cjry, "field 'mCkxljkjzTextValueCjry'");
    target.mCkxljkjzTextValueCjry = finder.castView(view, R.id.ckxljkjz_text_value_cjry, "field 'mCkxljkjzTextValueCjry'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_layout_cjry, "field 'mCkxljkjzLayoutCjry'");
    target.mCkxljkjzLayoutCjry = finder.castView(view, R.id.ckxljkjz_layout_cjry, "field 'mCkxljkjzLayoutCjry'");
    // The nrjj group is the last one; adding a field to the holder needs a matching pair of lines
    // here and a null assignment in unbind.
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_title_nrjj, "field 'mCkxljkjzTextTitleNrjj'");
    target.mCkxljkjzTextTitleNrjj = finder.castView(view, R.id.ckxljkjz_text_title_nrjj, "field 'mCkxljkjzTextTitleNrjj'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_text_value_nrjj, "field 'mCkxljkjzTextValueNrjj'");
    target.mCkxljkjzTextValueNrjj = finder.castView(view, R.id.ckxljkjz_text_value_nrjj, "field 'mCkxljkjzTextValueNrjj'");
    view = finder.findRequiredView(source, R.id.ckxljkjz_layout_nrjj, "field 'mCkxljkjzLayoutNrjj'");
    target.mCkxljkjzLayoutNrjj = finder.castView(view, R.id.ckxljkjz_layout_nrjj, "field 'mCkxljkjzLayoutNrjj'");
  }

  /**
   * Clears every field that bind set, so the holder no longer keeps references to the row's views;
   * each line mirrors one assignment in bind.
   */
  @Override
  public void unbind(T target) {
    target.mCkxljkjzTextTitleMc = null;
    target.mCkxljkjzTextValueMc = null;
    target.mCkxljkjzLayoutMc = null;
    target.mCkxljkjzTextTitleZjr = null;
    target.mCkxljkjzTextValueZjr = null;
    target.mCkxljkjzLayoutZjr = null;
    target.mCkxljkjzTextTitleSj = null;
    target.mCkxljkjzTextValueSj = null;
    target.mCkxljkjzLayoutSj = null;
    target.mCkxljkjzTextTitleDd = null;
    target.mCkxljkjzTextValueDd = null;
    target.mCkxljkjzLayoutDd = null;
    target.mCkxljkjzTextTitleCjry = null;
    target.mCkxljkjzTextValueCjry = null;
    target.mCkxljkjzLayoutCjry = null;
    target.mCkxljkjzTextTitleNrjj = null;
    target.mCkxljkjzTextValueNrjj = null;
    target.mCkxljkjzLayoutNrjj = null;
  }
}
