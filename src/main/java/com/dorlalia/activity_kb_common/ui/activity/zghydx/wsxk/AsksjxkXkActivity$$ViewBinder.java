/*
 * Connects the activity's eight view fields to the views of its layout and later disconnects them.
 * bind looks each id up through the ButterKnife Finder in the given source, casts the view to the
 * field's type and stores it on the target. unbind sets the same fields back to null. The activity
 * triggers this through ButterKnife.bind(this) in onCreate, so the fields can be used only after
 * that call.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;

public class AsksjxkXkActivity$$ViewBinder<T extends AsksjxkXkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids fails at this point, and the
   * quoted field text labels the failure. Note that mAsksjxkTextTj is taken from the xkhxk_text_tj
   * id, not from an asksjxk id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.asksjxk_text_xkb, "field 'mAsksjxkTextXkb'");
    target.mAsksjxkTextXkb = finder.castView(view, R.id.asksjxk_text_xkb, "field 'mAsksjxkTextXkb'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_tj, "field 'mAsksjxkTextTj'");
    target.mAsksjxkTextTj = finder.castView(view, R.id.xkhxk_text_tj, "field 'mAsksjxkTextTj'");
    view = finder.findRequiredView(source, R.id.asksjxk_layout_xkb, "field 'mAsksjxkLayoutXkb'");
    target.mAsksjxkLayoutXkb = finder.castView(view, R.id.asksjxk_layout_xkb, "field 'mAsksjxkLayoutXkb'");
    view = finder.findRequiredView(source, R.id.asksjxk_list, "field 'mAsksjxkList'");
    target.mAsksjxkList = finder.castView(view, R.id.asksjxk_list, "field 'mAsksjxkList'");
    view = finder.findRequiredView(source, R.id.activity_asksjxk_xk, "field 'mActivityAsksjxkXk'");
    target.mActivityAsksjxkXk = finder.castView(view, R.id.activity_asksjxk_xk, "field 'mActivityAsksjxkXk'");
    view = finder.findRequiredView(source, R.id.gregory_view_pop_list, "field 'mGregoryViewPopList'");
    target.mGregoryViewPopList = finder.castView(view, R.id.gregory_view_pop_list, "field 'mGregoryViewPopList'");
    view = finder.findRequiredView(source, R.id.gregory_view_pop, "field 'mGregoryViewPop'");
    target.mGregoryViewPop = finder.castView(view, R.id.gregory_view_pop, "field 'mGregoryViewPop'");
    view = finder.findRequiredView(source, R.id.akcxk_text_xnxq, "field 'akcxk_text_xnxq'");
    target.akcxk_text_xnxq = finder.castView(view, R.id.akcxk_text_xnxq, "field 'akcxk_text_xnxq'");
  }

  /**
   * Clears exactly the fields that bind set, so the target holds no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mAsksjxkTextXkb = null;
    target.mAsksjxkTextTj = null;
    target.mAsksjxkLayoutXkb = null;
    target.mAsksjxkList = null;
    target.mActivityAsksjxkXk = null;
    target.mGregoryViewPopList = null;
    target.mGregoryViewPop = null;
    target.akcxk_text_xnxq = null;
  }
}
