/*
 * Fills and clears the four view fields of XiaoLiAdapterNew$ViewHolder. bind looks each view up by
 * id in the source through the finder, which requires the view to be present, casts it to the
 * field's type and assigns it. unbind sets all four back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XiaoLiAdapterNew$ViewHolder$$ViewBinder<T extends XiaoLiAdapterNew$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string names the field in the finder's error when the view is missing or
        // its type does not match.
        target.mMyInnerList = finder.castView(finder.findRequiredView(source, R.id.my_inner_list, "field 'mMyInnerList'"), R.id.my_inner_list, "field 'mMyInnerList'");
        target.mMyLayout = finder.castView(finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'"), R.id.my_layout, "field 'mMyLayout'");
        target.mMyBgText = finder.castView(finder.findRequiredView(source, R.id.my_bg_text, "field 'mMyBgText'"), R.id.my_bg_text, "field 'mMyBgText'");
        target.mLayoutLoding = finder.castView(finder.findRequiredView(source, R.id.adapter_mdate_layout_loding, "field 'mLayoutLoding'"), R.id.adapter_mdate_layout_loding, "field 'mLayoutLoding'");
    }

    @Override
    public void unbind(T target) {
        target.mMyInnerList = null;
        target.mMyLayout = null;
        target.mMyBgText = null;
        target.mLayoutLoding = null;
    }
}
