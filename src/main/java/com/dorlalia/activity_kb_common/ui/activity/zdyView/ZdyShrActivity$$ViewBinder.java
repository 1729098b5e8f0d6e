/*
 * Connects each of the 22 view fields of ZdyShrActivity to the view with the matching resource id
 * in a source view hierarchy, and later releases them. bind looks each view up through the
 * ButterKnife Finder, checks that it exists, casts it to the field's type and assigns it. unbind
 * sets the same fields back to null. Any activity code that reads these fields depends on bind
 * having run first.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.SwipeShrRecyclerView;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

/**
 * T may be ZdyShrActivity or a subclass, so one binder serves both; it writes the activity's
 * package-visible fields directly rather than through setters.
 */
public class ZdyShrActivity$$ViewBinder<T extends ZdyShrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order. The first missing or wrongly typed view stops binding with
   * an error, so every field after it stays unassigned. The description string in each call names
   * the field in that error message.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is cast and stored at once,
    // so nothing else keeps a reference to it.
    View view;
    // findRequiredView locates the view under source by id, and castView then checks it against
    // LinearLayout before the assignment.
    view = finder.findRequiredView(source, R.id.zdy_layout_sqlx, "field 'zdy_layout_sqlx'");
    target.zdy_layout_sqlx = (LinearLayout) finder.castView(view, R.id.zdy_layout_sqlx, "field 'zdy_layout_sqlx'");
    view = finder.findRequiredView(source, R.id.zdy_layout_xzsqr, "field 'zdy_layout_xzsqr'");
    target.zdy_layout_xzsqr = (LinearLayout) finder.castView(view, R.id.zdy_layout_xzsqr, "field 'zdy_layout_xzsqr'");
    view = finder.findRequiredView(source, R.id.search_layout, "field 'search_layout'");
    target.search_layout = (LinearLayout) finder.castView(view, R.id.search_layout, "field 'search_layout'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'search_btn'");
    target.search_btn = (TextView) finder.castView(view, R.id.search_btn, "field 'search_btn'");
    view = finder.findRequiredView(source, R.id.zdy_text_splx, "field 'zdy_text_splx'");
    target.zdy_text_splx = (TextView) finder.castView(view, R.id.zdy_text_splx, "field 'zdy_text_splx'");
    view = finder.findRequiredView(source, R.id.zdy_image_arr1, "field 'zdy_image_arr1'");
    target.zdy_image_arr1 = (ImageView) finder.castView(view, R.id.zdy_image_arr1, "field 'zdy_image_arr1'");
    // list_shr is typed as NewsReflshListView, so the layout must declare that class at this id; a
    // plain list view there would fail the cast.
    view = finder.findRequiredView(source, R.id.list_shr, "field 'list_shr'");
    target.list_shr = (NewsReflshListView) finder.castView(view, R.id.list_shr, "field 'list_shr'");
    // The id list_select_shr feeds the field mRecyclerView, so here the id and the field name
    // differ, unlike every other pair in this method.
    view = finder.findRequiredView(source, R.id.list_select_shr, "field 'mRecyclerView'");
    target.mRecyclerView = (SwipeShrRecyclerView) finder.castView(view, R.id.list_select_shr, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.screen_pop_btnSearch, "field 'screen_pop_btnSearch'");
    target.screen_pop_btnSearch = (TextView) finder.castView(view, R.id.screen_pop_btnSearch, "field 'screen_pop_btnSearch'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup, "field 'screen_login_genxin_popup'");
    target.screen_login_genxin_popup = (LinearLayout) finder.castView(view, R.id.screen_login_genxin_popup, "field 'screen_login_genxin_popup'");
    view = finder.findRequiredView(source, R.id.pop_text_qx, "field 'pop_text_qx'");
    target.pop_text_qx = (TextView) finder.castView(view, R.id.pop_text_qx, "field 'pop_text_qx'");
    view = finder.findRequiredView(source, R.id.pop_text_qd, "field 'pop_text_qd'");
    target.pop_text_qd = (TextView) finder.castView(view, R.id.pop_text_qd, "field 'pop_text_qd'");
    view = finder.findRequiredView(source, R.id.layout_bm, "field 'layout_bm'");
    target.layout_bm = (LinearLayout) finder.castView(view, R.id.layout_bm, "field 'layout_bm'");
    view = finder.findRequiredView(source, R.id.layout_xggry, "field 'layout_xggry'");
    target.layout_xggry = (LinearLayout) finder.castView(view, R.id.layout_xggry, "field 'layout_xggry'");
    view = finder.findRequiredView(source, R.id.image_xglry, "field 'image_xglry'");
    target.image_xglry = (ImageView) finder.castView(view, R.id.image_xglry, "field 'image_xglry'");
    view = finder.findRequiredView(source, R.id.text_yxbmc, "field 'text_yxbmc'");
    target.text_yxbmc = (TextView) finder.castView(view, R.id.text_yxbmc, "field 'text_yxbmc'");
    view = finder.findRequiredView(source, R.id.layout_heart_tab, "field 'layout_heart_tab'");
    target.layout_heart_tab = (LinearLayout) finder.castView(view, R.id.layout_heart_tab, "field 'layout_heart_tab'");
    view = finder.findRequiredView(source, R.id.image_qx, "field 'image_qx'");
    target.image_qx = (ImageView) finder.castView(view, R.id.image_qx, "field 'image_qx'");
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'layout_tab'");
    target.layout_tab = (LinearLayout) finder.castView(view, R.id.layout_tab, "field 'layout_tab'");
    view = finder.findRequiredView(source, R.id.text_js, "field 'text_js'");
    target.text_js = (TextView) finder.castView(view, R.id.text_js, "field 'text_js'");
    view = finder.findRequiredView(source, R.id.text_count_shr, "field 'text_count_shr'");
    target.text_count_shr = (TextView) finder.castView(view, R.id.text_count_shr, "field 'text_count_shr'");
    view = finder.findRequiredView(source, R.id.text_bj, "field 'text_bj'");
    target.text_bj = (TextView) finder.castView(view, R.id.text_bj, "field 'text_bj'");
  }

  /**
   * Nulls every field set in bind so the target no longer holds references to its views. It does
   * no lookups, so it does not depend on the layout still being present.
   */
  @Override
  public void unbind(T target) {
    target.zdy_layout_sqlx = null;
    target.zdy_layout_xzsqr = null;
    target.search_layout = null;
    target.search_btn = null;
    target.zdy_text_splx = null;
    target.zdy_image_arr1 = null;
    target.list_shr = null;
    target.mRecyclerView = null;
    target.screen_pop_btnSearch = null;
    target.screen_login_genxin_popup = null;
    target.pop_text_qx = null;
    target.pop_text_qd = null;
    target.layout_bm = null;
    target.layout_xggry = null;
    target.image_xglry = null;
    target.text_yxbmc = null;
    target.layout_heart_tab = null;
    target.image_qx = null;
    target.layout_tab = null;
    target.text_js = null;
    target.text_count_shr = null;
    target.text_bj = null;
  }
}
