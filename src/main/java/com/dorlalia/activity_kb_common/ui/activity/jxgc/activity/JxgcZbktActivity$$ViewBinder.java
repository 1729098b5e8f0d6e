/*
 * Connects JxgcZbktActivity's view fields and click handling to the views found in source. bind
 * looks up twenty-three ids, casts each view to the matching field's type and stores it. Six of
 * these views also get a DebouncingOnClickListener that forwards to target.onClick(View), so a
 * single activity method handles every click and has to tell the views apart by the View it
 * receives. unbind nulls the twenty-three fields again but leaves the listeners on the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * Bounding T by JxgcZbktActivity lets target.onClick and the fields resolve directly, and it also
 * lets subclasses of the activity be bound.
 */
public class JxgcZbktActivity$$ViewBinder<T extends JxgcZbktActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zbkt_txt_kcmc, "field 'mZbktTxtKcmc'");
    target.mZbktTxtKcmc = finder.castView(view, R.id.zbkt_txt_kcmc, "field 'mZbktTxtKcmc'");
    view = finder.findRequiredView(source, R.id.zbkt_text_tj, "field 'mZbktTextTj'");
    target.mZbktTextTj = finder.castView(view, R.id.zbkt_text_tj, "field 'mZbktTextTj'");
    view = finder.findRequiredView(source, R.id.zbkt_text_rq, "field 'mZbktTextRq'");
    target.mZbktTextRq = finder.castView(view, R.id.zbkt_text_rq, "field 'mZbktTextRq'");
    view = finder.findRequiredView(source, R.id.zbkt_text_js, "field 'mZbktTextJs'");
    target.mZbktTextJs = finder.castView(view, R.id.zbkt_text_js, "field 'mZbktTextJs'");
    view = finder.findRequiredView(source, R.id.zbkt_text_jsnr, "field 'mZbktTextJsnr'");
    target.mZbktTextJsnr = finder.castView(view, R.id.zbkt_text_jsnr, "field 'mZbktTextJsnr'");
    view = finder.findRequiredView(source, R.id.zbkt_text_mdyq, "field 'mZbktTextMdyq'");
    target.mZbktTextMdyq = finder.castView(view, R.id.zbkt_text_mdyq, "field 'mZbktTextMdyq'");
    view = finder.findRequiredView(source, R.id.zbkt_text_jxz, "field 'mZbktTextJxz'");
    target.mZbktTextJxz = finder.castView(view, R.id.zbkt_text_jxz, "field 'mZbktTextJxz'");
    view = finder.findRequiredView(source, R.id.zbkt_text_yjs, "field 'mZbktTextYjs'");
    target.mZbktTextYjs = finder.castView(view, R.id.zbkt_text_yjs, "field 'mZbktTextYjs'");
    view = finder.findRequiredView(source, R.id.zbkt_layout_bj, "field 'mZbktLayoutBj'");
    target.mZbktLayoutBj = finder.castView(view, R.id.zbkt_layout_bj, "field 'mZbktLayoutBj'");
    // The description names both the field and the method, so a failure reports both uses of this
    // id. The listener is attached only after the cast has succeeded.
    view = finder.findRequiredView(source, R.id.zbkt_layout_mqzxrs, "field 'mZbktLayoutMqzxrs' and method 'onClick'");
    target.mZbktLayoutMqzxrs = finder.castView(view, R.id.zbkt_layout_mqzxrs, "field 'mZbktLayoutMqzxrs'");
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view itself is passed on, so onClick receives the same object stored in
        // mZbktLayoutMqzxrs.
        target.onClick(v);
      }
    });
    // Only the enclosing layout gets a listener here; mZbktTextMqzxrs is bound as a field only.
    view = finder.findRequiredView(source, R.id.zbkt_text_mqzxrs, "field 'mZbktTextMqzxrs'");
    target.mZbktTextMqzxrs = finder.castView(view, R.id.zbkt_text_mqzxrs, "field 'mZbktTextMqzxrs'");
    view = finder.findRequiredView(source, R.id.zbkt_list_cb, "field 'mZbktListCb'");
    target.mZbktListCb = finder.castView(view, R.id.zbkt_list_cb, "field 'mZbktListCb'");
    // mZbktTextJrkt is clickable, while the mZbktLayoutJrkt bound further down is not given a
    // listener.
    view = finder.findRequiredView(source, R.id.zbkt_text_jrkt, "field 'mZbktTextJrkt' and method 'onClick'");
    target.mZbktTextJrkt = finder.castView(view, R.id.zbkt_text_jrkt, "field 'mZbktTextJrkt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zbkt_text_wks, "field 'mZbktTextWks'");
    target.mZbktTextWks = finder.castView(view, R.id.zbkt_text_wks, "field 'mZbktTextWks'");
    // mMscrollView and mRefresh are cast to whatever types the activity declares for them; this
    // code places no other requirement on those types.
    view = finder.findRequiredView(source, R.id.mscroll_view, "field 'mMscrollView'");
    target.mMscrollView = finder.castView(view, R.id.mscroll_view, "field 'mMscrollView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'");
    target.mRefresh = finder.castView(view, R.id.refresh, "field 'mRefresh'");
    view = finder.findRequiredView(source, R.id.ktlx_pop_text, "field 'mKtlxPopText'");
    target.mKtlxPopText = finder.castView(view, R.id.ktlx_pop_text, "field 'mKtlxPopText'");
    // mKtlxPopTextQx, mKtlxPopLayout and mKtlxPop all forward to the same onClick, so that method
    // receives whichever of the three was tapped.
    view = finder.findRequiredView(source, R.id.ktlx_pop_text_qx, "field 'mKtlxPopTextQx' and method 'onClick'");
    target.mKtlxPopTextQx = finder.castView(view, R.id.ktlx_pop_text_qx, "field 'mKtlxPopTextQx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ktlx_pop_layout, "field 'mKtlxPopLayout' and method 'onClick'");
    target.mKtlxPopLayout = finder.castView(view, R.id.ktlx_pop_layout, "field 'mKtlxPopLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ktlx_pop, "field 'mKtlxPop' and method 'onClick'");
    target.mKtlxPop = finder.castView(view, R.id.ktlx_pop, "field 'mKtlxPop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zbkt_layout_jrkt, "field 'mZbktLayoutJrkt'");
    target.mZbktLayoutJrkt = finder.castView(view, R.id.zbkt_layout_jrkt, "field 'mZbktLayoutJrkt'");
    // This is the last view given a listener. mCoursePopTitle after it is stored as a field only.
    view = finder.findRequiredView(source, R.id.course_layout_wxts, "field 'mCourseLayoutWxts' and method 'onClick'");
    target.mCourseLayoutWxts = finder.castView(view, R.id.course_layout_wxts, "field 'mCourseLayoutWxts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.course_pop_title, "field 'mCoursePopTitle'");
    target.mCoursePopTitle = finder.castView(view, R.id.course_pop_title, "field 'mCoursePopTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mZbktTxtKcmc = null;
    target.mZbktTextTj = null;
    target.mZbktTextRq = null;
    target.mZbktTextJs = null;
    target.mZbktTextJsnr = null;
    target.mZbktTextMdyq = null;
    target.mZbktTextJxz = null;
    target.mZbktTextYjs = null;
    target.mZbktLayoutBj = null;
    target.mZbktLayoutMqzxrs = null;
    target.mZbktTextMqzxrs = null;
    target.mZbktListCb = null;
    target.mZbktTextJrkt = null;
    target.mZbktTextWks = null;
    target.mMscrollView = null;
    target.mRefresh = null;
    target.mKtlxPopText = null;
    target.mKtlxPopTextQx = null;
    target.mKtlxPopLayout = null;
    target.mKtlxPop = null;
    target.mZbktLayoutJrkt = null;
    target.mCourseLayoutWxts = null;
    target.mCoursePopTitle = null;
  }
}
