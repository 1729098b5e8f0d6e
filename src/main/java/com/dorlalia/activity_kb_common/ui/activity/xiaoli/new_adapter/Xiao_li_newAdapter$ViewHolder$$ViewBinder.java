/*
 * ButterKnife binder for Xiao_li_newAdapter.ViewHolder: bind looks up the four item views by id in
 * the source view and assigns them to the holder's fields, and unbind clears those fields again.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli.new_adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class Xiao_li_newAdapter$ViewHolder$$ViewBinder<T extends Xiao_li_newAdapter.ViewHolder>
  implements ButterKnife.ViewBinder<T>
{
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into its message; castView then casts the view to the field's type.
    target.mMyInnerList = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.my_inner_list, "field 'mMyInnerList'"), R.id.my_inner_list, "field 'mMyInnerList'"));
    target.mMyLayout = ((FrameLayout)finder.castView((View)finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'"), R.id.my_layout, "field 'mMyLayout'"));
    target.mMyBgText = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.my_bg_text, "field 'mMyBgText'"), R.id.my_bg_text, "field 'mMyBgText'"));
    target.mLayoutLoding = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.adapter_mdate_layout_loding, "field 'mLayoutLoding'"), R.id.adapter_mdate_layout_loding, "field 'mLayoutLoding'"));
  }
  
  @Override
  public void unbind(T target)
  {
    // Nulling each field lets the holder drop its references to the item views.
    target.mMyInnerList = null;
    target.mMyLayout = null;
    target.mMyBgText = null;
    target.mLayoutLoding = null;
  }
}
