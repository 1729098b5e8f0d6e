/*
 * Fills the fields of an AsksjxkXkAdapter.ViewHolder from a row view, and later clears them. bind
 * looks up each of sixteen ids in the source view through the finder. It then casts each found
 * view to the type of the matching field. unbind sets the same sixteen fields back to null. The
 * ViewHolder constructor reaches bind through ButterKnife.bind(this, view), so the ids and field
 * names here must stay in step with the @Bind annotations in the adapter.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AsksjxkXkAdapter$ViewHolder$$ViewBinder<T extends AsksjxkXkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with an error that names the quoted field when an id is missing from
     * the row layout. So a layout that drops any of these ids breaks every row, rather than
     * leaving a null field. Each lookup reuses the single local view variable. The cast step takes
     * its target type from the field being assigned.
     */
    @Override  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.asksjxk_text_kcmc, "field 'mAsksjxkTextKcmc'");
        target.mAsksjxkTextKcmc = finder.castView(view, R.id.asksjxk_text_kcmc, "field 'mAsksjxkTextKcmc'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_xkh, "field 'mAsksjxkTextXkh'");
        target.mAsksjxkTextXkh = finder.castView(view, R.id.asksjxk_text_xkh, "field 'mAsksjxkTextXkh'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_kkxq, "field 'mAsksjxkTextKkxq'");
        target.mAsksjxkTextKkxq = finder.castView(view, R.id.asksjxk_text_kkxq, "field 'mAsksjxkTextKkxq'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_xf, "field 'mAsksjxkTextXf'");
        target.mAsksjxkTextXf = finder.castView(view, R.id.asksjxk_text_xf, "field 'mAsksjxkTextXf'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_zxs, "field 'mAsksjxkTextZxs'");
        target.mAsksjxkTextZxs = finder.castView(view, R.id.asksjxk_text_zxs, "field 'mAsksjxkTextZxs'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_lb, "field 'mAsksjxkTextLb'");
        target.mAsksjxkTextLb = finder.castView(view, R.id.asksjxk_text_lb, "field 'mAsksjxkTextLb'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_sfcx, "field 'mAsksjxkTextSfcx'");
        target.mAsksjxkTextSfcx = finder.castView(view, R.id.asksjxk_text_sfcx, "field 'mAsksjxkTextSfcx'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_rkjs, "field 'mAsksjxkTextRkjs'");
        target.mAsksjxkTextRkjs = finder.castView(view, R.id.asksjxk_text_rkjs, "field 'mAsksjxkTextRkjs'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_skfs, "field 'mAsksjxkTextSkfs'");
        target.mAsksjxkTextSkfs = finder.castView(view, R.id.asksjxk_text_skfs, "field 'mAsksjxkTextSkfs'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_xxkxyx, "field 'mAsksjxkTextXxkxyx'");
        target.mAsksjxkTextXxkxyx = finder.castView(view, R.id.asksjxk_text_xxkxyx, "field 'mAsksjxkTextXxkxyx'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_sjdd, "field 'mAsksjxkTextSjdd'");
        target.mAsksjxkTextSjdd = finder.castView(view, R.id.asksjxk_text_sjdd, "field 'mAsksjxkTextSjdd'");
        view = finder.findRequiredView(source, R.id.asksjxk_text_yxbj, "field 'mAsksjxkTextYxbj'");
        target.mAsksjxkTextYxbj = finder.castView(view, R.id.asksjxk_text_yxbj, "field 'mAsksjxkTextYxbj'");
        // This is the only field bound as a LinearLayout; every id above it goes to a TextView.
        view = finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
        target.mGregoryTextLayout = finder.castView(view, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
        // The last three bindings are the row's inputs: two CheckBox fields and one EditText,
        // which the adapter wires to click and text listeners.
        view = finder.findRequiredView(source, R.id.xkhxk_check_xz, "field 'mXkhxkCheckXz'");
        target.mXkhxkCheckXz = finder.castView(view, R.id.xkhxk_check_xz, "field 'mXkhxkCheckXz'");
        view = finder.findRequiredView(source, R.id.xkhxk_check_gmjc, "field 'mXkhxkCheckGmjc'");
        target.mXkhxkCheckGmjc = finder.castView(view, R.id.xkhxk_check_gmjc, "field 'mXkhxkCheckGmjc'");
        view = finder.findRequiredView(source, R.id.xkhxk_edit_xkb, "field 'mXkhxkEditXkb'");
        target.mXkhxkEditXkb = finder.castView(view, R.id.xkhxk_edit_xkb, "field 'mXkhxkEditXkb'");
    }

    /**
     * Clears exactly the fields that bind set, in the same order, so any binding added above needs
     * a matching line here.
     */
    @Override  public void unbind(T target) {
        target.mAsksjxkTextKcmc = null;
        target.mAsksjxkTextXkh = null;
        target.mAsksjxkTextKkxq = null;
        target.mAsksjxkTextXf = null;
        target.mAsksjxkTextZxs = null;
        target.mAsksjxkTextLb = null;
        target.mAsksjxkTextSfcx = null;
        target.mAsksjxkTextRkjs = null;
        target.mAsksjxkTextSkfs = null;
        target.mAsksjxkTextXxkxyx = null;
        target.mAsksjxkTextSjdd = null;
        target.mAsksjxkTextYxbj = null;
        target.mGregoryTextLayout = null;
        target.mXkhxkCheckXz = null;
        target.mXkhxkCheckGmjc = null;
        target.mXkhxkEditXkb = null;
    }
}
