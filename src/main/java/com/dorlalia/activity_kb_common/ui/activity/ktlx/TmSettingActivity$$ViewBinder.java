/*
 * Binds TmSettingActivity's annotated view fields to the views in its inflated layout, and later
 * clears them. bind looks up each field by its resource id, casts the view to the field's declared
 * type and stores it on the target. Three of these views also get a click listener that forwards
 * to target.onClick, so that one method handles the two check boxes and the answer-time row.
 * unbind drops the target's references to the same eleven fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TmSettingActivity$$ViewBinder<T extends TmSettingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an error naming the quoted field when the id is missing from
        // source, so every field assigned here is non-null once bind returns.
        target.mXztmListLxmc = finder.castView(finder.findRequiredView(source, R.id.xztm_list_lxmc, "field 'mXztmListLxmc'"), R.id.xztm_list_lxmc, "field 'mXztmListLxmc'");
        target.mXztmTextKtlx = finder.castView(finder.findRequiredView(source, R.id.xztm_text_ktlx, "field 'mXztmTextKtlx'"), R.id.xztm_text_ktlx, "field 'mXztmTextKtlx'");
        target.mTvFive = finder.castView(finder.findRequiredView(source, R.id.tv_five, "field 'mTvFive'"), R.id.tv_five, "field 'mTvFive'");
        // The local view is reused for each clickable id. It is first cast into its field and then
        // given a ButterKnife DebouncingOnClickListener, which ignores rapid repeat clicks before
        // calling doClick.
        View view = finder.findRequiredView(source, R.id.check_set_fz, "field 'mCheckSetFz' and method 'onClick'");
        target.mCheckSetFz = finder.castView(view, R.id.check_set_fz, "field 'mCheckSetFz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        target.mLayoutSetFz = finder.castView(finder.findRequiredView(source, R.id.layout_set_fz, "field 'mLayoutSetFz'"), R.id.layout_set_fz, "field 'mLayoutSetFz'");
        target.mTextSetFzxx = finder.castView(finder.findRequiredView(source, R.id.text_set_fzxx, "field 'mTextSetFzxx'"), R.id.text_set_fzxx, "field 'mTextSetFzxx'");
        view = finder.findRequiredView(source, R.id.check_set_txsj, "field 'mCheckSetTxsj' and method 'onClick'");
        target.mCheckSetTxsj = finder.castView(view, R.id.check_set_txsj, "field 'mCheckSetTxsj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        target.mLayoutSetTxsj = finder.castView(finder.findRequiredView(source, R.id.layout_set_txsj, "field 'mLayoutSetTxsj'"), R.id.layout_set_txsj, "field 'mLayoutSetTxsj'");
        target.mLayoutSetDtlx = finder.castView(finder.findRequiredView(source, R.id.layout_set_dtlx, "field 'mLayoutSetDtlx'"), R.id.layout_set_dtlx, "field 'mLayoutSetDtlx'");
        view = finder.findRequiredView(source, R.id.layout_set_dtsj, "field 'mLayoutSetDtsj' and method 'onClick'");
        target.mLayoutSetDtsj = finder.castView(view, R.id.layout_set_dtsj, "field 'mLayoutSetDtsj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        target.mSet = finder.castView(finder.findRequiredView(source, R.id.set, "field 'mSet'"), R.id.set, "field 'mSet'");
    }

    /**
     * Nulls exactly the fields that bind assigned. The click listeners set on the views themselves
     * stay in place.
     */
    @Override
    public void unbind(T target) {
        target.mXztmListLxmc = null;
        target.mXztmTextKtlx = null;
        target.mTvFive = null;
        target.mCheckSetFz = null;
        target.mLayoutSetFz = null;
        target.mTextSetFzxx = null;
        target.mCheckSetTxsj = null;
        target.mLayoutSetTxsj = null;
        target.mLayoutSetDtlx = null;
        target.mLayoutSetDtsj = null;
        target.mSet = null;
    }
}
