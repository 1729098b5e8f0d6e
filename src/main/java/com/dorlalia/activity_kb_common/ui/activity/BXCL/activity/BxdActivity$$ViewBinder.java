/*
 * Binds the views of the repair-order layout into fields of a BxdActivity and clears them again.
 * bind looks up each view ID in the given source, casts it to the field's declared type and stores
 * it on the target. For six controls it also installs a click listener that forwards to the
 * target's single onClick(View), which tells the controls apart by view ID. unbind sets the same
 * fields back to null and leaves the target holding no view references.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * The type parameter lets one binder serve BxdActivity and any subclass. The fields are written
 * directly, so they must stay visible to this class; in the activity they are package-private, and
 * this binder is in the same package.
 */
public class BxdActivity$$ViewBinder<T extends BxdActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * When ButterKnife.bind(this) is called from the activity, source is the activity itself and
     * the lookups run against its content view. This is why the activity calls bind only after
     * setContentView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View local is reused for every lookup. It only needs to live long enough to be cast
        // and, for the clickable controls, to receive a listener.
        View view;
        // findRequiredView fails with an error naming the field when the ID is not in the content
        // view. Every ID in this method must therefore exist in the layout the activity sets, or
        // binding stops at the first missing one.
        view = finder.findRequiredView(source, R.id.bxd_bxdh, "field 'mBxdBxdh'");
        // castView casts to the field's type through generics. A widget of the wrong type in the
        // layout fails here at bind time rather than at its first use.
        target.mBxdBxdh = finder.castView(view, R.id.bxd_bxdh, "field 'mBxdBxdh'");
        view = finder.findRequiredView(source, R.id.bxd_bxlb, "field 'mBxdBxlb'");
        target.mBxdBxlb = finder.castView(view, R.id.bxd_bxlb, "field 'mBxdBxlb'");
        view = finder.findRequiredView(source, R.id.bxd_bxdd, "field 'mBxdBxdd'");
        target.mBxdBxdd = finder.castView(view, R.id.bxd_bxdd, "field 'mBxdBxdd'");
        view = finder.findRequiredView(source, R.id.bxd_bxms, "field 'mBxdBxms'");
        target.mBxdBxms = finder.castView(view, R.id.bxd_bxms, "field 'mBxdBxms'");
        view = finder.findRequiredView(source, R.id.bxd_bxtp, "field 'mBxdBxtp'");
        target.mBxdBxtp = finder.castView(view, R.id.bxd_bxtp, "field 'mBxdBxtp'");
        view = finder.findRequiredView(source, R.id.bxd_bxr, "field 'mBxdBxr'");
        target.mBxdBxr = finder.castView(view, R.id.bxd_bxr, "field 'mBxdBxr'");
        view = finder.findRequiredView(source, R.id.bxd_lxdh, "field 'mBxdLxdh'");
        target.mBxdLxdh = finder.castView(view, R.id.bxd_lxdh, "field 'mBxdLxdh'");
        view = finder.findRequiredView(source, R.id.bxd_bxsj, "field 'mBxdBxsj'");
        target.mBxdBxsj = finder.castView(view, R.id.bxd_bxsj, "field 'mBxdBxsj'");
        // mActivityBxd is the root content container. The activity hides it when loading fails or
        // when the order's status is unknown.
        view = finder.findRequiredView(source, R.id.activity_bxd, "field 'mActivityBxd'");
        target.mActivityBxd = finder.castView(view, R.id.activity_bxd, "field 'mActivityBxd'");
        // The description names both the field and the method because this view is also wired to
        // onClick below. An error for a missing ID mentions both uses.
        view = finder.findRequiredView(source, R.id.bxd_xg, "field 'mBxdXg' and method 'onClick'");
        target.mBxdXg = finder.castView(view, R.id.bxd_xg, "field 'mBxdXg'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous one. A fast double tap therefore does not, for example, start the edit
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable control forwards to the same target method, and the activity
                // switches on v.getId(). A button added here also needs a matching case there.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bxd_cx, "field 'mBxdCx' and method 'onClick'");
        target.mBxdCx = finder.castView(view, R.id.bxd_cx, "field 'mBxdCx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bxd_cb, "field 'mBxdCb' and method 'onClick'");
        target.mBxdCb = finder.castView(view, R.id.bxd_cb, "field 'mBxdCb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // mBxdZt is a plain field binding with no listener. The activity writes the status label
        // into it.
        view = finder.findRequiredView(source, R.id.bxd_zt, "field 'mBxdZt'");
        target.mBxdZt = finder.castView(view, R.id.bxd_zt, "field 'mBxdZt'");
        view = finder.findRequiredView(source, R.id.bxd_sc, "field 'mBxdSc' and method 'onClick'");
        target.mBxdSc = finder.castView(view, R.id.bxd_sc, "field 'mBxdSc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bxd_qrwx, "field 'mBxdQrwx' and method 'onClick'");
        target.mBxdQrwx = finder.castView(view, R.id.bxd_qrwx, "field 'mBxdQrwx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bxd_cxsj, "field 'mBxdCxsj'");
        target.mBxdCxsj = finder.castView(view, R.id.bxd_cxsj, "field 'mBxdCxsj'");
        view = finder.findRequiredView(source, R.id.bxd_layout_bxr, "field 'mBxdLayoutBxr'");
        target.mBxdLayoutBxr = finder.castView(view, R.id.bxd_layout_bxr, "field 'mBxdLayoutBxr'");
        view = finder.findRequiredView(source, R.id.bxd_slr, "field 'mBxdSlr'");
        target.mBxdSlr = finder.castView(view, R.id.bxd_slr, "field 'mBxdSlr'");
        view = finder.findRequiredView(source, R.id.bxd_slsj, "field 'mBxdSlsj'");
        target.mBxdSlsj = finder.castView(view, R.id.bxd_slsj, "field 'mBxdSlsj'");
        view = finder.findRequiredView(source, R.id.bxd_yjclsj, "field 'mBxdYjclsj'");
        target.mBxdYjclsj = finder.castView(view, R.id.bxd_yjclsj, "field 'mBxdYjclsj'");
        view = finder.findRequiredView(source, R.id.bxd_layout_slr, "field 'mBxdLayoutSlr'");
        target.mBxdLayoutSlr = finder.castView(view, R.id.bxd_layout_slr, "field 'mBxdLayoutSlr'");
        view = finder.findRequiredView(source, R.id.bxd_thr, "field 'mBxdThr'");
        target.mBxdThr = finder.castView(view, R.id.bxd_thr, "field 'mBxdThr'");
        view = finder.findRequiredView(source, R.id.bxd_thsj, "field 'mBxdThsj'");
        target.mBxdThsj = finder.castView(view, R.id.bxd_thsj, "field 'mBxdThsj'");
        view = finder.findRequiredView(source, R.id.bxd_thsm, "field 'mBxdThsm'");
        target.mBxdThsm = finder.castView(view, R.id.bxd_thsm, "field 'mBxdThsm'");
        view = finder.findRequiredView(source, R.id.bxd_layout_thr, "field 'mBxdLayoutThr'");
        target.mBxdLayoutThr = finder.castView(view, R.id.bxd_layout_thr, "field 'mBxdLayoutThr'");
        view = finder.findRequiredView(source, R.id.bxd_wcsj, "field 'mBxdWcsj'");
        target.mBxdWcsj = finder.castView(view, R.id.bxd_wcsj, "field 'mBxdWcsj'");
        view = finder.findRequiredView(source, R.id.bxd_clsm, "field 'mBxdClsm'");
        target.mBxdClsm = finder.castView(view, R.id.bxd_clsm, "field 'mBxdClsm'");
        view = finder.findRequiredView(source, R.id.bxd_clsm_layout, "field 'mBxdClsmlayout'");
        target.mBxdClsmlayout = finder.castView(view, R.id.bxd_clsm_layout, "field 'mBxdClsmlayout'");
        // This second nine-grid holds the processing photos from getImagesCl. mBxdBxtp holds the
        // report photos.
        view = finder.findRequiredView(source, R.id.bxd_bxtp_2, "field 'mBxdBxtp2'");
        target.mBxdBxtp2 = finder.castView(view, R.id.bxd_bxtp_2, "field 'mBxdBxtp2'");
        view = finder.findRequiredView(source, R.id.bxd_radio_1, "field 'mBxdRadio1'");
        target.mBxdRadio1 = finder.castView(view, R.id.bxd_radio_1, "field 'mBxdRadio1'");
        view = finder.findRequiredView(source, R.id.bxd_radio_2, "field 'mBxdRadio2'");
        target.mBxdRadio2 = finder.castView(view, R.id.bxd_radio_2, "field 'mBxdRadio2'");
        // The rating bar's listener, installed by the activity only for status "2", writes the
        // score that is submitted with the evaluation.
        view = finder.findRequiredView(source, R.id.mRating, "field 'mMRating'");
        target.mMRating = finder.castView(view, R.id.mRating, "field 'mMRating'");
        view = finder.findRequiredView(source, R.id.bxd_pjjg_zt, "field 'mBxdPjjgZt'");
        target.mBxdPjjgZt = finder.castView(view, R.id.bxd_pjjg_zt, "field 'mBxdPjjgZt'");
        view = finder.findRequiredView(source, R.id.bxd_layout_slr_2, "field 'mBxdLayoutSlr2'");
        target.mBxdLayoutSlr2 = finder.castView(view, R.id.bxd_layout_slr_2, "field 'mBxdLayoutSlr2'");
        view = finder.findRequiredView(source, R.id.bxd_pjjg_hint, "field 'mBxdPjjgHint'");
        target.mBxdPjjgHint = finder.castView(view, R.id.bxd_pjjg_hint, "field 'mBxdPjjgHint'");
        // This is the submit-evaluation button. The activity refuses to send the request while the
        // score is still 0.
        view = finder.findRequiredView(source, R.id.bxd_tjpj, "field 'mBxdTjpj' and method 'onClick'");
        target.mBxdTjpj = finder.castView(view, R.id.bxd_tjpj, "field 'mBxdTjpj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bxd_bxr_layout, "field 'mBxdBxrLayout'");
        target.mBxdBxrLayout = finder.castView(view, R.id.bxd_bxr_layout, "field 'mBxdBxrLayout'");
        view = finder.findRequiredView(source, R.id.bxd_lxdh_layout, "field 'mBxdLxdhLayout'");
        target.mBxdLxdhLayout = finder.castView(view, R.id.bxd_lxdh_layout, "field 'mBxdLxdhLayout'");
        view = finder.findRequiredView(source, R.id.bxd_cxsj_layout, "field 'mBxdCxsjLayout'");
        target.mBxdCxsjLayout = finder.castView(view, R.id.bxd_cxsj_layout, "field 'mBxdCxsjLayout'");
        view = finder.findRequiredView(source, R.id.bxd_yjclsj_layout, "field 'mBxdYjclsjLayout'");
        target.mBxdYjclsjLayout = finder.castView(view, R.id.bxd_yjclsj_layout, "field 'mBxdYjclsjLayout'");
        view = finder.findRequiredView(source, R.id.bxd_sfwxywc_layout, "field 'mBxdSfwxywcLayout'");
        target.mBxdSfwxywcLayout = finder.castView(view, R.id.bxd_sfwxywc_layout, "field 'mBxdSfwxywcLayout'");
        view = finder.findRequiredView(source, R.id.bxd_layout_bottom, "field 'mbxd_layout_bottom'");
        target.mbxd_layout_bottom = finder.castView(view, R.id.bxd_layout_bottom, "field 'mbxd_layout_bottom'");
        view = finder.findRequiredView(source, R.id.bxd_pjsj, "field 'mBxdPjsj'");
        target.mBxdPjsj = finder.castView(view, R.id.bxd_pjsj, "field 'mBxdPjsj'");
        view = finder.findRequiredView(source, R.id.bxd_pjsj_layout, "field 'mBxdPjsjLayout'");
        target.mBxdPjsjLayout = finder.castView(view, R.id.bxd_pjsj_layout, "field 'mBxdPjsjLayout'");
        view = finder.findRequiredView(source, R.id.bxd_bcfwpj_text, "field 'mBxdBcfwpjText'");
        target.mBxdBcfwpjText = finder.castView(view, R.id.bxd_bcfwpj_text, "field 'mBxdBcfwpjText'");
        view = finder.findRequiredView(source, R.id.bxd_pjjg_hint_layout, "field 'mBxdPjjgHintLayout'");
        target.mBxdPjjgHintLayout = finder.castView(view, R.id.bxd_pjjg_hint_layout, "field 'mBxdPjjgHintLayout'");
        view = finder.findRequiredView(source, R.id.bxd_wxms, "field 'mBxdWxms'");
        target.mBxdWxms = finder.castView(view, R.id.bxd_wxms, "field 'mBxdWxms'");
        // The last three views are plain field bindings with no click handler.
        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");
        view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
        target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    }

    /**
     * unbind only clears the field references. The click listeners set in bind stay attached to
     * the views themselves.
     */
    @Override public void unbind(T target) {
        target.mBxdBxdh = null;
        target.mBxdBxlb = null;
        target.mBxdBxdd = null;
        target.mBxdBxms = null;
        target.mBxdBxtp = null;
        target.mBxdBxr = null;
        target.mBxdLxdh = null;
        target.mBxdBxsj = null;
        target.mActivityBxd = null;
        target.mBxdXg = null;
        target.mBxdCx = null;
        target.mBxdCb = null;
        target.mBxdZt = null;
        target.mBxdSc = null;
        target.mBxdQrwx = null;
        target.mBxdCxsj = null;
        target.mBxdLayoutBxr = null;
        target.mBxdSlr = null;
        target.mBxdSlsj = null;
        target.mBxdYjclsj = null;
        target.mBxdLayoutSlr = null;
        target.mBxdThr = null;
        target.mBxdThsj = null;
        target.mBxdThsm = null;
        target.mBxdLayoutThr = null;
        target.mBxdWcsj = null;
        target.mBxdClsm = null;
        target.mBxdClsmlayout = null;
        target.mBxdBxtp2 = null;
        target.mBxdRadio1 = null;
        target.mBxdRadio2 = null;
        target.mMRating = null;
        target.mBxdPjjgZt = null;
        target.mBxdLayoutSlr2 = null;
        target.mBxdPjjgHint = null;
        target.mBxdTjpj = null;
        target.mBxdBxrLayout = null;
        target.mBxdLxdhLayout = null;
        target.mBxdCxsjLayout = null;
        target.mBxdYjclsjLayout = null;
        target.mBxdSfwxywcLayout = null;
        target.mbxd_layout_bottom = null;
        target.mBxdPjsj = null;
        target.mBxdPjsjLayout = null;
        target.mBxdBcfwpjText = null;
        target.mBxdPjjgHintLayout = null;
        target.mBxdWxms = null;
        target.mImage = null;
        target.mText = null;
        target.mLayout404 = null;
    }
}
