/*
 * Binds the 27 views that the WjdcXqActivity layout must contain onto the activity's
 * package-visible fields, and clears those fields again. bind looks up each view in source by its
 * resource id and casts it to the field's declared type: TextView, CheckBox or LinearLayout.
 * unbind sets the same 27 fields back to null. ButterKnife.bind(this) in the activity's onCreate
 * drives bind, so every field is filled before the activity wires its click listeners or renders
 * data, and the fields listed here must stay in step with the @Bind annotations there.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Typed to WjdcXqActivity or any subclass, so one binder serves both; it writes the fields
 * directly, which is why the activity cannot make them private.
 */
public class WjdcXqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.wjdcnew.activity.WjdcXqActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field takes two steps: findRequiredView fails with the given field description when the
     * id is absent from source, and castView assigns using the target field's inferred type. A
     * layout view of the wrong class therefore fails here, during onCreate, rather than at first
     * use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup; only the cast result is kept on the
        // target.
        View view;
        view = finder.findRequiredView(source, R.id.wjdc_text_title, "field 'wjdcTextTitle'");
        target.wjdcTextTitle = finder.castView(view, R.id.wjdc_text_title, "field 'wjdcTextTitle'");
        view = finder.findRequiredView(source, R.id.cq_text_cqsjd, "field 'cqTextCqsjd'");
        target.cqTextCqsjd = finder.castView(view, R.id.cq_text_cqsjd, "field 'cqTextCqsjd'");
        view = finder.findRequiredView(source, R.id.cq_text_cqfs, "field 'cqTextCqfs'");
        target.cqTextCqfs = finder.castView(view, R.id.cq_text_cqfs, "field 'cqTextCqfs'");
        view = finder.findRequiredView(source, R.id.cq_text_qdtj, "field 'cqTextQdtj'");
        target.cqTextQdtj = finder.castView(view, R.id.cq_text_qdtj, "field 'cqTextQdtj'");
        view = finder.findRequiredView(source, R.id.cq_text_qdsjxpz, "field 'cqTextQdsjxpz'");
        target.cqTextQdsjxpz = finder.castView(view, R.id.cq_text_qdsjxpz, "field 'cqTextQdsjxpz'");
        view = finder.findRequiredView(source, R.id.cq_text_gxxx, "field 'cqTextGxxx'");
        target.cqTextGxxx = finder.castView(view, R.id.cq_text_gxxx, "field 'cqTextGxxx'");
        view = finder.findRequiredView(source, R.id.cq_text_dcsj, "field 'cqTextDcsj'");
        target.cqTextDcsj = finder.castView(view, R.id.cq_text_dcsj, "field 'cqTextDcsj'");
        view = finder.findRequiredView(source, R.id.cq_text_qdfw, "field 'cqTextQdfw'");
        target.cqTextQdfw = finder.castView(view, R.id.cq_text_qdfw, "field 'cqTextQdfw'");
        view = finder.findRequiredView(source, R.id.cq_text_qdfw_ck, "field 'cqTextQdfwCk'");
        target.cqTextQdfwCk = finder.castView(view, R.id.cq_text_qdfw_ck, "field 'cqTextQdfwCk'");
        view = finder.findRequiredView(source, R.id.cq_text_dcnr, "field 'cqTextDcnr'");
        target.cqTextDcnr = finder.castView(view, R.id.cq_text_dcnr, "field 'cqTextDcnr'");
        view = finder.findRequiredView(source, R.id.cq_text_dcnr_ck, "field 'cqTextDcnrCk'");
        target.cqTextDcnrCk = finder.castView(view, R.id.cq_text_dcnr_ck, "field 'cqTextDcnrCk'");
        view = finder.findRequiredView(source, R.id.cq_text_txfs, "field 'cqTextTxfs'");
        target.cqTextTxfs = finder.castView(view, R.id.cq_text_txfs, "field 'cqTextTxfs'");
        view = finder.findRequiredView(source, R.id.cq_text_qdyq, "field 'cqTextQdyq'");
        target.cqTextQdyq = finder.castView(view, R.id.cq_text_qdyq, "field 'cqTextQdyq'");
        view = finder.findRequiredView(source, R.id.cq_text_apptxpl, "field 'cqTextApptxpl'");
        target.cqTextApptxpl = finder.castView(view, R.id.cq_text_apptxpl, "field 'cqTextApptxpl'");
        view = finder.findRequiredView(source, R.id.cq_text_wqd, "field 'cqTextWqd'");
        target.cqTextWqd = finder.castView(view, R.id.cq_text_wqd, "field 'cqTextWqd'");
        view = finder.findRequiredView(source, R.id.cq_text_yqj, "field 'cqTextYqj'");
        target.cqTextYqj = finder.castView(view, R.id.cq_text_yqj, "field 'cqTextYqj'");
        view = finder.findRequiredView(source, R.id.cq_text_yqd, "field 'cqTextYqd'");
        target.cqTextYqd = finder.castView(view, R.id.cq_text_yqd, "field 'cqTextYqd'");
        // The only CheckBox; the cast relies on the layout declaring check_box_cb as a CheckBox or
        // a subclass of it.
        view = finder.findRequiredView(source, R.id.check_box_cb, "field 'checkBoxCb'");
        target.checkBoxCb = finder.castView(view, R.id.check_box_cb, "field 'checkBoxCb'");
        // lay_tj and lay_ck are containers that the activity only shows or hides.
        view = finder.findRequiredView(source, R.id.lay_tj, "field 'layTj'");
        target.layTj = finder.castView(view, R.id.lay_tj, "field 'layTj'");
        view = finder.findRequiredView(source, R.id.lay_ck, "field 'layCk'");
        target.layCk = finder.castView(view, R.id.lay_ck, "field 'layCk'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_tj, "field 'xkhxkTextTj'");
        target.xkhxkTextTj = finder.castView(view, R.id.xkhxk_text_tj, "field 'xkhxkTextTj'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_wjfx, "field 'xkhxkTextWjfx'");
        target.xkhxkTextWjfx = finder.castView(view, R.id.xkhxk_text_wjfx, "field 'xkhxkTextWjfx'");
        view = finder.findRequiredView(source, R.id.xkhxk_text_tbfx, "field 'xkhxkTextTbfx'");
        target.xkhxkTextTbfx = finder.castView(view, R.id.xkhxk_text_tbfx, "field 'xkhxkTextTbfx'");
        // The three button_ ids are LinearLayouts, not Button widgets; the activity uses each
        // whole row as a click target.
        view = finder.findRequiredView(source, R.id.button_yingjj, "field 'buttonYingjj'");
        target.buttonYingjj = finder.castView(view, R.id.button_yingjj, "field 'buttonYingjj'");
        view = finder.findRequiredView(source, R.id.button_yijj, "field 'buttonYijj'");
        target.buttonYijj = finder.castView(view, R.id.button_yijj, "field 'buttonYijj'");
        view = finder.findRequiredView(source, R.id.button_wjj, "field 'buttonWjj'");
        target.buttonWjj = finder.castView(view, R.id.button_wjj, "field 'buttonWjj'");
        // lay_dcqk is bound last; the activity hides it only in the unpublished state.
        view = finder.findRequiredView(source, R.id.lay_dcqk, "field 'layDcqk'");
        target.layDcqk = finder.castView(view, R.id.lay_dcqk, "field 'layDcqk'");
    }

    /**
     * Drops every view reference taken in bind, in the same order, so the activity holds no views
     * after unbinding; any field added to bind needs a matching null here.
     */
    @Override
    public void unbind(T target) {
        target.wjdcTextTitle = null;
        target.cqTextCqsjd = null;
        target.cqTextCqfs = null;
        target.cqTextQdtj = null;
        target.cqTextQdsjxpz = null;
        target.cqTextGxxx = null;
        target.cqTextDcsj = null;
        target.cqTextQdfw = null;
        target.cqTextQdfwCk = null;
        target.cqTextDcnr = null;
        target.cqTextDcnrCk = null;
        target.cqTextTxfs = null;
        target.cqTextQdyq = null;
        target.cqTextApptxpl = null;
        target.cqTextWqd = null;
        target.cqTextYqj = null;
        target.cqTextYqd = null;
        // The CheckBox and the layout containers are cleared like the text views; nothing here
        // removes the click listeners the activity set.
        target.checkBoxCb = null;
        target.layTj = null;
        target.layCk = null;
        target.xkhxkTextTj = null;
        target.xkhxkTextWjfx = null;
        target.xkhxkTextTbfx = null;
        target.buttonYingjj = null;
        target.buttonYijj = null;
        target.buttonWjj = null;
        target.layDcqk = null;
    }
}
