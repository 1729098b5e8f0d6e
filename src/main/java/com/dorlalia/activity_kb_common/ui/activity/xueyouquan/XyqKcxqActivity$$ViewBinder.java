/*
 * Fills the twenty-nine view fields of an XyqKcxqActivity, or a subclass, from its layout and
 * clears them again. bind resolves each id through the Finder, requiring it to exist, and casts
 * the view into the named field, whose declared type decides the cast. unbind nulls exactly the
 * same fields in the same order. Because the activity's fields are assigned directly from this
 * package, they cannot be private. Any field added to or removed from one method must be mirrored
 * in the other, or a view stays referenced after unbinding or a field is never filled.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.view.View;

import com.dorlalia.activity_kb_common.R;

public class XyqKcxqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.xueyouquan.XyqKcxqActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each find is followed at once by a cast with the same
    // id and description, so any error names the field being bound at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.xyq_text_gg, "field 'mXyqTextGg'");
    target.mXyqTextGg = finder.castView(view, R.id.xyq_text_gg, "field 'mXyqTextGg'");
    view = finder.findRequiredView(source, R.id.xyq_text_time, "field 'mXyqTextTime'");
    target.mXyqTextTime = finder.castView(view, R.id.xyq_text_time, "field 'mXyqTextTime'");
    view = finder.findRequiredView(source, R.id.xyq_layout_zdyyq, "field 'mXyqLayoutZdyyq'");
    target.mXyqLayoutZdyyq = finder.castView(view, R.id.xyq_layout_zdyyq, "field 'mXyqLayoutZdyyq'");
    // Module buttons 1 and 3 are each bound as three views: text, icon and the container that
    // holds them. No btnModule2 ids are bound here, so the layout may omit them without failing
    // the bind.
    view = finder.findRequiredView(source, R.id.btnModule1_text, "field 'mBtnModule1Text'");
    target.mBtnModule1Text = finder.castView(view, R.id.btnModule1_text, "field 'mBtnModule1Text'");
    view = finder.findRequiredView(source, R.id.btnModule1_icon, "field 'mBtnModule1Icon'");
    target.mBtnModule1Icon = finder.castView(view, R.id.btnModule1_icon, "field 'mBtnModule1Icon'");
    view = finder.findRequiredView(source, R.id.btnModule1, "field 'mBtnModule1'");
    target.mBtnModule1 = finder.castView(view, R.id.btnModule1, "field 'mBtnModule1'");
    view = finder.findRequiredView(source, R.id.btnModule3_text, "field 'mBtnModule3Text'");
    target.mBtnModule3Text = finder.castView(view, R.id.btnModule3_text, "field 'mBtnModule3Text'");
    view = finder.findRequiredView(source, R.id.btnModule3_icon, "field 'mBtnModule3Icon'");
    target.mBtnModule3Icon = finder.castView(view, R.id.btnModule3_icon, "field 'mBtnModule3Icon'");
    view = finder.findRequiredView(source, R.id.btnModule3, "field 'mBtnModule3'");
    target.mBtnModule3 = finder.castView(view, R.id.btnModule3, "field 'mBtnModule3'");
    view = finder.findRequiredView(source, R.id.course_search_banner, "field 'mCourseSearchBanner'");
    target.mCourseSearchBanner = finder.castView(view, R.id.course_search_banner, "field 'mCourseSearchBanner'");
    view = finder.findRequiredView(source, R.id.tv_center, "field 'mTvCenter'");
    target.mTvCenter = finder.castView(view, R.id.tv_center, "field 'mTvCenter'");
    // The id and the field both keep the spelling nofify; renaming only one side breaks either the
    // lookup or the assignment.
    view = finder.findRequiredView(source, R.id.nofify_topArea, "field 'mNofifyTopArea'");
    target.mNofifyTopArea = finder.castView(view, R.id.nofify_topArea, "field 'mNofifyTopArea'");
    view = finder.findRequiredView(source, R.id.myCoordinatorLayout, "field 'mMyCoordinatorLayout'");
    target.mMyCoordinatorLayout = finder.castView(view, R.id.myCoordinatorLayout, "field 'mMyCoordinatorLayout'");
    // The id mylist fills mPullDownView, a field named unlike its id, so trace this view in the
    // layout by id, not by field name.
    view = finder.findRequiredView(source, R.id.mylist, "field 'mPullDownView'");
    target.mPullDownView = finder.castView(view, R.id.mylist, "field 'mPullDownView'");
    view = finder.findRequiredView(source, R.id.dfqk_layout, "field 'mDfqkLayout'");
    target.mDfqkLayout = finder.castView(view, R.id.dfqk_layout, "field 'mDfqkLayout'");
    // The jxgc views come as texts followed by the layouts that hold them: two skqd texts and one
    // khzy text, then their two layouts, then ktlx and ktbx, each with two texts and a layout.
    view = finder.findRequiredView(source, R.id.text_jxgc_skqd_1, "field 'mTextJxgcSkqd1'");
    target.mTextJxgcSkqd1 = finder.castView(view, R.id.text_jxgc_skqd_1, "field 'mTextJxgcSkqd1'");
    view = finder.findRequiredView(source, R.id.text_jxgc_skqd_2, "field 'mTextJxgcSkqd2'");
    target.mTextJxgcSkqd2 = finder.castView(view, R.id.text_jxgc_skqd_2, "field 'mTextJxgcSkqd2'");
    view = finder.findRequiredView(source, R.id.text_jxgc_khzy, "field 'mTextJxgcKhzy'");
    target.mTextJxgcKhzy = finder.castView(view, R.id.text_jxgc_khzy, "field 'mTextJxgcKhzy'");
    view = finder.findRequiredView(source, R.id.layout_jxgc_skqd, "field 'mLayoutJxgcSkqd'");
    target.mLayoutJxgcSkqd = finder.castView(view, R.id.layout_jxgc_skqd, "field 'mLayoutJxgcSkqd'");
    view = finder.findRequiredView(source, R.id.layout_jxgc_khzy, "field 'mLayoutJxgcKhzy'");
    target.mLayoutJxgcKhzy = finder.castView(view, R.id.layout_jxgc_khzy, "field 'mLayoutJxgcKhzy'");
    view = finder.findRequiredView(source, R.id.text_jxgc_ktlx_1, "field 'mTextJxgcKtlx1'");
    target.mTextJxgcKtlx1 = finder.castView(view, R.id.text_jxgc_ktlx_1, "field 'mTextJxgcKtlx1'");
    view = finder.findRequiredView(source, R.id.text_jxgc_ktlx_2, "field 'mTextJxgcKtlx2'");
    target.mTextJxgcKtlx2 = finder.castView(view, R.id.text_jxgc_ktlx_2, "field 'mTextJxgcKtlx2'");
    view = finder.findRequiredView(source, R.id.layout_jxgc_ktlx, "field 'mLayoutJxgcKtlx'");
    target.mLayoutJxgcKtlx = finder.castView(view, R.id.layout_jxgc_ktlx, "field 'mLayoutJxgcKtlx'");
    view = finder.findRequiredView(source, R.id.text_jxgc_ktbx_1, "field 'mTextJxgcKtbx1'");
    target.mTextJxgcKtbx1 = finder.castView(view, R.id.text_jxgc_ktbx_1, "field 'mTextJxgcKtbx1'");
    view = finder.findRequiredView(source, R.id.text_jxgc_ktbx_2, "field 'mTextJxgcKtbx2'");
    target.mTextJxgcKtbx2 = finder.castView(view, R.id.text_jxgc_ktbx_2, "field 'mTextJxgcKtbx2'");
    view = finder.findRequiredView(source, R.id.layout_jxgc_ktbx, "field 'mLayoutJxgcKtbx'");
    target.mLayoutJxgcKtbx = finder.castView(view, R.id.layout_jxgc_ktbx, "field 'mLayoutJxgcKtbx'");
    view = finder.findRequiredView(source, R.id.layout_zb, "field 'mLayoutZb'");
    target.mLayoutZb = finder.castView(view, R.id.layout_zb, "field 'mLayoutZb'");
    // xyq_xx_count fills mTextCount, another field named apart from its id; xyq_xx, bound next, is
    // a separate view.
    view = finder.findRequiredView(source, R.id.xyq_xx_count, "field 'mTextCount'");
    target.mTextCount = finder.castView(view, R.id.xyq_xx_count, "field 'mTextCount'");
    view = finder.findRequiredView(source, R.id.xyq_xx, "field 'mXyqXx'");
    target.mXyqXx = finder.castView(view, R.id.xyq_xx, "field 'mXyqXx'");
  }

  @Override
  public void unbind(T target) {
    // Clearing follows the binding order, so comparing the two lists line by line shows any field
    // that was missed.
    target.mXyqTextGg = null;
    target.mXyqTextTime = null;
    target.mXyqLayoutZdyyq = null;
    target.mBtnModule1Text = null;
    target.mBtnModule1Icon = null;
    target.mBtnModule1 = null;
    target.mBtnModule3Text = null;
    target.mBtnModule3Icon = null;
    target.mBtnModule3 = null;
    target.mCourseSearchBanner = null;
    target.mTvCenter = null;
    target.mNofifyTopArea = null;
    target.mMyCoordinatorLayout = null;
    target.mPullDownView = null;
    target.mDfqkLayout = null;
    target.mTextJxgcSkqd1 = null;
    target.mTextJxgcSkqd2 = null;
    target.mTextJxgcKhzy = null;
    target.mLayoutJxgcSkqd = null;
    target.mLayoutJxgcKhzy = null;
    target.mTextJxgcKtlx1 = null;
    target.mTextJxgcKtlx2 = null;
    target.mLayoutJxgcKtlx = null;
    target.mTextJxgcKtbx1 = null;
    target.mTextJxgcKtbx2 = null;
    target.mLayoutJxgcKtbx = null;
    target.mLayoutZb = null;
    target.mTextCount = null;
    target.mXyqXx = null;
  }
}
