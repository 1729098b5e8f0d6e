/*
 * Binds each view field of JxgcKtbxActivity to its view in the layout by id, and clears those
 * fields again. bind looks up every id in the given source, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same twenty-two fields back to null. The two
 * methods must list the same fields, so a field added to one has to be added to the other, and
 * every id must exist in the layout the source holds.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;

/**
 * The type bound lets this binder fill the fields of JxgcKtbxActivity or any subclass of it. The
 * fields are package-visible and share this package, so they are assigned directly rather than
 * through setters.
 */
public class JxgcKtbxActivity$$ViewBinder<T extends JxgcKtbxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {  
    // One local variable is reused for every lookup. Each view is cast and stored right after it
    // is found, so no value carries over from one field to the next.
    View view;
    // findRequiredView throws when the id is not in the source, and castView throws when the view
    // is not of the field's type. The quoted field name is what those exceptions report, so it
    // must match the field being filled.
    view = finder.findRequiredView(source, R.id.ktbx_txt_kcmc, "field 'mKtbxTxtKcmc'");
    target.mKtbxTxtKcmc = (TextView)finder.castView(view, R.id.ktbx_txt_kcmc, "field 'mKtbxTxtKcmc'");
    view = finder.findRequiredView(source, R.id.ktbx_text_rq, "field 'mKtbxTextRq'");
    target.mKtbxTextRq = (TextView)finder.castView(view, R.id.ktbx_text_rq, "field 'mKtbxTextRq'");
    view = finder.findRequiredView(source, R.id.ktbx_text_js, "field 'mKtbxTextJs'");
    target.mKtbxTextJs = (TextView)finder.castView(view, R.id.ktbx_text_js, "field 'mKtbxTextJs'");
    view = finder.findRequiredView(source, R.id.ktbx_text_jsnr, "field 'mKtbxTextJsnr'");
    target.mKtbxTextJsnr = (TextView)finder.castView(view, R.id.ktbx_text_jsnr, "field 'mKtbxTextJsnr'");
    view = finder.findRequiredView(source, R.id.ktbx_text_mdyq, "field 'mKtbxTextMdyq'");
    target.mKtbxTextMdyq = (TextView)finder.castView(view, R.id.ktbx_text_mdyq, "field 'mKtbxTextMdyq'");
    view = finder.findRequiredView(source, R.id.ktbx_text_wbj, "field 'mKtbxTextWbj'");
    target.mKtbxTextWbj = (TextView)finder.castView(view, R.id.ktbx_text_wbj, "field 'mKtbxTextWbj'");
    view = finder.findRequiredView(source, R.id.ktbx_text_ybj, "field 'mKtbxTextYbj'");
    target.mKtbxTextYbj = (TextView)finder.castView(view, R.id.ktbx_text_ybj, "field 'mKtbxTextYbj'");
    view = finder.findRequiredView(source, R.id.ktbx_layout_bj, "field 'mKtbxLayoutBj'");
    target.mKtbxLayoutBj = (LinearLayout)finder.castView(view, R.id.ktbx_layout_bj, "field 'mKtbxLayoutBj'");
    view = finder.findRequiredView(source, R.id.ktbx_layout_jfbx, "field 'mKtbxLayoutJfbx'");
    target.mKtbxLayoutJfbx = (LinearLayout)finder.castView(view, R.id.ktbx_layout_jfbx, "field 'mKtbxLayoutJfbx'");
    view = finder.findRequiredView(source, R.id.ktbx_layout_jianfbx, "field 'mKtbxLayoutJianfbx'");
    target.mKtbxLayoutJianfbx = (LinearLayout)finder.castView(view, R.id.ktbx_layout_jianfbx, "field 'mKtbxLayoutJianfbx'");
    view = finder.findRequiredView(source, R.id.ktbx_layout_jfbx_inner, "field 'mKtbxLayoutJfbxInner'");
    target.mKtbxLayoutJfbxInner = (LinearLayout)finder.castView(view, R.id.ktbx_layout_jfbx_inner, "field 'mKtbxLayoutJfbxInner'");
    view = finder.findRequiredView(source, R.id.ktbx_layout_jianfbx_inner, "field 'mKtbxLayoutJianfbxInner'");
    target.mKtbxLayoutJianfbxInner = (LinearLayout)finder.castView(view, R.id.ktbx_layout_jianfbx_inner, "field 'mKtbxLayoutJianfbxInner'");
    view = finder.findRequiredView(source, R.id.ktbx_layout_stu, "field 'mKtbxLayoutStu'");
    target.mKtbxLayoutStu = (LinearLayout)finder.castView(view, R.id.ktbx_layout_stu, "field 'mKtbxLayoutStu'");
    view = finder.findRequiredView(source, R.id.szjjfxm1, "field 'mSzjjfxm1'");
    target.mSzjjfxm1 = (TextView)finder.castView(view, R.id.szjjfxm1, "field 'mSzjjfxm1'");
    view = finder.findRequiredView(source, R.id.jfxm_lv, "field 'mJfxmLv'");
    // The jfxm_lv view is cast to MyListview, so the layout must declare that class for it; a
    // plain ListView there would fail the cast. jianfxm_lv below has the same requirement.
    target.mJfxmLv = (MyListview)finder.castView(view, R.id.jfxm_lv, "field 'mJfxmLv'");
    view = finder.findRequiredView(source, R.id.szjjfxm2, "field 'mSzjjfxm2'");
    target.mSzjjfxm2 = (TextView)finder.castView(view, R.id.szjjfxm2, "field 'mSzjjfxm2'");
    view = finder.findRequiredView(source, R.id.jianfxm_lv, "field 'mJianfxmLv'");
    target.mJianfxmLv = (MyListview)finder.castView(view, R.id.jianfxm_lv, "field 'mJianfxmLv'");
    view = finder.findRequiredView(source, R.id.ktbx_layout_tea, "field 'mKtbxLayoutTea'");
    target.mKtbxLayoutTea = (LinearLayout)finder.castView(view, R.id.ktbx_layout_tea, "field 'mKtbxLayoutTea'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (ImageView)finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = (TextView)finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = (RelativeLayout)finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
    // The swipe layout is bound under the field name swipeRefreshLayout. onCreate looks up the
    // same id again after the first load has started.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout)finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * unbind nulls the same fields that bind fills.
   */
  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views. Any use of these fields
    // after unbind sees null until bind runs again.
    target.mKtbxTxtKcmc = null;
    target.mKtbxTextRq = null;
    target.mKtbxTextJs = null;
    target.mKtbxTextJsnr = null;
    target.mKtbxTextMdyq = null;
    target.mKtbxTextWbj = null;
    target.mKtbxTextYbj = null;
    target.mKtbxLayoutBj = null;
    target.mKtbxLayoutJfbx = null;
    target.mKtbxLayoutJianfbx = null;
    target.mKtbxLayoutJfbxInner = null;
    target.mKtbxLayoutJianfbxInner = null;
    target.mKtbxLayoutStu = null;
    target.mSzjjfxm1 = null;
    target.mJfxmLv = null;
    target.mSzjjfxm2 = null;
    target.mJianfxmLv = null;
    target.mKtbxLayoutTea = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
    target.swipeRefreshLayout = null;
  }
}
