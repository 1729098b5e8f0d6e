/*
 * Fills the fifteen TextView fields of JsyyYsqAdapter.ViewHolder from one row view and clears them
 * again. ButterKnife.bind(this, view) in the ViewHolder constructor finds this class by its name
 * and calls bind, with the inflated row as source. bind looks up each id through the finder, casts
 * the view to the field's type and stores it. unbind later sets the same fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsyyv17.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The bound T lets this binder fill ViewHolder or any subclass of it, since only the declared
 * fields are touched.
 */
public class JsyyYsqAdapter$ViewHolder$$ViewBinder<T extends JsyyYsqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, and only the cast result is kept on the target.
        View view;
        view = finder.findRequiredView(source, R.id.jsyy_text_sqsj, "field 'jsyyTextSqsj'");
        // castView checks the found view against the field's declared TextView type and throws
        // with the same description if the types do not match.
        target.jsyyTextSqsj = finder.castView(view, R.id.jsyy_text_sqsj, "field 'jsyyTextSqsj'");
        view = finder.findRequiredView(source, R.id.jsyy_text_hdsj, "field 'jsyyTextHdsj'");
        target.jsyyTextHdsj = finder.castView(view, R.id.jsyy_text_hdsj, "field 'jsyyTextHdsj'");
        view = finder.findRequiredView(source, R.id.jsyy_text_kssj, "field 'jsyyTextKssj'");
        target.jsyyTextKssj = finder.castView(view, R.id.jsyy_text_kssj, "field 'jsyyTextKssj'");
        view = finder.findRequiredView(source, R.id.jsyy_text_jssj, "field 'jsyyTextJssj'");
        target.jsyyTextJssj = finder.castView(view, R.id.jsyy_text_jssj, "field 'jsyyTextJssj'");
        view = finder.findRequiredView(source, R.id.jsyy_text_hdmc, "field 'jsyyTextHdmc'");
        target.jsyyTextHdmc = finder.castView(view, R.id.jsyy_text_hdmc, "field 'jsyyTextHdmc'");
        view = finder.findRequiredView(source, R.id.jsyy_text_hdnr, "field 'jsyyTextHdnr'");
        target.jsyyTextHdnr = finder.castView(view, R.id.jsyy_text_hdnr, "field 'jsyyTextHdnr'");
        view = finder.findRequiredView(source, R.id.jsyy_text_hddd, "field 'jsyyTextHddd'");
        target.jsyyTextHddd = finder.castView(view, R.id.jsyy_text_hddd, "field 'jsyyTextHddd'");
        view = finder.findRequiredView(source, R.id.jsyy_text_xdmtsb, "field 'jsyyTextXdmtsb'");
        target.jsyyTextXdmtsb = finder.castView(view, R.id.jsyy_text_xdmtsb, "field 'jsyyTextXdmtsb'");
        view = finder.findRequiredView(source, R.id.jsyy_text_bm, "field 'jsyyTextBm'");
        target.jsyyTextBm = finder.castView(view, R.id.jsyy_text_bm, "field 'jsyyTextBm'");
        view = finder.findRequiredView(source, R.id.jsyy_text_rssx, "field 'jsyyTextRssx'");
        target.jsyyTextRssx = finder.castView(view, R.id.jsyy_text_rssx, "field 'jsyyTextRssx'");
        view = finder.findRequiredView(source, R.id.jsyy_text_lxr, "field 'jsyyTextLxr'");
        target.jsyyTextLxr = finder.castView(view, R.id.jsyy_text_lxr, "field 'jsyyTextLxr'");
        view = finder.findRequiredView(source, R.id.jsyy_text_shzt, "field 'jsyyTextShzt'");
        target.jsyyTextShzt = finder.castView(view, R.id.jsyy_text_shzt, "field 'jsyyTextShzt'");
        view = finder.findRequiredView(source, R.id.jsyy_text_shyj, "field 'jsyyTextShyj'");
        target.jsyyTextShyj = finder.castView(view, R.id.jsyy_text_shyj, "field 'jsyyTextShyj'");
        view = finder.findRequiredView(source, R.id.jsyy_text_qx, "field 'jsyyTextQx'");
        target.jsyyTextQx = finder.castView(view, R.id.jsyy_text_qx, "field 'jsyyTextQx'");
        // jsyyTextQx and jsyyTextCk get no listeners here; JsyyYsqAdapter.getView sets their click
        // listeners each time a row is filled.
        view = finder.findRequiredView(source, R.id.jsyy_text_ck, "field 'jsyyTextCk'");
        target.jsyyTextCk = finder.castView(view, R.id.jsyy_text_ck, "field 'jsyyTextCk'");
    }

    @Override
    public void unbind(T target) {
        target.jsyyTextSqsj = null;
        target.jsyyTextHdsj = null;
        target.jsyyTextKssj = null;
        target.jsyyTextJssj = null;
        target.jsyyTextHdmc = null;
        target.jsyyTextHdnr = null;
        target.jsyyTextHddd = null;
        target.jsyyTextXdmtsb = null;
        target.jsyyTextBm = null;
        target.jsyyTextRssx = null;
        target.jsyyTextLxr = null;
        target.jsyyTextShzt = null;
        target.jsyyTextShyj = null;
        target.jsyyTextQx = null;
        target.jsyyTextCk = null;
    }
}
