/*
 * Wires the 23 fields of XiaoLiRqAdapter$ViewHolder. bind looks up each view by id through the
 * finder, which requires it to be present, casts it to the field's declared type and assigns it.
 * unbind nulls the same fields. The fields form three runs of seven numbered views, mTextRq,
 * mTextDian and mTextLay 1 to 7, plus mTextZc and mLayzc.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XiaoLiRqAdapter$ViewHolder$$ViewBinder<T extends XiaoLiRqAdapter$ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The description string, passed to both calls, names the field in the finder's error if
        // the view is missing or of the wrong type.
        target.mTextZc = finder.castView(finder.findRequiredView(source, R.id.text_zc, "field 'mTextZc'"), R.id.text_zc, "field 'mTextZc'");
        // mTextRq1 to mTextRq7 map in order to text_rq_1 to text_rq_7 and are cast to TextView.
        target.mTextRq1 = finder.castView(finder.findRequiredView(source, R.id.text_rq_1, "field 'mTextRq1'"), R.id.text_rq_1, "field 'mTextRq1'");
        target.mTextRq2 = finder.castView(finder.findRequiredView(source, R.id.text_rq_2, "field 'mTextRq2'"), R.id.text_rq_2, "field 'mTextRq2'");
        target.mTextRq3 = finder.castView(finder.findRequiredView(source, R.id.text_rq_3, "field 'mTextRq3'"), R.id.text_rq_3, "field 'mTextRq3'");
        target.mTextRq4 = finder.castView(finder.findRequiredView(source, R.id.text_rq_4, "field 'mTextRq4'"), R.id.text_rq_4, "field 'mTextRq4'");
        target.mTextRq5 = finder.castView(finder.findRequiredView(source, R.id.text_rq_5, "field 'mTextRq5'"), R.id.text_rq_5, "field 'mTextRq5'");
        target.mTextRq6 = finder.castView(finder.findRequiredView(source, R.id.text_rq_6, "field 'mTextRq6'"), R.id.text_rq_6, "field 'mTextRq6'");
        target.mTextRq7 = finder.castView(finder.findRequiredView(source, R.id.text_rq_7, "field 'mTextRq7'"), R.id.text_rq_7, "field 'mTextRq7'");
        // mTextDian1 to mTextDian7 map in order to text_dian_1 to text_dian_7, again as TextViews.
        target.mTextDian1 = finder.castView(finder.findRequiredView(source, R.id.text_dian_1, "field 'mTextDian1'"), R.id.text_dian_1, "field 'mTextDian1'");
        target.mTextDian2 = finder.castView(finder.findRequiredView(source, R.id.text_dian_2, "field 'mTextDian2'"), R.id.text_dian_2, "field 'mTextDian2'");
        target.mTextDian3 = finder.castView(finder.findRequiredView(source, R.id.text_dian_3, "field 'mTextDian3'"), R.id.text_dian_3, "field 'mTextDian3'");
        target.mTextDian4 = finder.castView(finder.findRequiredView(source, R.id.text_dian_4, "field 'mTextDian4'"), R.id.text_dian_4, "field 'mTextDian4'");
        target.mTextDian5 = finder.castView(finder.findRequiredView(source, R.id.text_dian_5, "field 'mTextDian5'"), R.id.text_dian_5, "field 'mTextDian5'");
        target.mTextDian6 = finder.castView(finder.findRequiredView(source, R.id.text_dian_6, "field 'mTextDian6'"), R.id.text_dian_6, "field 'mTextDian6'");
        target.mTextDian7 = finder.castView(finder.findRequiredView(source, R.id.text_dian_7, "field 'mTextDian7'"), R.id.text_dian_7, "field 'mTextDian7'");
        // mTextLay1 to mTextLay7 map to text_lay_1 to text_lay_7 but are cast to RelativeLayout,
        // matching the holder's declared types; a different view type under these ids makes the
        // cast fail.
        target.mTextLay1 = finder.castView(finder.findRequiredView(source, R.id.text_lay_1, "field 'mTextLay1'"), R.id.text_lay_1, "field 'mTextLay1'");
        target.mTextLay2 = finder.castView(finder.findRequiredView(source, R.id.text_lay_2, "field 'mTextLay2'"), R.id.text_lay_2, "field 'mTextLay2'");
        target.mTextLay3 = finder.castView(finder.findRequiredView(source, R.id.text_lay_3, "field 'mTextLay3'"), R.id.text_lay_3, "field 'mTextLay3'");
        target.mTextLay4 = finder.castView(finder.findRequiredView(source, R.id.text_lay_4, "field 'mTextLay4'"), R.id.text_lay_4, "field 'mTextLay4'");
        target.mTextLay5 = finder.castView(finder.findRequiredView(source, R.id.text_lay_5, "field 'mTextLay5'"), R.id.text_lay_5, "field 'mTextLay5'");
        target.mTextLay6 = finder.castView(finder.findRequiredView(source, R.id.text_lay_6, "field 'mTextLay6'"), R.id.text_lay_6, "field 'mTextLay6'");
        target.mTextLay7 = finder.castView(finder.findRequiredView(source, R.id.text_lay_7, "field 'mTextLay7'"), R.id.text_lay_7, "field 'mTextLay7'");
        // mLayzc is bound by the id layout_zc, outside the text_ naming, and is cast to
        // LinearLayout.
        target.mLayzc = finder.castView(finder.findRequiredView(source, R.id.layout_zc, "field 'mLayzc'"), R.id.layout_zc, "field 'mLayzc'");
    }

    @Override
    public void unbind(T target) {
        // Every field bound above is cleared in the same order, so the holder keeps no reference
        // to the row's views after unbind.
        target.mTextZc = null;
        target.mTextRq1 = null;
        target.mTextRq2 = null;
        target.mTextRq3 = null;
        target.mTextRq4 = null;
        target.mTextRq5 = null;
        target.mTextRq6 = null;
        target.mTextRq7 = null;
        target.mTextDian1 = null;
        target.mTextDian2 = null;
        target.mTextDian3 = null;
        target.mTextDian4 = null;
        target.mTextDian5 = null;
        target.mTextDian6 = null;
        target.mTextDian7 = null;
        target.mTextLay1 = null;
        target.mTextLay2 = null;
        target.mTextLay3 = null;
        target.mTextLay4 = null;
        target.mTextLay5 = null;
        target.mTextLay6 = null;
        target.mTextLay7 = null;
        target.mLayzc = null;
    }
}
