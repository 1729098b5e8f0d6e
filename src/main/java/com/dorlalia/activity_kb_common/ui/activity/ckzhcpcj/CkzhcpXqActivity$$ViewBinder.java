/*
 * Connects the ten annotated fields of CkzhcpXqActivity to views in its inflated layout and clears
 * them again. bind looks up each id in source through the ButterKnife Finder, checks the view's
 * type by casting it, and stores it in the matching target field. unbind sets the same ten fields
 * to null. The activity reaches this class through ButterKnife.bind(this), which it calls after
 * setContentView so the ids can be found.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckzhcpcj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CkzhcpXqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ckzhcpcj.CkzhcpXqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds the view by id, which raises an error naming the field when the
   * id is absent from source, then casts it to the field's declared type. The quoted description
   * is used only in those error messages. Every lookup is independent, so the order of the pairs
   * does not matter.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_zhcjcp_xnxq_text, "field 'mActivityZhcjcpXnxqText'");
    target.mActivityZhcjcpXnxqText = (TextView) finder.castView(view, R.id.activity_zhcjcp_xnxq_text, "field 'mActivityZhcjcpXnxqText'");
    view = finder.findRequiredView(source, R.id.zhcjcp_text_xm, "field 'mZhcjcpTextXm'");
    target.mZhcjcpTextXm = (TextView) finder.castView(view, R.id.zhcjcp_text_xm, "field 'mZhcjcpTextXm'");
    view = finder.findRequiredView(source, R.id.zhcjcp_text_title_tzzd, "field 'mZhcjcpTextTitleTzzd'");
    target.mZhcjcpTextTitleTzzd = (TextView) finder.castView(view, R.id.zhcjcp_text_title_tzzd, "field 'mZhcjcpTextTitleTzzd'");
    view = finder.findRequiredView(source, R.id.person_information_view_information_arrows_image_button, "field 'mArrowsImageButton'");
    target.mArrowsImageButton = (ImageView) finder.castView(view, R.id.person_information_view_information_arrows_image_button, "field 'mArrowsImageButton'");
    view = finder.findRequiredView(source, R.id.zhcjcp_layout_title_tzzd, "field 'mZhcjcpLayoutTitleTzzd'");
    target.mZhcjcpLayoutTitleTzzd = (LinearLayout) finder.castView(view, R.id.zhcjcp_layout_title_tzzd, "field 'mZhcjcpLayoutTitleTzzd'");
    view = finder.findRequiredView(source, R.id.zhcjcp_layout_tzzd, "field 'mZhcjcpLayoutTzzd'");
    target.mZhcjcpLayoutTzzd = (LinearLayout) finder.castView(view, R.id.zhcjcp_layout_tzzd, "field 'mZhcjcpLayoutTzzd'");
    view = finder.findRequiredView(source, R.id.zhcjcp_layout_date, "field 'mZhcjcpLayoutDate'");
    target.mZhcjcpLayoutDate = (LinearLayout) finder.castView(view, R.id.zhcjcp_layout_date, "field 'mZhcjcpLayoutDate'");
    view = finder.findRequiredView(source, R.id.zhcjcp_text_title_zzcpcj, "field 'mZhcjcpTextTitleZzcpcj'");
    target.mZhcjcpTextTitleZzcpcj = (TextView) finder.castView(view, R.id.zhcjcp_text_title_zzcpcj, "field 'mZhcjcpTextTitleZzcpcj'");
    view = finder.findRequiredView(source, R.id.zhcjcp_text_zzcpcj, "field 'mZhcjcpTextZzcpcj'");
    target.mZhcjcpTextZzcpcj = (TextView) finder.castView(view, R.id.zhcjcp_text_zzcpcj, "field 'mZhcjcpTextZzcpcj'");
    view = finder.findRequiredView(source, R.id.zhcjcp_layout_zzcpcj, "field 'mZhcjcpLayoutZzcpcj'");
    target.mZhcjcpLayoutZzcpcj = (LinearLayout) finder.castView(view, R.id.zhcjcp_layout_zzcpcj, "field 'mZhcjcpLayoutZzcpcj'");
  }

  /**
   * Clears exactly the ten fields that bind fills, so the target keeps no view references. Code
   * that reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.mActivityZhcjcpXnxqText = null;
    target.mZhcjcpTextXm = null;
    target.mZhcjcpTextTitleTzzd = null;
    target.mArrowsImageButton = null;
    target.mZhcjcpLayoutTitleTzzd = null;
    target.mZhcjcpLayoutTzzd = null;
    target.mZhcjcpLayoutDate = null;
    target.mZhcjcpTextTitleZzcpcj = null;
    target.mZhcjcpTextZzcpcj = null;
    target.mZhcjcpLayoutZzcpcj = null;
  }
}
