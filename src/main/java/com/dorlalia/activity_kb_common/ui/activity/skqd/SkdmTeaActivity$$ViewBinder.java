/*
 * Connects SkdmTeaActivity's view fields to the views of its layout and sends taps on some of
 * those views to the activity's single onClick. bind looks up each id through the ButterKnife
 * Finder, casts the result to the field's declared type and stores it in the target. For the views
 * tied to onClick, it also attaches a DebouncingOnClickListener that forwards the tapped view.
 * unbind sets the same fields back to null. bind must run after the activity's layout is set,
 * because every lookup is required and fails when an id is absent.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * The type parameter lets the same binder serve SkdmTeaActivity or any subclass of it, because
 * bind and unbind only touch fields declared on SkdmTeaActivity.
 */
public class SkdmTeaActivity$$ViewBinder<T extends SkdmTeaActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object whose view tree is searched, and finder decides how that search is done.
   * The single local view is reused for every lookup, so each assignment must use the view
   * returned by the findRequiredView call just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception instead of returning null when the id is missing,
    // and the quoted text names the field in that message. A layout that lacks any of these ids
    // therefore stops binding at that point, and the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_time, "field 'mActivitySkdmTeaTextTime'");
    // castView casts the found view to the field's type. A view of another class raises an error
    // naming the field, rather than leaving a wrongly typed reference in the activity.
    target.mActivitySkdmTeaTextTime = finder.castView(view, R.id.activity_skdm_tea_text_time, "field 'mActivitySkdmTeaTextTime'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_xzbjlb, "field 'mActivitySkdmTeaTextXzbjlb'");
    target.mActivitySkdmTeaTextXzbjlb = finder.castView(view, R.id.activity_skdm_tea_text_xzbjlb, "field 'mActivitySkdmTeaTextXzbjlb'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_zc, "field 'mActivitySkdmTeaTextZc'");
    target.mActivitySkdmTeaTextZc = finder.castView(view, R.id.activity_skdm_tea_text_zc, "field 'mActivitySkdmTeaTextZc'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_wqd, "field 'mActivitySkdmTeaTextWqd'");
    target.mActivitySkdmTeaTextWqd = finder.castView(view, R.id.activity_skdm_tea_text_wqd, "field 'mActivitySkdmTeaTextWqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_layout_xzqdfs, "field 'mActivitySkdmTeaLayoutXzqdfs'");
    target.mActivitySkdmTeaLayoutXzqdfs = finder.castView(view, R.id.activity_skdm_tea_layout_xzqdfs, "field 'mActivitySkdmTeaLayoutXzqdfs'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_xzqdfs, "field 'mActivitySkdmTeaTextXzqdfs'");
    target.mActivitySkdmTeaTextXzqdfs = finder.castView(view, R.id.activity_skdm_tea_text_xzqdfs, "field 'mActivitySkdmTeaTextXzqdfs'");
    // The description names both the field and onClick because this view is stored and also given
    // a click listener, so a failed lookup tells which member depends on it.
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_qdfssm, "field 'mActivitySkdmTeaTextQdfssm' and method 'onClick'");
    target.mActivitySkdmTeaTextQdfssm = finder.castView(view, R.id.activity_skdm_tea_text_qdfssm, "field 'mActivitySkdmTeaTextQdfssm'");
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // quick double tap on this view does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // Every clickable view is forwarded to the same target.onClick, which tells them apart by
        // view id. A new clickable view needs both a listener here and a case there.
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_djjl, "field 'mActivitySkdmTeaTextDjjl'");
    target.mActivitySkdmTeaTextDjjl = finder.castView(view, R.id.activity_skdm_tea_text_djjl, "field 'mActivitySkdmTeaTextDjjl'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_tj, "field 'mActivitySkdmTeaTextTj' and method 'onClick'");
    target.mActivitySkdmTeaTextTj = finder.castView(view, R.id.activity_skdm_tea_text_tj, "field 'mActivitySkdmTeaTextTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Plain lookups like this one only store the view; no listener is attached, so taps on it
    // never reach onClick.
    view = finder.findRequiredView(source, R.id.activity_skdm_tea, "field 'mActivitySkdmTea'");
    target.mActivitySkdmTea = finder.castView(view, R.id.activity_skdm_tea, "field 'mActivitySkdmTea'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_image_part1, "field 'mActivitySkdmTeaImagePart1' and method 'onClick'");
    target.mActivitySkdmTeaImagePart1 = finder.castView(view, R.id.activity_skdm_tea_image_part1, "field 'mActivitySkdmTeaImagePart1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_image_part2, "field 'mActivitySkdmTeaImagePart2' and method 'onClick'");
    target.mActivitySkdmTeaImagePart2 = finder.castView(view, R.id.activity_skdm_tea_image_part2, "field 'mActivitySkdmTeaImagePart2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_image_part3, "field 'mActivitySkdmTeaImagePart3' and method 'onClick'");
    target.mActivitySkdmTeaImagePart3 = finder.castView(view, R.id.activity_skdm_tea_image_part3, "field 'mActivitySkdmTeaImagePart3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_layout, "field 'mActivitySkdmTeaLayout'");
    target.mActivitySkdmTeaLayout = finder.castView(view, R.id.activity_skdm_tea_layout, "field 'mActivitySkdmTeaLayout'");
    // The popup container itself gets a click listener. The activity's onClick dismisses this
    // popup when its own id is tapped, which lets a tap on the backdrop close it.
    view = finder.findRequiredView(source, R.id.screen_skdm_model_popup, "field 'mScreenSkdmModelPopup' and method 'onClick'");
    target.mScreenSkdmModelPopup = finder.castView(view, R.id.screen_skdm_model_popup, "field 'mScreenSkdmModelPopup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_skdm_yjqd_popup, "field 'mScreenSkdmYjqdPopup' and method 'onClick'");
    target.mScreenSkdmYjqdPopup = finder.castView(view, R.id.screen_skdm_yjqd_popup, "field 'mScreenSkdmYjqdPopup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_layout_part1, "field 'mActivitySkdmTeaLayoutPart1'");
    target.mActivitySkdmTeaLayoutPart1 = finder.castView(view, R.id.activity_skdm_tea_layout_part1, "field 'mActivitySkdmTeaLayoutPart1'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_layout_part2, "field 'mActivitySkdmTeaLayoutPart2'");
    target.mActivitySkdmTeaLayoutPart2 = finder.castView(view, R.id.activity_skdm_tea_layout_part2, "field 'mActivitySkdmTeaLayoutPart2'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_layout_part3, "field 'mActivitySkdmTeaLayoutPart3'");
    target.mActivitySkdmTeaLayoutPart3 = finder.castView(view, R.id.activity_skdm_tea_layout_part3, "field 'mActivitySkdmTeaLayoutPart3'");
    view = finder.findRequiredView(source, R.id.activity_skdm_mylist, "field 'mActivitySkdmMylist'");
    target.mActivitySkdmMylist = finder.castView(view, R.id.activity_skdm_mylist, "field 'mActivitySkdmMylist'");
    view = finder.findRequiredView(source, R.id.screen_login_yjqd_popup_but_ok, "field 'mScreenLoginYjqdPopupButOk' and method 'onClick'");
    target.mScreenLoginYjqdPopupButOk = finder.castView(view, R.id.screen_login_yjqd_popup_but_ok, "field 'mScreenLoginYjqdPopupButOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_login_yjqd_popup_edit_qdsc, "field 'screen_login_yjqd_popup_edit_qdsc'");
    target.screen_login_yjqd_popup_edit_qdsc = finder.castView(view, R.id.screen_login_yjqd_popup_edit_qdsc, "field 'screen_login_yjqd_popup_edit_qdsc'");
    // The layout inside the duration popup is clickable. onClick has no case for its id, so a tap
    // runs nothing. Because the view has a listener it consumes the touch, so the tap does not
    // reach the popup container, whose listener would dismiss it.
    view = finder.findRequiredView(source, R.id.screen_login_yjqd_popup_layout, "field 'mScreenLoginYjqdPopupLayout' and method 'onClick'");
    target.mScreenLoginYjqdPopupLayout = finder.castView(view, R.id.screen_login_yjqd_popup_layout, "field 'mScreenLoginYjqdPopupLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_login_model_popup_but_ok, "field 'mScreenLoginModelPopupButOk' and method 'onClick'");
    target.mScreenLoginModelPopupButOk = finder.castView(view, R.id.screen_login_model_popup_but_ok, "field 'mScreenLoginModelPopupButOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // This layout follows the same pattern as the duration popup's inner layout: onClick ignores
    // its id, and its listener only stops taps from reaching the enclosing popup.
    view = finder.findRequiredView(source, R.id.screen_login_model_popup_layout, "field 'mScreenLoginModelPopupLayout' and method 'onClick'");
    target.mScreenLoginModelPopupLayout = finder.castView(view, R.id.screen_login_model_popup_layout, "field 'mScreenLoginModelPopupLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.myScrollview, "field 'mMyScrollview'");
    target.mMyScrollview = finder.castView(view, R.id.myScrollview, "field 'mMyScrollview'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_layout_wqd, "field 'mActivitySkdmTeaLayoutWqd'");
    target.mActivitySkdmTeaLayoutWqd = finder.castView(view, R.id.activity_skdm_tea_layout_wqd, "field 'mActivitySkdmTeaLayoutWqd'");
    view = finder.findRequiredView(source, R.id.screen_skbjmc_text, "field 'mScreenSkbjmcText'");
    target.mScreenSkbjmcText = finder.castView(view, R.id.screen_skbjmc_text, "field 'mScreenSkbjmcText'");
    view = finder.findRequiredView(source, R.id.screen_skbjmc_but_ok, "field 'mScreenSkbjmcButOk' and method 'onClick'");
    target.mScreenSkbjmcButOk = finder.castView(view, R.id.screen_skbjmc_but_ok, "field 'mScreenSkbjmcButOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // onClick has an explicit empty case for this inner layout. Its listener only absorbs taps, so
    // touching the content of the class-name popup does not trigger the container's dismissal.
    view = finder.findRequiredView(source, R.id.screen_skbjmc_layout, "field 'mScreenSkbjmcLayout' and method 'onClick'");
    target.mScreenSkbjmcLayout = finder.castView(view, R.id.screen_skbjmc_layout, "field 'mScreenSkbjmcLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // Taps on this popup container reach onClick, where both this id and the popup's confirm
    // button dismiss the same popup.
    view = finder.findRequiredView(source, R.id.screen_skbjmc_popup, "field 'mScreenSkbjmcPopup' and method 'onClick'");
    target.mScreenSkbjmcPopup = finder.castView(view, R.id.screen_skbjmc_popup, "field 'mScreenSkbjmcPopup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // The views from here to the end of bind carry no listeners. onCreate and loadSignData only
    // change their text and visibility.
    view = finder.findRequiredView(source, R.id.layout_qdfs, "field 'mLayoutQdfs'");
    target.mLayoutQdfs = finder.castView(view, R.id.layout_qdfs, "field 'mLayoutQdfs'");
    view = finder.findRequiredView(source, R.id.jxgc_kcm, "field 'jxgc_kcm'");
    target.jxgc_kcm = finder.castView(view, R.id.jxgc_kcm, "field 'jxgc_kcm'");
    view = finder.findRequiredView(source, R.id.jcgc_kc, "field 'jcgc_kc'");
    target.jcgc_kc = finder.castView(view, R.id.jcgc_kc, "field 'jcgc_kc'");
    view = finder.findRequiredView(source, R.id.jxgc_js, "field 'jxgc_js'");
    target.jxgc_js = finder.castView(view, R.id.jxgc_js, "field 'jxgc_js'");
    view = finder.findRequiredView(source, R.id.jxgc_jsnr, "field 'jxgc_jsnr'");
    target.jxgc_jsnr = finder.castView(view, R.id.jxgc_jsnr, "field 'jxgc_jsnr'");
    view = finder.findRequiredView(source, R.id.jxgc_mdyq, "field 'jxgc_mdyq'");
    target.jxgc_mdyq = finder.castView(view, R.id.jxgc_mdyq, "field 'jxgc_mdyq'");
    view = finder.findRequiredView(source, R.id.titles, "field 'titles'");
    target.titles = finder.castView(view, R.id.titles, "field 'titles'");
    view = finder.findRequiredView(source, R.id.text_line_1, "field 'text_line_1'");
    target.text_line_1 = finder.castView(view, R.id.text_line_1, "field 'text_line_1'");
    view = finder.findRequiredView(source, R.id.text_line_2, "field 'text_line_2'");
    target.text_line_2 = finder.castView(view, R.id.text_line_2, "field 'text_line_2'");
  }

  /**
   * unbind clears every field that bind assigned. The click listeners remain attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    // The fields are cleared in the same order bind filled them, which makes it easy to check that
    // each bound field has a matching line here.
    target.mActivitySkdmTeaTextTime = null;
    target.mActivitySkdmTeaTextXzbjlb = null;
    target.mActivitySkdmTeaTextZc = null;
    target.mActivitySkdmTeaTextWqd = null;
    target.mActivitySkdmTeaLayoutXzqdfs = null;
    target.mActivitySkdmTeaTextXzqdfs = null;
    target.mActivitySkdmTeaTextQdfssm = null;
    target.mActivitySkdmTeaTextDjjl = null;
    target.mActivitySkdmTeaTextTj = null;
    target.mActivitySkdmTea = null;
    target.mActivitySkdmTeaImagePart1 = null;
    target.mActivitySkdmTeaImagePart2 = null;
    target.mActivitySkdmTeaImagePart3 = null;
    target.mActivitySkdmTeaLayout = null;
    target.mScreenSkdmModelPopup = null;
    target.mScreenSkdmYjqdPopup = null;
    target.mActivitySkdmTeaLayoutPart1 = null;
    target.mActivitySkdmTeaLayoutPart2 = null;
    target.mActivitySkdmTeaLayoutPart3 = null;
    target.mActivitySkdmMylist = null;
    target.mScreenLoginYjqdPopupButOk = null;
    target.screen_login_yjqd_popup_edit_qdsc = null;
    target.mScreenLoginYjqdPopupLayout = null;
    target.mScreenLoginModelPopupButOk = null;
    target.mScreenLoginModelPopupLayout = null;
    target.mMyScrollview = null;
    target.mActivitySkdmTeaLayoutWqd = null;
    target.mScreenSkbjmcText = null;
    target.mScreenSkbjmcButOk = null;
    target.mScreenSkbjmcLayout = null;
    target.mScreenSkbjmcPopup = null;
    target.mLayoutQdfs = null;
    target.jxgc_kcm = null;
    target.jcgc_kc = null;
    target.jxgc_js = null;
    target.jxgc_jsnr = null;
    target.jxgc_mdyq = null;
    target.titles = null;
    target.text_line_1 = null;
    target.text_line_2 = null;
  }
}
