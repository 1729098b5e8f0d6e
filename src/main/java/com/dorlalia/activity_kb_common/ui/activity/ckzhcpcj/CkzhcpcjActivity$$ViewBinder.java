/*
 * Connects CkzhcpcjActivity's sixteen view fields to their views in the layout and sends taps on
 * the xnxq layout to the activity's onClick. bind must run after the activity's content view is
 * set, because every lookup goes through the finder against source. unbind reverses the field
 * assignments by clearing the same sixteen fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckzhcpcj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class CkzhcpcjActivity$$ViewBinder<T extends CkzhcpcjActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps: findRequiredView looks the id up in source, then castView
   * converts the view to the field's declared type. The quoted string only labels the field in the
   * error ButterKnife raises when the id is missing or the type does not match.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_zhcjcp_xnxq_text, "field 'mActivityZhcjcpXnxqText'");
    target.mActivityZhcjcpXnxqText = finder.castView(view, R.id.activity_zhcjcp_xnxq_text, "field 'mActivityZhcjcpXnxqText'");
    // The label names both the field and the onClick method, because this one view is also the tap
    // target routed to the activity's handler.
    view = finder.findRequiredView(source, R.id.activity_zhcjcp_xnxq_layout, "field 'mActivityZhcjcpXnxqLayout' and method 'onClick'");
    target.mActivityZhcjcpXnxqLayout = finder.castView(view, R.id.activity_zhcjcp_xnxq_layout, "field 'mActivityZhcjcpXnxqLayout'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap reaches onClick only once. The clicked view is ignored
    // because onClick takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
    view = finder.findRequiredView(source, R.id.activity_zhcjcp_date_layout, "field 'mActivityZhcjcpDateLayout'");
    target.mActivityZhcjcpDateLayout = finder.castView(view, R.id.activity_zhcjcp_date_layout, "field 'mActivityZhcjcpDateLayout'");
    view = finder.findRequiredView(source, R.id.zhcjcp_text_xm, "field 'mZhcjcpTextXm'");
    target.mZhcjcpTextXm = finder.castView(view, R.id.zhcjcp_text_xm, "field 'mZhcjcpTextXm'");
    view = finder.findRequiredView(source, R.id.zhcjcp_text_title_tzzd, "field 'mZhcjcpTextTitleTzzd'");
    target.mZhcjcpTextTitleTzzd = finder.castView(view, R.id.zhcjcp_text_title_tzzd, "field 'mZhcjcpTextTitleTzzd'");
    view = finder.findRequiredView(source, R.id.person_information_view_information_arrows_image_button, "field 'mArrowsImageButton'");
    target.mArrowsImageButton = finder.castView(view, R.id.person_information_view_information_arrows_image_button, "field 'mArrowsImageButton'");
    view = finder.findRequiredView(source, R.id.zhcjcp_layout_title_tzzd, "field 'mZhcjcpLayoutTitleTzzd'");
    target.mZhcjcpLayoutTitleTzzd = finder.castView(view, R.id.zhcjcp_layout_title_tzzd, "field 'mZhcjcpLayoutTitleTzzd'");
    view = finder.findRequiredView(source, R.id.zhcjcp_layout_tzzd, "field 'mZhcjcpLayoutTzzd'");
    target.mZhcjcpLayoutTzzd = finder.castView(view, R.id.zhcjcp_layout_tzzd, "field 'mZhcjcpLayoutTzzd'");
    view = finder.findRequiredView(source, R.id.zhcjcp_layout_zzcp, "field 'mZhcjcpLayoutZzcp'");
    target.mZhcjcpLayoutZzcp = finder.castView(view, R.id.zhcjcp_layout_zzcp, "field 'mZhcjcpLayoutZzcp'");
    view = finder.findRequiredView(source, R.id.zhcjcp_text_title_zzcpcj, "field 'mZhcjcpTextTitleZzcpcj'");
    target.mZhcjcpTextTitleZzcpcj = finder.castView(view, R.id.zhcjcp_text_title_zzcpcj, "field 'mZhcjcpTextTitleZzcpcj'");
    view = finder.findRequiredView(source, R.id.zhcjcp_text_zzcpcj, "field 'mZhcjcpTextZzcpcj'");
    target.mZhcjcpTextZzcpcj = finder.castView(view, R.id.zhcjcp_text_zzcpcj, "field 'mZhcjcpTextZzcpcj'");
    view = finder.findRequiredView(source, R.id.kycg_part_image, "field 'mKycgPartImage'");
    target.mKycgPartImage = finder.castView(view, R.id.kycg_part_image, "field 'mKycgPartImage'");
    view = finder.findRequiredView(source, R.id.zhcjcp_layout_zzcpcj, "field 'mZhcjcpLayoutZzcpcj'");
    target.mZhcjcpLayoutZzcpcj = finder.castView(view, R.id.zhcjcp_layout_zzcpcj, "field 'mZhcjcpLayoutZzcpcj'");
  }

  /**
   * This only drops the activity's references to the views. The click listener set in bind stays
   * on the xnxq layout view, and its handler still holds the target.
   */
  @Override public void unbind(T target) {
    target.mActivityZhcjcpXnxqText = null;
    target.mActivityZhcjcpXnxqLayout = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
    target.mActivityZhcjcpDateLayout = null;
    target.mZhcjcpTextXm = null;
    target.mZhcjcpTextTitleTzzd = null;
    target.mArrowsImageButton = null;
    target.mZhcjcpLayoutTitleTzzd = null;
    target.mZhcjcpLayoutTzzd = null;
    target.mZhcjcpLayoutZzcp = null;
    target.mZhcjcpTextTitleZzcpcj = null;
    target.mZhcjcpTextZzcpcj = null;
    target.mKycgPartImage = null;
    target.mZhcjcpLayoutZzcpcj = null;
  }
}
